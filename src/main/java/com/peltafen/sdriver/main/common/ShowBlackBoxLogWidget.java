/*
 * Shows blackbox log text in a collapsible scroll panel with a floating toggle button.
 * Construction inflates the layout, finds its three views, starts the panel expanded and wires the
 * button to switch between collapse and expand. Both animations run for animDuration ms. When an
 * animation ends, the expanded flag, set at the start of the latest call, decides the button icon
 * and the panel's visibility. setLog replaces the text shown.
 */
package com.peltafen.sdriver.main.common;

import android.animation.Animator;
import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.peltafen.widget.ExtendedTextView;

import unnamed.DrawableResources;
import unnamed.LayoutIds;
import unnamed.ViewIdConstants;

public class ShowBlackBoxLogWidget extends RelativeLayout {

   private Context context;
   private ExtendedTextView logView;
   ScrollView scrollView;
   FloatingActionButton toggleButton;
   /**
    * Flipped at the start of expand and collapse, and read by the end listeners, so it reflects
    * the latest request rather than the animation that just finished.
    */
   boolean expanded;
   /**
    * The duration in milliseconds, shared by both animations.
    */
   private final int animDuration = 300;

   public ShowBlackBoxLogWidget(Context context) {
      super(context);
      init(context);
   }

   public ShowBlackBoxLogWidget(Context context, AttributeSet attrs) {
      super(context, attrs);
      init(context);
   }

   private void init(Context context) {
      this.context = context;
      RelativeLayout.inflate(this.context, LayoutIds.widget_show_blackbox_log, this);
      scrollView = (ScrollView) findViewById(ViewIdConstants.ShowBlackBoxLog_scrollview);
      logView = (ExtendedTextView) findViewById(ViewIdConstants.ShowBlackBoxLog_text_view);
      toggleButton = (FloatingActionButton) findViewById(ViewIdConstants.ShowBlackBoxLog_button);
      // Runs before the click listener is set, so a new widget starts expanded.
      expand();
      toggleButton.setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View clicked) {
            if (expanded) {
               ShowBlackBoxLogWidget.this.collapse();
            } else {
               ShowBlackBoxLogWidget.this.expand();
            }

         }
      });
   }

   public void expand() {
      expanded = true;
      // The panel is made visible before animating, because collapse leaves it GONE.
      scrollView.setVisibility(VISIBLE);
      scrollView.animate()
              .translationY(0.0F)
              .alpha(1.0F)
              .setDuration((long) animDuration)
              .setListener(new Animator.AnimatorListener() {

                 @Override
                 public void onAnimationStart(Animator animation) {
                 }

                 @Override
                 public void onAnimationEnd(Animator animation) {
                    // The flag, not the direction of this animation, chooses the icon and
                    // visibility.
                    if (expanded) {
                       toggleButton.setImageResource(DrawableResources.ic_remove);
                       scrollView.setVisibility(VISIBLE);
                    } else {
                       toggleButton.setImageResource(DrawableResources.ic_menu_about);
                       scrollView.setVisibility(GONE);
                    }

                 }

                 @Override
                 public void onAnimationCancel(Animator animation) {
                 }

                 @Override
                 public void onAnimationRepeat(Animator animation) {
                 }
              })
              .start();
   }

   public void collapse() {
      expanded = false;
      scrollView.animate()
              .translationY((float) (-this.scrollView.getMeasuredHeight()))
              .alpha(0.0F)
              .setDuration((long) animDuration)
              .setListener(new Animator.AnimatorListener() {

                 @Override
                 public void onAnimationStart(Animator animation) {
                 }

                 @Override
                 public void onAnimationEnd(Animator animation) {
                    if (expanded) {
                       toggleButton.setImageResource(DrawableResources.ic_remove);
                       scrollView.setVisibility(VISIBLE);
                    } else {
                       // The panel becomes GONE only after the fade ends, so the slide stays
                       // visible.
                       toggleButton.setImageResource(DrawableResources.ic_menu_about);
                       scrollView.setVisibility(GONE);
                    }

                 }

                 @Override
                 public void onAnimationCancel(Animator animation) {
                 }

                 @Override
                 public void onAnimationRepeat(Animator animation) {
                 }
              })
              .start();
   }

    // An Integer is taken as a string resource id, a String as literal text
    public <T> void setLog(T log) {
        // null, and any type other than Integer or String, leaves the text unchanged.
        if(log != null) {
            if (log instanceof Integer) {
                // The Integer goes through its string form back to an int and is used as a
                // resource id.
                logView.setText(Integer.parseInt(log.toString()));
            } else if (log instanceof String) {
                logView.setText(log.toString());
            }
        }
    }

    public ExtendedTextView getLogView() {
        return logView;
    }

    public FloatingActionButton getToggleButton() {
        return toggleButton;
    }
}
