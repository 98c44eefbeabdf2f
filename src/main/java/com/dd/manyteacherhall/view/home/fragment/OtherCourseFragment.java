/*
 * Shows a paged list of courses for one typeId, filtered by the grade_id stored in SPUtils, with
 * pull-to-refresh and load-more from SmartRefreshLayout. getData requests the current page, with
 * limit "10", the uid, typeId and grade_id. onRefresh resets page to 1 before calling it, while
 * load-more and a tap on the empty view reuse the current page. getOtherCourseInfoSuccess replaces
 * or appends the results, advances page after a full page, and switches between the list and the
 * empty view. A GradeEvent triggers onRefresh, which re-reads grade_id.
 */
package com.dd.manyteacherhall.view.home.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dd.manyteacherhall.ProxyApplication;
import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.utils.LogUtil;
import com.dd.manyteacherhall.utils.SPUtils;
import com.dd.manyteacherhall.utils.ToastUtils;
import com.dd.manyteacherhall.view.home.adapter.OtherCourseAdapter;
import com.dd.manyteacherhall.view.home.bean.GradeEvent;
import com.dd.manyteacherhall.view.home.bean.OtherCourseBean;
import com.dd.manyteacherhall.view.home.presenter.HomePresenter;
import com.dd.manyteacherhall.view.home.viewer.IOtherCourseViewer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtherCourseFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener, IOtherCourseViewer, View.OnClickListener {

    private SmartRefreshLayout otherRefresh;
    private RecyclerView otherRv;
    private RelativeLayout emptyRlayout;
    private OtherCourseAdapter adapter;
    private List<OtherCourseBean> courseList;
    private String typeId;
    /**
     * Sent as the page size. The success handler checks for a full page against the literal 10, so
     * the two must stay equal.
     */
    private String limit = "10";
    /**
     * The page the next getData asks for, starting at 1. It is incremented only in
     * getOtherCourseInfoSuccess, after a full page arrives.
     */
    private int page = 1;

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view made again for the same fragment finds it still registered until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = inflater.inflate(R.layout.fragment_other_course, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        otherRefresh = view.findViewById(R.id.other_refresh);
        emptyRlayout = view.findViewById(R.id.empty_rlayout);
        // Tapping the empty placeholder retries with the current page, without resetting it.
        emptyRlayout.setOnClickListener(this);
        otherRefresh.setEnableRefresh(true);
        otherRefresh.setEnableLoadMore(true);
        otherRefresh.setOnLoadMoreListener(this);
        otherRefresh.setOnRefreshListener(this);
        otherRv = view.findViewById(R.id.other_rv);
        otherRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        courseList = new ArrayList<>();
        adapter = new OtherCourseAdapter(getActivity());
        otherRv.setAdapter(adapter);
        getData();
    }

    public void getData() {
        // grade_id is read from SPUtils on every call, with "0" when nothing is stored, so a
        // changed grade applies from the next request.
        HomePresenter.getInstance().getHomeOtherCourseContent(ProxyApplication.getInstance().getUid(), typeId, page + "", limit, SPUtils.getString("grade_id", "0"), this);
    }

    @Override
    public void onClick(View v) {
        getData();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(GradeEvent event) {
        LogUtil.d("Other");
        // onRefresh ignores its layout argument. It only resets page to 1 and requests again.
        onRefresh(otherRefresh);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        getData();
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtils.showToastApplication(msg);
        // Both indicators are stopped with false, whichever one was running. page is unchanged, so
        // a retry asks for the same page.
        otherRefresh.finishLoadMore(false);
        otherRefresh.finishRefresh(false);
    }

    @Override
    public void getOtherCourseInfoSuccess(List<OtherCourseBean> otherCourseBeans) {
        // Both indicators are stopped as a success first, whichever action started the request.
        otherRefresh.finishLoadMore(true);
        otherRefresh.finishRefresh(true);
        // An empty result marks the end of data. On page 1 it also empties the list.
        if (otherCourseBeans == null || otherCourseBeans.size() <= 0) {
            if (page == 1) {
                // On page 1, courseList becomes the null or empty result itself. The visibility
                // check below then shows the empty view.
                courseList = otherCourseBeans;
                adapter.setData(courseList);
            }
            otherRefresh.finishLoadMoreWithNoMoreData();
        } else {
            if (page > 1) {
                // Later pages are appended. For example, page 2 with 10 items grows a list of 10
                // to 20.
                courseList.addAll(otherCourseBeans);
            } else {
                courseList = otherCourseBeans;
            }
            adapter.setData(courseList);
            // A full page of 10 advances page, e.g. from 1 to 2, so the next load-more asks for
            // page 2. A shorter page is treated as the last one, and load-more is closed.
            if (otherCourseBeans.size() == 10) {
                page++;
            } else {
                otherRefresh.finishLoadMoreWithNoMoreData();
            }
        }
        // With nothing to show, the empty view appears and the refresh layout is GONE.
        // Pull-to-refresh is then out of reach, and tapping the empty view is what calls getData
        // again.
        if (courseList == null || courseList.size() < 1) {
            emptyRlayout.setVisibility(View.VISIBLE);
            otherRefresh.setVisibility(View.GONE);
        } else {
            emptyRlayout.setVisibility(View.GONE);
            otherRefresh.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
