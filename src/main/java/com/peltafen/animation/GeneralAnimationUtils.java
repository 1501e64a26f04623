/*
 * Static helpers that start view animations, either loaded from animation resources or built in
 * code from the view's current size. The slide and rotate helpers take their duration from an
 * integer resource and report the end through an optional FinishedCallback. The move helpers
 * attach a listener that changes visibility first and then forwards to an optional OnAnimationEnd.
 * Widths and heights are read at call time, so a view that has not been laid out yet (width 0)
 * gets a zero-distance slide and a pivot at its origin.
 */
package com.peltafen.animation;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.peltafen.widget.ExtendedTextView;

import unnamed.AppConstants;
import unnamed.ResAnimIds;

public class GeneralAnimationUtils {

    public static void showView(Context context, View view) {
        Animation showAnim = AnimationUtils.loadAnimation(context, ResAnimIds.view_anim_show);
        view.startAnimation(showAnim);
    }

    public static void hideView(Context context, View viewTarget) {
        Animation showAnim = AnimationUtils.loadAnimation(context, ResAnimIds.view_anim_hide);
        viewTarget.startAnimation(showAnim);
    }

    /**
     * Moves the view from one width to the right of its place back to its place. For example,
     * width 400 gives an X offset going from 400 to 0. The started animation is returned.
     */
    public static Animation showSlideToLeft(Context context, View viewTarget, final FinishedCallback finishedCallback) {
        Animation animation = new TranslateAnimation(viewTarget.getWidth(), 0, 0, 0);
        animation.setDuration(context.getResources().getInteger(AppConstants.anim_time_delay));
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // The callback is optional, and null means no notification when the animation
                // ends.
                if (finishedCallback != null) {
                    finishedCallback.finish();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });

        viewTarget.startAnimation(animation);
        return animation;
    }

    /**
     * Moves the view from its place to one width to the right. Visibility is not changed here, so
     * a caller that wants the view hidden afterwards must do it in the callback.
     */
    public static Animation hideSlideToRight(Context context, View viewTarget,
                                             final FinishedCallback finishedCallback) {
        Animation animation = new TranslateAnimation(0, viewTarget.getWidth(), 0, 0);
        animation.setDuration(context.getResources().getInteger(AppConstants.anim_time_delay));
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (finishedCallback != null) {
                    finishedCallback.finish();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });

        viewTarget.startAnimation(animation);
        return animation;
    }

    /**
     * The background must be an AnimationDrawable, or the cast throws. The view is hidden only if
     * the drawable was running, so an already stopped drawable leaves the view's visibility as it
     * is.
     */
    public static void stopLoadingDots(ImageView v) {
        AnimationDrawable ad = (AnimationDrawable) v.getBackground();
        if (ad.isRunning()) {
            ad.stop();
            v.setVisibility(View.GONE);
        }
    }

    public static void startRotateAnimation(final Context context, final View target, int degree,
                                            final FinishedCallback finishedCallback) {
        // The pivot is the view's center in its own coordinates, for example (50, 30) for a 100x60
        // view. The view turns from 0 to degree.
        RotateAnimation animation = new RotateAnimation(0, degree, target.getWidth() / 2, target.getHeight() / 2);
        animation.setDuration(context.getResources().getInteger(AppConstants.anim_time_delay));
        // Fill-after keeps the final rotation on screen after the animation ends.
        animation.setFillAfter(true);
        animation.setRepeatMode(Animation.RESTART);
        // Linear interpolation gives a constant angular speed.
        animation.setInterpolator(new LinearInterpolator());

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (finishedCallback != null) {
                    finishedCallback.finish();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });

        target.startAnimation(animation);
    }

    public static void startTopToBottom(Context context, View view) {
        Animation showAnim = AnimationUtils.loadAnimation(context, ResAnimIds.view_top_to_bottom);
        view.startAnimation(showAnim);
    }

    public static void startBottomToTop(Context context, View view) {
        Animation showAnim = AnimationUtils.loadAnimation(context, ResAnimIds.view_bottom_to_top);
        view.startAnimation(showAnim);
    }

    /**
     * When the move-down resource ends, HideOnEndListener sets the view GONE and then calls
     * onAnimationEnd if it is not null.
     */
    public static void moveViewToDown(Context context, View view, OnAnimationEnd onAnimationEnd) {
        Animation animation = AnimationUtils.loadAnimation(context, ResAnimIds.view_move_down);
        animation.setAnimationListener(new HideOnEndListener(view, onAnimationEnd, animation));
        view.startAnimation(animation);
    }

    /**
     * The view becomes VISIBLE only when the move-up animation ends, not when it starts.
     */
    public static void moveViewToTop(Context context, View view, OnAnimationEnd onAnimationEnd) {
        Animation animation = AnimationUtils.loadAnimation(context, ResAnimIds.view_move_top);
        animation.setAnimationListener(new ShowOnEndListener(view, onAnimationEnd, animation));
        view.startAnimation(animation);
    }

    /**
     * The view's width is set to the text's pixel width measured with the view's own paint, cast
     * down to an int (230.7 becomes 230), and its height to match-parent (-1). The params are
     * LinearLayout's, so they fit a LinearLayout parent. setAnimation only attaches the animation,
     * unlike the startAnimation calls elsewhere.
     */
    public static void setTextAnimation(Context context, ExtendedTextView textView, String name) {
        textView.setText(name);
        int length = (int) textView.getPaint().measureText(name);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(length, -1);
        textView.setLayoutParams(params);
        Animation animation = AnimationUtils.loadAnimation(context, ResAnimIds.text_move_right_to_left);
        animation.reset();
        textView.setAnimation(animation);
    }

    /**
     * Plays the same bottom-to-top resource as startBottomToTop.
     */
    public static void animRemoveAddress(Context context, View view) {
        Animation animation = AnimationUtils.loadAnimation(context, ResAnimIds.view_bottom_to_top);
        view.startAnimation(animation);
    }

    public static void animShowListview(Context context, ListView view) {
        // Setting a layout animation does not start anything at once; the list's children animate
        // on its next layout pass.
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(context, ResAnimIds.layout_item_slide_in);
        view.setLayoutAnimation(animation);
    }

    public static void startLeftToRight(Context context, View target) {
        Animation animation = AnimationUtils.loadAnimation(context, ResAnimIds.view_anim_scale_left_to_right);
        target.startAnimation(animation);
    }

}
