/*
 * Lets the adapter pass a row's download request to its host.
 */
package com.peltafen.module.advert.sync;

import unnamed.AdvertisementModel;

public interface OnDownloadRequestListener {

	void startDownload(AdvertisementModel advert, ItemViewHolder itemViewHolder);
}
