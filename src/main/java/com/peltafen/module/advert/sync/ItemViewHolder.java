/*
 * Caches a row's views, found once at inflate time and stored as the row's tag.
 */
package com.peltafen.module.advert.sync;

import android.support.v7.widget.AppCompatImageView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.peltafen.widget.ExtendedTextView;

public class ItemViewHolder {
	public ImageView icon;
	public ExtendedTextView name;
	public ExtendedTextView size;
	public ExtendedTextView desc;
	public ExtendedTextView time;
	public AppCompatImageView downloadIcon;
	public ProgressBar progress;
}
