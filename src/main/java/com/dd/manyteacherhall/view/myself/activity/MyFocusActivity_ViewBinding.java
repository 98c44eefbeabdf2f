/*
 * Binds MyFocusActivity's annotated fields to views in its layout and sends clicks on the back
 * text and the empty view to its onClick. The constructor does every lookup and fails if a
 * required id is missing or has the wrong type. unbind undoes this exactly once: it clears the
 * fields and removes both click listeners.
 */
package com.dd.manyteacherhall.view.myself.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd.manyteacherhall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFocusActivity_ViewBinding implements Unbinder {
  private MyFocusActivity target;

  private View tvLeftView;
  private View emptyRlayoutView;

  @UiThread
  public MyFocusActivity_ViewBinding(MyFocusActivity target) {
    // Searches the activity's decor view, so it must run after the activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFocusActivity_ViewBinding(final MyFocusActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    // Kept in this binding so unbind can remove the listener after the activity's field is
    // cleared.
    tvLeftView = view;
    // The debouncing listener passes a tap on to onClick but ignores further taps that follow in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.focusRv = Utils.findRequiredViewAsType(source, R.id.focus_rv, "field 'focusRv'", RecyclerView.class);
    target.focusRefresh = Utils.findRequiredViewAsType(source, R.id.focus_refresh, "field 'focusRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.empty_rlayout, "field 'emptyRlayout' and method 'onClick'");
    target.emptyRlayout = Utils.castView(view, R.id.empty_rlayout, "field 'emptyRlayout'", RelativeLayout.class);
    emptyRlayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFocusActivity target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.focusRv = null;
    target.focusRefresh = null;
    target.emptyRlayout = null;

    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    emptyRlayoutView.setOnClickListener(null);
    emptyRlayoutView = null;
  }
}
