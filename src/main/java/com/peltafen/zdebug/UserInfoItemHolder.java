package com.peltafen.zdebug;

import com.peltafen.widget.ExtendedTextView;

/**
 * Holds the key and value text views of a user-info row, stored as the row tag by
 * ShowUserInfoAdapter.
 */
class UserInfoItemHolder {
    final ShowUserInfoAdapter adapter;
    ExtendedTextView nameView;
    ExtendedTextView valueView;

    UserInfoItemHolder(ShowUserInfoAdapter showUserInfoAdapter) {
        this.adapter = showUserInfoAdapter;
    }
}
