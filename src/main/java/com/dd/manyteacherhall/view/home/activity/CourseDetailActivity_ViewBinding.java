/*
 * Connects CourseDetailActivity's view fields to views in its layout and routes taps on seven of
 * them to the activity's single onClick, which tells them apart by the view it receives. Each
 * required view is looked up by id under the source view and cast to the field's type, so a
 * missing id or wrong type fails while constructing. The clickable views are also kept in this
 * object's own fields, so unbind can detach their listeners after clearing the activity's
 * references.
 */
package com.dd.manyteacherhall.view.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd.manyteacherhall.R;

/**
 * Binds CourseDetailActivity's views and sends taps on the seven clickable views to its onClick;
 * unbind() undoes each step.
 */
public class CourseDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a second unbind is detected.
     */
    private CourseDetailActivity target;
    /**
     * The clickable views, kept only so unbind can remove their listeners; the activity's own
     * fields are cleared separately.
     */
    private View ivRightClick, tvLeftClick, collectionTvClick, commentTvClick, addShoppTvClick, buyTvClick, watchCourseRlClick;

    @UiThread
    public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
        // Uses the window's decor view as the search root, so any view in the content layout can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
        this.target = target;

        View view;
        // This Utils is butterknife.internal.Utils, not the app's: findRequiredViewAsType throws
        // IllegalStateException naming the field when the id is absent or the view has another
        // type.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        // For clickable views the lookup and cast are split so the same View can be stored, given
        // a listener and later cleared.
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        ivRightClick = view;
        // DebouncingOnClickListener ignores a click while an earlier debounced click is still
        // pending re-enable on the next main-loop pass; that guard is shared by all such
        // listeners, so two quick taps on different buttons here run onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onClick gets the tapped view and must tell the seven sources apart by its id.
                target.onClick(p0);
            }
        });
        target.detailIv = Utils.findRequiredViewAsType(source, R.id.detail_iv, "field 'detailIv'", ImageView.class);
        target.lengthTv = Utils.findRequiredViewAsType(source, R.id.length_tv, "field 'lengthTv'", TextView.class);
        target.detailPlaynumTv = Utils.findRequiredViewAsType(source, R.id.detail_playnum_tv, "field 'detailPlaynumTv'", TextView.class);
        target.detailCourseTagName1 = Utils.findRequiredViewAsType(source, R.id.detail_course_tag_name1, "field 'detailCourseTagName1'", TextView.class);
        target.detailCourseTagName2 = Utils.findRequiredViewAsType(source, R.id.detail_course_tag_name2, "field 'detailCourseTagName2'", TextView.class);
        target.detailCourseTab = Utils.findRequiredViewAsType(source, R.id.detail_course_tab, "field 'detailCourseTab'", TabLayout.class);
        target.detailCourseVp = Utils.findRequiredViewAsType(source, R.id.detail_course_vp, "field 'detailCourseVp'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.collection_tv, "field 'collectionTv' and method 'onClick'");
        target.collectionTv = Utils.castView(view, R.id.collection_tv, "field 'collectionTv'", TextView.class);
        collectionTvClick = view;
        // Same debounced routing as ivRight; each clickable view gets its own listener instance
        // but the same handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_tv, "field 'commentTv' and method 'onClick'");
        target.commentTv = Utils.castView(view, R.id.comment_tv, "field 'commentTv'", TextView.class);
        commentTvClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.detailPriceTv = Utils.findRequiredViewAsType(source, R.id.detail_price_tv, "field 'detailPriceTv'", TextView.class);
        target.originalPrice = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'originalPrice'", TextView.class);
        target.courseIndate = Utils.findRequiredViewAsType(source, R.id.course_indate, "field 'courseIndate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.add_shopp_tv, "field 'addShoppTv' and method 'onClick'");
        target.addShoppTv = Utils.castView(view, R.id.add_shopp_tv, "field 'addShoppTv'", TextView.class);
        addShoppTvClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.buy_tv, "field 'buyTv' and method 'onClick'");
        target.buyTv = Utils.castView(view, R.id.buy_tv, "field 'buyTv'", TextView.class);
        buyTvClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
        target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
        tvLeftClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // watch_course_rl is a RelativeLayout, so taps anywhere in that row reach onClick.
        view = Utils.findRequiredView(source, R.id.watch_course_rl, "field 'watchCourseRl' and method 'onClick'");
        target.watchCourseRl = Utils.castView(view, R.id.watch_course_rl, "field 'watchCourseRl'", RelativeLayout.class);
        watchCourseRlClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.watchCourseTv = Utils.findRequiredViewAsType(source, R.id.watch_course_tv, "field 'watchCourseTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied and then nulled before anything is cleared, so a repeated call
        // throws instead of clearing twice.
        CourseDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any use of these fields in the activity throws NullPointerException, so
        // unbind should come only once the activity no longer touches its views.
        target.titleTv = null;
        target.ivRight = null;
        target.detailIv = null;
        target.lengthTv = null;
        target.detailPlaynumTv = null;
        target.detailCourseTagName1 = null;
        target.detailCourseTagName2 = null;
        target.detailCourseTab = null;
        target.detailCourseVp = null;
        target.collectionTv = null;
        target.commentTv = null;
        target.detailPriceTv = null;
        target.originalPrice = null;
        target.courseIndate = null;
        target.addShoppTv = null;
        target.buyTv = null;
        target.tvLeft = null;
        target.tvRight = null;
        target.tvTitle = null;
        target.watchCourseRl = null;
        target.watchCourseTv = null;

        // The anonymous listeners capture the activity, so removing them drops the views'
        // references back to it and to this binding.
        ivRightClick.setOnClickListener(null);
        ivRightClick = null;
        tvLeftClick.setOnClickListener(null);
        tvLeftClick = null;
        collectionTvClick.setOnClickListener(null);
        collectionTvClick = null;
        commentTvClick.setOnClickListener(null);
        commentTvClick = null;
        addShoppTvClick.setOnClickListener(null);
        addShoppTvClick = null;
        buyTvClick.setOnClickListener(null);
        buyTvClick = null;
        watchCourseRlClick.setOnClickListener(null);
        watchCourseRlClick = null;
    }
}
