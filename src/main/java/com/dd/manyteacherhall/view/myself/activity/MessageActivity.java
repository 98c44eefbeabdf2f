/*
 * Shows the user's messages as a paged list of 50 per page, loaded through MyPreseter, with
 * pull-to-refresh and load-more from SmartRefreshLayout. initView wires both listeners, registers
 * on EventBus and requests page 1. The callback in loadMsgList either replaces or extends msgList
 * depending on pageIndex, advances pageIndex only after a full page, and switches between the list
 * and the empty view. Tapping a row opens a detail screen with the message id. The right title
 * button sends the ids of loaded unread rows to be marked read and then hides every unread marker
 * through allRead. A string event from MsgDetailActivity resets to page 1 and reloads.
 */
package com.dd.manyteacherhall.view.myself.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.base.BaseActivity;
import com.dd.manyteacherhall.common.dialogs.DialogLoadingUtil;
import com.dd.manyteacherhall.utils.ToastUtils;
import com.dd.manyteacherhall.view.myself.bean.MsgListBean;
import com.dd.manyteacherhall.view.myself.bean.UserInfoEvent;
import com.dd.manyteacherhall.view.myself.presenter.MyPreseter;
import com.dd.manyteacherhall.view.myself.viewer.IFeedbackViewer;
import com.dd.manyteacherhall.view.myself.viewer.IMsgListViewer;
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
 * Implements both SmartRefreshLayout listeners so that pull-down and pull-up gestures call back
 * into this activity.
 */
public class MessageActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.msg_rv)
    RecyclerView msgRv;
    @BindView(R.id.msg_refresh)
    SmartRefreshLayout msgRefresh;
    @BindView(R.id.empty_rlayout)
    RelativeLayout emptyRlayout;

    /**
     * Reads msgList at bind time rather than holding its own copy, so reassigning msgList takes
     * effect on the next notifyDataSetChanged.
     */
    private MsgAdapter adapter;
    /**
     * Backing rows for the adapter: replaced outright by a page-1 response, which may be null, and
     * appended to by later pages.
     */
    private List<MsgListBean> msgList = new ArrayList<>();
    /**
     * 1-based number of the next page to request; sent to the presenter as a string.
     */
    private int pageIndex = 1;
    /**
     * When true, hides every row's unread marker whatever its if_read value.
     */
    private boolean allRead;

    @Override
    public int initLayout() {
        return R.layout.activity_message;
    }

    @Override
    public void initView() {
        tvTitle.setText("消息中心");
        tvRight.setText("全部已读");
        msgRefresh.setEnableLoadMore(true);
        msgRefresh.setEnableRefresh(true);
        msgRefresh.setOnLoadMoreListener(this);
        msgRefresh.setOnRefreshListener(this);

        // Paired with unregister in onDestroy, so string events are received for the whole life of
        // the activity, including while a detail screen is on top.
        EventBus.getDefault().register(this);
        msgRv.setLayoutManager(new LinearLayoutManager(this));
        msgRv.setNestedScrollingEnabled(false);
        adapter = new MsgAdapter();
        msgRv.setAdapter(adapter);
        // pageIndex is still 1 here, so the first response replaces msgList.
        loadMsgList();
    }

    public class MsgAdapter extends RecyclerView.Adapter<MsgHolder> {
        @NonNull
        @Override
        public MsgHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(MessageActivity.this)
                    .inflate(R.layout.item_msg, viewGroup, false);
            return new MsgHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MsgHolder holder, int position) {
            // Only type "1" gets the news01 icon and opens MsgDetailActivity; any other type,
            // including null, gets news02 and opens SystemActivity.
            if ("1".equals(msgList.get(position).getType())) {
                holder.msgType.setImageDrawable(ContextCompat.getDrawable(MessageActivity.this,R.drawable.news01));
                holder.itemView.setOnClickListener(view -> {
                    startActivity(new Intent(MessageActivity.this, MsgDetailActivity.class)
                            .putExtra("ids",msgList.get(position).getId()));
                });
            }else {
                holder.msgType.setImageDrawable(ContextCompat.getDrawable(MessageActivity.this,R.drawable.news02));
                holder.itemView.setOnClickListener(view -> {
                    startActivity(new Intent(MessageActivity.this,SystemActivity.class)
                            .putExtra("ids",msgList.get(position).getId()));
                });
            }
            // An if_read of "0" shows the marker; any other value, including null, hides it.
            if ("0".equals(msgList.get(position).getIf_read())){
                holder.msgUnread.setVisibility(View.VISIBLE);
            }else {
                holder.msgUnread.setVisibility(View.GONE);
            }
            // Must come after the per-row check, because it overrides that result for every row
            // once allRead is set.
            if (allRead){
                holder.msgUnread.setVisibility(View.GONE);
            }

            holder.msgContent.setText(""+msgList.get(position).getTitle());
            holder.msgTime.setText(""+msgList.get(position).getTitle());
            // The "" prefix turns a null createtime into the text "null" instead of passing null
            // to setText.
            holder.msgTime.setText(""+msgList.get(position).getCreatetime());
        }
        @Override
        public int getItemCount() {
            // Guards against msgList being null after a page-1 response with a null list.
            return msgList != null?msgList.size():0;
        }
    }

    /**
     * Looks up the four item_msg views once per holder so binding only sets values.
     */
    public class MsgHolder extends RecyclerView.ViewHolder {
        ImageView msgType;
        TextView msgUnread;
        TextView msgContent;
        TextView msgTime;

        public MsgHolder(@NonNull View itemView) {
            super(itemView);
            msgType = itemView.findViewById(R.id.msg_type_iv);
            msgUnread = itemView.findViewById(R.id.msg_unread_tv);
            msgContent = itemView.findViewById(R.id.msg_content);
            msgTime = itemView.findViewById(R.id.msg_time);
        }
    }

    /**
     * Sends pageIndex and the fixed page size "50"; pageIndex changes only in the success
     * callback, so a failed request can be retried for the same page.
     */
    private void loadMsgList() {
        MyPreseter.getInstance().getMsgList("" + pageIndex, "50", new IMsgListViewer() {
            @Override
            public void onSuccessMsgList(List<MsgListBean> slist) {
                // Both indicators are stopped whichever gesture started the request.
                msgRefresh.finishRefresh();
                msgRefresh.finishLoadMore();
                // Pages after the first are appended; a null later page leaves msgList as it was.
                if (pageIndex == 1){
                    msgList = slist;
                    // A fresh first page shows each row's own read state again.
                    allRead = false;
                }else {
                    if (slist != null){
                        msgList.addAll(slist);
                    }

                }
                // only a full page means there may be another one
                if (slist != null && slist.size() == 50){
                    // For 120 messages: page 1 returns 50, pageIndex becomes 2; page 2 returns 50,
                    // it becomes 3; page 3 returns 20, load-more is ended and pageIndex stays 3.
                    pageIndex++;
                } else {
                    msgRefresh.finishLoadMoreWithNoMoreData();
                }
                adapter.notifyDataSetChanged();
                // With no rows the refresh layout is hidden, so the empty view is the only way to
                // reload.
                if (msgList == null || msgList.size() < 1){
                    emptyRlayout.setVisibility(View.VISIBLE);
                    msgRefresh.setVisibility(View.GONE);
                }else {
                    emptyRlayout.setVisibility(View.GONE);
                    msgRefresh.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailMsgList(String error) {
                // The list, pageIndex and empty view stay as they were, and no message is shown.
                msgRefresh.finishRefresh();
                msgRefresh.finishLoadMore();
            }
        });
    }


    /**
     * The three bound views share one handler and are told apart by view id.
     */
    @OnClick({R.id.tv_left, R.id.tv_right,R.id.empty_rlayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.empty_rlayout:
                // Reloads with the current pageIndex, which stays 1 after an empty first page.
                loadMsgList();
                break;
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_right:
                // The loading dialog is shown first, so every exit below hides it: the no-ids
                // return and both callbacks.
                DialogLoadingUtil.showLoading(this);
                // comma-separated ids of the unread messages
                StringBuffer idsbuffer = new StringBuffer();
                String ids = "";
                if (msgList != null && msgList.size() > 0){
                    // Only rows already loaded are checked, so unread messages on pages not yet
                    // fetched are not sent.
                    for (int i = 0; i < msgList.size(); i++) {
                        if ("0".equals(msgList.get(i).getIf_read())){
                            idsbuffer.append(msgList.get(i).getId());
                            idsbuffer.append(",");
                        }
                    }

                    if (!TextUtils.isEmpty(idsbuffer.toString())){
                        // Drops the trailing comma: unread ids 7 and 9, with 8 read, build "7,9,"
                        // and send "7,9".
                        ids = idsbuffer.toString().substring(0,idsbuffer.toString().length()-1);
                    }
                }


                // With no unread rows nothing is sent and allRead is left unchanged.
                if (TextUtils.isEmpty(ids)){
                    DialogLoadingUtil.hidn();
                    return;
                }
                MyPreseter.getInstance().setMsgYiDu(ids, new IFeedbackViewer() {
                    @Override
                    public void sendFeedbackSuccess(String msg) {
                        DialogLoadingUtil.hidn();
                        // The beans' if_read is not changed locally; the markers disappear through
                        // allRead, set only once the server has marked them read.
                        allRead = true;
                        adapter.notifyDataSetChanged();
                        // Posts UserInfoEvent after marking, as onStop also does.
                        EventBus.getDefault().post(new UserInfoEvent());
                    }

                    @Override
                    public void onError(int code, String error) {
                        DialogLoadingUtil.hidn();
                        // allRead is not set on failure, so the unread markers stay.
                        ToastUtils.showToastApplication("设置全部已读失败");
                    }
                });
                break;
        }
    }

    /**
     * Requests the current pageIndex. A short page ends load-more until the next refresh.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadMsgList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes the callback replace the list instead of appending to it.
        pageIndex = 1;
        loadMsgList();
    }

    /**
     * Delivered on the main thread because loadMsgList leads to view and adapter updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventData(String event) {
        // Matches the string MsgDetailActivity posts after loading details and after deleting; any
        // other string event is ignored.
        if ("刷新消息列表".equals(event)){
            pageIndex = 1;
            loadMsgList();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Posted each time the activity stops, including when a detail screen opens over it.
        EventBus.getDefault().post(new UserInfoEvent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
