// Stand-in for the StartApp ad SDK's entry point (not its code): it initialises nothing and logs the call.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {

    /**
     * Ignores returnAds, which StartApp uses to turn return ads on or off.
     */
    public static void init(Context context, String appId, boolean returnAds) {
        Log.i("AdStandIn", "StartApp SDK initialised for app " + appId);
    }
}
