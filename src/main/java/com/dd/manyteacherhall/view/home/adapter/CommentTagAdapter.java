/*
 * Shows evaluation tags as a list of text rows. The caller supplies the tag list once, through the
 * constructor. Each row is inflated from item_comment_tag, and binding copies the tag's name into
 * its single TextView.
 */
package com.dd.manyteacherhall.view.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.view.home.bean.CourseEvaluBean;

import java.util.List;

public class CommentTagAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<CourseEvaluBean.EvaluTagBean> list;

    public CommentTagAdapter(Context context, List<CourseEvaluBean.EvaluTagBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment_tag, viewGroup, false);
        return new CommentTagHolder(view);
    }

    /**
     * The cast holds because onCreateViewHolder is the only place holders are made, and it always
     * returns a CommentTagHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CommentTagHolder commentTagHolder = (CommentTagHolder) holder;
        commentTagHolder.tagTv.setText(list.get(position).getName());
    }

    /**
     * A null list reports zero rows, so the adapter can be attached before any data exists.
     */
    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public class CommentTagHolder extends RecyclerView.ViewHolder {
        TextView tagTv;

        public CommentTagHolder(@NonNull View view) {
            super(view);
            tagTv = view.findViewById(R.id.item_comment_tag_tv);
        }
    }
}
