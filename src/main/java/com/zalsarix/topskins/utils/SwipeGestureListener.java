/*
 * Each fling adds one to a count kept per instance. The shared SessionState.adsShown picks which
 * threshold applies, and SessionState.resumed restarts the count.
 */
package com.zalsarix.topskins.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Counts the swipes; after firstCounter swipes, then after every secondCounter more, shows ads.
 */
public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

    private SwipeListener listener;
    private int firstCounter;
    private int secondCounter;
    private int swipes;

    public SwipeGestureListener(SwipeListener listener, int firstCounter, int secondCounter) {
        this.listener = listener;
        this.firstCounter = firstCounter;
        this.secondCounter = secondCounter;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (SessionState.resumed) {
            SessionState.resumed = false;
            swipes = 0;
        }
        swipes++;
        // With firstCounter 3 and secondCounter 5, the third fling shows the first ad, then every
        // fifth fling after it shows another.
        if (swipes >= (SessionState.adsShown == 0 ? firstCounter : secondCounter)) {
            swipes = 0;
            SessionState.adsShown++;
            listener.showAds();
        }
        // Returning false leaves the fling unconsumed.
        return false;
    }

    public interface SwipeListener {
        void showAds();
    }
}
