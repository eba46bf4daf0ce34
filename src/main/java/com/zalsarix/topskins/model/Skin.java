package com.zalsarix.topskins.model;

import java.io.Serializable;

/**
 * locked stays false and size 0 until set.
 */
public class Skin extends NamedItem implements Serializable {
    private String category;

    private String thumbUrl;
    private String fullUrl;

    private boolean locked;
    private int size;

    public Skin(String name, String url) {
        super(name, url);
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setFullUrl(String fullUrl) {
        this.fullUrl = fullUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getFullUrl() {
        return fullUrl;
    }

    public boolean isLocked() {
        return locked;
    }

    public String getCategory() {
        return category;
    }

    public int getSize() {
        return size;
    }
}
