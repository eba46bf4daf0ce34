/*
 * A skin entry that adds a category, a description, a second url field fullUrl, a locked flag and
 * a numeric id to the inherited name and url. Every added field can be changed through its setter.
 * All fields are strings or primitives, so the whole object serializes through the Serializable
 * chain from NamedItem.
 */
package com.zalsarix.topskins.model;

import java.io.Serializable;

/**
 * locked stays false and id 0 until set.
 */
public class Skin extends NamedItem implements Serializable {
    private String category;

    private String description;
    private String fullUrl;

    private boolean locked;
    private int id;

    public Skin(String name, String url) {
        super(name, url);
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setFullUrl(String fullUrl) {
        this.fullUrl = fullUrl;
    }

    public String getDescription() {
        return description;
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

    public int getId() {
        return id;
    }
}
