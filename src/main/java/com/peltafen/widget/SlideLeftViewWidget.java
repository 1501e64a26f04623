/*
 * Slides a caller-supplied panel off to the left and back when the floating button is clicked,
 * rotating the button 180 degrees and back over 300 ms. slideState flips as soon as an animation
 * starts, not when it ends, and the optional callback is told after each slide begins.
 * setSlideView must run before any click or slide, since both slide methods use slideView.
 */
package com.peltafen.widget;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import unnamed.LayoutIds;
import unnamed.UiUtils;
import unnamed.ViewIdConstants;

public class SlideLeftViewWidget extends RelativeLayout implements View.OnClickListener {

    ViewGroup slideView;
    private FloatingActionButton floatingButton;
    private static final int STATE_CLOSED = 0;
    private static final int STATE_OPEN = 1;
    /**
     * Starts at 0, STATE_CLOSED, so the first click slides the panel out.
     */
    int slideState;
    private final int ANIMATION_DURATION = 300;
    private ViewCallback slideListener;

    public SlideLeftViewWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SlideLeftViewWidget(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), LayoutIds.widget_slide_left_view, this);

        floatingButton = (FloatingActionButton) findViewById(ViewIdConstants.widget_slide_left_float_action_button);
        floatingButton.setOnClickListener(this);
    }

    public void setSlideView(ViewGroup viewGroup) {
        // A null view is ignored and keeps the previous panel and state.
        if (viewGroup != null) {
            slideView = viewGroup;
            UiUtils.showView((View) viewGroup);
            slideState = STATE_CLOSED;
        }
    }

    public void slideIn() {
        floatingButton.animate().rotation(0).setDuration(ANIMATION_DURATION).start();
        slideView.animate().translationX(0).setDuration(ANIMATION_DURATION).
                setListener(new SlideLeftAnimationListener(SlideLeftViewWidget.this)).start();

        slideState = STATE_CLOSED;
    }

    public void slideOut() {
        floatingButton.animate().rotation(180).setDuration(ANIMATION_DURATION).start();
        // Moves the panel left by its measured width, which is 0 before it has been measured, so
        // an unmeasured panel does not move.
        slideView.animate().translationX(-slideView.getMeasuredWidth()).setDuration(ANIMATION_DURATION).
                setListener(new SlideLeftAnimationListener(SlideLeftViewWidget.this)).start();

        slideState = STATE_OPEN;
    }

    public void setSlideListener(ViewCallback callback) {
        this.slideListener = callback;
    }

    @Override
    public void onClick(View v) {
        // Only the floating button's id is handled; the callback receives the button, not the
        // panel.
        if (v.getId() == ViewIdConstants.widget_slide_left_float_action_button) {
            if (slideState == STATE_CLOSED) {
                slideOut();
                if (slideListener != null)
                    slideListener.onViewHidden(v);
            } else if (slideState == STATE_OPEN) {
                // The panel is made visible again before it slides back in.
                UiUtils.showView((View) slideView);
                slideIn();
                if (slideListener != null)
                    slideListener.onViewShown(v);
            }
        }
    }
}
