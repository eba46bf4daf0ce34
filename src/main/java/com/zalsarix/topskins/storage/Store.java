package com.zalsarix.topskins.storage;

import com.zalsarix.topskins.model.Skin;

import java.util.ArrayList;

/**
 * The favourite skins store.
 */
public interface Store {

    /**
     * @return the row id of the skin with that name, or -1
     */
    int findId(String name);

    /**
     * @return the row id of the added skin
     */
    long add(Skin skin);

    /**
     * @return true if a skin was removed
     */
    boolean remove(int id);

    /**
     * @return the stored skins, each with its row id
     */
    ArrayList<Skin> getSkins();
}
