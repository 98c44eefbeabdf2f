/*
 * Help centre list: initView builds a RecyclerView with an inline adapter that reads helpList
 * directly, shows the loading dialog and asks MyPreseter for the entries. getHelpSuccess swaps in
 * the returned list and notifies the adapter, so the adapter must exist before the request goes
 * out. onError only hides the dialog and shows a toast.
 */
package com.dd.manyteacherhall.view.myself.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.base.BaseActivity;
import com.dd.manyteacherhall.view.myself.bean.HelpBean;
import com.dd.manyteacherhall.view.myself.presenter.MyPreseter;
import com.dd.manyteacherhall.view.myself.viewer.IHelpViewer;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助中心：问题标题和解答的列表
 */
public class HelpActivity extends BaseActivity implements IHelpViewer {

    /**
     * Starts empty so getItemCount returns 0 before the first reply arrives; on success it is
     * replaced, not filled.
     */
    private List<HelpBean> helpList = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    public int initLayout() {
        return R.layout.activity_help;
    }

    @Override
    public void initView() {
        initTitle("帮助中心");
        RecyclerView helpRv = findViewById(R.id.help_rv);
        helpRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // An empty anonymous ViewHolder is enough because onBindViewHolder looks up both
                // TextViews by id on every bind.
                return new RecyclerView.ViewHolder(LayoutInflater.from(HelpActivity.this).inflate(R.layout.item_help, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView.findViewById(R.id.help_title_tv)).setText(helpList.get(position).getTitle());
                ((TextView) holder.itemView.findViewById(R.id.help_content_tv)).setText(helpList.get(position).getContent());
            }

            @Override
            public int getItemCount() {
                return helpList.size();
            }
        };
        helpRv.setAdapter(adapter);
        showDialog();
        MyPreseter.getInstance().getHelp(this);
    }

    @Override
    public void getHelpSuccess(List<HelpBean> helpBeans) {
        hideDialog();
        // A null reply becomes an empty list, so getItemCount never dereferences null and the list
        // simply clears.
        helpList = helpBeans != null ? helpBeans : new ArrayList<>();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int code, String msg) {
        hideDialog();
        showToast(msg);
    }
}
