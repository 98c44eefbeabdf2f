/*
 * Shows a teacher's courses as a vertical list. When the view is built, the fragment asks the
 * shared HomePresenter for the courses of teacherId. The presenter calls back on this fragment
 * through either getTeacherCourseSuccess or onError. On success, the returned list replaces
 * teacherCourseList and a new inner adapter is attached; the adapter binds each course into a
 * holder and opens CourseDetailActivity with the course id when a row is tapped. teacherId is read
 * only when the view is created, so setTeacherId has to be called before that happens.
 */
package com.dd.manyteacherhall.view.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.utils.GlideUtils;
import com.dd.manyteacherhall.utils.ToastUtils;
import com.dd.manyteacherhall.view.home.activity.CourseDetailActivity;
import com.dd.manyteacherhall.view.home.bean.OtherCourseBean;
import com.dd.manyteacherhall.view.home.presenter.HomePresenter;
import com.dd.manyteacherhall.view.home.viewer.ITeacherCourseViewer;

import java.util.ArrayList;
import java.util.List;

/*
 * 老师课程
 */

public class TeacherCourseFragment extends Fragment implements ITeacherCourseViewer {

    /**
     * Passed to the presenter in initView; it is still null there if setTeacherId was never
     * called.
     */
    private String teacherId;
    private RecyclerView teacherCourseRv;
    /**
     * Data source the adapter reads by position; it starts as an empty list in initView and is
     * replaced wholesale by the presenter's result.
     */
    private List<OtherCourseBean> teacherCourseList;

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_teacher_course, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        teacherCourseRv = view.findViewById(R.id.teacher_course_rv);
        teacherCourseRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        teacherCourseList = new ArrayList<>();
        // The request is sent only after teacherCourseRv and its layout manager exist, because the
        // success callback sets the adapter on that view.
        HomePresenter.getInstance().getTeacherCourse(teacherId, this);
    }

    @Override
    public void onError(int code, String msg) {
        // A failure only shows the message; the list keeps whatever it already held, which is
        // nothing on the first load.
        ToastUtils.showToastApplication(msg);
    }

    @Override
    public void getTeacherCourseSuccess(List<OtherCourseBean> courseList) {
        teacherCourseList = courseList;
        // No adapter is attached before this point, so the list stays blank until the first
        // successful response, and each success builds a fresh adapter over the new list.
        TeacherCourseAdapter adapter = new TeacherCourseAdapter();
        teacherCourseRv.setAdapter(adapter);
    }

    public class TeacherCourseAdapter extends RecyclerView.Adapter {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_teacher_course, parent, false);
            return new TeacherCourseHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TeacherCourseHolder teacherCourseHolder = (TeacherCourseHolder) holder;
            OtherCourseBean otherCourseBean = teacherCourseList.get(position);
            GlideUtils.setImageCircle(otherCourseBean.getTeacher_avatar(), teacherCourseHolder.headIv);
            teacherCourseHolder.titleTv.setText(otherCourseBean.getName());
            // Fixed labels are added around the raw fields: the teacher name gets the "讲师："
            // prefix, and a play_number of 120 shows as "120次播放".
            teacherCourseHolder.nameTv.setText("讲师：" + otherCourseBean.getTeacher_name());
            teacherCourseHolder.lengthTv.setText(otherCourseBean.getDuration());
            teacherCourseHolder.playnumTv.setText(otherCourseBean.getPlay_number() + "次播放");
            teacherCourseHolder.otherTagTv2.setText(otherCourseBean.getCoursecate_name());
            teacherCourseHolder.otherTagTv1.setText(otherCourseBean.getYear_name());
            teacherCourseHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The course is looked up by the position captured when this row was bound,
                    // and its id is sent as the "course_id" extra.
                    startActivity(new Intent(getActivity(), CourseDetailActivity.class).putExtra("course_id",teacherCourseList.get(position).getId()));
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null result from the presenter counts as zero rows instead of throwing.
            if (teacherCourseList != null) {
                return teacherCourseList.size();
            }
            return 0;
        }
    }

    /**
     * Looks up each row's views once, so onBindViewHolder can set them without repeated
     * findViewById calls.
     */
    public class TeacherCourseHolder extends RecyclerView.ViewHolder {

        TextView titleTv;
        ImageView headIv;
        TextView nameTv;
        TextView lengthTv;
        TextView playnumTv;
        TextView otherTagTv1;
        TextView otherTagTv2;


        public TeacherCourseHolder(@NonNull View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.title_tv);
            headIv = itemView.findViewById(R.id.head_iv);
            nameTv = itemView.findViewById(R.id.name_tv);
            lengthTv = itemView.findViewById(R.id.length_tv);
            playnumTv = itemView.findViewById(R.id.playnum_tv);
            otherTagTv1 = itemView.findViewById(R.id.other_tag_tv1);
            otherTagTv2 = itemView.findViewById(R.id.other_tag_tv2);
        }
    }
}
