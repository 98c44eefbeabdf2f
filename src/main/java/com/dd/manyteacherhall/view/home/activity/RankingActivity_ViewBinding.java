/*
 * Connects RankingActivity's bound fields and its onClick handler to the views of its layout, and
 * clears them on unbind. Only tv_left gets a click listener. The empty placeholder is bound as a
 * field with no listener set here.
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

public class RankingActivity_ViewBinding implements Unbinder {
  private RankingActivity target;

  /**
   * Held only so that unbind can detach the listener from tv_left.
   */
  private View view2131231356;

  @UiThread
  public RankingActivity_ViewBinding(RankingActivity target) {
    // The decor view is the root, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankingActivity_ViewBinding(final RankingActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field and method, when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    view2131231356 = view;
    // Clicks that arrive before the main thread re-enables the listener are dropped, so a double
    // tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rankingRv = Utils.findRequiredViewAsType(source, R.id.ranking_rv, "field 'rankingRv'", RecyclerView.class);
    target.rankingRefresh = Utils.findRequiredViewAsType(source, R.id.ranking_refresh, "field 'rankingRefresh'", SmartRefreshLayout.class);
    target.emptyRlayout = Utils.findRequiredViewAsType(source, R.id.empty_rlayout, "field 'emptyRlayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.rankingRv = null;
    target.rankingRefresh = null;
    target.emptyRlayout = null;

    // Detaching the listener drops its reference to the activity.
    view2131231356.setOnClickListener(null);
    view2131231356 = null;
  }
}
