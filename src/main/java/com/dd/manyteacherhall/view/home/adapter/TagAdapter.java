/*
 * Shows a teacher's course-category tags, one text row each, inflated from item_other_course_tag.
 * RankingAdapter creates one per bound row and feeds it the teacher's category list through
 * setData.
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
import com.dd.manyteacherhall.view.home.bean.TeacherBean;

import java.util.List;

public class TagAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<TeacherBean.CourseTag> datas;

    public TagAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list reference and redraws every tag. Passing null leaves the list empty rather
     * than failing, because getItemCount maps null to zero.
     */
    public void setData(List<TeacherBean.CourseTag> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_other_course_tag, parent, false);
        return new TagHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TagHolder tagHolder = (TagHolder) holder;
        tagHolder.tagName.setText(datas.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    /**
     * Inner class holding the one TextView each tag row displays. The cast in onBindViewHolder
     * depends on this being the only holder type created.
     */
    public class TagHolder extends RecyclerView.ViewHolder {
        TextView tagName;

        public TagHolder(@NonNull View view) {
            super(view);
            tagName = view.findViewById(R.id.other_course_tag_name);
        }
    }
}
