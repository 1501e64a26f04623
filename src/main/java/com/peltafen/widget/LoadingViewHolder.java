/*
 * Holder for the adapter's loading row; it looks up the progress bar once so binding can set it
 * indeterminate.
 */
package com.peltafen.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import unnamed.ViewIdConstants;

class LoadingViewHolder extends RecyclerView.ViewHolder {
	public ProgressBar progressBar;

	LoadingViewHolder(View view) {
		super(view);
		progressBar = (android.widget.ProgressBar) view
				.findViewById(ViewIdConstants.recycler_progressbar);
	}
}
