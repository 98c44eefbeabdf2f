/*
 * Shows a study screen with a header of study statistics for the current user and a paged list
 * that switches between courses and teachers. initView and onRefresh ask StudyPresenter for the
 * statistics, and getList asks for one page of whichever tab is selected, passing the fragment
 * itself as the viewer. Each tab keeps its own page counter and its own row list. The success
 * callbacks replace or append rows, advance the counter after a full page, and switch between the
 * list and the empty layout. onError ends any pending refresh or load-more as failed.
 */
package com.dd.manyteacherhall.view.study;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dd.manyteacherhall.ProxyApplication;
import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.base.BaseFragment;
import com.dd.manyteacherhall.utils.GlideUtils;
import com.dd.manyteacherhall.utils.ToastUtils;
import com.dd.manyteacherhall.view.home.bean.TeacherBean;
import com.dd.manyteacherhall.view.study.adapter.StudyAdapter;
import com.dd.manyteacherhall.view.study.bean.MyCourseBean;
import com.dd.manyteacherhall.view.study.bean.StudyTjBean;
import com.dd.manyteacherhall.view.study.presenter.StudyPresenter;
import com.dd.manyteacherhall.view.study.viewer.IStudyViewer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class StudyFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener, IStudyViewer {

    @BindView(R.id.car_name)
    TextView carName;
    @BindView(R.id.car_photo)
    ImageView carPhoto;
    @BindView(R.id.totle_length)
    TextView totleLength;
    @BindView(R.id.totle_course)
    TextView totleCourse;
    @BindView(R.id.today_length)
    TextView todayLength;
    @BindView(R.id.today_course)
    TextView todayCourse;
    @BindView(R.id.course_tab)
    TextView courseTab;
    @BindView(R.id.teacher_tab)
    TextView teacherTab;
    @BindView(R.id.study_rv)
    RecyclerView studyRv;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_rlayout)
    RelativeLayout emptyLayout;
    /**
     * The value 1 selects the course list and any other value selects the teacher list. onClick
     * only ever sets 1 or 2.
     */
    private int tab = 1;
    /**
     * Page size sent with every list request. The success callbacks compare each page's length
     * with the literal 10, so a change here has to be made there too.
     */
    private String limit = "10";
    /**
     * Next course page to request. It starts at 1, is reset to 1 on a refresh or a tab switch, and
     * grows only after a full page arrives.
     */
    private int page1=1;
    /**
     * Next teacher page to request, kept separately from page1, so switching tabs never disturbs
     * the other tab's counter.
     */
    private int page2=1;
    private StudyAdapter adapter;
    /**
     * Course rows gathered across pages. A first page replaces this reference with the response
     * list, and later pages are appended to it.
     */
    private List<MyCourseBean> courseList;
    private List<TeacherBean> teacherList;

    /**
     * The title is stored in the arguments under the key "str".
     */
    public static StudyFragment newInstance(String title) {
        StudyFragment fragment = new StudyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("str", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets up refresh, tab colours and an empty adapter, then requests the statistics and the
     * first course page, since tab starts at 1. The lists and the adapter are created before the
     * requests because the success callbacks write into them.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView(View view) {
        //下拉刷新的监听事件
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        courseTab.setTextColor(getResources().getColor(R.color.color_FF535B));
        teacherTab.setTextColor(getResources().getColor(R.color.color_888888));
        studyRv.setNestedScrollingEnabled(true);
        studyRv.setLayoutManager(new LinearLayoutManager(getContext()));
        courseList = new ArrayList<>();
        teacherList = new ArrayList<>();
        adapter = new StudyAdapter(getContext());
        studyRv.setAdapter(adapter);
        //统计信息
        StudyPresenter.getInstance().getStudy(ProxyApplication.getInstance().getUid(), this);
        //列表
        getList();
    }

    /**
     * The selected tab's counter is sent as the page number. Because the counter has already been
     * advanced past the last full page, the same call serves a first load, a reload and a
     * load-more.
     */
    public void getList() {
        //课程列表
        if (tab == 1) {
            StudyPresenter.getInstance().getMyCourse(ProxyApplication.getInstance().getUid(), page1 + "", limit, this);
        } else {
            StudyPresenter.getInstance().getMyTeacher(ProxyApplication.getInstance().getUid(), page2 + "", limit, this);
        }
    }


    @Override
    public int initLayout() {
        return R.layout.fragment_study;
    }

    /**
     * Switching tabs requests the chosen tab's list again from its first page.
     */
    @OnClick({R.id.course_tab, R.id.teacher_tab})
    public void onClick(View view) {
        // The tab that is not selected keeps its counter and its rows, but getList reads only the
        // selected tab.
        switch (view.getId()) {
            case R.id.course_tab:
                courseTab.setTextColor(getResources().getColor(R.color.color_FF535B));
                teacherTab.setTextColor(getResources().getColor(R.color.color_888888));
                tab = 1;
                page1 = 1;
                //切换标签获取列表
                break;
            case R.id.teacher_tab:
                courseTab.setTextColor(getResources().getColor(R.color.color_888888));
                teacherTab.setTextColor(getResources().getColor(R.color.color_FF535B));
                tab = 2;
                page2 = 1;
                //切换标签获取列表
                break;
        }
        getList();
    }

    /**
     * The counter is not changed here. For example, after a first course page of 10 rows page1 is
     * already 2, so this requests page 2.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getList();
    }

    /**
     * Reloads the header statistics as well, and resets only the visible tab's counter before its
     * first page is requested again.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        //统计信息
        StudyPresenter.getInstance().getStudy(ProxyApplication.getInstance().getUid(), this);
        //列表
        if (tab == 1) {
            page1 = 1;
        } else {
            page2=1;
        }
        getList();
    }

    /**
     * Both indicators are finished as failed because the error may answer a refresh, a load-more
     * or the statistics request. The page counters stay as they were, so a retry asks for the same
     * page.
     */
    @Override
    public void onError(int code, String message) {
        ToastUtils.showToastApplication(message);
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }

    /**
     * A null response leaves the header as it was. The two totals get a text label in front, while
     * today's figures are shown as they arrive.
     */
    @Override
    public void getStudySuccess(StudyTjBean bean) {
        if (bean == null) {
            return;
        }
        carName.setText(bean.getNickname());
        GlideUtils.setImageCircle(bean.getAvatar(), carPhoto);
        totleLength.setText("总时长(分钟)：" + bean.getZong_time_data());
        totleCourse.setText("总课程(节)：" + bean.getZong_c_data());
        todayLength.setText(bean.getDay_data());
        todayCourse.setText(bean.getDay_c_data());
    }

    @Override
    public void getMyCourseSuccess(List<MyCourseBean> courseList) {
        // Both indicators are finished because this response can answer either a pull-to-refresh
        // or a load-more.
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);
        // A null or empty page returns before the page counter or the adapter changes; a later
        // page keeps the rows already shown.
        if (courseList == null || courseList.size() == 0) {
            if (page1 > 1) return;
            studyRv.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            return;
        }
        // Worked case: page1 is 1 and 10 rows arrive, so the list is replaced and page1 becomes 2.
        // Load-more then brings 4 rows, so they are appended for 14 rows, page1 stays 2 and no
        // more data is signalled.
        if(page1>1){
            this.courseList.addAll(courseList);
        }else{
            this.courseList = courseList;
        }
        // Only a full page of 10 advances the counter. A shorter page is the last one.
        if(courseList!=null&&courseList.size()==10){
            page1++;
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        // The adapter always receives the whole gathered list, not just the new page, together
        // with the tab current when the response arrives.
        adapter.setCourseData(this.courseList);
        adapter.setTab(tab);
        if (this.courseList != null && this.courseList.size() >= 1) {
            studyRv.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            studyRv.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getMyTeacherSuccess(List<TeacherBean> teacherList) {
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);
        if (teacherList == null || teacherList.size() == 0) {
            if (page2 > 1) return;
            studyRv.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            return;
        }
        if(page2>1){
            this.teacherList.addAll(teacherList);
        }else{
            this.teacherList = teacherList;
        }
        if(teacherList!=null&&teacherList.size()==10){
            page2++;
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        adapter.setTeacherData(this.teacherList);
        adapter.setTab(tab);
        if (this.teacherList != null && this.teacherList.size() >= 1) {
            studyRv.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            studyRv.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }
}
