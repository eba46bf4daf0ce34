/*
 * Plain static fields, read and changed by SwipeGestureListener; the tests reset both before each
 * case.
 */
package com.zalsarix.topskins.utils;

/**
 * State of the current session: the ads shown in it, and whether the app came back from the
 * background since the swipes were last counted.
 */
public class SessionState {
    public static int adsShown;
    public static boolean resumed;
}
