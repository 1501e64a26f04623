/*
 * Two callbacks, each handed the view whose shown or hidden state just changed.
 */
package com.peltafen.widget;

import android.view.View;

/**
 * Told when a sliding view is shown or hidden (see SlideLeftViewWidget).
 */
public interface ViewCallback {
    void onViewShown(View view);

    void onViewHidden(View view);
}
