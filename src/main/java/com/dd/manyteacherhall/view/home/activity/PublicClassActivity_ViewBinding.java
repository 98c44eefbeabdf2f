/*
 * Connects PublicClassActivity's bound fields and its OnClick method to the views of its layout,
 * and later disconnects them. The constructor looks up each view by id in the source tree and
 * stores it on the activity. It attaches click listeners to the two views that route to OnClick.
 * unbind reverses all of this, and may be called only once.
 */
package com.dd.manyteacherhall.view.home.activity;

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

public class PublicClassActivity_ViewBinding implements Unbinder {
  private PublicClassActivity target;

  /**
   * Kept so that unbind can detach the listener from tv_left; view2131230927 does the same for the
   * empty placeholder.
   */
  private View view2131231356;

  private View view2131230927;

  @UiThread
  public PublicClassActivity_ViewBinding(PublicClassActivity target) {
    // The decor view serves as the root, so the activity's layout must already be set before this
    // runs, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicClassActivity_ViewBinding(final PublicClassActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'OnClick'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    view2131231356 = view;
    // The debouncing listener ignores clicks that arrive before the main thread re-enables it, so
    // a quick double tap calls OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.publicClassRv = Utils.findRequiredViewAsType(source, R.id.publicclass_rv, "field 'publicClassRv'", RecyclerView.class);
    target.publicclassRefresh = Utils.findRequiredViewAsType(source, R.id.publicclass_refresh, "field 'publicclassRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.empty_rlayout, "field 'emptyRlayout' and method 'OnClick'");
    target.emptyRlayout = Utils.castView(view, R.id.empty_rlayout, "field 'emptyRlayout'", RelativeLayout.class);
    view2131230927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicClassActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.publicClassRv = null;
    target.publicclassRefresh = null;
    target.emptyRlayout = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    view2131231356.setOnClickListener(null);
    view2131231356 = null;
    view2131230927.setOnClickListener(null);
    view2131230927 = null;
  }
}
