/*
 * Drives advertisement sync after login: when sync is enabled it requests the advert list, merges
 * it with what is already downloaded and stored, and shows the list dialog, or else goes straight
 * to the main screen. Every path through onEvent ends either in the dialog or in openMain. Local
 * files are kept only when both the new server list and the stored downloaded map contain them;
 * every other file in the video folder is deleted.
 */
package com.peltafen.module.advert.sync;

import android.os.Environment;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.peltafen.base.dialog.Dialogs;
import com.peltafen.sdriver.login.LoginActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdvertisementDao;
import unnamed.AdvertisementModel;
import unnamed.AppConfig;
import unnamed.EventListener;
import unnamed.ErrorLogger;
import unnamed.Result2;
import unnamed.Segment;
import unnamed.StringResourceIds;
import unnamed.ToastUtils;
import unnamed.UrlUtils;

public class AdvertSyncManager implements EventListener {

	private LoginActivity activity;
	private final String folder;

	public AdvertSyncManager(LoginActivity activity) {
		this.activity = activity;
		// The same external-storage path is built by the dialog and the download thread, so all
		// three read and write one folder.
		folder = Environment.getExternalStorageDirectory().toString() + this.activity.getString(StringResourceIds.Video_FOLDER);
	}

	public void requestAdverts() {
		if (AppConfig.getAdvertisementConfig().isSync) {
			Dialogs.show(activity, StringResourceIds.advert_wait_dialog_notify);
			// The user id is cast to int to fit the request's int field.
			new AdvertRequest(this).execute(new IndexPair(0, (int) activity.getUserConfig().userId));
		} else {
			activity.openMain();
		}
	}

	@Override
	public <T> void onEvent(int eventCode, T object) {
		// The wait dialog from requestAdverts is closed first, whatever the result.
		Dialogs.dismiss(activity);
		if (object == null) {
			ToastUtils.showSimple(activity, StringResourceIds.advert_request_fail);
		} else {
			AdvertResponse response = (AdvertResponse) object;
			if (response.adverts == null || response.adverts.isEmpty()) {
				ToastUtils.showSimple(activity, StringResourceIds.advert_empty_alert);
				// An empty server list also clears the stored adverts, so stale entries do not
				// come back.
				AdvertisementDao.deleteAll(activity);
			} else {
				ArrayMap<String, AdvertisementModel> adverts = buildAdvertMap(response.adverts);
				ArrayMap<String, AdvertisementModel> downloadedMap = AdvertisementDao.loadDownloadedMap(activity);
				markDownloaded(adverts, downloadedMap);

				// Stored adverts are replaced by the merged map, then read back so the dialog
				// shows what was saved.
				AdvertisementDao.deleteAll(activity);
				AdvertisementDao.saveAdvertisements(activity, new ArrayList<>(adverts.values()));
				List<AdvertisementModel> data = AdvertisementDao.loadAdvertisementList(activity);
				if (!data.isEmpty()) {
					// The main screen opens once the list is closed.
					activity.showDialogFragment(AdvertisementDialogFragment.newInstance(data));
					return;
				}
			}
		}
		activity.openMain();
	}

	// build the advert map keyed by file name
	private ArrayMap<String, AdvertisementModel> buildAdvertMap(List<Result2> results) {
		// Keys are file names, so two segments with the same file name keep only the later one.
		ArrayMap<String, AdvertisementModel> adverts = new ArrayMap<>();
		for (Result2 r : results) {
			if (r == null || r.segments == null || r.segments.isEmpty()) continue;

			int index = 0;
			for (Segment t : r.segments) {
				try {
					String fileName = UrlUtils.getFileName(t.name);
					if (!TextUtils.isEmpty(fileName)) {
						// index counts only segments with a usable file name within one group, so
						// a group whose first segment has no name starts its labels at 1 on the
						// second.
						index++;
						AdvertisementModel advert = new AdvertisementModel();
						advert.code = r.code;
						advert.name = activity.getString(StringResourceIds.advert_name_video_index, index, r.title);
						advert.other = r.message;
						advert.link = t.name;
						advert.description = t.description;
						advert.fileName = fileName;
						advert.time = t.startTime;
						// capacity takes the segment's end time here; a verified download
						// overwrites it with the real file length in markDownloaded.
						advert.capacity = t.endTime;
						adverts.put(fileName, advert);
					}
				} catch (Exception e) {
					ErrorLogger.log("Lỗi sai file download: " + e);
				}
			}
		}
		return adverts;
	}

	// check download, mark and delete invalid file
	private void markDownloaded(ArrayMap<String, AdvertisementModel> fileNames,
	                            ArrayMap<String, AdvertisementModel> downloadMap) {
		File localFolder = new File(folder);
		String[] localFiles = localFolder.list();
		// list() gives null when the folder is missing or unreadable, and then nothing is marked
		// or deleted.
		if (localFiles != null) {
			for (String downloadedFile : localFiles) {
				File fileMul = new File(folder, downloadedFile);
				AdvertisementModel matchAd = fileNames.get(downloadedFile);
				// A file counts as downloaded only when the new list still names it and storage
				// recorded it as downloaded.
				if (matchAd != null && downloadMap.get(downloadedFile) != null) {
					matchAd.isDownloaded = true;
					matchAd.state = 3;
					matchAd.capacity = fileMul.length();
					fileNames.put(downloadedFile, matchAd);
				} else {
					if (fileMul.exists()) {
						fileMul.delete();
					}
				}
			}
		}
	}
}
