/*
 * Shows a two-column, paged grid of public courses with pull-to-refresh and load-more. initView
 * sets the title and calls initRecycler, which sets up the refresh layout, grid and adapter and
 * sends the first request. Every request goes through getData to HomePresenter, which answers on
 * getPublicClassSuccess or onError. The page counter is shared by all these paths: refresh resets
 * it to 1, and a success with a full page moves it forward, so the next load-more asks for the
 * following page.
 */
package com.dd.manyteacherhall.view.home.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.base.BaseActivity;
import com.dd.manyteacherhall.common.ScrollGridLayoutManager;
import com.dd.manyteacherhall.utils.DpPxUtils;
import com.dd.manyteacherhall.utils.SPUtils;
import com.dd.manyteacherhall.view.home.adapter.GridSpacingItemDecoration;
import com.dd.manyteacherhall.view.home.adapter.PublicClassAdapter;
import com.dd.manyteacherhall.view.home.bean.PublicCourseBean;
import com.dd.manyteacherhall.view.home.presenter.HomePresenter;
import com.dd.manyteacherhall.view.home.viewer.IPublicClassViewer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PublicClassActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, IPublicClassViewer {

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.publicclass_rv)
    RecyclerView publicClassRv;
    @BindView(R.id.publicclass_refresh)
    SmartRefreshLayout publicclassRefresh;
    @BindView(R.id.empty_rlayout)
    RelativeLayout emptyRlayout;
    /**
     * Page size sent with each request; getPublicClassSuccess checks results against the literal
     * 10, not against this field.
     */
    private String limit = "10";
    private int page = 1;
    private PublicClassAdapter publicClassAdapter;
    private List<PublicCourseBean> publicClassList;

    @Override
    public int initLayout() {
        return R.layout.activity_public_class;
    }

    @Override
    public void initView() {
        tvTitle.setText("公开课");
        initRecycler();
    }

    private void initRecycler() {
        publicclassRefresh.setEnableRefresh(true);
        publicclassRefresh.setEnableLoadMore(true);
        publicclassRefresh.setOnRefreshListener(this);
        publicclassRefresh.setOnLoadMoreListener(this);
        // Two columns with 10 dp gaps, converted to pixels for the current screen density.
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(2, DpPxUtils.dip2px(this, 10.0F), true);
        publicClassRv.addItemDecoration(itemDecoration);
        publicClassRv.setNestedScrollingEnabled(false);
        publicClassRv.setLayoutManager(new ScrollGridLayoutManager(this, 2));
        publicClassList = new ArrayList<>();
        publicClassAdapter = new PublicClassAdapter(this);
        publicClassRv.setAdapter(publicClassAdapter);
        // The loading dialog is shown only for this first request; refresh and load-more use the
        // refresh layout's own indicators, and both callbacks hide the dialog.
        showDialog();
        getData();
    }

    public void getData() {
        // Sends page and limit as strings along with the stored grade_id, or "0" when none is
        // stored; this activity receives the reply.
        HomePresenter.getInstance().getPublicClass(page + "", limit, SPUtils.getString("grade_id", "0"), this);
    }

    @OnClick({R.id.tv_left, R.id.empty_rlayout})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                finish();
                break;
            // Tapping the placeholder retries with the current page, because the refresh layout is
            // hidden while the placeholder shows.
            case R.id.empty_rlayout:
                getData();
                break;
            default:
                break;
        }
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
    public void onError(int code, String errorMessage) {
        // Both finishers are called because the failed request may have come from either a refresh
        // or a load-more; page is left unchanged, so a retry asks for the same page.
        publicclassRefresh.finishLoadMore(false);
        publicclassRefresh.finishRefresh(false);
        hideDialog();
        showToast(errorMessage);
    }

    @Override
    public void getPublicClassSuccess(List<PublicCourseBean> publicList) {
        hideDialog();
        publicclassRefresh.finishLoadMore(true);
        publicclassRefresh.finishRefresh(true);
        if (publicList != null && publicList.size() > 0) {
            // On page 1 the reply replaces the list, so a refresh drops old items; the field then
            // refers to the received list itself, and later pages are appended to it.
            if (page > 1) {
                publicClassList.addAll(publicList);
            } else {
                publicClassList = publicList;
            }
            publicClassAdapter.setData(publicClassList);
            // A full page means more may follow. For example, a first reply of 10 items moves page
            // to 2; a second reply of 4 items is appended (14 shown) and load-more is closed.
            if (publicList.size() >= 10) {
                page++;
            } else {
                publicclassRefresh.finishLoadMoreWithNoMoreData();
            }
        } else {
            // An empty page 1 also empties the list.
            if (page == 1) {
                publicClassList = publicList;
                publicClassAdapter.setData(publicClassList);
            }
            publicclassRefresh.finishLoadMoreWithNoMoreData();
        }
        // The placeholder replaces the refresh layout whenever nothing is left to show, including
        // a null reply on page 1.
        if (null == publicClassList || publicClassList.size() < 1) {
            emptyRlayout.setVisibility(View.VISIBLE);
            publicclassRefresh.setVisibility(View.GONE);
        } else {
            emptyRlayout.setVisibility(View.GONE);
            publicclassRefresh.setVisibility(View.VISIBLE);
        }
    }
}
