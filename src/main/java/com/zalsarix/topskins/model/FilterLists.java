package com.zalsarix.topskins.model;

import java.util.ArrayList;

/**
 * Two string lists, each null until set; the setters keep the lists they are given.
 */
public class FilterLists {

    private ArrayList<String> allowed;
    private ArrayList<String> blocked;

    public ArrayList<String> getAllowed() {
        return allowed;
    }

    public void setAllowed(ArrayList<String> allowed) {
        this.allowed = allowed;
    }

    public ArrayList<String> getBlocked() {
        return blocked;
    }

    public void setBlocked(ArrayList<String> blocked) {
        this.blocked = blocked;
    }
}
