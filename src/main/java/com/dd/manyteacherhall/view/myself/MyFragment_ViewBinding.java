/*
 * Connects MyFragment to its inflated layout. The constructor looks up each required view in
 * source, checks its type and stores it in the fragment's @BindView field. For the eleven
 * clickable ids it also attaches a debouncing listener that forwards to MyFragment.onClick. Each
 * clicked view is kept in its own view2131231081-style field so that unbind can later detach its
 * listener. unbind must run once after binding: it clears the fragment's fields and the listeners
 * so the view tree is no longer referenced, and a second call throws.
 */
package com.dd.manyteacherhall.view.myself;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd.manyteacherhall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MyFragment target;

  /**
   * These eleven fields hold the clicked views themselves, because unbind nulls target's fields
   * before removing listeners, and my_info_rl has no field in the fragment at all.
   */
  private View view2131231081;

  private View view2131231095;

  private View view2131231085;

  private View view2131231074;

  private View view2131231083;

  private View view2131231075;

  private View view2131231079;

  private View view2131231073;

  private View view2131231076;

  private View view2131231071;

  private View view2131231080;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // For a clickable view, lookup and cast are separate steps, so the same View instance can be
    // stored in the field, saved here and given the listener.
    view = Utils.findRequiredView(source, R.id.my_left_setting, "field 'myLeftSetting' and method 'onClick'");
    target.myLeftSetting = Utils.castView(view, R.id.my_left_setting, "field 'myLeftSetting'", ImageView.class);
    view2131231081 = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // fast double tap reaches onClick once. The View v passed on is the clicked view, and its id
    // drives the switch in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views use the combined lookup-and-cast call and get no listener.
    target.myRightGwcNum = Utils.findRequiredViewAsType(source, R.id.my_right_gwc_num, "field 'myRightGwcNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_right_gwc, "field 'myRightGwc' and method 'onClick'");
    target.myRightGwc = Utils.castView(view, R.id.my_right_gwc, "field 'myRightGwc'", RelativeLayout.class);
    view2131231095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.userPhoto = Utils.findRequiredViewAsType(source, R.id.user_photo, "field 'userPhoto'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userGrade = Utils.findRequiredViewAsType(source, R.id.user_grade, "field 'userGrade'", TextView.class);
    target.userGender = Utils.findRequiredViewAsType(source, R.id.user_gender, "field 'userGender'", ImageView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_order_tv, "field 'myOrderTv' and method 'onClick'");
    target.myOrderTv = Utils.castView(view, R.id.my_order_tv, "field 'myOrderTv'", TextView.class);
    view2131231085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_course_tv, "field 'myCourseTv' and method 'onClick'");
    target.myCourseTv = Utils.castView(view, R.id.my_course_tv, "field 'myCourseTv'", TextView.class);
    view2131231074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_msg_tv, "field 'myMsgTv' and method 'onClick'");
    target.myMsgTv = Utils.castView(view, R.id.my_msg_tv, "field 'myMsgTv'", TextView.class);
    view2131231083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.myMsgNum = Utils.findRequiredViewAsType(source, R.id.my_msg_num, "field 'myMsgNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_feedback_tv, "field 'myFeedbackTv' and method 'onClick'");
    target.myFeedbackTv = Utils.castView(view, R.id.my_feedback_tv, "field 'myFeedbackTv'", TextView.class);
    view2131231075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_help_tv, "field 'myHelpTv' and method 'onClick'");
    target.myHelpTv = Utils.castView(view, R.id.my_help_tv, "field 'myHelpTv'", TextView.class);
    view2131231079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_contact_tv, "field 'myContactTv' and method 'onClick'");
    target.myContactTv = Utils.castView(view, R.id.my_contact_tv, "field 'myContactTv'", TextView.class);
    view2131231073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_focus, "field 'myFocus' and method 'onClick'");
    target.myFocus = Utils.castView(view, R.id.my_focus, "field 'myFocus'", TextView.class);
    view2131231076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_collection, "field 'myCollection' and method 'onClick'");
    target.myCollection = Utils.castView(view, R.id.my_collection, "field 'myCollection'", TextView.class);
    view2131231071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.myRefresh = Utils.findRequiredViewAsType(source, R.id.my_refresh, "field 'myRefresh'", SmartRefreshLayout.class);
    // my_info_rl is bound only for its click. The fragment has no field for it, so view2131231080
    // is the sole reference used to detach the listener later.
    view = Utils.findRequiredView(source, R.id.my_info_rl, "method 'onClick'");
    view2131231080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view tree be released while the fragment instance
    // lives on, for example when its view is re-created.
    target.myLeftSetting = null;
    target.myRightGwcNum = null;
    target.myRightGwc = null;
    target.userPhoto = null;
    target.userName = null;
    target.userGrade = null;
    target.userGender = null;
    target.userPhone = null;
    target.myOrderTv = null;
    target.myCourseTv = null;
    target.myMsgTv = null;
    target.myMsgNum = null;
    target.myFeedbackTv = null;
    target.myHelpTv = null;
    target.myContactTv = null;
    target.myFocus = null;
    target.myCollection = null;
    target.myRefresh = null;

    // Listeners are removed through the saved views so those views no longer lead back to the
    // fragment; each saved reference is then dropped.
    view2131231081.setOnClickListener(null);
    view2131231081 = null;
    view2131231095.setOnClickListener(null);
    view2131231095 = null;
    view2131231085.setOnClickListener(null);
    view2131231085 = null;
    view2131231074.setOnClickListener(null);
    view2131231074 = null;
    view2131231083.setOnClickListener(null);
    view2131231083 = null;
    view2131231075.setOnClickListener(null);
    view2131231075 = null;
    view2131231079.setOnClickListener(null);
    view2131231079 = null;
    view2131231073.setOnClickListener(null);
    view2131231073 = null;
    view2131231076.setOnClickListener(null);
    view2131231076 = null;
    view2131231071.setOnClickListener(null);
    view2131231071 = null;
    view2131231080.setOnClickListener(null);
    view2131231080 = null;
  }
}
