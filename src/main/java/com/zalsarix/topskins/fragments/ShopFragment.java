/*
 * Acknowledges a finished purchase by showing the purchase_done string as a short toast on its
 * activity.
 */
package com.zalsarix.topskins.fragments;

import android.widget.Toast;

import com.zalsarix.herobrineskins.R;

/**
 * The shop, which a purchase result is handed to.
 */
public class ShopFragment extends BaseFragment {

    public void handlePurchase(String developerPayload) {
        Toast.makeText(getActivity(), getString(R.string.purchase_done), Toast.LENGTH_SHORT).show();
    }
}
