/*
 * Shows the user's followed teachers as a paged, pull-to-refresh list with an empty-state view.
 * initView wires the refresh layout to this activity, creates the list and FocusAdapter, and
 * requests page 1. getData asks MyPreseter for the current page, and the answer arrives in
 * getMyFocusSuccess or onError. getMyFocusSuccess holds the paging state: it replaces or extends
 * focusList, hands it to the adapter, advances page after a full page, and switches between the
 * list and the empty view.
 */
package com.dd.manyteacherhall.view.myself.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dd.manyteacherhall.ProxyApplication;
import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.base.BaseActivity;
import com.dd.manyteacherhall.view.home.bean.TeacherBean;
import com.dd.manyteacherhall.view.myself.adapter.FocusAdapter;
import com.dd.manyteacherhall.view.myself.presenter.MyPreseter;
import com.dd.manyteacherhall.view.myself.viewer.IMyFocusViewer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyFocusActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, IMyFocusViewer {


    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.focus_rv)
    RecyclerView focusRv;
    @BindView(R.id.focus_refresh)
    SmartRefreshLayout focusRefresh;
    @BindView(R.id.empty_rlayout)
    RelativeLayout emptyRlayout;

    private FocusAdapter adapter;
    private List<TeacherBean> focusList;
    /**
     * Page size sent with each request; getMyFocusSuccess checks for a full page against the
     * literal 10.
     */
    private String limit="10";
    /**
     * The 1-based page to fetch next; refresh resets it to 1 and it goes up only after a full
     * page.
     */
    private int page=1;

    @Override
    public void initView() {
        tvTitle.setText("我的关注");
        focusRefresh.setEnableRefresh(true);
        focusRefresh.setEnableLoadMore(true);
        focusRefresh.setOnRefreshListener(this);
        focusRefresh.setOnLoadMoreListener(this);
        focusRv.setLayoutManager(new LinearLayoutManager(this));
        focusList=new ArrayList<>();
        adapter=new FocusAdapter(this);
        focusRv.setAdapter(adapter);


        // Hidden again by whichever callback answers this first request.
        showDialog();
        getData();
    }

    public void getData(){
        MyPreseter.getInstance().getMyFocus(ProxyApplication.getInstance().getUid(),""+page,limit,this);
    }


    @Override
    public int initLayout() {
        return R.layout.activity_my_focus;
    }


    @OnClick({R.id.tv_left, R.id.empty_rlayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.empty_rlayout:
                // Repeats the request with the current page value, without resetting it.
                getData();
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Relies on page having been advanced by the previous full response.
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page=1;
        getData();
    }

    @Override
    public void onError(int code, String msg) {
        hideDialog();
        showToast(msg);
        // Closes both indicators, since the failed request may have come from either gesture.
        focusRefresh.finishLoadMore(false);
        focusRefresh.finishRefresh(false);
    }

    @Override
    public void getMyFocusSuccess(List<TeacherBean> data) {
        hideDialog();
        focusRefresh.finishLoadMore(true);
        focusRefresh.finishRefresh(true);
        if (data != null && data.size() > 0) {
            if (page > 1) {
                focusList.addAll(data);
            } else {
                // Page 1 takes the response list as focusList; later pages are appended to it, and
                // the whole list is passed to the adapter again.
                focusList = data;
            }
            adapter.setData(focusList);
            // Example: 10 teachers on page 1 move page to 2; 3 more on page 2 are appended, page
            // stays 2, and load-more is turned off.
            if (data.size() == 10) {
                page++;
            } else {
                focusRefresh.finishLoadMoreWithNoMoreData();
            }
        } else {
            // A null or empty response disables further loading. On page 1 it also empties the list.
            if (page == 1) {
                focusList = data;
                adapter.setData(focusList);
            }
            focusRefresh.finishLoadMoreWithNoMoreData();
        }

        // A null focusList, which an empty page-1 response can leave, is treated as empty: the
        // refresh layout is hidden and the tappable empty view is shown.
        if (focusList == null || focusList.size() < 1) {
            emptyRlayout.setVisibility(View.VISIBLE);
            focusRefresh.setVisibility(View.GONE);
        } else {
            emptyRlayout.setVisibility(View.GONE);
            focusRefresh.setVisibility(View.VISIBLE);
        }
    }
}
