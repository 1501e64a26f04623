/*
 * View that shows one alert message at a time, backed by an AlertQueue that decides which alert is
 * current. showAlert adds to the queue and displays whatever the queue returns. updateForPriority
 * drops one priority and shows what remains, or hides the view, and clearAll hides the view and
 * empties the queue. Clicks on the layout reach the current alert through AlertClickListener.
 */
package com.peltafen.widget.alert;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.peltafen.widget.ExtendedTextView;

import unnamed.LayoutIds;
import unnamed.ViewIdConstants;

public class AlertLayout extends RelativeLayout {

    private ExtendedTextView messageView;

    AlertQueue alertQueue;

    public AlertLayout(Context context) {
        super(context);
        init();
    }

    public AlertLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AlertLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from every constructor; the queue must exist before any show call, and the click
     * listener reads it from this layout on each click.
     */
    private void init() {
        inflate(getContext(), LayoutIds.alert_layout, this);
        messageView = (ExtendedTextView) findViewById(ViewIdConstants.AlertLayout_content);
        alertQueue = new AlertQueue();
        setOnClickListener(AlertClickListener.create(this));
    }

    public <T> void showAlert(Alert alert) {
        if (alert != null && alert.message != null) {
            // The returned alert may be the older, higher-priority one; in that case the new alert
            // waits and the display shows the current one again.
            alert = alertQueue.add(alert);
            displayAlert(alert);
        }
    }

    public <T> void showCurrent() {
        Alert currentAlert = alertQueue.getCurrentOrFirst();
        displayAlert(currentAlert);
    }

    private void displayAlert(Alert alert) {
        if (alert != null && alert.message != null) {
            messageView.setTextValue(alert.message);
            // Colours are resource ids resolved through the context; -1 leaves the previous text
            // or background colour in place.
            if (alert.textColor != -1) {
                messageView.setTextColor(ContextCompat.getColor(getContext(), alert.textColor));
            }
            if (alert.backgroundColor != -1) {
                setBackgroundColor(ContextCompat.getColor(getContext(), alert.backgroundColor));
            }
            if (getVisibility() != VISIBLE) {
                setVisibility(VISIBLE);
            }
        }
    }

    public void setMessageColor(@ColorRes int colorResId) {
        messageView.setTextColor(ContextCompat.getColor(getContext(), colorResId));
    }

    public void setMessage(Object message) {
        messageView.setTextValue(message);
        // Setting text directly discards all queued alerts.
        if (alertQueue != null) {
            alertQueue.clear();
        }
    }

    public ExtendedTextView getMessageView() {
        return messageView;
    }

    private void hide() {
        // Only a visible layout clears the queue's current alert, so a second hide has no further
        // effect.
        if (getVisibility() != GONE) {
            alertQueue.clearCurrent();
            setVisibility(GONE);
        }
    }

    public void updateForPriority(AlertPriority priority) {
        Alert alert = alertQueue.remove(priority);
        if (alert == null) {
            hide();
        } else {
            messageView.setTextValue(alert.message);
        }
    }

    public void clearAll() {
        hide();
        alertQueue.clear();
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void setAlertQueue(AlertQueue alertQueue) {
        this.alertQueue = alertQueue;
    }
}
