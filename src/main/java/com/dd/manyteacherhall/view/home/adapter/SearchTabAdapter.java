/*
 * Lists search results as course rows with title, teacher avatar and name, duration, play count,
 * and year and category tags. Tapping a row opens CourseDetailActivity with the id under
 * "course_id". It uses the same OtherCourseBean as OtherCourseAdapter but inflates
 * item_search_tab. The list starts null, and setData replaces it by reference and redraws all
 * rows.
 */
package com.dd.manyteacherhall.view.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

public class SearchTabAdapter extends RecyclerView.Adapter {
  private Context context;
  private List<OtherCourseBean> datas;

  public SearchTabAdapter(Context context) {
    this.context = context;
  }

  public void setData(List<OtherCourseBean> datas) {
    this.datas = datas;
    notifyDataSetChanged();
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_search_tab, viewGroup, false);
    return new SearchTabHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    SearchTabHolder searchTabHolder = (SearchTabHolder) holder;
    OtherCourseBean bean = datas.get(position);
    searchTabHolder.titleTv.setText(bean.getName());
    GlideUtils.setImageCircle(bean.getTeacher_avatar(), searchTabHolder.teacherPhoto);
    searchTabHolder.teacherName.setText("讲师：" + bean.getTeacher_name());
    searchTabHolder.courseLength.setText(bean.getDuration());
    searchTabHolder.playNum.setText(bean.getPlay_number() + "次播放");
    searchTabHolder.tagTv1.setText(bean.getYear_name());
    searchTabHolder.tagTv2.setText(bean.getCoursecate_name());

    // The captured bean keeps the click tied to the course currently shown in the row.
    searchTabHolder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // TextUtils.isEmpty is true for both null and "", so tapping a result without an id does
        // nothing instead of opening the detail screen with no course.
        if (!TextUtils.isEmpty(bean.getId())) {
          context.startActivity(new Intent(context, CourseDetailActivity.class).putExtra("course_id", bean.getId()));
        }
      }
    });
  }

  /**
   * A null list, the state before the first setData, gives zero rows.
   */
  @Override
  public int getItemCount() {
    return datas != null ? datas.size() : 0;
  }

  public class SearchTabHolder extends RecyclerView.ViewHolder {
    TextView titleTv, teacherName, courseLength, playNum, tagTv1, tagTv2;
    ImageView teacherPhoto;

    public SearchTabHolder(@NonNull View view) {
      super(view);
      titleTv = view.findViewById(R.id.search_title_tv);
      teacherPhoto = view.findViewById(R.id.search_teacher_photo);
      teacherName = view.findViewById(R.id.search_teacher_name);
      courseLength = view.findViewById(R.id.search_course_length);
      playNum = view.findViewById(R.id.search_play_num);
      // These two ids are the same names OtherCourseHolder looks up, so item_search_tab has to
      // define them too.
      tagTv1 = view.findViewById(R.id.other_tag_tv1);
      tagTv2 = view.findViewById(R.id.other_tag_tv2);
    }
  }
}
