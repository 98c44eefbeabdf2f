/*
 * Lists courses as cards with a cover image, teacher avatar and name, duration, play count and two
 * tags (year and category). Tapping a card opens CourseDetailActivity with the course id under
 * "course_id". Nothing shows until setData runs, since the list starts null. setData swaps in the
 * caller's reference and redraws every row.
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
import com.dd.manyteacherhall.view.home.bean.OtherCourseBean;

import java.util.List;

public class OtherCourseAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<OtherCourseBean> datas;

  public OtherCourseAdapter(Context context) {
    this.context = context;
  }

  public void setData(List<OtherCourseBean> datas){
    this.datas = datas;
    notifyDataSetChanged();
  }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(context).inflate(R.layout.item_other_course,parent,false);
        return new OtherCourseHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OtherCourseHolder otherCourseHolder = (OtherCourseHolder) holder;
        OtherCourseBean bean = datas.get(position);
        otherCourseHolder.titleTv.setText(bean.getName());
        GlideUtils.setImageFillet(6,bean.getImage(),otherCourseHolder.photoIv);
        GlideUtils.setImageCircle(bean.getTeacher_avatar(),otherCourseHolder.headIv);
        otherCourseHolder.nameTv.setText(bean.getTeacher_name());
        otherCourseHolder.lengthTv.setText(bean.getDuration());
        otherCourseHolder.playnumTv.setText(bean.getPlay_number()+"次播放");
        // The year label goes into tagTv1 and the category into tagTv2, the reverse of the order
        // these lines set them in. SearchTabAdapter uses the same mapping.
        otherCourseHolder.tagTv2.setText(bean.getCoursecate_name());
        otherCourseHolder.tagTv1.setText(bean.getYear_name());
        // The listener captures this bind's bean, so after recycling, a tap opens the course the
        // row shows now rather than an earlier one.
        otherCourseHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, CourseDetailActivity.class).putExtra("course_id",bean.getId()));
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas!=null?datas.size():0;
    }

    /**
     * Fields are looked up once per inflated row, so binding does no view searches. The ids must
     * exist in item_other_course, or findViewById leaves the fields null.
     */
    public class OtherCourseHolder extends RecyclerView.ViewHolder{
    TextView titleTv;
    ImageView photoIv;
    ImageView headIv;
    TextView nameTv;
    TextView lengthTv;
    TextView playnumTv;
    TextView tagTv2;
    TextView tagTv1;

    public OtherCourseHolder(@NonNull View view) {
      super(view);
      titleTv = view.findViewById(R.id.ohter_title_tv);
      photoIv = view.findViewById(R.id.ohter_photo_iv);
      headIv = view.findViewById(R.id.ohter_head_iv);
      nameTv = view.findViewById(R.id.ohter_name_tv);
      lengthTv = view.findViewById(R.id.ohter_length_tv);
      playnumTv = view.findViewById(R.id.ohter_playnum_tv);
      tagTv2 = view.findViewById(R.id.other_tag_tv2);
      tagTv1 = view.findViewById(R.id.other_tag_tv1);
    }
  }
}
