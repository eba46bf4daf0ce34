/*
 * Parsed catalogue data: a title, a subtitle, the skin list and two skin packs. Every field stays
 * null until its setter runs, and setSkins stores the list it is given rather than a copy.
 */
package com.zalsarix.topskins.model;

import java.util.ArrayList;

public class ContentResponse {
    private String title;

    private String subtitle;

    private ArrayList<Skin> skins;

    private SkinPack mainPack;
    private SkinPack extraPack;

    public String getTitle() {
        return title;
    }

    public void setMainPack(SkinPack mainPack) {
        this.mainPack = mainPack;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSkins(ArrayList<Skin> skins) {
        this.skins = skins;
    }

    public ArrayList<Skin> getSkins() {
        return skins;
    }

    public void setExtraPack(SkinPack extraPack) {
        this.extraPack = extraPack;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public SkinPack getExtraPack() {
        return extraPack;
    }
}
