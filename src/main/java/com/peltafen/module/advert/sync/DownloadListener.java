/*
 * Callbacks a download thread delivers, in order, for one file.
 */
package com.peltafen.module.advert.sync;

import unnamed.DownloadResult;

interface DownloadListener {
	void onPending(long size);
	void onError(Exception exception);
	void onCompleted(DownloadResult result);
	void onProgress(long size);
}
