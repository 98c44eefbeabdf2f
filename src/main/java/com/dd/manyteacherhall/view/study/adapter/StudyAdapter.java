/*
 * Shows a user's study history in a RecyclerView as either a list of courses or a list of
 * teachers, chosen by an int tab. Callers pass the two lists through their setters and then call
 * setTab, which refreshes the whole list. Every row inflates the same layout, which holds both a
 * course block and a teacher block, and binding shows one block and hides the other. Tapping the
 * visible block opens the matching detail screen with that item's id.
 */
package com.dd.manyteacherhall.view.study.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.customer.RoundProgressBar;
import com.dd.manyteacherhall.utils.GlideUtils;
import com.dd.manyteacherhall.view.home.activity.CourseDetailActivity;
import com.dd.manyteacherhall.view.home.activity.TeacherDetailActivity;
import com.dd.manyteacherhall.view.home.adapter.TagAdapter;
import com.dd.manyteacherhall.view.home.bean.TeacherBean;
import com.dd.manyteacherhall.view.study.bean.MyCourseBean;

import java.util.List;

public class StudyAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<MyCourseBean> studyCourseList;
    private List<TeacherBean> studyTeacherList;
    /**
     * Only 1 (courses) and 2 (teachers) are handled; any other value gives zero items and binds
     * nothing.
     */
    private int tab;

    public StudyAdapter(Context context){
        this.context=context;
    }

    /**
     * Only stores the list reference and does not notify, so the new rows appear only after setTab
     * or another notify call.
     */
    public void setCourseData(List<MyCourseBean> data){
        this.studyCourseList=data;
    }

    public void setTeacherData(List<TeacherBean> data){
        this.studyTeacherList=data;
    }

    /**
     * Sets the tab and refreshes every row, so calling it after the data setters makes their lists
     * show up.
     */
    public void setTab(int tab){
        this.tab=tab;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater= LayoutInflater.from(context);
        // Both the course and teacher blocks come from this one layout; attachToRoot is false
        // because the RecyclerView attaches the row itself.
        View view=inflater.inflate(R.layout.item_study,parent,false);
        return new StudyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever returns StudyHolder.
        StudyHolder h= (StudyHolder) holder;
        switch (tab){
            case 1:
                // The position is in range because, for tab 1, getItemCount returns this list's
                // size.
                final MyCourseBean courseBean=studyCourseList.get(position);
                // Both visibilities are set on every bind because a recycled holder may last have
                // shown the other block.
                h.courseLayout.setVisibility(View.VISIBLE);
                h.teacherLayout.setVisibility(View.GONE);
                h.progressBar.setCircleColor(Color.GRAY);//外圆
                h.progressBar.setCircleProgressColor(Color.WHITE);
                h.progressBar.setTextColor(Color.WHITE);
                h.progressBar.setRoundWidth(5);
                h.progressBar.setTextSize(30);
                h.progressBar.setTextIsDisplayable(true);
                // The percentage string must parse as a whole number, e.g. "45" gives 45 of the
                // maximum 100; "45.5", an empty string or null makes parseInt throw
                // NumberFormatException.
                h.progressBar.setProgress(Integer.parseInt(courseBean.getStudy_percentage()));//设置进度
                
                h.progressBar.setMax(100);//设置最大进度
                GlideUtils.setImageFillet(6,courseBean.getImage(),h.thumbnailIv);
                h.titleTv.setText(courseBean.getName());
                h.typeTv.setText(courseBean.getCoursecate_name());
                h.lengthTv.setText(courseBean.getDuration());
                h.lastTime.setText("上次学习："+courseBean.getStudy_time());
                // A new listener replaces the old one on every bind, so a recycled row opens its
                // current course; courseBean is final so the listener can capture it.
                h.courseLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, CourseDetailActivity.class).putExtra("course_id",courseBean.getId()));
                    }
                });
                break;
            case 2:
                final TeacherBean teacherBean=studyTeacherList.get(position);
                h.courseLayout.setVisibility(View.GONE);
                h.teacherLayout.setVisibility(View.VISIBLE);
                GlideUtils.setImageCircle(teacherBean.getAvatar(),h.photoIv);
                h.nameTv.setText(teacherBean.getName());
                // Only "1" shows the boy icon, and any other value shows the girl icon; getSex
                // must not return null, or equals throws.
                if (teacherBean.getSex().equals("1")) {
                    h.genderIv.setImageResource(R.drawable.boy);
                }else{
                    h.genderIv.setImageResource(R.drawable.girl);
                }
                h.playNum.setText(teacherBean.getPlay_number());
                h.fansNum.setText(teacherBean.getFans());
                h.courseNum.setText(teacherBean.getCourse_count());
                // Each bind gets a fresh TagAdapter, so a recycled row never keeps the tag adapter
                // of the teacher it showed before; its horizontal layout manager was set once in
                // the holder.
                TagAdapter adapter=new TagAdapter(context);
                h.tagRv.setAdapter(adapter);
                adapter.setData(teacherBean.getCoursecate_array());
                h.teacherLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, TeacherDetailActivity.class).putExtra("teacher_id",teacherBean.getId()));
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 while the current tab's list is still null or when tab is neither 1 nor 2,
        // e.g. tab 2 with 5 teachers gives 5, and tab 2 before setTeacherData gives 0.
        int size=0;
        switch (tab){
            case 1:
                if (studyCourseList!=null) {
                    size=studyCourseList.size();
                }
                break;
            case 2:
                if (studyTeacherList!=null) {
                    size=studyTeacherList.size();
                }
                break;
        }
        return size;
    }

    /**
     * Inner, not static, so it can use the adapter's context to build the tag list's layout
     * manager.
     */
    public class StudyHolder extends RecyclerView.ViewHolder {
        LinearLayout courseLayout;
        RelativeLayout layout;
        RoundProgressBar progressBar;
        ImageView thumbnailIv;
        TextView titleTv,typeTv,lengthTv,lastTime;
        RelativeLayout teacherLayout;
        ImageView photoIv;
        TextView nameTv;
        ImageView genderIv;
        RecyclerView tagRv;
        TextView playNum,fansNum,courseNum;
        public StudyHolder(@NonNull View itemView) {
            super(itemView);
            courseLayout=itemView.findViewById(R.id.course_layout);
            layout=itemView.findViewById(R.id.layout);
            progressBar= itemView.findViewById(R.id.progress_bar);
            thumbnailIv=itemView.findViewById(R.id.study_thumbnail_iv);
            typeTv=itemView.findViewById(R.id.study_type_tv);
            lengthTv=itemView.findViewById(R.id.study_length_tv);
            titleTv=itemView.findViewById(R.id.study_title_tv);
            lastTime=itemView.findViewById(R.id.study_last_time_tv);

            teacherLayout=itemView.findViewById(R.id.teacher_layout);
            photoIv=itemView.findViewById(R.id.techer_photo_iv);
            nameTv=itemView.findViewById(R.id.techer_name_tv);
            genderIv=itemView.findViewById(R.id.techer_gender_iv);
            tagRv=itemView.findViewById(R.id.teacher_tag_rv);
            // Set once per holder and reused across binds; the horizontal orientation lays the
            // teacher's tags out in one row.
            LinearLayoutManager manager=new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            tagRv.setLayoutManager(manager);
            playNum=itemView.findViewById(R.id.techer_play_num);
            fansNum=itemView.findViewById(R.id.techer_fans_num);
            courseNum=itemView.findViewById(R.id.techer_course_num);

        }
    }
}
