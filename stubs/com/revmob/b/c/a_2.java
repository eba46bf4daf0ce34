// Stand-in for a RevMob full-screen ad (not its code): it shows nothing and logs what would be shown.
package com.revmob.b.c;

import android.util.Log;

public class a_2 {

    public void a() {
        Log.i("AdStandIn", "RevMob full-screen ad would be shown");
    }
}
