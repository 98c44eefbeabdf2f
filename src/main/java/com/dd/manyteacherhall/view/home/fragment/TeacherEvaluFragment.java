/*
 * Lists reviews of a teacher under a header that shows the total count. initView attaches an empty
 * TeacherEvaluAdapter right away, then asks the shared HomePresenter for teacherId's reviews. The
 * presenter reports back through getTeacherEvaluSuccess, which updates the count and hands the
 * list to the adapter, or through onError, which only shows a toast. setTeacherId must be called
 * before the view is created for the request to carry the id.
 */
package com.dd.manyteacherhall.view.home.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.utils.ToastUtils;
import com.dd.manyteacherhall.view.home.adapter.TeacherEvaluAdapter;
import com.dd.manyteacherhall.view.home.bean.CourseEvaluBean;
import com.dd.manyteacherhall.view.home.presenter.HomePresenter;
import com.dd.manyteacherhall.view.home.viewer.ITeacherEvaluViewer;

import java.util.ArrayList;
import java.util.List;

/*
 * 老师评论
 */

public class TeacherEvaluFragment extends Fragment implements ITeacherEvaluViewer {

    private String teacherId;
    private RecyclerView teacherEvaluRv;
    private List<CourseEvaluBean> teacherEvaluList;
    private TeacherEvaluAdapter teacherEvaluAdapter;
    private TextView totleEvaluTv;

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_teacher_evalu, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        totleEvaluTv = view.findViewById(R.id.totle_evalu_tv);
        teacherEvaluRv = view.findViewById(R.id.teacher_evalu_rv);
        teacherEvaluRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        teacherEvaluList = new ArrayList<>();
        teacherEvaluAdapter = new TeacherEvaluAdapter(getActivity());
        // The adapter is attached before the request, so the list exists, empty, while waiting,
        // and success only has to swap in data.
        teacherEvaluRv.setAdapter(teacherEvaluAdapter);
        HomePresenter.getInstance().getTeacherEvalu(teacherId, this);
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtils.showToastApplication(msg);
    }

    @Override
    public void getTeacherEvaluSuccess(List<CourseEvaluBean> evaluList) {
        // A null result returns early, leaving the header text and the adapter's data unchanged.
        if (evaluList == null) {
            return;
        }
        // The header counts the whole returned list; for example, five reviews give "全部评论（5）".
        totleEvaluTv.setText("全部评论（" + evaluList.size() + "）");
        teacherEvaluList = evaluList;
        teacherEvaluAdapter.setData(teacherEvaluList);
    }
}
