/*
 * Shows the advert list in a dialog and runs at most one download at a time from it. A row click
 * reaches startDownload through the adapter, which starts a FileDownloadThread whose
 * DialogDownloadListener updates the row and clears downloadThreads when it finishes or fails.
 * Closing is blocked while that list is non-empty, and a close opens the main screen of the
 * hosting LoginActivity.
 */
package com.peltafen.module.advert.sync;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.peltafen.base.base.BaseActivity;
import com.peltafen.base.dialog.AbstractDialogFragment;
import com.peltafen.sdriver.login.LoginActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import unnamed.AdvertisementModel;
import unnamed.LayoutIds;
import unnamed.StringResourceIds;
import unnamed.ToastUtils;
import unnamed.ViewIdConstants;

public class AdvertisementDialogFragment extends AbstractDialogFragment implements OnDownloadRequestListener {

	private List<AdvertisementModel> adverts;
	BaseActivity activity;
	AdvertAdapter adapter;
	String downloadFolder;

	/**
	 * Acts as the busy flag: non-empty means a download is running, and the listener empties it on
	 * completion or error.
	 */
	Vector<FileDownloadThread> downloadThreads = new Vector<>();

	private DecimalFormat sizeFormat = new DecimalFormat("0.00");

	public static AdvertisementDialogFragment newInstance(List<AdvertisementModel> adverts) {
		AdvertisementDialogFragment fragment = new AdvertisementDialogFragment();
		Bundle args = createArguments(StringResourceIds.advert_title, LayoutIds.advertisement_layout);
		// The list is kept on the instance rather than in the argument bundle.
		fragment.adverts = adverts;
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onContentReady(View content) {
		// setupContent passes activity to the adapter, so this assignment has to have happened
		// first.
		activity = (BaseActivity) getActivity();
		downloadFolder = Environment.getExternalStorageDirectory().toString()
				+ activity.getString(StringResourceIds.Video_FOLDER);
	}

	@Override
	public void setupContent(View content) {
		ListView listView = (ListView) content.findViewById(ViewIdConstants.AdvertisementDialog_listview);
		// A null list becomes empty so the adapter can still count and bind.
		if (adverts == null) {
			adverts = new ArrayList<AdvertisementModel>();
		}
		adapter = new AdvertAdapter(activity, adverts);
		adapter.setItemListener(this);
		listView.setAdapter(adapter);

		content.findViewById(ViewIdConstants.AdvertisementDialog_back_btn).setOnClickListener(new BackClickListener(this));
	}

	@Override
	public void startDownload(AdvertisementModel advert, ItemViewHolder itemViewHolder) {
		// A second request is refused while one is running instead of queued.
		if (!downloadThreads.isEmpty()) {
			ToastUtils.showSimple(activity, StringResourceIds.advert_downloading_wait_notify);
			return;
		}
		// Marking the advert as downloading also makes ItemClickListener ignore further clicks on
		// it.
		advert.state = 1;
		itemViewHolder.downloadIcon.setVisibility(View.GONE);
		itemViewHolder.progress.setVisibility(View.VISIBLE);
		itemViewHolder.size.setText(activity.getString(StringResourceIds.advert_file_size, formatSize(0), formatSize(0)));
		itemViewHolder.size.setVisibility(View.VISIBLE);
		itemViewHolder.progress.setProgress(0);
		itemViewHolder.progress.setVisibility(View.VISIBLE);

		FileDownloadThread downloadThread = new FileDownloadThread(new DialogDownloadListener(this, advert, itemViewHolder),
				advert, activity);
		downloadThread.start();

		// The thread's callbacks are delivered through a Handler it created on this thread, so
		// clearing the list happens after this add.
		downloadThreads.add(downloadThread);
	}

	public String formatSize(long size) {
		// Bytes are divided by 1024 * 1024, so 2,621,440 gives "2.50" in the megabyte string.
		float real = size * 1f / (1024 * 1024);
		String value = String.valueOf(sizeFormat.format(real));
		return activity.getString(StringResourceIds.video_file_size_megabyte, value);
	}

	@Override
	public void onBackPressed() {
		if (downloadThreads != null && downloadThreads.isEmpty()) {
			super.onBackPressed();
			((LoginActivity) activity).openMain();
		} else {
			ToastUtils.showSimple(activity, StringResourceIds.advert_downloading_wait_notify);
		}
	}
}
