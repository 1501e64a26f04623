/*
 * Binds article items to rows and, when a row is tapped, opens the article's link in a dialog.
 * Read state comes from ReadStatusStore as a SparseArray keyed by article id. Unread rows colour
 * the detail text with the red main colour, and read rows use the content colour. For an unread
 * article the dialog gets a MarkReadCallback, which reloads that state and recolours the tapped
 * row.
 */
package com.peltafen.sdriver.article;

import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.View;

import com.peltafen.widget.ItemAdapter;
import com.peltafen.widget.notify.NotifyDetailDialogFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.PreferenceStore;
import unnamed.LayoutIds;
import com.peltafen.driver.resources.ColorResources;

public class ArticleAdapter extends ItemAdapter<ArticleItem, ArticleViewHolder> {
    private final int typeHeader = 0;
    private final int typeItem = 1;

    protected ArticleActivity activity;
    protected SparseArray<String> readStatus;
    protected final int contentColor;
    protected final int unreadColor;
    protected SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    /**
     * Offset in milliseconds, read once when the adapter is built and subtracted from every item's
     * time before formatting.
     */
    protected long baseTime = PreferenceStore.getDeltaTime();

    public ArticleAdapter(ArticleActivity _activity, ArrayList<ArticleItem> items) {
        super(items);
        this.activity = _activity;
        readStatus = ReadStatusStore.loadReadStatus(_activity);
        contentColor = ContextCompat.getColor(_activity, ColorResources.article_item_content);
        unreadColor = ContextCompat.getColor(_activity, ColorResources.red_main);
    }

    @Override
    protected int getItemLayout() {
        return LayoutIds.article_recycler_item;
    }

    @Override
    public ArticleViewHolder createItemHolder(View view) {
        return new ArticleViewHolder(view);
    }

    @Override
    public void bindItem(ArticleViewHolder viewHolder, ArticleItem item) {
        // Lower-cases the whole title, then upper-cases only its first character, so "BREAKING
        // NEWS" shows as "Breaking news".
        String content = capitalize(item.title.toLowerCase());
        viewHolder.contentView.setText(content);
        // Item timestamps are in seconds: 1,700,000,000 becomes 1,700,000,000,000 ms, baseTime is
        // subtracted, and the result is shown as dd/MM/yyyy in the device locale.
        viewHolder.timeView.setText(dateFormat.format(item.timestamp * 1000 - baseTime));

        if (!isRead(item.articleId)) {
            viewHolder.detailView.setTextColor(unreadColor);
        } else {
            viewHolder.detailView.setTextColor(contentColor);
        }
    }

    protected boolean isRead(int articleId) {
        // A null map counts as unread; otherwise any stored entry for the id means read, whatever
        // its string.
        return readStatus != null && readStatus.get(articleId, null) != null;
    }

    @Override
    protected void onItemClicked(ArticleViewHolder viewHolder, ArticleItem article) {
        // Only unread articles pass a callback, so only their rows can be recoloured when the
        // dialog reports a read.
        if (!isRead(article.articleId)) {
            activity.showDialogFragment(NotifyDetailDialogFragment.newInstance(article.link, MarkReadCallback.create(this, viewHolder)));
        } else {
            activity.showDialogFragment(NotifyDetailDialogFragment.newInstance(article.link, null));
        }
    }

    /**
     * The empty string is returned unchanged, because setCharAt(0) would throw on it.
     */
    private String capitalize(String str) {
        if (str.isEmpty()) {
            return str;
        }
        StringBuilder builder = new StringBuilder(str);
        builder.setCharAt(0, Character.toUpperCase(builder.charAt(0)));
        return builder.toString();
    }
}
