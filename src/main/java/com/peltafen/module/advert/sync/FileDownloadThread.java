/*
 * Downloads one advert's video over HTTP into the external video folder on a background thread and
 * reports events through a Handler. The Handler is created in the constructor, so it is bound to
 * the constructing thread's Looper and the listener runs there, not on the download thread. Events
 * are sent as a DownloadState ordinal plus an object: PENDING with the content length, PROGRESS
 * with bytes so far, COMPLETED with a DownloadResult, ERROR with the exception.
 */
package com.peltafen.module.advert.sync;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;

import com.peltafen.base.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.AdvertisementModel;
import unnamed.CollectionUtils;
import unnamed.DownloadResult;
import unnamed.ErrorCode;
import unnamed.ResultStatus;
import unnamed.ServiceException;
import unnamed.StringResourceIds;

public class FileDownloadThread extends Thread implements Handler.Callback {

	private DownloadListener listener;
	private Handler handler;

	/**
	 * Counts attempts left; each call to downloadWithRetry uses one.
	 */
	private int retriesLeft = 1;
	/**
	 * Checked once per read chunk, so a cancel takes effect at the next chunk.
	 */
	private boolean cancelled = false;
	private AdvertisementModel advert;
	private final String folder;
	private DownloadState state = DownloadState.NONE;

	public FileDownloadThread(@NonNull DownloadListener listener, AdvertisementModel advert, BaseActivity activity) {
		this.listener = listener;
		this.advert = advert;
		handler = new Handler(this);

		// Only the folder suffix is kept; getFolder prefixes the external storage root.
		folder = activity.getString(StringResourceIds.Video_FOLDER);
	}

	public void setCancelled(boolean value) {
		cancelled = value;
	}

	@Override
	public void run() {
		downloadWithRetry();
	}

	public void downloadWithRetry() {
		if (retriesLeft > 0) {
			retriesLeft--;
			try {
				connectAndDownload();
			} catch (Exception e) {
				// While attempts remain, only a ServiceException starts another one; once none
				// remain any exception is reported as ERROR.
				if (retriesLeft > 0) {
					if (e instanceof ServiceException) {
						downloadWithRetry();
					}
				} else {
					sendState(DownloadState.ERROR, e);
				}
			}
		} else {
			handler.sendEmptyMessage(ErrorCode.NO_RESULT_ERROR.ordinal());
			// Entering with no attempts left still reports an ERROR to the listener.
			sendState(DownloadState.ERROR, new ServiceException(ErrorCode.NO_RESULT_ERROR));
		}
	}

	private void connectAndDownload() throws Exception {
		HttpURLConnection connection = null;
		try {
			URL url = new URL(advert.link);
			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("GET");
			connection.setConnectTimeout(20000);
			connection.setReadTimeout(20000);
			connection.connect();
			int code = connection.getResponseCode();
			// Any status other than 200 becomes an exception and goes through the retry or error
			// path.
			if (code != HttpURLConnection.HTTP_OK) {
				Log.e("", "Response Code:" + code);
				throw new Exception("Lỗi response code: " + code);
			}
			// The length is sent before the type check, so the listener gets a total even when the
			// content is then rejected.
			sendState(DownloadState.PENDING, connection.getContentLength());
			String mimeType = connection.getContentType();
			// only video content is saved
			if (mimeType != null && mimeType.toUpperCase().contains("video".toUpperCase())) {
				saveVideo(connection);
			} else {
				// Content that is not video fails with a ServiceException.
				failNoResult(connection);
			}
		} finally {
			// The connection is always released, whether the download succeeded or threw.
			if (connection != null)
				connection.disconnect();
		}
	}

	private void failNoResult(HttpURLConnection connection) throws ServiceException {
		throw new ServiceException(ErrorCode.NO_RESULT_ERROR);
	}

	private void saveVideo(HttpURLConnection connection) throws Exception {
		OutputStream out = null;
		InputStream input = null;

		int length = 0;
		byte[] buffer = new byte[4096];
		DownloadResult result = new DownloadResult();

		input = connection.getInputStream();
		try {
			File folder = getFolder();
			String fileName = advert.fileName;
			// A missing or zero length is refused before any file is created.
			if (connection.getContentLength() <= 0) {
				throw new Exception("Lỗi kích thước file <= 0");
			}
			File file = new File(folder, fileName);
			// save to file
			out = new FileOutputStream(file);
			int available = 0;
			while ((available = input.read(buffer, 0, buffer.length)) >= 0) {
				if (!cancelled) {
					out.write(buffer, 0, available);
					out.flush();
					length += available;
					// Progress is posted after every chunk of up to 4096 bytes, carrying the
					// running total.
					sendState(DownloadState.PROGRESS, length);
					continue;
				} else {
					result.status = ResultStatus.CANCEL;
					result.message = null;
				}
				break;
			}
			// A cancelled download ends as an exception, which reaches the listener as ERROR, not
			// COMPLETED.
			if (cancelled) {
				throw new Exception("Lỗi cancel download thread");
			}
			result.success = true;
			// The message carries the saved file's full path.
			result.message = folder.getAbsolutePath() + "/" + fileName;
			sendState(DownloadState.COMPLETED, result);

		} finally {
			if (out != null) {
				out.close();
			}
			if (input != null) {
				input.close();
			}
		}
	}

	private File getFolder() {
		String url = Environment.getExternalStorageDirectory().toString() + folder;
		File folder = new File(url);
		// The folder is created only when external storage is mounted; otherwise the path is
		// returned as is.
		if (CollectionUtils.isExternalStorageMounted() && !folder.exists()) {
			folder.mkdirs();
		}
		return folder;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (listener != null) {
			// Message codes are turned back into DownloadState by ordinal.
			DownloadState state = CollectionUtils.getEnumConstant(DownloadState.class, msg.what);
			Object object = msg.obj;
			switch (state) {
				case NONE:
					break;
				case ERROR:
					listener.onError((Exception) object);
					break;
				case PENDING:
					// The length was boxed from an int when sent, so the int cast matches.
					listener.onPending((int) object);
					break;
				case STARED:
					break;
				case CONNECTED:
					break;
				case PROGRESS:
					listener.onProgress((int) object);
					break;
				case COMPLETED:
					listener.onCompleted((DownloadResult) object);
					break;
			}
		}
		// Returning false leaves the message unconsumed, which has no effect on a Handler without
		// its own handleMessage.
		return false;
	}

	public void sendState(DownloadState state, Object object) {
		handler.obtainMessage(state.ordinal(), object).sendToTarget();
	}
}
