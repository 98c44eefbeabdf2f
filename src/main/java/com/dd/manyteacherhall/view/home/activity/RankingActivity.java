/*
 * Lists teachers either as a ranking or as recommendations, chosen by the "type" intent extra,
 * with pull-to-refresh and load-more paging. initView reads the type, sets the title and adapter,
 * and sends the first request. getData routes each request to the matching HomePresenter call. The
 * reply arrives on that type's success callback or on onError. Both success callbacks share one
 * page counter and one list, and apply the same merge and paging rules.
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
import com.dd.manyteacherhall.view.home.adapter.RankingAdapter;
import com.dd.manyteacherhall.view.home.bean.TeacherBean;
import com.dd.manyteacherhall.view.home.presenter.HomePresenter;
import com.dd.manyteacherhall.view.home.viewer.IRankingViewer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RankingActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, IRankingViewer {
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ranking_rv)
    RecyclerView rankingRv;
    @BindView(R.id.ranking_refresh)
    SmartRefreshLayout rankingRefresh;
    @BindView(R.id.empty_rlayout)
    RelativeLayout emptyRlayout;
    private RankingAdapter adapter;
    private String limit = "10";
    private int page = 1;
    /**
     * Read once in initView. "1" selects the ranking and "2" the recommendations; any other value
     * sets no title and makes getData send nothing.
     */
    private String type;
    private List<TeacherBean> rankingList;

    @Override
    public int initLayout() {
        return R.layout.activity_ranking;
    }

    @Override
    public void initView() {
        type = getIntent().getStringExtra("type");
        if (type.equals("1")) {
            tvTitle.setText("排行榜");
        } else if (type.equals("2")) {
            tvTitle.setText("名师推荐");
        }
        rankingRefresh.setEnableRefresh(true);
        rankingRefresh.setEnableLoadMore(true);
        rankingRefresh.setOnLoadMoreListener(this);
        rankingRefresh.setOnRefreshListener(this);
        rankingRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RankingAdapter(this, type);
        rankingList = new ArrayList<>();
        rankingRv.setAdapter(adapter);
        // The dialog covers only this first request; both callbacks hide it.
        showDialog();
        getData();
    }

    public void getData() {
        if (type.equals("1")) {
            // Page and limit go as strings, with this activity as the receiver of the reply.
            HomePresenter.getInstance().getTeacherRanking(page + "", limit, this);
        } else if (type.equals("2")) {
            HomePresenter.getInstance().getTeacherRecomm(page + "", limit, this);
        }
    }

    @OnClick(R.id.tv_left)
    public void onClick(View view) {
        finish();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Going back to page 1 makes the next success replace the list instead of appending to it.
        page = 1;
        getData();
    }

    @Override
    public void onError(int code, String errorMessage) {
        // Both indicators are stopped because either gesture may have started the request; page
        // stays unchanged, so a retry asks for the same page.
        rankingRefresh.finishRefresh(false);
        rankingRefresh.finishLoadMore(false);
        hideDialog();
        showToast(errorMessage);
    }

    @Override
    public void getTeacherRankingSuccess(List<TeacherBean> ranking) {
        rankingRefresh.finishRefresh(true);
        rankingRefresh.finishLoadMore(true);
        hideDialog();
        if (null != ranking && ranking.size() > 0) {
            // Later pages are appended; on page 1 the field takes the received list itself, and
            // later pages are appended to that list.
            if (page > 1) {
                rankingList.addAll(ranking);
            } else {
                rankingList = ranking;
            }
            adapter.setData(rankingList);
            // More pages are assumed only when the reply is exactly limit long. With limit "10", a
            // 10-item reply moves page from 1 to 2, while a 7-item reply closes load-more.
            if (ranking.size() == Integer.parseInt(limit)) {
                page++;
            } else {
                rankingRefresh.finishLoadMoreWithNoMoreData();
            }
        } else {
            // An empty page 1 also empties the list.
            if (page == 1) {
                rankingList = ranking;
                adapter.setData(rankingList);
            }
            // Any empty or null reply closes load-more, whatever the page.
            rankingRefresh.finishLoadMoreWithNoMoreData();
        }
        // The placeholder replaces the refresh layout whenever the shown list is null or empty.
        if (null == rankingList || rankingList.size() < 1) {
            emptyRlayout.setVisibility(View.VISIBLE);
            rankingRefresh.setVisibility(View.GONE);
        } else {
            emptyRlayout.setVisibility(View.GONE);
            rankingRefresh.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getTeacherRecommSuccess(List<TeacherBean> ranking) {
        rankingRefresh.finishRefresh(true);
        rankingRefresh.finishLoadMore(true);
        hideDialog();
        if (null != ranking && ranking.size() > 0) {
            if (page > 1) {
                rankingList.addAll(ranking);
            } else {
                rankingList = ranking;
            }
            adapter.setData(rankingList);
            if (ranking.size() == Integer.parseInt(limit)) {
                page++;
            } else {
                rankingRefresh.finishLoadMoreWithNoMoreData();
            }
        } else {
            // An empty page 1 also empties the list.
            if (page == 1) {
                rankingList = ranking;
                adapter.setData(rankingList);
            }
            rankingRefresh.finishLoadMoreWithNoMoreData();
        }
        if (null == rankingList || rankingList.size() < 1) {
            emptyRlayout.setVisibility(View.VISIBLE);
            rankingRefresh.setVisibility(View.GONE);
        } else {
            emptyRlayout.setVisibility(View.GONE);
            rankingRefresh.setVisibility(View.VISIBLE);
        }
    }
}
