/*
 * Lists public classes and opens CourseDetailActivity with the course id under "course_id" on tap.
 * Nothing shows until setData supplies a list; setData keeps the caller's reference and redraws
 * all rows. For each field, binding reads the item from datas by position rather than holding it
 * in a local.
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
import com.dd.manyteacherhall.view.home.bean.PublicCourseBean;

import java.util.List;

public class PublicClassAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<PublicCourseBean> datas;

    public PublicClassAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<PublicCourseBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_public_class,parent,false);
        return new PublicClassHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PublicClassHolder publicClassHolder = (PublicClassHolder) holder;
        GlideUtils.setImageFillet(6,datas.get(position).getImage(),publicClassHolder.class_iv);
        // The category name fills class_name, while the course's own name fills class_title below.
        publicClassHolder.class_name.setText(datas.get(position).getCoursecate_name());
        publicClassHolder.class_time.setText(datas.get(position).getDuration());
        publicClassHolder.class_title.setText(datas.get(position).getName());
        publicClassHolder.class_teacher.setText(datas.get(position).getTeacher_name());
        publicClassHolder.class_play_num.setText(datas.get(position).getPlay_number()+"次播放");
        // The listener keeps only the bind-time position and reads datas when tapped. The id
        // therefore comes from whatever list datas holds at click time, at that index.
        publicClassHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, CourseDetailActivity.class).putExtra("course_id",datas.get(position).getId()));
            }
        });

    }

    /**
     * A null list counts as empty, which is the state between construction and the first setData
     * call.
     */
    @Override
    public int getItemCount() {
        return datas!=null?datas.size():0;
    }

    /**
     * Non-static inner class, one per inflated item_public_class view, that caches its six child
     * views.
     */
    public class PublicClassHolder extends RecyclerView.ViewHolder{
    ImageView class_iv;
    TextView class_name;
    TextView class_time;
    TextView class_title;
    TextView class_teacher;
    TextView class_play_num;

    public PublicClassHolder(@NonNull View view) {
      super(view);
      class_iv = view.findViewById(R.id.item_class_iv);
      class_name = view.findViewById(R.id.item_class_name);
      class_time = view.findViewById(R.id.item_class_time);
      class_title = view.findViewById(R.id.item_class_title);
      class_teacher = view.findViewById(R.id.item_class_teacher);
      class_play_num = view.findViewById(R.id.item_class_play_num);
    }
  }
}
