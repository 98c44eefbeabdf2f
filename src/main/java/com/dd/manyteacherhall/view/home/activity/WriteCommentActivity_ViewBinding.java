/*
 * Connects WriteCommentActivity's @BindView fields and its @OnClick handler to the views of its
 * layout. The constructor looks up each id under the given root, casts the view to the field's
 * type and assigns it. For tv_left and comment_confirm_tv it also installs a listener that
 * forwards to target.onClick. unbind clears the fields and those listeners.
 */
package com.dd.manyteacherhall.view.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd.manyteacherhall.R;

public class WriteCommentActivity_ViewBinding implements Unbinder {
  private WriteCommentActivity target;

  private View view2131231356;

  private View view2131230835;

  @UiThread
  public WriteCommentActivity_ViewBinding(WriteCommentActivity target) {
    // The one-argument form searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteCommentActivity_ViewBinding(final WriteCommentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the quoted text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    // The view is kept so that unbind can remove its listener.
    view2131231356 = view;
    // Debouncing ignores further clicks until the current one has been handled, so a double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.commentEt = Utils.findRequiredViewAsType(source, R.id.comment_et, "field 'commentEt'", EditText.class);
    target.commentGridview = Utils.findRequiredViewAsType(source, R.id.comment_gridview, "field 'commentGridview'", GridView.class);
    view = Utils.findRequiredView(source, R.id.comment_confirm_tv, "field 'commentConfirmTv' and method 'onClick'");
    target.commentConfirmTv = Utils.castView(view, R.id.comment_confirm_tv, "field 'commentConfirmTv'", TextView.class);
    view2131230835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteCommentActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.commentEt = null;
    target.commentGridview = null;
    target.commentConfirmTv = null;

    // Removing the listeners means these views no longer hold a reference to the activity.
    view2131231356.setOnClickListener(null);
    view2131231356 = null;
    view2131230835.setOnClickListener(null);
    view2131230835 = null;
  }
}
