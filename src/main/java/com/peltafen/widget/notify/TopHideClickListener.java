package com.peltafen.widget.notify;

import android.view.View;

/**
 * Click listener responsible for hiding command layout when user click on the top item of
 * this layout
 *
 */
class TopHideClickListener implements View.OnClickListener {

    final NotifyCommandLayout layout;

    TopHideClickListener(NotifyCommandLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.hide();
    }
}
