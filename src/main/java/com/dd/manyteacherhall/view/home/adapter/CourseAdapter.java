/*
 * Lists courses and opens a course's detail screen on tap. The list starts null, so nothing shows
 * until setData supplies one; setData swaps the reference and redraws every row. Binding fills a
 * CourseHoder with the thumbnail, category, duration, name, teacher and play count. It then sets a
 * click listener that starts CourseDetailActivity with the course id under the "course_id" extra.
 */
package com.dd.manyteacherhall.view.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.utils.GlideUtils;
import com.dd.manyteacherhall.view.home.activity.CourseDetailActivity;
import com.dd.manyteacherhall.view.home.bean.CourseBean;

import java.util.List;

public class CourseAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<CourseBean> datas;

    public CourseAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list itself and rebinds all rows. There is no per-item change notice, so
     * any update redraws the whole list.
     */
    public void setData(List<CourseBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_course, viewGroup, false);
        return new CourseHoder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CourseHoder hoder = (CourseHoder) holder;

        CourseBean course = datas.get(position);
        GlideUtils.setImageFillet(4, course.getImage(), hoder.thumbnailIv);
        hoder.typeTv.setText(course.getCoursecate_name());
        hoder.lengthTv.setText(course.getDuration());
        hoder.titleTv.setText(course.getName());
        // The teacher name gets fixed label text added before it, and the play count gets fixed
        // label text added after it.
        hoder.teacherTv.setText("讲师：" + course.getTeacher_name());
        hoder.playnumTv.setText(course.getPlay_number() + "次播放");
        // A new listener is set on every bind, replacing the one from the row's previous item. It
        // captures this bind's course, so a recycled row opens the course it currently shows.
        hoder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, CourseDetailActivity.class).putExtra("course_id", course.getId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    public class CourseHoder extends RecyclerView.ViewHolder {
        ImageView thumbnailIv;
        TextView typeTv, lengthTv, titleTv, teacherTv, playnumTv;

        public CourseHoder(@NonNull View view) {
            super(view);
            thumbnailIv = view.findViewById(R.id.course_thumbnail_iv);
            typeTv = view.findViewById(R.id.course_type_tv);
            lengthTv = view.findViewById(R.id.course_length_tv);
            titleTv = view.findViewById(R.id.course_title_tv);
            teacherTv = view.findViewById(R.id.course_teacher_tv);
            playnumTv = view.findViewById(R.id.course_playnum_tv);
        }
    }
}
