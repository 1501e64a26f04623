/*
 * Applies a running download's events to its advert and list row, and frees the dialog for the
 * next download when it ends.
 */
package com.peltafen.module.advert.sync;

import java.io.File;

import unnamed.AdvertisementDao;
import unnamed.AdvertisementModel;
import unnamed.DownloadResult;
import unnamed.StringResourceIds;

class DialogDownloadListener implements DownloadListener {

	private AdvertisementModel advert;
	private ItemViewHolder holder;
	final AdvertisementDialogFragment fragment;

	DialogDownloadListener(AdvertisementDialogFragment id, AdvertisementModel advert, ItemViewHolder holder) {
		this.fragment = id;
		this.advert = advert;
		this.holder = holder;
	}

	@Override
	public void onPending(long size) {
		// The reported content length becomes the total that later progress is measured against.
		advert.capacity = size;
		holder.size.setText(fragment.activity.getString(StringResourceIds.advert_file_size, fragment.formatSize(0), fragment.formatSize(size)));
		advert.state = 1;
	}

	@Override
	public void onCompleted(DownloadResult result) {
		// Emptying the thread list is what lets startDownload accept another request.
		fragment.downloadThreads.clear();
		advert.state = 3;
		advert.isDownloaded = true;
		fragment.adapter.notifyDataSetChanged();
		// The completed state is persisted so the next sync can find it in the downloaded map.
		AdvertisementDao.updateAdvertisement(fragment.activity, advert);
	}

	@Override
	public void onError(Exception exception) {
		fragment.downloadThreads.clear();
		advert.state = 2;
		advert.isDownloaded = false;
		fragment.adapter.notifyDataSetChanged();
		AdvertisementDao.updateAdvertisement(fragment.activity, advert);

		// A partial file is removed so a later sync does not find it in the folder.
		File file = new File(fragment.downloadFolder, advert.fileName);
		if (file.exists()) {
			file.delete();
		}
	}

	@Override
	public void onProgress(long size) {
		holder.size.setText(fragment.activity.getString(StringResourceIds.advert_file_size, fragment.formatSize(size), fragment.formatSize(advert.capacity)));
		// With 2,621,440 of 10,485,760 bytes received, the bar is set to 25.
		holder.progress.setProgress((int) (100L * size / advert.capacity));
	}
}
