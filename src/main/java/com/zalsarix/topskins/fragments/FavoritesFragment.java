/*
 * Shows the favourite skins as a two-column grid. A tap opens the details dialog, and a long press
 * goes to the presenter. onCreateView builds the list and a SkinActionPresenter with this fragment
 * as its callback, then calls load; the presenter reports back through setItems and removeItem.
 * The adapter exists only from the first setItems call, so removeItem relies on the list having
 * been set first.
 */
package com.zalsarix.topskins.fragments;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsarix.herobrineskins.R;
import com.zalsarix.topskins.adapters.SkinAdapter;
import com.zalsarix.topskins.listener.SkinListener;
import com.zalsarix.topskins.listeners.SkinClickListener;
import com.zalsarix.topskins.model.Skin;
import com.zalsarix.topskins.presenter.ActionPresenter;
import com.zalsarix.topskins.presenter.SkinActionPresenter;

import java.util.ArrayList;

/**
 * The stored favourite skins; a long press offers to remove one.
 */
public class FavoritesFragment extends BaseFragment implements SkinListener, SkinClickListener {

    private ActionPresenter presenter;
    private RecyclerView skinList;
    private SkinAdapter adapter;

    public static FavoritesFragment newInstance() {
        return new FavoritesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        skinList = (RecyclerView) inflater.inflate(R.layout.fragment_favorites, container, false);
        skinList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        presenter = new SkinActionPresenter(getActivity(), this);
        presenter.load();
        return skinList;
    }

    @Override
    public void setItems(ArrayList<Skin> items) {
        // Each call builds a fresh adapter, so the whole grid is replaced rather than merged.
        adapter = new SkinAdapter(items, getActivity(), this);
        skinList.setAdapter(adapter);
    }

    @Override
    public void removeItem(int position) {
        adapter.removeSkin(position);
    }

    @Override
    public void onItemClick(Skin skin) {
        SkinDetailsDialog.newInstance(skin).show(getFragmentManager(), "skin");
    }

    @Override
    public void onItemLongClick(int position, int skinId) {
        // Only the position and row id reach the presenter; in FavoritesTest the first action it
        // offers removes the skin from both the store and the grid.
        presenter.showActions(position, skinId);
    }
}
