// Stand-in for the AppLovin ad SDK's entry point (not its code): it initialises nothing and logs the call.
package com.applovin.c;

import android.content.Context;
import android.util.Log;

public class m {

    public static void b(Context context) {
        Log.i("AdStandIn", "AppLovin SDK initialised for " + context.getPackageName());
    }
}
