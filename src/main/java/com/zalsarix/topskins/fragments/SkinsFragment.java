/*
 * Lists the skins of one category in a two-column grid under a spinner of category names. Two
 * presenters, SearchPresenterImpl and SkinListPresenterImpl, share this fragment as their
 * callback, and both are created and loaded in onCreateView. A spinner choice goes to
 * skinListPresenter.selectCategory. The callbacks setCategories, selectCategory, showCategory and
 * setSkins come back from the presenters, and showCategory passes its tag on to
 * searchPresenter.filter. Tapping a skin opens SkinDetailsDialog.
 */
package com.zalsarix.topskins.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalsarix.herobrineskins.R;
import com.zalsarix.topskins.adapters.SkinAdapter;
import com.zalsarix.topskins.listener.FontListener;
import com.zalsarix.topskins.listener.StyleListener;
import com.zalsarix.topskins.listeners.SkinClickListener;
import com.zalsarix.topskins.model.Skin;
import com.zalsarix.topskins.presenter.SearchPresenter;
import com.zalsarix.topskins.presenter.SearchPresenterImpl;
import com.zalsarix.topskins.presenter.SkinListPresenter;
import com.zalsarix.topskins.presenter.SkinListPresenterImpl;

import java.util.ArrayList;

/**
 * The skins of the content, with a category selector.
 */
public class SkinsFragment extends BaseFragment implements StyleListener, FontListener, SkinClickListener {

    private SearchPresenter searchPresenter;
    private SkinListPresenter skinListPresenter;
    private Spinner categories;
    private RecyclerView skinList;
    private Typeface typeface;

    public static SkinsFragment newInstance() {
        return new SkinsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_skins, container, false);
        categories = root.findViewById(R.id.spinnerCategories);
        skinList = root.findViewById(R.id.recyclerViewSkins);
        skinList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The listener reads skinListPresenter only when a selection arrives, so it relies on the
        // field being assigned a few lines below before the spinner reports a selection.
        categories.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                skinListPresenter.selectCategory(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        searchPresenter = new SearchPresenterImpl(getActivity(), this);
        skinListPresenter = new SkinListPresenterImpl(getActivity(), this);
        searchPresenter.load();
        skinListPresenter.load();
        return root;
    }

    @Override
    public void setTypeface(Typeface typeface) {
        // The typeface is kept here and applied only when the spinner draws its selected view. A
        // typeface set after the adapter still shows on the next redraw, and null gives the
        // default font.
        this.typeface = typeface;
    }

    @Override
    public void setStyle(BaseFragment parent) {
    }

    @Override
    public void setSkins(ArrayList<Skin> skins) {
        // A new adapter on each call replaces the previous category's skins.
        skinList.setAdapter(new SkinAdapter(skins, getActivity(), this));
    }

    @Override
    public void setCategories(ArrayList<String> names) {
        categories.setAdapter(new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, names) {
            // Only getView is overridden, so the typeface reaches the item shown in the closed
            // spinner; the drop-down rows come from getDropDownView.
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTypeface(typeface);
                return view;
            }
        });
        searchPresenter.showCategories();
    }

    @Override
    public void selectCategory(int position) {
        // The guard ends a round trip. setSelection to a new position fires onItemSelected, which
        // calls skinListPresenter.selectCategory; if that calls back here with the same position,
        // nothing more happens.
        if (categories.getSelectedItemPosition() != position) categories.setSelection(position);
    }

    @Override
    public void showCategory(String tag) {
        searchPresenter.filter(tag);
    }

    @Override
    public void onItemClick(Skin skin) {
        SkinDetailsDialog.newInstance(skin).show(getFragmentManager(), "skin");
    }

    @Override
    public void onItemLongClick(int position, int skinId) {
    }
}
