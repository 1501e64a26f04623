/*
 * Asks for a download only when the advert is neither completed nor downloading and a listener is
 * set.
 */
package com.peltafen.module.advert.sync;

import android.view.View;

import unnamed.AdvertisementModel;

class ItemClickListener implements View.OnClickListener {

	final AdvertAdapter adapter;
	final AdvertisementModel advert;
	final ItemViewHolder holder;

	ItemClickListener(AdvertAdapter adapter, AdvertisementModel advert, ItemViewHolder holder) {
		this.adapter = adapter;
		this.advert = advert;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// States 0 and 2 pass, so a failed download can be started again.
		if (advert.state != 3 && advert.state != 1 && adapter.itemListener != null) {
			adapter.itemListener.startDownload(advert, holder);
		}
	}
}
