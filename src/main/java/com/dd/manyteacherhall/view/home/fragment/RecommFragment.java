/*
 * Shows the recommendation home tab: a banner slider, a four-cell shortcut grid, and three
 * sections (public classes, boutique courses, recommended teachers). All of these are filled from
 * one HomePresenter request. The request is sent from initView, on pull-to-refresh, and on each
 * sticky GradeEvent, and its reply comes back through getRecommInfoSuccess or onError. Those
 * callbacks touch views found in initView, so initView must have run first. Banners are built only
 * while the banner list is empty, and their auto cycle follows the visibility flag kept by
 * setUserVisibleHint.
 */
package com.dd.manyteacherhall.view.home.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.dd.manyteacherhall.ProxyApplication;
import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.common.ScrollGridLayoutManager;
import com.dd.manyteacherhall.customer.CustomSliderView;
import com.dd.manyteacherhall.utils.DpPxUtils;
import com.dd.manyteacherhall.utils.LogUtil;
import com.dd.manyteacherhall.utils.NoDoubleClickUtil;
import com.dd.manyteacherhall.utils.SPUtils;
import com.dd.manyteacherhall.utils.ToastUtils;
import com.dd.manyteacherhall.view.home.activity.BoutiCourseActivity;
import com.dd.manyteacherhall.view.home.activity.PublicClassActivity;
import com.dd.manyteacherhall.view.home.activity.RankingActivity;
import com.dd.manyteacherhall.view.home.adapter.CourseAdapter;
import com.dd.manyteacherhall.view.home.adapter.GridSpacingItemDecoration;
import com.dd.manyteacherhall.view.home.adapter.PublicClassAdapter;
import com.dd.manyteacherhall.view.home.adapter.TeacherAdapter;
import com.dd.manyteacherhall.view.home.bean.BannerBean;
import com.dd.manyteacherhall.view.home.bean.CourseBean;
import com.dd.manyteacherhall.view.home.bean.GradeEvent;
import com.dd.manyteacherhall.view.home.bean.PublicCourseBean;
import com.dd.manyteacherhall.view.home.bean.RecommBean;
import com.dd.manyteacherhall.view.home.bean.TeacherBean;
import com.dd.manyteacherhall.view.home.presenter.HomePresenter;
import com.dd.manyteacherhall.view.home.viewer.IRecommInfoViewer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:推荐Fragment
 */
public class RecommFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener, AdapterView.OnItemClickListener, IRecommInfoViewer {
    /**
     * Each reply, success or error, calls finishRefresh on this layout, which ends the
     * pull-to-refresh spinner.
     */
    private SmartRefreshLayout refreshLayout;
    /**
     * 轮播图
     */
    private SliderLayout sliderShow;
    /**
     * banner图List
     */
    private List<BannerBean> bannerList = new ArrayList<>();
    /**
     * 精品课程Rv
     */
    private RecyclerView courseRv;
    /**
     * Receives course_list from every successful reply, including a null or empty one.
     */
    private CourseAdapter courseAdapter;
    /**
     * 公开课Rv
     */
    private RecyclerView publicClassRv;
    /**
     * Receives public_course_list; its list is laid out in two columns by initRecyclerView.
     */
    private PublicClassAdapter publicClassAdapter;
    /**
     * 名师推荐Rv
     */
    private RecyclerView teacherRv;
    /**
     * Built with "1" and fed teacher_list from every successful reply.
     */
    private TeacherAdapter teacherAdapter;
    /**
     * 更多
     */
    private LinearLayout publicClassLayout, teacherLayout, courseLayout;
    /**
     * 3个模块整体
     */
    private RelativeLayout publicClassRl, teacherRl, courseRl;
    /*gridview*/
    private GridView tabGrid;
    /**
     * Rows for the shortcut grid, one map per cell with keys "image" and "text", filled by
     * getGridData in the order of icons and iconName.
     */
    private List<Map<String, Object>> data_list;
    /**
     * Maps each row's "image" and "text" values onto grid_item_iv and grid_item_tv in item_grid.
     */
    private SimpleAdapter simpleAdapter;
    /*宫格文字*/
    private String[] iconName = {"公开课", "精品课程", "排行榜", "名师推荐"};
    /*宫格图标*/
    private int[] icons = {R.drawable.home_9_1, R.drawable.home_9_2, R.drawable.home_9_3, R.drawable.home_9_4};

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {//创建视图
        // Registration here pairs with the unregister in onDestroy. Because onEvent is a sticky
        // subscriber, a GradeEvent posted before this point is delivered on registration and also
        // starts a load.
        // A view made again for the same fragment finds it still registered until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_home_son, container, false);
        initView(view);
        return view;
    }

    /**
     * Finds the three "more" links and the section containers that getRecommInfoSuccess shows or
     * hides. It then sets up refresh, slider, grid and lists, and only after that sends the first
     * request, so the reply callbacks find every view in place.
     */
    public void initView(View view) {
        publicClassLayout = view.findViewById(R.id.public_class_layout);
        publicClassLayout.setOnClickListener(this);
        teacherLayout = view.findViewById(R.id.teacher_layout);
        teacherLayout.setOnClickListener(this);
        courseLayout = view.findViewById(R.id.course_layout);
        courseLayout.setOnClickListener(this);
        publicClassRl = view.findViewById(R.id.public_class_rl);
        teacherRl = view.findViewById(R.id.teacher_rl);
        courseRl = view.findViewById(R.id.course_rl);
        initRefresh(view);
        imageSlider(view);
        initGrid(view);
        initRecyclerView(view);
        initData();

    }

    private void initData() {
        // Sends the current user id, "-1" and the grade id saved under "grade_id", falling back to
        // "0" when none is saved; onRefresh and onEvent send the same request.
        HomePresenter.getInstance().getHomeRecommContent(ProxyApplication.getInstance().getUid(), "-1", SPUtils.getString("grade_id", "0"), this);
    }

    /**
     * 当前页面是否可见
     */
    protected boolean mIsVisible;

    /**
     * 推荐页面当滑动或进入的时候代表显示，
     * 当退出的时候代表隐藏，在此控制其播放
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads back the value just handed to super, so the flag and the slider follow the latest
        // visibility.
        if (getUserVisibleHint()) {
            mIsVisible = true;
            LogUtil.iYx("--滑动页面推荐可见时更新数据--");
            // bannerList starts empty and gets items only in getRecommInfoSuccess, after initView
            // has created sliderShow, so this check also keeps sliderShow from being used before
            // it exists.
            if (null != bannerList && bannerList.size() > 0) {
                sliderShow.startAutoCycle();
            }
        } else {
            mIsVisible = false;
            LogUtil.iYx("--推荐-不可见--");
            if (null != bannerList && bannerList.size() > 0) {
                sliderShow.stopAutoCycle();
            }
        }
    }

    public void setTypeId(String typeId) {
    }

    /**
     * 监听 在这里获取到的年级id
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(GradeEvent event) {
        LogUtil.d("Recomm");
        // The grade id is read from SPUtils, not from the event, so it must already be saved under
        // "grade_id" when the GradeEvent is posted.
        HomePresenter.getInstance().getHomeRecommContent(ProxyApplication.getInstance().getUid(), "-1", SPUtils.getString("grade_id", "0"), this);
    }

    /**
     * 下拉刷新
     */
    private void initRefresh(View view) {
        refreshLayout = view.findViewById(R.id.home_refresh);
        refreshLayout.setEnableRefresh(true);
        // Load more is switched off, so the pull-up gesture is disabled and onLoadMore's empty
        // body has no effect on this page.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * 页面广告轮播
     */
    @SuppressLint("ClickableViewAccessibility")
    private void imageSlider(View view) {
        sliderShow = view.findViewById(R.id.slider);
        sliderShow.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        sliderShow.setCustomIndicator(view.findViewById(R.id.custom_indicator));
        // While auto cycling, slides advance every 3000 ms.
        sliderShow.setDuration(3000);
    }

    /**
     * 给轮播条目添加点击事件
     */
    private void clickSliderView(CustomSliderView sliderView, int position) {
        // A click that NoDoubleClickUtil reports as too fast is dropped. Otherwise, 2000 ms later,
        // auto cycling is restarted through a Handler on the calling thread's looper. The position
        // argument is not read.
        sliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
            @Override
            public void onSliderClick(BaseSliderView slider) {
                if (NoDoubleClickUtil.isFastClick()) {
                    return;
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null != bannerList) {
                            sliderShow.startAutoCycle();
                        }
                    }
                }, 2000);
            }
        });
    }

    /**
     * 初始化RecyclerView
     */
    public void initRecyclerView(View view) {
        /*公开课*/
        publicClassRv = view.findViewById(R.id.public_class_rv);
        publicClassRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The spacing is 10 dp, converted to pixels for the screen density by DpPxUtils.
        RecyclerView.ItemDecoration itemDecoration = new GridSpacingItemDecoration(2, DpPxUtils.dip2px(getActivity(), 10), true);
        publicClassRv.addItemDecoration(itemDecoration);
        //禁止嵌套滑动
        publicClassRv.setNestedScrollingEnabled(false);
        // This two-column manager replaces the linear one set a few lines above, because only the
        // last layout manager set on a RecyclerView is used.
        publicClassRv.setLayoutManager(new ScrollGridLayoutManager(getActivity(), 2));
        // 禁止嵌套滑动
        publicClassRv.setNestedScrollingEnabled(false);
        publicClassAdapter = new PublicClassAdapter(getActivity());
        publicClassRv.setAdapter(publicClassAdapter);

        /*名师推荐*/
        teacherRv = view.findViewById(R.id.teacher_rv);
        teacherRv.setNestedScrollingEnabled(false);
        teacherRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        teacherAdapter = new TeacherAdapter(getActivity(), "1");// 此teacherAdapter传值，用来区分是推荐调用还是关注调用
        teacherRv.setAdapter(teacherAdapter);

        /*精品课程*/
        courseRv = view.findViewById(R.id.course_rv);
        courseRv.setNestedScrollingEnabled(false);
        courseRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        courseAdapter = new CourseAdapter(getActivity());
        courseRv.setAdapter(courseAdapter);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // These are the "more" links of the three sections. The teacher link opens RankingActivity
        // with type "2", the same target as grid cell 3 in onItemClick.
        switch (view.getId()) {
            case R.id.public_class_layout:// 公开课
                intent = new Intent(getActivity(), PublicClassActivity.class);
                startActivity(intent);
                break;
            case R.id.teacher_layout:// 名师推荐
                intent = new Intent(getActivity(), RankingActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.course_layout:// 精品课程
                intent = new Intent(getActivity(), BoutiCourseActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Repeats the initData request; finishRefresh is then called by getRecommInfoSuccess or
        // onError.
        HomePresenter.getInstance().getHomeRecommContent(ProxyApplication.getInstance().getUid(), "-1", SPUtils.getString("grade_id", "0"), this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        // Positions follow the order of iconName and icons: 0 is public classes, 1 is boutique
        // courses, 2 is the ranking with type "1", and 3 is the teacher ranking with type "2".
        switch (position) {
            case 0://公开课
                intent = new Intent(getActivity(), PublicClassActivity.class);
                startActivity(intent);
                break;
            case 1://精品课程
                intent = new Intent(getActivity(), BoutiCourseActivity.class);
                startActivity(intent);
                break;
            case 2://排行榜
                intent = new Intent(getActivity(), RankingActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case 3://名师推荐
                intent = new Intent(getActivity(), RankingActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        // Passing false marks the refresh as failed; the sections keep their current content.
        refreshLayout.finishRefresh(false);
        ToastUtils.showToastApplication(message);
    }

    @Override
    public void getRecommInfoSuccess(RecommBean recomm) {
        // A null result ends the refresh and shows a toast. The sections keep whatever they last
        // displayed.
        refreshLayout.finishRefresh(true);
        if (null == recomm) {
            ToastUtils.showToastApplication("暂无数据");
            return;
        }
        // Banners are rebuilt only while none are showing. For example, if the first reply brings
        // 3 banners, 3 sliders are added; a later refresh finds size 3 and skips this block even
        // if the banners changed. If a reply sets bannerList to null, the next reply enters the
        // block again but skips the clear.
        if (null == bannerList || bannerList.size() < 1) {
            if (null != bannerList) {
                bannerList.clear();
                sliderShow.removeAllSliders();
            }
            // The list returned by the reply becomes the field itself, so later size checks look
            // at the server's list.
            bannerList = recomm.getBanner_list();
            if (null != bannerList && bannerList.size() > 0) {
                for (int i = 0; i < bannerList.size(); i++) {
                    CustomSliderView sliderView = new CustomSliderView(getActivity());
                    // Each slide shows the bean's image with an empty description.
                    sliderView.description("").image(bannerList.get(i).getImage());
                    sliderShow.addSlider(sliderView);
                    // Attaches the click handler that, after a tap, restarts cycling 2 s later.
                    clickSliderView(sliderView, i);
                    // Cycles only while this page is visible, as setUserVisibleHint does.
                    if (mIsVisible) {
                        sliderShow.startAutoCycle();
                    }
                }
            }
        }
        List<CourseBean> course_list = recomm.getJingpin_course_list();
        List<PublicCourseBean> public_course_list = recomm.getPublic_course_list();
        List<TeacherBean> teacher_list = recomm.getTeacher_list();

        // A section's "more" link and its block are both shown only when its list is non-null with
        // at least one item; otherwise both are set to GONE.
        if (null != course_list && course_list.size() >= 1) {
            courseLayout.setVisibility(View.VISIBLE);
            courseRl.setVisibility(View.VISIBLE);
        } else {
            courseLayout.setVisibility(View.GONE);
            courseRl.setVisibility(View.GONE);
        }
        if (null != public_course_list && public_course_list.size() >= 1) {
            publicClassLayout.setVisibility(View.VISIBLE);
            publicClassRl.setVisibility(View.VISIBLE);
        } else {
            publicClassLayout.setVisibility(View.GONE);
            publicClassRl.setVisibility(View.GONE);
        }
        if (null != teacher_list && teacher_list.size() >= 1) {
            teacherLayout.setVisibility(View.VISIBLE);
            teacherRl.setVisibility(View.VISIBLE);
        } else {
            teacherLayout.setVisibility(View.GONE);
            teacherRl.setVisibility(View.GONE);
        }
        // The adapters get the lists even when they are null or empty, so a hidden section's
        // adapter also holds the latest reply.
        publicClassAdapter.setData(public_course_list);
        courseAdapter.setData(course_list);
        teacherAdapter.setData(teacher_list);
    }

    /**
     * gridview start
     */
    public void initGrid(View view) {
        tabGrid = view.findViewById(R.id.tab_grid);
        data_list = new ArrayList<Map<String, Object>>();
        // data_list must be filled before the SimpleAdapter below is built on it, so the four
        // cells exist when the grid first draws.
        getGridData();
        String[] from = {"image", "text"};
        int[] to = {R.id.grid_item_iv, R.id.grid_item_tv};
        simpleAdapter = new SimpleAdapter(getContext(), data_list, R.layout.item_grid, from, to);
        tabGrid.setAdapter(simpleAdapter);
        tabGrid.setOnItemClickListener(this);
    }

    /**
     * Appends one map per index of icons, reading iconName at the same index. Both arrays hold 4
     * entries, which gives 4 cells; a second call would append the 4 cells again.
     */
    public List<Map<String, Object>> getGridData() {
        for (int i = 0; i < icons.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("image", icons[i]);
            map.put("text", iconName[i]);
            data_list.add(map);
        }
        return data_list;
    }
    /*gridview end*/

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView; after this, no sticky or new GradeEvent
        // reaches onEvent.
        EventBus.getDefault().unregister(this);
    }
}
