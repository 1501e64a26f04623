/*
 * Wraps the list adapter of the type choice dialog and forwards every call unchanged, except
 * getView, which restyles each row. HistoryShowListener installs it once the dialog is shown. It
 * reads the text size and the screen check back through that listener and its DateHistoryDialog.
 */
package com.peltafen.sdriver.history;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

class CapsListAdapter implements ListAdapter {

      final HistoryShowListener listener;
      final ListAdapter delegate;

      CapsListAdapter(HistoryShowListener listener, ListAdapter originalAdapter) {
            this.listener = listener;
            this.delegate = originalAdapter;
      }

      @Override
      public int getCount() {
            return delegate.getCount();
      }

      @Override
      public Object getItem(int position) {
            return delegate.getItem(position);
      }

      @Override
      public long getItemId(int position) {
            return delegate.getItemId(position);
      }

      @Override
      public int getItemViewType(int position) {
            return delegate.getItemViewType(position);
      }

      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
            View v = delegate.getView(position, convertView, parent);
            // The cast requires each row view from the delegate to be a TextView itself; any other
            // view type throws ClassCastException here.
            TextView textView = (TextView) v;
            textView.setAllCaps(true);

            // Only large screens get the font_headline size that DateHistoryDialog read; other
            // screens keep the delegate's size and are only upper-cased.
            if (listener.dialog.activity.isLargeScreen()) {
                  textView.setTextSize(listener.textSize);
            }

            return v;
      }

      @Override
      public int getViewTypeCount() {
            return delegate.getViewTypeCount();
      }

      @Override
      public boolean hasStableIds() {
            return delegate.hasStableIds();
      }

      @Override
      public boolean isEmpty() {
            return delegate.isEmpty();
      }

      @Override
      public void registerDataSetObserver(DataSetObserver observer) {
            // Observers are registered on the delegate, so its data changes still reach the list.
            delegate.registerDataSetObserver(observer);
      }

      @Override
      public void unregisterDataSetObserver(DataSetObserver observer) {
            delegate.unregisterDataSetObserver(observer);
      }

      @Override
      public boolean areAllItemsEnabled() {
            return delegate.areAllItemsEnabled();
      }

      @Override
      public boolean isEnabled(int position) {
            return delegate.isEnabled(position);
      }
}
