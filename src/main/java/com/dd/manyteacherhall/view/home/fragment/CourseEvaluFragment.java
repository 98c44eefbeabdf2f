/*
 * Shows a course's comments in a RecyclerView under a header with the total count. setCourseId
 * must come before the view is created, because initView requests the comments with it.
 * HomePresenter replies through getCourseEvaluSuccess or onError. Each CommentSuccessEvent
 * re-sends the identical request, so the list reloads after that event.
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
import com.dd.manyteacherhall.view.home.bean.CommentSuccessEvent;
import com.dd.manyteacherhall.view.home.bean.CourseEvaluBean;
import com.dd.manyteacherhall.view.home.presenter.HomePresenter;
import com.dd.manyteacherhall.view.home.viewer.ICourseEvaluViewer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseEvaluFragment extends Fragment implements ICourseEvaluViewer {

    private TextView totleCommentTv;
    private RecyclerView commentRv;
    private TeacherEvaluAdapter adapter;
    private List<CourseEvaluBean> commentList;
    private String courseId;

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This sticky subscription is registered before the view exists. It is paired with the
        // unregister in onDestroy.
        // A view made again for the same fragment finds it still registered until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_comment, container, false);
        initView(view);
        return view;
    }

    public void initView(View view) {
        totleCommentTv = view.findViewById(R.id.totle_comment_tv);
        commentRv = view.findViewById(R.id.comment_rv);
        commentRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        commentList = new ArrayList<>();
        adapter = new TeacherEvaluAdapter(getActivity());
        commentRv.setAdapter(adapter);
        // Sends the fixed arguments "1" and "10000000" along with courseId. onEvent repeats
        // exactly the same values.
        HomePresenter.getInstance().getCourseEvalu("1", "10000000", courseId, this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CommentSuccessEvent event) {
        HomePresenter.getInstance().getCourseEvalu("1", "10000000", courseId, this);
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtils.showToastApplication(msg);
    }

    @Override
    public void getCourseEvaluSuccess(List<CourseEvaluBean> courseEvaluBeans) {
        // A null or empty result returns early. The count label and the adapter then keep their
        // earlier content, or the layout's initial text on the first load.
        if (courseEvaluBeans == null || courseEvaluBeans.size() < 1) {
            return;
        }
        // The count is the size of the returned list. For example, 5 items give "全部评论（5）", with
        // full-width parentheses.
        totleCommentTv.setText("全部评论（" + courseEvaluBeans.size() + "）");
        // The whole returned list is handed to the adapter each time, replacing what it held.
        adapter.setData(courseEvaluBeans);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
