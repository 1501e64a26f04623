/*
 * An ArrayList that its constructor fills with five runtime permissions, in the order they are
 * requested. initialCapacity only sizes the backing array, and the activity is only kept in a
 * field.
 */
package com.peltafen.sdriver.getstart;

import android.Manifest;

import java.util.ArrayList;

class PermissionList extends ArrayList<String> {
    final ScreenLoadActivity activity;

    PermissionList(ScreenLoadActivity activity, int initialCapacity) {
        super(initialCapacity);
        this.activity = activity;
        add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        add(Manifest.permission.CALL_PHONE);
        add(Manifest.permission.READ_CONTACTS);
        add(Manifest.permission.ACCESS_FINE_LOCATION);
        add(Manifest.permission.READ_PHONE_STATE);
    }
}
