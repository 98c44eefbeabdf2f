/*
 * Connects EditPhoneActivity to its layout by finding each required view under a root view and
 * assigning it to the matching activity field. Five views get debounced click listeners that
 * forward to the activity's single onClick, which switches on the view id. unbind nulls the
 * activity's fields, removes the listeners, and refuses to run twice.
 */
package com.dd.manyteacherhall.view.myself.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd.manyteacherhall.R;

public class EditPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; the null check there relies on this.
   */
  private EditPhoneActivity target;

  /**
   * References to the five clickable views, kept so unbind can remove their listeners after
   * clearing the activity's fields.
   */
  private View tvLeftView;
  private View tvRightView;
  private View confirmView;
  private View getCodeView;
  private View getCode1View;

  @UiThread
  public EditPhoneActivity_ViewBinding(EditPhoneActivity target) {
    // Searches from the window's decor view, which needs the activity's content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPhoneActivity_ViewBinding(final EditPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field and method if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // All five listeners call the same onClick, which branches on p0's id; the debouncing drops a
    // click arriving while an earlier one is still handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two input fields only need typed lookups because they have no click handler.
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
    // confirm is bound and listened to from the start even though the activity shows it only after
    // checkCodeSuccess.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'onClick'");
    target.getCode = Utils.castView(view, R.id.get_code, "field 'getCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // get_code1 gets its listener here too; whether it can be tapped depends on the activity
    // making it visible in step two.
    view = Utils.findRequiredView(source, R.id.get_code1, "field 'getCode1' and method 'onClick'");
    target.getCode1 = Utils.castView(view, R.id.get_code1, "field 'getCode1'", TextView.class);
    getCode1View = view;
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
    EditPhoneActivity target = this.target;
    // Throws on a second call, which catches double unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity cannot reach its views after unbind; any later
    // countdown tick would find them null.
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.phoneEt = null;
    target.codeEt = null;
    target.confirm = null;
    target.getCode = null;
    target.getCode1 = null;

    // Removing each listener drops its anonymous class's reference to the activity, so the views
    // no longer keep it alive.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    getCode1View.setOnClickListener(null);
    getCode1View = null;
  }
}
