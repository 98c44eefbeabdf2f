/*
 * Binds BoutiCourseActivity's annotated view fields and click handlers to a view tree, and
 * releases them again. The constructor finds each required view by id and casts it into the
 * matching field. It routes clicks on tv_left and empty_rlayout to target.onClick. unbind nulls
 * those fields and listeners and can succeed only once.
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

public class BoutiCourseActivity_ViewBinding implements Unbinder{
    /**
     * Cleared by unbind; a null target means the bindings were already released.
     */
    private BoutiCourseActivity target;

    /**
     * Kept so unbind can detach the click listener. This field holds the empty_rlayout view, and
     * the next one holds tv_left.
     */
    private View view2131230927;
    private View view2131231356;

    @UiThread
    public BoutiCourseActivity_ViewBinding(BoutiCourseActivity target) {
        // Binds against the activity window's decor view, so the layout must already be set or the
        // required-view lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BoutiCourseActivity_ViewBinding(final BoutiCourseActivity target, View source) {
        this.target = target;

        View view;
        // Throws with the given description if the id is not found in the tree.
        view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
        target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
        view2131231356 = view;
        // DebouncingOnClickListener ignores a click that comes too soon after another, then
        // forwards the click to the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.boutiRv = Utils.findRequiredViewAsType(source, R.id.bouti_rv, "field 'boutiRv'", RecyclerView.class);
        target.boutiRefresh = Utils.findRequiredViewAsType(source, R.id.bouti_refresh, "field 'boutiRefresh'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.empty_rlayout, "field 'emptyRlayout' and method 'onClick'");
        target.emptyRlayout = Utils.castView(view, R.id.empty_rlayout, "field 'emptyRlayout'", RelativeLayout.class);
        view2131230927 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        BoutiCourseActivity target = this.target;
        // A second unbind throws instead of touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLeft = null;
        target.tvTitle = null;
        target.boutiRv = null;
        target.boutiRefresh = null;
        target.emptyRlayout = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        view2131231356.setOnClickListener(null);
        view2131231356 = null;
        view2131230927.setOnClickListener(null);
        view2131230927 = null;
    }
}
