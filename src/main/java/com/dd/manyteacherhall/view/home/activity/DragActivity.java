/*
 * Lets the user reorder home tabs in a four-column grid and submits the new order. Tabs load
 * through HomePresenter into tabList; a leading run of the two fixed tab names sets fixed, and
 * positions before it can neither be dragged nor dropped on. Dragging reorders tabList in place
 * and the adapter reads that same list, so grid and data stay in step. Saving sends only the ids
 * after the fixed prefix, and on success an event is posted so the home screen reloads its tabs
 * before this screen closes.
 */
package com.dd.manyteacherhall.view.home.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dd.manyteacherhall.ProxyApplication;
import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.base.BaseActivity;
import com.dd.manyteacherhall.view.home.bean.DrogEvent;
import com.dd.manyteacherhall.view.home.bean.HomeTabBean;
import com.dd.manyteacherhall.view.home.presenter.HomePresenter;
import com.dd.manyteacherhall.view.home.viewer.IDragViewer;
import com.dd.manyteacherhall.view.home.viewer.IHomeTabViewer;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页tab排序：订阅、推荐固定在前，其余可拖动，保存后通知首页重新加载tab
 */
public class DragActivity extends BaseActivity implements IDragViewer, IHomeTabViewer {

    /**
     * Replaced wholesale on each load; the adapter and drag callback always read this field, so
     * nothing else needs syncing.
     */
    private List<HomeTabBean> tabList = new ArrayList<>();
    /**
     * 列表开头固定不动的tab个数（订阅、推荐）
     */
    private int fixed;
    private DragAdapter adapter;

    @Override
    public int initLayout() {
        return R.layout.activity_drag;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("频道排序");
        TextView tvRight = findViewById(R.id.tv_right);
        tvRight.setText("保存");
        tvRight.setOnClickListener(v -> save());
        findViewById(R.id.tv_left).setOnClickListener(v -> finish());
        RecyclerView dragRv = findViewById(R.id.drag_rv);
        dragRv.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new DragAdapter();
        dragRv.setAdapter(adapter);
        new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // Returning 0 means a fixed tab cannot be picked up at all.
                if (viewHolder.getAdapterPosition() < fixed) {
                    return 0;
                }
                // All four directions because items move in a grid; swipe flags are 0, so onSwiped
                // is never reached.
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                int from = viewHolder.getAdapterPosition();
                int to = target.getAdapterPosition();
                // Refusing a fixed target keeps movable tabs out of the fixed prefix.
                if (to < fixed) {
                    return false;
                }
                // remove then add moves one element: with [F1, F2, A, B] and fixed 2, dragging A
                // from 2 to 3 gives [F1, F2, B, A].
                tabList.add(to, tabList.remove(from));
                // notifyItemMoved instead of a full refresh keeps the drag attached to the held
                // item.
                adapter.notifyItemMoved(from, to);
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }
        }).attachToRecyclerView(dragRv);
        // The dialog is hidden by whichever of getHomeTabList or onError comes back.
        showDialog();
        HomePresenter.getInstance().getHomeTabList(ProxyApplication.getInstance().getUid(), this);
    }

    private void save() {
        // With only fixed tabs there is nothing to send, and no dialog or request is started.
        if (tabList.size() <= fixed) {
            return;
        }
        // 只提交可排序的tab id，逗号分隔
        StringBuilder sorting = new StringBuilder();
        // For [F1, F2, B, A] where B and A have ids 7 and 3, the string sent is "7,3".
        for (int i = fixed; i < tabList.size(); i++) {
            if (sorting.length() > 0) {
                sorting.append(",");
            }
            sorting.append(tabList.get(i).getId());
        }
        showDialog();
        HomePresenter.getInstance().editTabSort(ProxyApplication.getInstance().getUid(), sorting.toString(), this);
    }

    @Override
    public void getHomeTabList(List<HomeTabBean> list) {
        hideDialog();
        if (list == null) {
            return;
        }
        tabList = list;
        fixed = 0;
        // Only a contiguous leading run counts; a fixed name further down the list stays
        // draggable.
        while (fixed < list.size() && ("订阅".equals(list.get(fixed).getName()) || "推荐".equals(list.get(fixed).getName()))) {
            fixed++;
        }
        // A full refresh because both the items and the grey or dark colouring can change.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void editTabSortSuccess(String msg) {
        hideDialog();
        // Posted before finish so the home screen can reload its tabs in the new order.
        EventBus.getDefault().post(new DrogEvent());
        finish();
    }

    @Override
    public void onError(int code, String msg) {
        hideDialog();
        showToast(msg);
    }

    class DragAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An anonymous ViewHolder is enough because onBindViewHolder looks up the text view
            // each time.
            return new RecyclerView.ViewHolder(LayoutInflater.from(DragActivity.this).inflate(R.layout.item_drag, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView name = holder.itemView.findViewById(R.id.item_drag_tv);
            name.setText(tabList.get(position).getName());
            // 固定的tab用灰色
            name.setTextColor(getResources().getColor(position < fixed ? R.color.color_888888 : R.color.color_333333));
        }

        @Override
        public int getItemCount() {
            return tabList.size();
        }
    }
}
