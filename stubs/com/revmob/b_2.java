// Stand-in for the RevMob ad SDK's listener (not its code): the app overrides the callbacks it needs; the stand-ins call none.
package com.revmob;

public class b_2 {

    public void a() {
    }

    public void a(String placementId) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
