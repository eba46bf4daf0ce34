/*
 * Contract for the main screen presenter: permission handling, purchase lookup, tab selection and
 * exit confirmation, on top of the Presenter lifecycle.
 */
package com.zalsarix.topskins.presenter;

import android.os.Bundle;

public interface MainPresenter extends Presenter {

    /**
     * Handle the storage permission result
     * @param requestCode The request code
     * @param grantResults The grant results
     */
    void onPermissionResult(int requestCode, int[] grantResults);

    /**
     * "In App Purchase" filter and find the desired one
     * @param purchaseList The current purchase List
     * @return True, if a valid item is found
     */
    boolean hasPurchase(Bundle purchaseList);

    /**
     * Perform selection of tab based on given id
     * @param checkedId The selected tab id
     */
    void selectTab(int checkedId);

    /**
     * Confirm if user wants to exit app
     */
    void confirmExit();
}
