/*
 * Holds two string lists, categories and tags, exactly as the setters received them. The getters
 * return those same list objects, so changes made through them affect this holder.
 */
package com.zalsarix.topskins.model;

import java.util.ArrayList;

public class FilterLists {

    private ArrayList<String> categories;
    private ArrayList<String> tags;

    public ArrayList<String> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<String> categories) {
        this.categories = categories;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }
}
