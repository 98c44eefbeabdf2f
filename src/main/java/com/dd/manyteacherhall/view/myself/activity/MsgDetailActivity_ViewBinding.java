/*
 * Binds MsgDetailActivity's four view fields from its layout and routes clicks on tv_left and
 * tv_right to its onClick through DebouncingOnClickListener. Both clickable views are kept here so
 * that unbind can clear the activity's fields and remove their listeners, and unbind can run only
 * once.
 */
package com.dd.manyteacherhall.view.myself.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd.manyteacherhall.R;

public class MsgDetailActivity_ViewBinding implements Unbinder {
  private MsgDetailActivity target;

  private View view7f08027c;

  private View view7f08027e;

  @UiThread
  public MsgDetailActivity_ViewBinding(MsgDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgDetailActivity_ViewBinding(final MsgDetailActivity target, View source) {
    this.target = target;

    View view;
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
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view7f08027e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType throws if web_view is missing or is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgDetailActivity target = this.target;
    // Calling unbind twice throws because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.webView = null;

    // Removing the listeners drops the views' references to the activity.
    view7f08027c.setOnClickListener(null);
    view7f08027c = null;
    view7f08027e.setOnClickListener(null);
    view7f08027e = null;
  }
}
