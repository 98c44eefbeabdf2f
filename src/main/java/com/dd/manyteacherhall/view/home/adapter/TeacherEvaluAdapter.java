/*
 * Shows course evaluations in item_teacher_evalu rows. Each row has the commenter's circular
 * avatar, name, creation time, message and course name, plus the evaluation labels in a horizontal
 * nested list driven by CommentTagAdapter. setData replaces the list and refreshes all rows, and
 * an unset or null list yields zero rows. Rows have no click handling.
 */
package com.dd.manyteacherhall.view.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.utils.GlideUtils;
import com.dd.manyteacherhall.view.home.bean.CourseEvaluBean;

import java.util.List;

public class TeacherEvaluAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Held by reference. getItemCount treats null as empty.
     */
    private List<CourseEvaluBean> teacherEvaluList;

    public TeacherEvaluAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CourseEvaluBean> teacherEvaluList) {
        this.teacherEvaluList = teacherEvaluList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_teacher_evalu,viewGroup,false);
        return new TeacherEvaluHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        TeacherEvaluHolder holder = (TeacherEvaluHolder) viewHolder;
        CourseEvaluBean bean = teacherEvaluList.get(position);
        GlideUtils.setImageCircle(bean.getUser_avatar(),holder.commentIv);
        holder.nameTv.setText(bean.getUser_name());
        holder.dateTv.setText(bean.getCreatetime());
        holder.contentTv.setText(bean.getMessage());
        // The label list goes straight into a new CommentTagAdapter on each bind. Recycled rows
        // therefore never show the previous row's labels.
        CommentTagAdapter tagAdapter = new CommentTagAdapter(context,bean.getEvaluatelabel_list());
        holder.commentRv.setAdapter(tagAdapter);
        holder.themeTv.setText(bean.getCourse_name());
    }

    @Override
    public int getItemCount() {
        return teacherEvaluList!=null?teacherEvaluList.size():0;
    }

    public class TeacherEvaluHolder extends RecyclerView.ViewHolder{
        ImageView commentIv;
        TextView nameTv;
        TextView dateTv;
        TextView contentTv;
        TextView themeTv;
        RecyclerView commentRv;

        public TeacherEvaluHolder(@NonNull View itemView) {
            super(itemView);
            commentIv = itemView.findViewById(R.id.comment_iv);
            nameTv = itemView.findViewById(R.id.comment_name_tv);
            dateTv = itemView.findViewById(R.id.comment_date_tv);
            contentTv = itemView.findViewById(R.id.comment_content_tv);
            themeTv = itemView.findViewById(R.id.comment_theme_tv);
            commentRv = itemView.findViewById(R.id.comment_rv);
            // Created once per holder so the label list lays out horizontally. Binds only swap the
            // adapter.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            commentRv.setLayoutManager(layoutManager);
        }
    }
}
