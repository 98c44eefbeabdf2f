/*
 * Binds StudyFragment's fields to the views of its layout with ButterKnife helpers, and routes
 * clicks on both tab views to StudyFragment.onClick. The constructor fills every bound field and
 * keeps the two clickable views so that unbind can detach their listeners. unbind then clears
 * every field, and a second call throws because the first call already cleared the target.
 */
package com.dd.manyteacherhall.view.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd.manyteacherhall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StudyFragment_ViewBinding implements Unbinder {
  private StudyFragment target;

  private View courseTabView;

  private View teacherTabView;

  @UiThread
  public StudyFragment_ViewBinding(final StudyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing from the layout or the view is of
    // another type, and the quoted text names the field in that error.
    target.carName = Utils.findRequiredViewAsType(source, R.id.car_name, "field 'carName'", TextView.class);
    target.carPhoto = Utils.findRequiredViewAsType(source, R.id.car_photo, "field 'carPhoto'", ImageView.class);
    target.totleLength = Utils.findRequiredViewAsType(source, R.id.totle_length, "field 'totleLength'", TextView.class);
    target.totleCourse = Utils.findRequiredViewAsType(source, R.id.totle_course, "field 'totleCourse'", TextView.class);
    target.todayLength = Utils.findRequiredViewAsType(source, R.id.today_length, "field 'todayLength'", TextView.class);
    target.todayCourse = Utils.findRequiredViewAsType(source, R.id.today_course, "field 'todayCourse'", TextView.class);
    // Each tab view is looked up once and then cast, because that one view serves both the field
    // and the click binding.
    view = Utils.findRequiredView(source, R.id.course_tab, "field 'courseTab' and method 'onClick'");
    target.courseTab = Utils.castView(view, R.id.course_tab, "field 'courseTab'", TextView.class);
    courseTabView = view;
    // ButterKnife's debouncing listener ignores a click that follows another too closely, so a
    // rapid double tap on a tab gives one onClick and one list request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.teacher_tab, "field 'teacherTab' and method 'onClick'");
    target.teacherTab = Utils.castView(view, R.id.teacher_tab, "field 'teacherTab'", TextView.class);
    teacherTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.studyRv = Utils.findRequiredViewAsType(source, R.id.study_rv, "field 'studyRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_rlayout, "field 'emptyLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyFragment target = this.target;
    // The target field doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carName = null;
    target.carPhoto = null;
    target.totleLength = null;
    target.totleCourse = null;
    target.todayLength = null;
    target.todayCourse = null;
    target.courseTab = null;
    target.teacherTab = null;
    target.studyRv = null;
    target.refreshLayout = null;
    target.emptyLayout = null;

    // The listeners are removed because the anonymous classes capture the fragment, so the views
    // would otherwise keep holding it.
    courseTabView.setOnClickListener(null);
    courseTabView = null;
    teacherTabView.setOnClickListener(null);
    teacherTabView = null;
  }
}
