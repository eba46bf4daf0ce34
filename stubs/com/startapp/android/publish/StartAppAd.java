// Stand-in for the StartApp ad SDK's interstitial (not its code): it loads and shows nothing and logs what would be shown.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

    public StartAppAd(Context context) {
    }

    /**
     * Only logs; StartApp itself turns its splash ad off.
     */
    public static void disableSplash() {
        Log.i("AdStandIn", "StartApp splash ad disabled");
    }

    public void loadAd() {
        Log.i("AdStandIn", "StartApp interstitial loaded");
    }

    public void showAd() {
        Log.i("AdStandIn", "StartApp interstitial would be shown");
    }
}
