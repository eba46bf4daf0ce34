/*
 * Serializable base that gives items a name and url. Both are set only in the constructor, and no
 * method changes them afterward.
 */
package com.zalsarix.topskins.model;

import java.io.Serializable;

public abstract class NamedItem implements Serializable {
    private String name;
    private String url;

    public NamedItem(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
