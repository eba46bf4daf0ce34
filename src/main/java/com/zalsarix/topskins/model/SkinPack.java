/*
 * A titled group of items with a description and an image url. Every field is null until set. The
 * items list is held by reference, so the list passed to setItems and the one from getItems are
 * the same object.
 */
package com.zalsarix.topskins.model;

import java.util.ArrayList;

public class SkinPack {

    private String title;
    private String description;
    private String imageUrl;
    private ArrayList<PackItem> items;

    public String getTitle() {
        return title;
    }

    public void setItems(ArrayList<PackItem> items) {
        this.items = items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public ArrayList<PackItem> getItems() {
        return items;
    }
}
