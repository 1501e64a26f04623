/*
 * Base RecyclerView adapter over a list in which each null entry is shown as a loading row with a
 * spinning progress bar, and every other entry is inflated from the subclass layout, bound by the
 * subclass and made clickable. getItemViewType picks the row kind, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder either starts the spinner or binds the item and attaches a
 * click that reaches onItemClicked.
 */
package com.peltafen.widget;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import unnamed.LayoutIds;

public abstract class ItemAdapter<T, V> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


	protected List<T> items;
	/**
	 * View type codes returned by getItemViewType and read back in onCreateViewHolder; a null list
	 * entry maps to 1.
	 */
	private final int itemViewType = 0, loadingViewType = 1;

	public ItemAdapter(List<T> items) {
		this.items = items;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		RecyclerView.ViewHolder vh = null;
		if (viewType == itemViewType) {
			View v = LayoutInflater.from(parent.getContext()).inflate(
					getItemLayout(), parent, false);
			vh = (RecyclerView.ViewHolder) createItemHolder(v);
		} else if (viewType == loadingViewType) {
			View v = LayoutInflater
					.from(parent.getContext())
					.inflate(
							LayoutIds.widget_extended_recyclerview_loading,
							parent, false);

			vh = new LoadingViewHolder(v);
		}

		return vh;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder,
			final int position) {

		if (holder instanceof LoadingViewHolder) {
			((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
		} else {
			if (holder != null) {
				final T item = getItem(position);
				// Unchecked cast, so the holder built by createItemHolder must itself be a
				// RecyclerView.ViewHolder.
				final V viewHolder = (V) holder;
				bindItem(viewHolder, item);
				holder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onItemClicked(viewHolder, item);
					}
				});
			}
		}
	}

	protected void onItemClicked(V viewHolder, T item) {

	}

	@Override
	public int getItemCount() {
		// A null list counts as zero rows.
		return (items == null) ? 0 : items.size();
	}

	@LayoutRes
	abstract protected int getItemLayout();

	abstract protected V createItemHolder(View v);

	abstract protected void bindItem(V vh, T item);

	protected T getItem(int position) {
		return items.get(position);
	}

	@Override
	public int getItemViewType(int position) {
		// For items [a, null], position 1 gives the loading type, so onCreateViewHolder inflates
		// the progress row.
		return items.get(position) == null ? loadingViewType : itemViewType;
	}

}
