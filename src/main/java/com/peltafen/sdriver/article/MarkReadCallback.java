/*
 * Connects a dialog's read notice back to the row that opened it. onRead reloads the whole read
 * map from ReadStatusStore into the adapter, so later binds check isRead against what the store
 * now holds. It then recolours this row's detail text with the read colour.
 */
package com.peltafen.sdriver.article;

import com.peltafen.widget.notify.OnReadListener;

final class MarkReadCallback implements OnReadListener {
    private final ArticleAdapter adapter;
    private final ArticleViewHolder holder;

    private MarkReadCallback(ArticleAdapter _adapter, ArticleViewHolder _holder) {
        adapter = _adapter;
        holder = _holder;
    }

    public static OnReadListener create(ArticleAdapter _adapter, ArticleViewHolder _holder) {
        return new MarkReadCallback(_adapter, _holder);
    }

    @Override
    public final void onRead() {
        adapter.readStatus = ReadStatusStore.loadReadStatus(adapter.activity);
        holder.detailView.setTextColor(adapter.contentColor);
    }
}
