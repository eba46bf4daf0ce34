/*
 * Manages the saved-skins list. load fills the view from the store, and showActions opens a
 * long-press action dialog with a short vibration. A dialog choice deletes the skin from the store
 * and then from the list.
 */
package com.zalsarix.topskins.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Vibrator;
import android.support.v7.app.AlertDialog;

import com.zalsarix.herobrineskins.R;
import com.zalsarix.topskins.storage.Store;
import com.zalsarix.topskins.storage.StoreImpl;
import com.zalsarix.topskins.listener.SkinListener;

public class SkinActionPresenter extends BasePresenter<SkinListener> implements ActionPresenter {

    private Store store;
    private Vibrator vibrator;

    public SkinActionPresenter(Context context, SkinListener view) {
        super(context, view);
        store = new StoreImpl(context);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * skinId addresses the store entry and listPosition addresses the view row, so the caller must
     * pass matching values.
     */
    @Override
    public void showActions(final int listPosition, final int skinId){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getString(R.string.actions));
        builder.setItems(R.array.actions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Every entry of the actions array deletes, because the chosen index i is never
                // checked. The row is removed only when the store removal succeeds.
                if (view != null && store.remove(skinId)){
                    view.removeItem(listPosition);
                }
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.create().show();
        // Vibrates for 20 ms as feedback when the dialog opens.
        vibrator.vibrate(20);
    }

    @Override
    public void load() {
        if (view != null){
            view.setItems(store.getSkins());
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }
}
