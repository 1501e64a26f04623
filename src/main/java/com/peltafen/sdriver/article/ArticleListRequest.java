/*
 * Request body for the paged article list, sent as its four fields in PropertyField index order.
 */
package com.peltafen.sdriver.article;

import unnamed.PropertyField;

/**
 * Paged query of GetArticle: the driver's group and account, the one-based page, and the company
 * id; the PropertyField indexes give the wire order.
 */
public class ArticleListRequest {
    @PropertyField(index = 0)
    public int groupId;

    @PropertyField(index = 1)
    public int page;

    @PropertyField(index = 2)
    public String email;

    @PropertyField(index = 3)
    public int tripId;

    /**
     * tripId is not set here and goes out as 0 unless the caller assigns it; page counts from 1.
     */
    public ArticleListRequest(int groupId, int page, String email) {
        this.groupId = groupId;
        this.page = page;
        this.email = email;
    }
}
