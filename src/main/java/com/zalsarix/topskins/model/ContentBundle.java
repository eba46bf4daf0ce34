/*
 * Pairs parsed content with its filter lists. Both start null until set, and ContentLoader's
 * callback passes the whole bundle on.
 */
package com.zalsarix.topskins.model;

public class ContentBundle {

    private ContentResponse content;
    private FilterLists filters;

    public ContentResponse getContent() {
        return content;
    }

    public void setFilters(FilterLists filters) {
        this.filters = filters;
    }

    public void setContent(ContentResponse content) {
        this.content = content;
    }

    public FilterLists getFilters() {
        return filters;
    }
}
