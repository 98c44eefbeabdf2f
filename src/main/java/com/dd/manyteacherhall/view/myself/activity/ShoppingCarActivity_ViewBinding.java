/*
 * Connects the ten annotated view fields of ShoppingCarActivity to views in its layout and routes
 * clicks on five of them to the activity's onClick. The constructor fills the fields and attaches
 * the listeners. unbind undoes both and works only once.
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

/**
 * Keeps the target and each clickable view, so unbind can detach the listeners it attached.
 */
public class ShoppingCarActivity_ViewBinding implements Unbinder {
  private ShoppingCarActivity target;

  private View view2131231356;

  private View view2131231358;

  private View view2131231352;

  private View view2131231353;

  private View view2131230927;

  /**
   * Binds against the activity's decor view, so the content layout must already be set.
   */
  @UiThread
  public ShoppingCarActivity_ViewBinding(ShoppingCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingCarActivity_ViewBinding(final ShoppingCarActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    view2131231356 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous dispatch has been
    // cleared, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131231358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are found and type-checked in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.shopRv = Utils.findRequiredViewAsType(source, R.id.shop_rv, "field 'shopRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_check_all, "field 'tvCheckAll' and method 'onClick'");
    target.tvCheckAll = Utils.castView(view, R.id.tv_check_all, "field 'tvCheckAll'", TextView.class);
    view2131231352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_close_account, "field 'tvCloseAccount' and method 'onClick'");
    target.tvCloseAccount = Utils.castView(view, R.id.tv_close_account, "field 'tvCloseAccount'", TextView.class);
    view2131231353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.shopLayout = Utils.findRequiredViewAsType(source, R.id.shop_layout, "field 'shopLayout'", RelativeLayout.class);
    target.buttomLayout = Utils.findRequiredViewAsType(source, R.id.buttom_layout, "field 'buttomLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.empty_rlayout, "field 'emptyRlayout' and method 'onClick'");
    target.emptyRlayout = Utils.castView(view, R.id.empty_rlayout, "field 'emptyRlayout'", RelativeLayout.class);
    view2131230927 = view;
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
    ShoppingCarActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the unbound views.
    target.tvLeft = null;
    target.tvRight = null;
    target.tvTitle = null;
    target.shopRv = null;
    target.tvCheckAll = null;
    target.tvTotalMoney = null;
    target.tvCloseAccount = null;
    target.shopLayout = null;
    target.buttomLayout = null;
    target.emptyRlayout = null;

    // Each stored view has its listener removed, which ends forwarding to the old target, and is
    // then released.
    view2131231356.setOnClickListener(null);
    view2131231356 = null;
    view2131231358.setOnClickListener(null);
    view2131231358 = null;
    view2131231352.setOnClickListener(null);
    view2131231352 = null;
    view2131231353.setOnClickListener(null);
    view2131231353 = null;
    view2131230927.setOnClickListener(null);
    view2131230927 = null;
  }
}
