// Stand-in for the store's in-app billing service interface (not its code). The service it hands
// out answers as for a user who has paid nothing: no purchases, and no buy intent.
package com.a.a.a;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;

public interface a {

    /**
     * @return the purchases of that type: RESPONSE_CODE and INAPP_PURCHASE_ITEM_LIST
     */
    Bundle a(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

    /**
     * @return the buy intent of that product under BUY_INTENT, when one can be bought
     */
    Bundle a(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    abstract class a_2 implements a {

        /**
         * Any non-null binder gets a local object with fixed answers that never uses the binder,
         * whereas AIDL's asInterface returns a proxy relaying calls to the remote service.
         */
        public static a a(IBinder binder) {
            if (binder == null) return null;
            return new a() {
                @Override
                public Bundle a(int apiVersion, String packageName, String type, String continuationToken) {
                    Bundle purchases = new Bundle();
                    purchases.putInt("RESPONSE_CODE", 0);
                    purchases.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
                    return purchases;
                }

                @Override
                public Bundle a(int apiVersion, String packageName, String sku, String type, String developerPayload) {
                    Bundle buyIntent = new Bundle();
                    buyIntent.putInt("RESPONSE_CODE", 3);
                    return buyIntent;
                }
            };
        }
    }
}
