/*
 * Shows the teachers the user follows, page by page, from HomePresenter.getHomeSubContent, sending
 * the user id, "-2", the page number as text and limit "10". A load starts on view creation, on a
 * tap on the empty view, on pull-to-refresh, on load more and in setTypeId; refresh and setTypeId
 * reset to page 1 first. getSubInfoSuccess replaces the list for page 1 and appends for later
 * pages. It moves to the next page only after a full page of 10, and it switches between the list
 * and the empty view.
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
import com.dd.manyteacherhall.utils.ToastUtils;
import com.dd.manyteacherhall.view.home.adapter.TeacherAdapter;
import com.dd.manyteacherhall.view.home.bean.TeacherBean;
import com.dd.manyteacherhall.view.home.presenter.HomePresenter;
import com.dd.manyteacherhall.view.home.viewer.ISubViewer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Description:关注Fragment
 */
public class SubFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener, ISubViewer, View.OnClickListener {
    private SmartRefreshLayout subRefresh;
    private RecyclerView subRv;
    /**
     * 空页面
     */
    private RelativeLayout emptyRlayout;
    /**
     * 数据集合
     */
    private List<TeacherBean> teacherLists;
    private TeacherAdapter adapter;
    /**
     * 上拉分页处理
     */
    private String limit = "10";
    /**
     * The next page to request. Example: 10 results on page 1 move it to 2, so load more requests
     * "2". If page 2 then brings 4 results, they are appended, no more data is signalled, and page
     * stays 2.
     */
    private int page = 1;

    /**
     * 当滑到关注页面时 即时刷新数据
     */
    public void setTypeId(String typeId) {
        // Resetting to 1 makes the reply replace the list instead of appending to it.
        page = 1;
        HomePresenter.getInstance().getHomeSubContent(ProxyApplication.getInstance().getUid(), "-2", page + "", limit, this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub, container, false);
        initView(view);
        return view;
    }


    private void initView(View view) {
        /*rf*/
        subRefresh = view.findViewById(R.id.sub_refresh);
        subRefresh.setEnableRefresh(true);
        subRefresh.setEnableLoadMore(true);
        subRefresh.setOnRefreshListener(this);
        subRefresh.setOnLoadMoreListener(this);
        /*空页面*/
        emptyRlayout = view.findViewById(R.id.empty_rlayout);
        emptyRlayout.setOnClickListener(this);
        /*rv*/
        subRv = view.findViewById(R.id.sub_rv);
        subRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new TeacherAdapter(getActivity(), "2");
        subRv.setAdapter(adapter);
        // The first request is sent only after every view field is set, since the reply callbacks
        // use them.
        HomePresenter.getInstance().getHomeSubContent(ProxyApplication.getInstance().getUid(), "-2", page + "", limit, this);
    }

    // 点击空页面刷新
    @Override
    public void onClick(View view) {
        // Uses the current page without resetting it.
        HomePresenter.getInstance().getHomeSubContent(ProxyApplication.getInstance().getUid(), "-2", page + "", limit, this);
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        HomePresenter.getInstance().getHomeSubContent(ProxyApplication.getInstance().getUid(), "-2", page + "", limit, this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        HomePresenter.getInstance().getHomeSubContent(ProxyApplication.getInstance().getUid(), "-2", page + "", limit, this);
    }

    @Override
    public void onError(int errorCode, String message) {
        ToastUtils.showToastApplication(message);
        // An error may end either a refresh or a load more, so both are finished as failed.
        subRefresh.finishRefresh(false);
        subRefresh.finishLoadMore(false);
    }

    @Override
    public void getSubInfoSuccess(List<TeacherBean> datas) {
        subRefresh.finishRefresh(true);
        subRefresh.finishLoadMore(true);
        if (null != datas && datas.size() > 0) {
            if (page > 1) {
                // page is above 1 only after an earlier full page was stored here, so teacherLists
                // is non-null; the new items are added to that stored list object.
                teacherLists.addAll(datas);
            } else {
                teacherLists = datas;
            }
            adapter.setData(teacherLists);
            // This literal must match limit "10"; a shorter page means the server has no more, so
            // load more is closed.
            if (datas.size() == 10) {
                page++;
            } else {
                subRefresh.finishLoadMoreWithNoMoreData();
            }
        } else {
            // An empty reply clears the list only on page 1 (it may become null); on later pages
            // the items already shown stay.
            if (page == 1) {
                teacherLists = datas;
                adapter.setData(teacherLists);
            }
            subRefresh.finishLoadMoreWithNoMoreData();
        }
        // An empty or null list hides the refresh layout and shows the empty view, whose tap
        // handler in onClick requests again.
        if (null != teacherLists && teacherLists.size() >= 1) {
            emptyRlayout.setVisibility(View.GONE);
            subRefresh.setVisibility(View.VISIBLE);
        } else {
            emptyRlayout.setVisibility(View.VISIBLE);
            subRefresh.setVisibility(View.GONE);
        }
    }

}
