package com.peltafen.widget.notify;

import android.view.View;

/**
 * Click listener responsible for hiding command layout when user click on the header item of
 * this layout
 *
 */
class HeaderHideClickListener implements View.OnClickListener {

    final NotifyCommandLayout layout;

    HeaderHideClickListener(NotifyCommandLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.hide();
    }
}
