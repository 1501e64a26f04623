/*
 * Downloads the log file at the given address off the main thread and shows the result in the
 * fragment. doInBackground hands the first argument to downloadLog, which opens an HTTP connection
 * and, on status 200, lets the fragment's parseStream group the records into trips. onPostExecute
 * dismisses the waiting dialog, reports the trip count or a failure by toast, and fills the
 * fragment's list.
 */
package com.peltafen.zdebug.logfile;

import android.os.AsyncTask;
import android.util.SparseArray;

import com.peltafen.base.dialog.Dialogs;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import unnamed.AppLogger;
import unnamed.UiUtils;
import unnamed.ToastUtils;

public class LoadLogFileTask extends AsyncTask {

    final ConnectionBlackBoxFragment fragment;
    private boolean showProgress;

    @Override
    protected Object doInBackground(Object[] args) {
        return loadFromArgs(args);
    }

    @Override
    protected void onPostExecute(Object sparseArray) {
        showResult((SparseArray<ArrayList<LogEntry>>) sparseArray);
    }


    public LoadLogFileTask(ConnectionBlackBoxFragment fragment, boolean showProgress) {
        this.fragment = fragment;
        this.showProgress = showProgress;
    }

    protected SparseArray<ArrayList<LogEntry>> loadFromArgs(Object... args) {
        // Only the first argument is used, and its toString becomes the URL, so loadLogFile must
        // pass at least one.
        return downloadLog(args[0].toString());
    }

    public SparseArray<ArrayList<LogEntry>> downloadLog(String urlStr) {
        SparseArray<ArrayList<LogEntry>> sparseArray = null;
        InputStream in = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(urlStr);

            AppLogger.debug(url.toString());

            urlConnection = (HttpURLConnection) url.openConnection();

            // A server that stalls on connect or read ends in an exception, and the method returns
            // null.
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);
            urlConnection.connect();

            int responseCode = urlConnection.getResponseCode();
            // Any other status leaves the result null, which showResult reports as a failed load.
            if (responseCode == 200) {
                in = urlConnection.getInputStream();
                sparseArray = fragment.parseStream(in);
            } else {
                AppLogger.error("Response Code:" + responseCode);
            }
            if (in != null) {
                in.close();
            }
        } catch (Exception error) {
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        // Null stands for a bad URL, a network error or a non-200 status; an empty array means the
        // file held no trip.
        return sparseArray;
    }

    protected void showResult(SparseArray<ArrayList<LogEntry>> sparseArray) {
        Dialogs.dismiss(fragment.mainActivity);
        // Null and empty are told apart: null is a failed load, and size 0 a file without any
        // trip. size counts trips, not records.
        if (sparseArray == null) {
            ToastUtils.showSimple(fragment.mainActivity, "ko load được file");
        } else if (sparseArray.size() == 0) {
            ToastUtils.showSimple(fragment.mainActivity, "Hiện tại logFile chưa có cuốc nào");
        } else {
            ToastUtils.showSimple(fragment.mainActivity, "Tổng số cuốc: " + sparseArray.size());
            LogEntryAdapter adapter = new LogEntryAdapter(fragment, fragment.mainActivity, sparseArray);
            fragment.listView.setAdapter(adapter);
            UiUtils.setListViewHeight(fragment.listView);
            // A click hands the chosen trip's records to StatitisTrackingFragment.
            fragment.listView.setOnItemClickListener(new LogEntryItemClickListener(this));
        }
    }
}
