/*
 * Wraps the list of articles that one page request returns; the fragment treats a null list as
 * empty.
 */
package com.peltafen.sdriver.article;

import java.util.List;

import unnamed.PropertyField;

public class ArticleListResponse {
    @PropertyField(index = 0)
    public List<ArticleItem> articles;
}
