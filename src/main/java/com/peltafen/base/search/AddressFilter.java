package com.peltafen.base.search;

import android.widget.Filter;

import java.util.ArrayList;

import unnamed.StringResourceIds;

/**
 * Runs the blocking autocomplete query on the Filter worker thread and shows the result on the UI
 * thread.
 */
class AddressFilter extends Filter {
	final SearchAddressActivity activity;

	AddressFilter(SearchAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		FilterResults filterResults = new FilterResults();
		// Leaving values unset makes count 0, so publishResults shows the alert.
		if (constraint != null) {
			// Kept only in the results; publishResults stores it on the UI thread.
			ArrayList<Prediction> predictions = activity.fetchPredictions(constraint);
			if (predictions != null) {
				filterResults.values = predictions;
				filterResults.count = predictions.size();
			}
		}
		return filterResults;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void publishResults(CharSequence constraint, FilterResults results) {
		if (results != null && results.count > 0) {
			activity.predictions = (ArrayList<Prediction>) results.values;
			activity.setAlertVisible(false);
			// The list receives a separate adapter instance from the stored one, so
			// notifyDataSetInvalidated on activity.adapter does not reach the list.
			activity.adapter = new AddressAdapter(activity, activity.predictions);
			activity.listView.setAdapter(new AddressAdapter(activity, activity.predictions));
		} else {
			if (activity.adapter != null) {
				activity.adapter.notifyDataSetInvalidated();
			}
			// The invalidation above does not reach the list, whose own adapter would keep an earlier
			// result's rows tappable, so the list lets it go.
			activity.listView.setAdapter(null);
			activity.setAlertVisible(true);
			activity.alertText.setText(StringResourceIds.search_google_alert);
		}
	}
}
