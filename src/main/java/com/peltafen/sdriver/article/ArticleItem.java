package com.peltafen.sdriver.article;

import unnamed.CollectionUtils;
import unnamed.PropertyField;

/**
 * Ordering is by timestamp; compareTo passes the arguments in reverse order to compareByTime.
 */
public class ArticleItem implements Comparable {
    //- article_id: id của tin
    @PropertyField(index = 0)
    public int articleId;

    //- tiêu đề của tin, để hiển thị lên list tin tức
    @PropertyField(index = 1)
    public String title;

    @PropertyField(index = 2)
    public String summary;

    /**
     * Timestamp in seconds; the adapter multiplies it by 1000 for display.
     */
    @PropertyField(index = 3)
    public long timestamp;

    //- link url của tin
    @PropertyField(index = 4)
    public String link;

    @PropertyField(index = 5)
    public byte status;

    @Override
    public int compareTo(Object other) {
        // Throws ClassCastException if other is not an ArticleItem.
        return compareByTime((ArticleItem) other);
    }

    public int compareByTime(ArticleItem other) {
        return CollectionUtils.compareDescending(other.timestamp, this.timestamp);
    }
}
