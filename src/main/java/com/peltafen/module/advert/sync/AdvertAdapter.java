/*
 * Binds each advertisement to a reusable list row showing its name, message, optional time and a
 * download control drawn from the advert's numeric state. Row views are looked up once per
 * inflated row and kept in an ItemViewHolder stored as the view's tag. Each bind attaches an
 * ItemClickListener that forwards clicks to the OnDownloadRequestListener set through
 * setItemListener.
 */
package com.peltafen.module.advert.sync;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.peltafen.base.base.BaseActivity;
import com.peltafen.widget.ExtendedTextView;

import java.text.DecimalFormat;
import java.util.List;

import unnamed.AdvertisementModel;
import unnamed.CollectionUtils;
import unnamed.DrawableResources;
import unnamed.LayoutIds;
import com.peltafen.driver.resources.ColorResources;
import unnamed.StringResourceIds;
import unnamed.ViewIdConstants;

public class AdvertAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<AdvertisementModel> adverts;
	private BaseActivity activity;

	/**
	 * Colors are resolved once in the constructor so each bind only applies ready values.
	 */
	private final int headerColor;
	private final int redColor;
	private final int greenColor;

	/**
	 * Package-private so ItemClickListener can read it at click time; while null, clicks do
	 * nothing.
	 */
	OnDownloadRequestListener itemListener;

	/**
	 * Two fixed decimals, so 5,242,880 bytes renders as "5.00".
	 */
	private DecimalFormat sizeFormat = new DecimalFormat("0.00");

	public AdvertAdapter(BaseActivity activity, List<AdvertisementModel> adverts) {
		this.activity = activity;
		this.adverts = adverts;
		inflater = activity.getLayoutInflater();

		headerColor = ContextCompat.getColor(activity, ColorResources.toolbar_header_color);
		redColor = ContextCompat.getColor(activity, ColorResources.red_main);
		greenColor = ContextCompat.getColor(activity, ColorResources.green_main);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AdvertisementModel advert = getAdvert(position);
		ItemViewHolder holder;
		// A recycled row already has its holder in the tag; only a fresh inflate looks the views
		// up.
		if (convertView == null) {
			convertView = inflater.inflate(LayoutIds.advertisement_item, parent, false);
			holder = new ItemViewHolder();
			holder.icon = (ImageView) convertView.findViewById(ViewIdConstants.advert_icon);
			holder.name = (ExtendedTextView) convertView.findViewById(ViewIdConstants.advert_name);
			holder.size = (ExtendedTextView) convertView.findViewById(ViewIdConstants.advert_size);
			holder.desc = (ExtendedTextView) convertView.findViewById(ViewIdConstants.advert_desc);
			holder.time = (ExtendedTextView) convertView.findViewById(ViewIdConstants.advert_time);
			holder.downloadIcon = (AppCompatImageView) convertView.findViewById(ViewIdConstants.advert_icon_download_state);
			holder.progress = (ProgressBar) convertView.findViewById(ViewIdConstants.advert_progress_horizontal);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}

		holder.name.setText(advert.name);
		holder.desc.setText(advert.other);
		// A time of zero or less hides the field instead of showing an empty value.
		if (advert.time > 0) {
			holder.time.setText(CollectionUtils.formatTimeOrZero(advert.time));
			holder.time.setVisibility(View.VISIBLE);
		} else {
			holder.time.setVisibility(View.GONE);
		}

		// Visibility is reset on every bind because a recycled row keeps whatever the previous
		// advert's state left on it.
		holder.downloadIcon.setVisibility(View.VISIBLE);
		// Assumes the icon background is a GradientDrawable; the color is set on this row's
		// mutated copy of that drawable.
		GradientDrawable bg = (GradientDrawable) holder.downloadIcon.getBackground().mutate();
		holder.size.setVisibility(View.VISIBLE);
		holder.progress.setVisibility(View.GONE);
		// 0 means not downloaded, 1 downloading, 2 failed, 3 completed; other values keep the
		// reset defaults.
		switch (advert.state) {
			case 0:// not download
				holder.downloadIcon.setImageResource(DrawableResources.ic_arrow_back);
				bg.setColor(headerColor);
				// Rotation is set explicitly in each icon state because a recycled row would
				// otherwise keep the last one.
				holder.downloadIcon.setRotation(270);
				holder.size.setVisibility(View.GONE);
				break;
			case 1:// downloading
				holder.downloadIcon.setVisibility(View.GONE);
				holder.progress.setVisibility(View.VISIBLE);
				break;
			case 2:// download error
				holder.downloadIcon.setImageResource(DrawableResources.ic_remove);
				bg.setColor(redColor);
				holder.downloadIcon.setRotation(0);
				break;
			case 3:// download completed
				holder.downloadIcon.setImageResource(DrawableResources.ic_done);
				bg.setColor(greenColor);
				holder.downloadIcon.setRotation(0);
				// capacity is in bytes and is divided by 1024 * 1024, so 1,572,864 bytes shows as
				// 1.50 megabytes.
				holder.size.setText(activity.getString(StringResourceIds.video_file_size_megabyte, String.valueOf(sizeFormat.format(advert.capacity * 1f / (1024 * 1024)))));
				break;
		}

		// A new listener per bind ties the click to this advert and holder, not to whatever the
		// row showed before.
		holder.downloadIcon.setOnClickListener(new ItemClickListener(this, advert, holder));
		return convertView;
	}

	@Override
	public int getCount() {
		return adverts.size();
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, since the list has no stable ids of its own.
		return position;
	}

	@Override
	public Object getItem(int position) {
		return getAdvert(position);
	}

	public AdvertisementModel getAdvert(int position) {
		return adverts.get(position);
	}

	public void setItemListener(OnDownloadRequestListener listener) {
		itemListener = listener;
	}
}
