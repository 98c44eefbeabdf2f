/*
 * Binds MessageActivity's six view fields from its layout and routes clicks on tv_left, tv_right
 * and empty_rlayout to its onClick through DebouncingOnClickListener. The three clickable views
 * are also kept in this object's fields so that unbind can detach their listeners after clearing
 * the activity's fields. Binding happens in the constructor, and unbind can run only once.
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

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View view7f08027c;

  private View view7f08027e;

  private View view7f0800cf;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    view7f08027c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Keeps the same view as both the field and the listener holder, so the listener can be
    // removed in unbind.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view7f08027e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.msgRv = Utils.findRequiredViewAsType(source, R.id.msg_rv, "field 'msgRv'", RecyclerView.class);
    target.msgRefresh = Utils.findRequiredViewAsType(source, R.id.msg_refresh, "field 'msgRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.empty_rlayout, "field 'emptyRlayout' and method 'onClick'");
    target.emptyRlayout = Utils.castView(view, R.id.empty_rlayout, "field 'emptyRlayout'", RelativeLayout.class);
    view7f0800cf = view;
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
    MessageActivity target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.msgRv = null;
    target.msgRefresh = null;
    target.emptyRlayout = null;

    // Clearing the listeners releases the views' references to the activity through target.
    view7f08027c.setOnClickListener(null);
    view7f08027c = null;
    view7f08027e.setOnClickListener(null);
    view7f08027e = null;
    view7f0800cf.setOnClickListener(null);
    view7f0800cf = null;
  }
}
