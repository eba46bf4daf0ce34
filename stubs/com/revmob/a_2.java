// Stand-in for the RevMob ad SDK's session (not its code): it starts no session, loads no ad and calls no listener.
package com.revmob;

import android.app.Activity;
import android.util.Log;

public class a_2 {

    public static a_2 a(Activity activity, b_2 listener, String appId) {
        Log.i("AdStandIn", "RevMob session started for app " + appId);
        return new a_2();
    }

    /**
     * @return the full-screen ad that would be loaded
     */
    public com.revmob.b.c.a_2 a(Activity activity, b_2 listener) {
        Log.i("AdStandIn", "RevMob full-screen ad loaded");
        return new com.revmob.b.c.a_2();
    }
}
