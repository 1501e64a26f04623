/*
 * One restricted app's label and package name, plus an icon filled in after loading.
 */
package com.peltafen.sdriver.setting.restrictapp;

import android.graphics.drawable.Drawable;

import unnamed.PropertyField;

public class AppItem {
    @PropertyField(index=1)public String label;
    @PropertyField(index=2)public String packageName;
    public Drawable icon;
}
