/*
 * Loads a recorded trip log from the app's assets on a background thread, then starts a replay of
 * its first trip on the main thread. The asset name comes as the first execute argument. The
 * fragment's parseLogFile turns it into entry lists keyed by int. The result handler dismisses the
 * dialog opened by the click listeners, reports the trip count, sorts the first list and picks the
 * replay from the mode.
 */
package com.peltafen.zdebug.calcmoney;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.SparseArray;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

import com.peltafen.base.dialog.Dialogs;
import com.peltafen.zdebug.logfile.LogEntry;

import unnamed.AppLogger;
import unnamed.ToastUtils;

public class GpsTestLoadTask extends AsyncTask<Object, Void, SparseArray<ArrayList<LogEntry>>> {
	private GpsTestMode mode;
	final CalcLocationFragment fragment;

    public GpsTestLoadTask(CalcLocationFragment fragment, GpsTestMode mode) {
        super();
        this.fragment = fragment;
        this.mode = mode;
    }

	@Override
	protected SparseArray<ArrayList<LogEntry>> doInBackground(Object... paramArgs) {
		return readTripsFromArgs(paramArgs);
	}

	protected SparseArray<ArrayList<LogEntry>> readTripsFromArgs(Object... args) {
		return readTripsFromAsset(args[0].toString());
	}

	public SparseArray<ArrayList<LogEntry>> readTripsFromAsset(String str) {
		SparseArray<ArrayList<LogEntry>> list;
		try {
			InputStream open = fragment.mainActivity.getAssets().open(str);
			list = fragment.parseLogFile(open);
			if (open != null) {
				open.close();
			}
		} catch (Exception e) {
			// Any failure, in opening or parsing, is logged and becomes null, which onTripsLoaded
			// reports as a load failure.
			AppLogger.error("", e);
			list = null;
		}
		return list;
	}

	@Override
	protected void onPostExecute(SparseArray<ArrayList<LogEntry>> result) {
		onTripsLoaded(result);
	}

	protected void onTripsLoaded(SparseArray<ArrayList<LogEntry>> result) {
		Dialogs.dismiss(fragment.mainActivity);
		if (result == null) {
			ToastUtils.showSimple(fragment.mainActivity, "ko load được file");
		} else if (result.size() == 0) {
			ToastUtils.showSimple(fragment.mainActivity, "Hiện tại logFile chưa có cuốc nào");
		} else {
			ToastUtils.showSimple(fragment.mainActivity, "Tổng số cuốc: " + result.size());
			// Only the first trip is replayed; the sort is in place, oldest end time first.
			ArrayList<LogEntry> arrayList = result.valueAt(0);
			Collections.sort(arrayList, TripTimeComparator.getInstance());
			// Created on the main thread, this handler runs every replay step there; each replay
			// starts after 1000 ms.
			Handler handler = new Handler();
			if (mode == GpsTestMode.GPS_MB) {
				handler.postDelayed(new GpsReplayRunnable(this, arrayList, handler), 1000);
			} else if (mode == GpsTestMode.GPS_BB) {
				handler.postDelayed(new HopReplayRunnable(this, arrayList, handler), 1000);
			} else if (mode == GpsTestMode.XUNG_MB) {
				handler.postDelayed(new MockLocationReplayTask(this, arrayList, handler), 1000);
			} else if (mode == GpsTestMode.XUNG_BB) {
				handler.postDelayed(new HopReplayTask(this, arrayList, handler), 1000);
			} else {
				handler.postDelayed(new SignReplayTask(this, arrayList, handler), 1000);
			}
			// The meter starts at once, before the first replay step runs.
			fragment.mainActivity.getMeterController().start();
		}
	}
}
