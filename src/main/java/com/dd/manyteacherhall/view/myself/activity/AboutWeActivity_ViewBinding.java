/*
 * Connects AboutWeActivity to its layout: it looks up the views under a root view, stores them in
 * the activity's fields, and attaches click listeners that forward to AboutWeActivity.onClick.
 * unbind undoes this: it clears the fields, removes the listeners, and may run only once per
 * instance.
 */
package com.dd.manyteacherhall.view.myself.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd.manyteacherhall.R;

public class AboutWeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private AboutWeActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners without reading the
   * activity's fields, which it clears first.
   */
  private View tvLeftView;
  private View versionTvView;
  private View cooperationTvView;
  private View serviceTvView;

  @UiThread
  public AboutWeActivity_ViewBinding(AboutWeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutWeActivity_ViewBinding(final AboutWeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string is used in that error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // Debounced listener: it drops a click that arrives while an earlier click is still being
    // handled, so a double tap does not start two update checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title has no click handler, so a typed lookup is enough and no view reference is kept.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.version_tv, "field 'versionTv' and method 'onClick'");
    target.versionTv = Utils.castView(view, R.id.version_tv, "field 'versionTv'", TextView.class);
    versionTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cooperation_tv, "field 'cooperationTv' and method 'onClick'");
    target.cooperationTv = Utils.castView(view, R.id.cooperation_tv, "field 'cooperationTv'", TextView.class);
    cooperationTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_tv, "field 'serviceTv' and method 'onClick'");
    target.serviceTv = Utils.castView(view, R.id.service_tv, "field 'serviceTv'", TextView.class);
    serviceTvView = view;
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
    AboutWeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.versionTv = null;
    target.cooperationTv = null;
    target.serviceTv = null;

    // Removing each listener drops its anonymous class's reference to the activity.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    versionTvView.setOnClickListener(null);
    versionTvView = null;
    cooperationTvView.setOnClickListener(null);
    cooperationTvView = null;
    serviceTvView.setOnClickListener(null);
    serviceTvView = null;
  }
}
