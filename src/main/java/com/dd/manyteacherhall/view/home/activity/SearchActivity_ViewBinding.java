/*
 * Binds SearchActivity's annotated fields to views found under a root view and routes clicks on
 * the cancel, clear-input and clear-history views to SearchActivity.onClick. The constructor does
 * all lookups and stores the three clickable views so that unbind can later null the target's
 * fields and remove those listeners. It is meant to be built once per activity and unbound once.
 */
package com.dd.manyteacherhall.view.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd.manyteacherhall.R;
import com.dd.manyteacherhall.customer.FlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View view2131231351;

  private View view2131230889;

  private View view2131230826;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root for all lookups, so every bound id must be in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field when the id is missing or the
    // view has another type.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    // Kept so unbind can remove this view's listener after the target field is cleared.
    view2131231351 = view;
    // The debouncing listener drops repeat clicks that come in quick succession, and each
    // remaining click is passed to the single onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_search_iv, "field 'deleteSearch' and method 'onClick'");
    target.deleteSearch = Utils.castView(view, R.id.delete_search_iv, "field 'deleteSearch'", ImageView.class);
    view2131230889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_history, "field 'clearHistory' and method 'onClick'");
    target.clearHistory = Utils.castView(view, R.id.clear_history, "field 'clearHistory'", ImageView.class);
    view2131230826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flSearchHistory = Utils.findRequiredViewAsType(source, R.id.fl_search_history, "field 'flSearchHistory'", FlowLayout.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.tlTab = Utils.findRequiredViewAsType(source, R.id.bl_tab, "field 'tlTab'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.searchRefresh = Utils.findRequiredViewAsType(source, R.id.search_refresh, "field 'searchRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvCancel = null;
    target.deleteSearch = null;
    target.clearHistory = null;
    target.flSearchHistory = null;
    target.llHistory = null;
    target.tlTab = null;
    target.vpContent = null;
    target.searchRefresh = null;

    // Detaching the listeners stops the views from keeping a reference to the activity through the
    // anonymous listeners.
    view2131231351.setOnClickListener(null);
    view2131231351 = null;
    view2131230889.setOnClickListener(null);
    view2131230889 = null;
    view2131230826.setOnClickListener(null);
    view2131230826 = null;
  }
}
