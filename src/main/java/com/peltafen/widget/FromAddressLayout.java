/*
 * Inflates an address row with name, address, icon, map icon and a show-location area, then
 * exposes these views through public fields, getters and small setters for address text, color,
 * style and icon tint. Both constructors call initViews, which takes its context from getContext
 * rather than from the constructor argument.
 */
package com.peltafen.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import unnamed.LayoutIds;
import unnamed.ViewIdConstants;

public class FromAddressLayout extends RelativeLayout {
    private Context context;
    public ExtendedTextView nameView, locationText;
    private ExtendedTextView addressView;
    private ImageView iconView, mapIconView;
    public View locationView;

    public FromAddressLayout(Context context) {
        super(context);
        initViews();
    }

    public FromAddressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        context = getContext();
        RelativeLayout.inflate(context, LayoutIds.widget_from_address, this);
        nameView = (ExtendedTextView)findViewById(ViewIdConstants.FromAddressLayout_name);
        addressView = (ExtendedTextView)findViewById(ViewIdConstants.FromAddressLayout_address);
        iconView = (ImageView)findViewById(ViewIdConstants.FromAddressLayout_icon);
        mapIconView = (ImageView)findViewById(ViewIdConstants.FromAddressLayout_icon_map);
        locationView = findViewById(ViewIdConstants.FromAddressLayout_show_location);
        locationText = (ExtendedTextView)findViewById(ViewIdConstants.FromAddressLayout_show_location_text);
    }

    public ExtendedTextView getAddressView() {
        return addressView;
    }

    public ImageView getIconView() {
        return iconView;
    }

    /**
     * Color 0 means no tint, so any color filter set earlier stays on the icon.
     */
    public void setIconResource(int resId){
        this.setIconResource(resId, 0);
    }


    public void setLocationVisibility(int visibility){
        this.locationView.setVisibility(visibility);
    }

    public void setAddressColor(int color){
        this.addressView.setTextColor(color);
    }

    public void setBackgroundRes(int resId){
        this.setBackgroundResource(resId);
    }

    /**
     * The same padding is applied to all four sides.
     */
    public void setIconPadding(int padding){
        this.iconView.setPadding(padding,padding,padding,padding);
    }

    public String getAddress(){
        // Trims surrounding whitespace, so "  12 Main St " returns "12 Main St".
        return this.addressView.getText().toString().trim();
    }
    public <T> void setAddress(T address) {
        // Null is ignored and the old text kept. An Integer is treated as a string resource id
        // through setText(int), so 5 looks up resource 5 rather than showing "5", and any other
        // object is shown through toString.
        if (address != null) {
            if(address instanceof Integer){
                this.addressView.setText(((Integer) address).intValue());
            }else{
                this.addressView.setText(address.toString());
            }

        }
    }

    public void setAddressBold(){
        // A null typeface with BOLD makes the view derive a bold face from the default typeface.
        this.addressView.setTypeface(null, Typeface.BOLD);
    }

    public void setAddressSingleLine(){
        this.addressView.setSingleLine();
    }

    public void setIconResource(int resId, int color) {
        this.iconView.setImageResource(resId);
        // MULTIPLY multiplies each icon pixel by the color; 0 skips the call and leaves any
        // earlier filter in place.
        if(color != 0){
            this.iconView.setColorFilter(color, android.graphics.PorterDuff.Mode.MULTIPLY);
        }
    }
}
