/*
 * Static helpers that start one-off view animations: property animators for scale and for layout
 * height, and view animations for shake, blink, rotate and fade. Height changes go through
 * ViewWrapper, because ObjectAnimator needs a getter and setter named after the animated property,
 * and a view's layout height has neither.
 */
package com.dd.manyteacherhall.utils;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

/**
 * 动画
 *
 */
public class AnimationUtils {
    //放大缩小
    public static void scale(View v) {
        // The Y and X animators both run 800 ms from 1.0 up to 1.2 and back, started together so
        // the view pulses evenly.
        float[] yAnimation = new float[]{1.0f, 1.2f, 1.0f};
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(v, "scaleY", yAnimation);
        scaleYAnimator.setDuration(800);
        scaleYAnimator.start();


        float[] xAnimation = new float[]{1.0f, 1.2f, 1.0f};
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(v, "scaleX", xAnimation);
        scaleXAnimator.setDuration(800);
        scaleXAnimator.start();
    }

    /**
     * view隐藏的动画
     */
    public static void hiddenAnimation(View view, long time) {
        // With only the end value given, ObjectAnimator reads the start from
        // ViewWrapper.getHeight, so the view shrinks from its current layout height to 0.
        ObjectAnimator mAnimator = ObjectAnimator.ofInt(new ViewWrapper(view), "height", 0);
        mAnimator.setDuration(time).start();
    }

    /**
     * view显示的动画
     */
    public static void showAnimation(View view, int height, long time) {
        ObjectAnimator mAnimator = ObjectAnimator.ofInt(new ViewWrapper(view), "height", height);
        mAnimator.setDuration(time).start();
    }

    /**
     * view抖动
     */
    public static void goShake(View view) {

        // Moves 5 px left and back: repeat count 2 in REVERSE mode gives three 100 ms passes, and
        // without fillAfter the view returns to its place afterwards.
        TranslateAnimation animation = new TranslateAnimation(0, -5f, 0, 0);
        animation.setInterpolator(new OvershootInterpolator());
        animation.setDuration(100);
        animation.setRepeatCount(2);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }


    /**
     * 渐隐渐现动画 不断地闪现
     */
    public static void goTwinkle(View view, long time) {

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
        alphaAnimation.setDuration(time);
        // Repeats forever between alpha 0.1 and 1.0; it never ends on its own.
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setFillAfter(true);
        view.setAnimation(alphaAnimation);
        alphaAnimation.start();

    }

    /**
     * 旋转动画，绕自身的中心点
     */
    public static void rotate(View view) {
        // Pivots at half the view's own width and height, turning it 90 degrees counterclockwise
        // in 300 ms; fillAfter keeps it turned.
        RotateAnimation rotateAnimation = new RotateAnimation(0, -90,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(300);
        rotateAnimation.setFillAfter(true);
        view.setAnimation(rotateAnimation);
        rotateAnimation.start();


    }

    /**
     * 渐渐显示动画 由0到1
     */
    public static void alpha(View view, long time) {
        AlphaAnimation mAlphaAnimation = new AlphaAnimation(0, 1);
        // fillAfter holds the final alpha after the animation ends; alphaNull uses the same setup
        // to keep the view invisible.
        mAlphaAnimation.setFillAfter(true);
        //设置持续时间
        mAlphaAnimation.setDuration(time);
        view.startAnimation(mAlphaAnimation);
    }

    public static void alphaNull(View view, long time) {
        AlphaAnimation mAlphaAnimation = new AlphaAnimation(1, 0);
        mAlphaAnimation.setFillAfter(true);
        //设置持续时间
        mAlphaAnimation.setDuration(time);
        view.startAnimation(mAlphaAnimation);
    }

    private static class ViewWrapper {
        private View mTarget;

        public ViewWrapper(View target) {
            mTarget = target;
        }

        public int getHeight() {
            // Reads the layout params height rather than the measured height; the setter writes it
            // back and requests a layout so each animation frame takes effect.
            return mTarget.getLayoutParams().height;
        }

        public void setHeight(int height) {
            mTarget.getLayoutParams().height = height;
            mTarget.requestLayout();
        }
    }
}
