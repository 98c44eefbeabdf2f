/*
 * Shows one tab of the user's orders with pull-to-refresh and paged loading. selectTab picks the
 * tab (0, 1 or 2) that every request and result uses. initView ends with the first getData, which
 * asks MyPreseter for that tab's current page of ten orders, with this fragment as the
 * IOrderViewer callback. getOrderSuccess passes the rows to setData, which replaces or extends
 * that tab's accumulated list, then advances the tab's page only after a full page. The fragment
 * listens on EventBus from onCreate to onDestroy, and an OrderEvent reloads from page 1.
 */
package com.dd.manyteacherhall.view.myself.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd.manyteacherhall.ProxyApplication;
import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.utils.ToastUtils;
import com.dd.manyteacherhall.view.myself.activity.OrderDetailActivity;
import com.dd.manyteacherhall.view.myself.bean.OrderBean;
import com.dd.manyteacherhall.view.myself.bean.OrderEvent;
import com.dd.manyteacherhall.view.myself.presenter.MyPreseter;
import com.dd.manyteacherhall.view.myself.viewer.IOrderViewer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：订单fragement
 */

public class OrderFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener, IOrderViewer {
    private RecyclerView orderRv;
    private RelativeLayout emptyLayout;
    SmartRefreshLayout orderRefresh;
    /**
     * Tab index read by getData, onRefresh and getOrderSuccess; only 0, 1 and 2 map to a page
     * counter and list, so any other value sends no request.
     */
    private int indexTab;
    /**
     * Next page to request for each tab, starting at 1; onRefresh resets it and a full response
     * advances it.
     */
    private int page1 = 1;
    private int page2 = 1;
    private int page3 = 1;
    /**
     * Page size sent with each request; getOrderSuccess compares response sizes with the literal
     * 10, so the two have to agree.
     */
    private String limit = "10";
    private OrderAdapter adapter;
    /**
     * Rows loaded so far for each tab; setData appends later pages to them.
     */
    private List<OrderBean> orderList1;
    private List<OrderBean> orderList2;
    private List<OrderBean> orderList3;

    public void selectTab(int index) {
        indexTab = index;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; because the subscriber below is sticky,
        // the last OrderEvent already posted is delivered on this call.
        EventBus.getDefault().register(this);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        initView(view);
        return view;
    }

    public void initView(View view) {
        orderRefresh = view.findViewById(R.id.order_refresh);
        orderRv = view.findViewById(R.id.order_rv);
        emptyLayout = view.findViewById(R.id.empty_rlayout);
        orderRefresh.setEnableRefresh(true);
        orderRefresh.setEnableLoadMore(true);
        orderRefresh.setOnRefreshListener(this);
        orderRefresh.setOnLoadMoreListener(this);
        orderList1 = new ArrayList<>();
        orderList2 = new ArrayList<>();
        orderList3 = new ArrayList<>();
        orderRv.setNestedScrollingEnabled(false);
        orderRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new OrderAdapter();
        orderRv.setAdapter(adapter);
        // Tapping the empty view is the way to reload while it shows, since setData hides the
        // refresh layout then.
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh(orderRefresh);
            }
        });
        // The first load uses the tab's current page, 1 for a new fragment.
        getData();
    }

    /**
     * Sends uid, tab and page as strings; for example tab 1 with page2 at 3 requests tab "1", page
     * "3", limit "10".
     */
    public void getData() {
        switch (indexTab) {
            case 0:
                MyPreseter.getInstance().getOrderList(ProxyApplication.getInstance().getUid(), indexTab + "", page1 + "", limit, this);
                break;
            case 1:
                MyPreseter.getInstance().getOrderList(ProxyApplication.getInstance().getUid(), indexTab + "", page2 + "", limit, this);
                break;
            case 2:
                MyPreseter.getInstance().getOrderList(ProxyApplication.getInstance().getUid(), indexTab + "", page3 + "", limit, this);
                break;
        }
    }

    /**
     * Runs on the main thread; it ignores the event's content and reloads the current tab from
     * page 1.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent orderEvent) {
        onRefresh(orderRefresh);
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        switch (indexTab) {
            case 0:
                page1 = 1;
                break;
            case 1:
                page2 = 1;
                break;
            case 2:
                page3 = 1;
                break;
        }
        getData();
    }

    /**
     * Both spinners are stopped because the failed request may have been a refresh or a load-more.
     */
    @Override
    public void onError(int code, String message) {
        ToastUtils.showToastApplication(message);
        orderRefresh.finishRefresh();
        orderRefresh.finishLoadMore();
    }

    @Override
    public void getOrderSuccess(List<OrderBean> orderBeanList) {
        orderRefresh.finishRefresh();
        orderRefresh.finishLoadMore();
        switch (indexTab) {
            case 0:
                setData(orderBeanList, orderList1, page1);
                if (orderBeanList != null && orderBeanList.size() == 10) page1++;
                break;
            case 1:
                setData(orderBeanList, orderList2, page2);
                if (orderBeanList != null && orderBeanList.size() == 10) page2++;
                break;
            case 2:
                setData(orderBeanList, orderList3, page3);
                if (orderBeanList != null && orderBeanList.size() == 10) page3++;
                break;
        }
        // A null or short page is treated as the last one, and load-more is switched off.
        if (orderBeanList == null || orderBeanList.size() < 10) orderRefresh.finishLoadMoreWithNoMoreData();
    }

    /**
     * Above page 1, new rows are appended to listAll and the whole list is shown. For example, 10
     * kept plus 10 new gives 20 rows. Page 1 starts listAll again with the response.
     */
    public void setData(List<OrderBean> data, List<OrderBean> listAll, int page) {
        List<OrderBean> orderBeanList;
        if (page > 1) {
            listAll.addAll(data);
            orderBeanList = listAll;
        } else {
            // On page 1, listAll is refilled with the response rows while the adapter is given the
            // response list itself; the next page then shows listAll with the new rows added.
            listAll.clear();
            if (data != null) listAll.addAll(data);
            orderBeanList = data;
        }
        adapter.setData(orderBeanList);
        // With no rows, the empty view replaces the whole refresh layout.
        if (orderBeanList != null && orderBeanList.size() >= 1){
            emptyLayout.setVisibility(View.GONE);
            orderRefresh.setVisibility(View.VISIBLE);
        }else {
            emptyLayout.setVisibility(View.VISIBLE);
            orderRefresh.setVisibility(View.GONE);
        }
    }

    /**
     * Inner class so it can reach getActivity() and startActivity of the fragment.
     */
    public class OrderAdapter extends RecyclerView.Adapter {

        private List<OrderBean> data;

        public void setData(List<OrderBean> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_order, parent, false);
            return new OrderHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            OrderHolder orderHolder = (OrderHolder) holder;
            // The header shows order_id, while the tap below sends the bean's id field.
            orderHolder.orderNum.setText("订单编号：" + data.get(position).getOrder_id());
            String state = data.get(position).getPaystatus();
            // Only status "1" (unpaid, red) and "2" (completed, grey) have a text and colour;
            // any other, null included, shows none, so a recycled row drops the last one's.
            if ("1".equals(state)) {
                orderHolder.orderState.setText("待付款");
                orderHolder.orderState.setTextColor(getActivity().getResources().getColor(R.color.color_FF535B));
            } else if ("2".equals(state)) {
                orderHolder.orderState.setText("已完成");
                orderHolder.orderState.setTextColor(getActivity().getResources().getColor(R.color.color_888888));
            } else {
                orderHolder.orderState.setText("");
            }
            orderHolder.orderPrice.setText(data.get(position).getPrice() + "元");
            orderHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time.
                    startActivity(new Intent(getActivity(), OrderDetailActivity.class).putExtra("orderId", data.get(position).getId()));
                }
            });
            // Each bind builds a new course-line adapter for the row's inner list.
            OrderItemAdapter itemAdapter = new OrderItemAdapter(data.get(position).getOrder_list());
            orderHolder.orderItemRv.setAdapter(itemAdapter);
            orderHolder.orderItemRv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Touches on the inner course list go to the row itself, so tapping a course
                    // line acts as tapping the order; the row's result decides whether the event
                    // is consumed.
                    return orderHolder.itemView.onTouchEvent(event);
                }
            });
        }

        @Override
        public int getItemCount() {
            if (data != null) {
                return data.size();
            } else
                return 0;
        }
    }

    public class OrderHolder extends RecyclerView.ViewHolder {
        TextView orderNum;
        TextView orderState;
        RecyclerView orderItemRv;
        TextView orderPrice;

        public OrderHolder(@NonNull View view) {
            super(view);
            orderNum = view.findViewById(R.id.order_num_tv);
            orderState = view.findViewById(R.id.order_state_tv);
            orderPrice = view.findViewById(R.id.order_price_tv);
            orderItemRv = view.findViewById(R.id.order_item_rv);
            // Vertical layout and no nested scrolling are set once per holder, so binds only swap
            // adapters.
            orderItemRv.setLayoutManager(new LinearLayoutManager(getActivity()));
            orderItemRv.setNestedScrollingEnabled(false);
        }
    }

    public class OrderItemAdapter extends RecyclerView.Adapter {

        /**
         * Course lines of one order; a null list gives zero rows.
         */
        List<OrderBean.OrderCourseBean> beanList;

        public OrderItemAdapter(List<OrderBean.OrderCourseBean> beans) {
            this.beanList = beans;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_order_item, parent, false);
            return new OrderItemHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            OrderItemHolder itemHolder = (OrderItemHolder) holder;
            itemHolder.itemTv.setText(beanList.get(position).getName());
            // The divider is hidden under the last course line.
            if (position == beanList.size() - 1) {
                itemHolder.line.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            if (beanList != null) {
                return beanList.size();
            }
            return 0;
        }
    }

    public class OrderItemHolder extends RecyclerView.ViewHolder {
        TextView itemTv;
        View line;

        public OrderItemHolder(@NonNull View view) {
            super(view);
            itemTv = view.findViewById(R.id.item_order_item_tv);
            line = view.findViewById(R.id.item_order_item_line);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate so no event reaches the fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

}
