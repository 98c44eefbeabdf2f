/*
 * Shows a paged course list with pull-to-refresh and load-more, filtered by the grade stored in
 * SPUtils. initView sets the title, wires the refresh layout and adapter, then loads the first
 * page. Refresh, load-more and a tap on the empty view all call getData, which asks HomePresenter.
 * The presenter answers through getBoutiCourseSuccess or onError. page is the shared cursor:
 * refresh resets it to 1, and a full page of results moves it forward.
 */
package com.dd.manyteacherhall.view.home.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.base.BaseActivity;
import com.dd.manyteacherhall.utils.SPUtils;
import com.dd.manyteacherhall.view.home.adapter.CourseAdapter;
import com.dd.manyteacherhall.view.home.bean.CourseBean;
import com.dd.manyteacherhall.view.home.presenter.HomePresenter;
import com.dd.manyteacherhall.view.home.viewer.IBoutiCourseViewer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class BoutiCourseActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, IBoutiCourseViewer {

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.bouti_rv)
    RecyclerView boutiRv;
    @BindView(R.id.bouti_refresh)
    SmartRefreshLayout boutiRefresh;
    @BindView(R.id.empty_rlayout)
    RelativeLayout emptyRlayout;
    private CourseAdapter courseAdapter;
    private List<CourseBean> boutiList;
    /**
     * Next page to request, starting at 1. It moves forward only after a page returns at least 10
     * items.
     */
    private int page = 1;
    /**
     * Page size sent as text. The success handler compares against the number 10, not this field.
     */
    private String limit = "10";

    @Override
    public void initView() {
        tvTitle.setText("精品课程");
        initRecycler();
    }

    private void initRecycler() {
        boutiRefresh.setOnLoadMoreListener(this);
        boutiRefresh.setOnRefreshListener(this);
        boutiRefresh.setEnableRefresh(true);
        boutiRefresh.setEnableLoadMore(true);
        boutiRv.setNestedScrollingEnabled(false);
        boutiRv.setLayoutManager(new LinearLayoutManager(this));
        boutiList = new ArrayList<>();
        courseAdapter = new CourseAdapter(this);
        boutiRv.setAdapter(courseAdapter);
        // Shows the loading dialog before the first request; each callback hides it.
        showDialog();
        getData();
    }

    public void getData() {
        // Sends the current page and limit with the stored "grade_id", or "0" when none is saved.
        HomePresenter.getInstance().getBoutiCourse("" + page, limit, SPUtils.getString("grade_id", "0"), this);
    }


    @Override
    public int initLayout() {
        return R.layout.activity_bouti_course;
    }


    @OnClick({R.id.tv_left,R.id.empty_rlayout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.empty_rlayout:
                // Retries the request with the current page value.
                getData();
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests the stored page, which already points past the last full page received.
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Starts over at page 1, so the success handler replaces the list instead of appending to
        // it.
        page = 1;
        getData();
    }

    @Override
    public void onError(int code, String msg) {
        hideDialog();
        showToast(msg);
        // Both finish calls are made because the failed request may have come from either gesture.
        boutiRefresh.finishRefresh(false);
        boutiRefresh.finishLoadMore(false);
    }

    @Override
    public void getBoutiCourseSuccess(List<CourseBean> list) {
        hideDialog();
        boutiRefresh.finishRefresh(true);
        boutiRefresh.finishLoadMore(true);
        if (list != null && list.size() > 0) {
            if (page > 1) {
                boutiList.addAll(list);
            } else {
                boutiList = list;
            }
            courseAdapter.setData(boutiList);
            // A short page ends paging. For example, 10 items on page 1 move page to 2. If 4 more
            // items then arrive, they are appended for 14 in total, the list is marked as having
            // no more data, and page stays at 2.
            if (list.size() >= 10) {
                page++;
            } else {
                boutiRefresh.finishLoadMoreWithNoMoreData();
            }
        } else {
            // An empty page 1 also empties the list.
            if (page == 1) {
                // list may be null here; the visibility check below treats that as empty.
                boutiList = list;
                courseAdapter.setData(boutiList);
            }
            boutiRefresh.finishLoadMoreWithNoMoreData();
        }
        // Shows the tappable empty view instead of the refresh layout whenever the list holds
        // nothing.
        if (boutiList == null || boutiList.size() < 1) {
            emptyRlayout.setVisibility(View.VISIBLE);
            boutiRefresh.setVisibility(View.GONE);
        } else {
            emptyRlayout.setVisibility(View.GONE);
            boutiRefresh.setVisibility(View.VISIBLE);
        }
    }
}
