/*
 * Shows a paged, pull-to-refresh list of the user's course entries, with an empty-state view when
 * there is nothing to show. The "type" extra picks the source: "1" loads the collection list,
 * anything else loads the course list. initView must run first: it reads the type, wires the
 * refresh layout to this activity, creates the list and adapter, and requests page 1. getData
 * sends the request to MyPreseter. Both success callbacks pass their data to setData, while
 * onError only closes the spinners. setData holds the paging state and the list the inner adapter
 * reads on every bind.
 */
package com.dd.manyteacherhall.view.myself.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dd.manyteacherhall.ProxyApplication;
import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.base.BaseActivity;
import com.dd.manyteacherhall.utils.GlideUtils;
import com.dd.manyteacherhall.view.home.activity.CourseDetailActivity;
import com.dd.manyteacherhall.view.home.bean.OtherCourseBean;
import com.dd.manyteacherhall.view.myself.presenter.MyPreseter;
import com.dd.manyteacherhall.view.myself.viewer.IMyCollectionViewer;
import com.dd.manyteacherhall.view.myself.viewer.IMyCourseViewer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both viewer interfaces so one screen can serve either request; the two success
 * callbacks differ only in name and both lead into setData.
 */
public class MyCollectionActivity extends BaseActivity implements OnLoadMoreListener,
        OnRefreshListener, IMyCollectionViewer, IMyCourseViewer {


    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.collection_rv)
    RecyclerView collectionRv;
    @BindView(R.id.collection_refresh)
    SmartRefreshLayout collectionRefresh;
    @BindView(R.id.empty_rlayout)
    RelativeLayout emptyRlayout;

    private CollectionAdapter adapter;
    private List<OtherCourseBean> collectionList;
    /**
     * Page size sent with each request; setData tests for a full page against the literal 10, so
     * the two must change together.
     */
    private String limit = "10";
    /**
     * The 1-based page to request next; refresh resets it and setData advances it only after a
     * full page arrives.
     */
    private int page = 1;
    private String type; //1：我的收藏；其他：我的课程

    @Override
    public void initView() {
        // Any value other than "1" selects the course list, both here and in getData.
        type = getIntent().getStringExtra("type");
        if (type.equals("1")) {
            tvTitle.setText("我的收藏");
        } else {
            tvTitle.setText("我的课程");
        }

        collectionRefresh.setEnableLoadMore(true);
        collectionRefresh.setEnableRefresh(true);
        collectionRefresh.setOnLoadMoreListener(this);
        collectionRefresh.setOnRefreshListener(this);

        collectionList = new ArrayList<>();
        collectionRv.setLayoutManager(new LinearLayoutManager(this));
        collectionRv.setNestedScrollingEnabled(false);
        adapter = new CollectionAdapter();
        collectionRv.setAdapter(adapter);
        // The dialog shown here is hidden by whichever callback answers the first request.
        showDialog();
        getData();
    }

    /**
     * Requests the current page for the signed-in uid; the answer comes back later through
     * getMyCollectionSuccess, getMyCourseSuccess or onError.
     */
    public void getData() {
        if (type.equals("1")) {
            MyPreseter.getInstance().getMyCollection(ProxyApplication.getInstance().getUid(), "" + page, limit, this);
        } else {
            MyPreseter.getInstance().getMyCourse(ProxyApplication.getInstance().getUid(), "" + page, limit, this);
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_my_collection;
    }

    @OnClick({R.id.tv_left, R.id.empty_rlayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            // Tapping the empty view repeats the request with the current page value, without
            // resetting it.
            case R.id.empty_rlayout:
                getData();
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more leaves page unchanged here, because setData already advanced it after the last
        // full page.
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Setting page back to 1 makes setData replace the list instead of appending to it.
        page = 1;
        getData();
    }

    @Override
    public void onError(int code, String msg) {
        hideDialog();
        showToast(msg);
        // Both indicators are closed because this callback cannot tell whether a refresh or a
        // load-more started the request.
        collectionRefresh.finishLoadMore(false);
        collectionRefresh.finishRefresh(false);
    }

    @Override
    public void getMyCollectionSuccess(List<OtherCourseBean> data) {
        hideDialog();
        setData(data);
    }

    @Override
    public void getMyCourseSuccess(List<OtherCourseBean> data) {
        hideDialog();
        setData(data);
    }

    public void setData(List<OtherCourseBean> data) {

        collectionRefresh.finishLoadMore(true);
        collectionRefresh.finishRefresh(true);
        if (data != null && data.size() > 0) {
            if (page > 1) {
                collectionList.addAll(data);
            } else {
                // Page 1 adopts the response list itself and later pages add into that same list;
                // the adapter sees the new reference because it reads the field on each call.
                collectionList = data;
            }
            adapter.notifyDataSetChanged();
            // Example: a first response of 10 items sets page to 2, so the next load-more fetches
            // page 2; a later response of 4 items is appended, page stays 2, and load-more is
            // closed.
            if (data.size() == 10) {
                page++;
            } else {
                collectionRefresh.finishLoadMoreWithNoMoreData();
            }
        } else {
            // A null or empty response stops further loading. On page 1 it also empties the list.
            if (page == 1) {
                collectionList = data;
                adapter.notifyDataSetChanged();
            }
            collectionRefresh.finishLoadMoreWithNoMoreData();
        }

        // A null list counts as empty here, which can happen after an empty page-1 response; the
        // list is hidden and the tappable empty view is shown instead.
        if (collectionList == null || collectionList.size() < 1) {
            emptyRlayout.setVisibility(View.VISIBLE);
            collectionRefresh.setVisibility(View.GONE);
        } else {
            emptyRlayout.setVisibility(View.GONE);
            collectionRefresh.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Non-static inner class, so it reads the activity's collectionList directly and can start
     * activities; getItemCount returns 0 for the null list setData may leave.
     */
    public class CollectionAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(MyCollectionActivity.this).inflate(R.layout.item_teacher_course, viewGroup, false);
            return new CollectionHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CollectionHolder collectionHolder = (CollectionHolder) holder;
            OtherCourseBean otherCourseBean = collectionList.get(position);

            collectionHolder.titleTv.setText(otherCourseBean.getName());
            GlideUtils.setImageCircle(otherCourseBean.getTeacher_avatar(), collectionHolder.headIv);
            collectionHolder.nameTv.setText("讲师：" + otherCourseBean.getTeacher_name());
            collectionHolder.lengthTv.setText(otherCourseBean.getDuration());
            collectionHolder.playnumTv.setText(otherCourseBean.getPlay_number() + "次播放");
            collectionHolder.tagTv1.setText(otherCourseBean.getYear_name());
            collectionHolder.tagTv2.setText(otherCourseBean.getCoursecate_name());

            // The listener captures this row's bean, so a recycled holder gets a new listener on
            // each bind and opens the course it now shows.
            collectionHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // CourseDetailActivity receives the course id under the "course_id" key.
                    startActivity(new Intent(MyCollectionActivity.this, CourseDetailActivity.class).putExtra("course_id", otherCourseBean.getId()));
                }
            });
        }

        @Override
        public int getItemCount() {
            if (collectionList != null) {
                return collectionList.size();
            }
            return 0;
        }
    }

    /**
     * Looks up the row's child views once, when the holder is created, so onBindViewHolder only
     * sets their content.
     */
    public class CollectionHolder extends RecyclerView.ViewHolder {

        TextView titleTv;
        ImageView headIv;
        TextView nameTv;
        TextView lengthTv;
        TextView playnumTv;
        TextView tagTv1;
        TextView tagTv2;

        public CollectionHolder(@NonNull View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.title_tv);
            headIv = itemView.findViewById(R.id.head_iv);
            nameTv = itemView.findViewById(R.id.name_tv);
            lengthTv = itemView.findViewById(R.id.length_tv);
            playnumTv = itemView.findViewById(R.id.playnum_tv);
            tagTv1 = itemView.findViewById(R.id.other_tag_tv1);
            tagTv2 = itemView.findViewById(R.id.other_tag_tv2);
        }
    }
}
