/*
 * Shows the splash for at least 2500 ms while content loads, then asks the view to open the main
 * screen. load records the start time, and the content callback either opens at once or posts the
 * rest of the wait on the main-thread handler. destroy cancels that pending post.
 */
package com.zalsarix.topskins.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalsarix.topskins.model.ContentBundle;
import com.zalsarix.topskins.utils.ActivityUtils;
import com.zalsarix.topskins.listener.ResetListener;
import com.zalsarix.topskins.tasks.MainContentListener;

public class SplashPresenterImpl extends BasePresenter<ResetListener> implements SplashPresenter {

    private long startTime;
    private Handler handler = new Handler(Looper.getMainLooper());

    public SplashPresenterImpl(Context context, ResetListener view) {
        super(context, view);
    }

    @Override
    public void load() {
        startTime = System.currentTimeMillis();
        ActivityUtils.loadContent(context, new MainContentListener() {
            @Override
            public void onContentLoaded(ContentBundle bundle) {
                long endTime = System.currentTimeMillis();
                long extraSplashTime = 2500L;
                // If loading took 900 ms, the screen opens after the remaining 1600 ms. If it took
                // 3000 ms, it opens immediately.
                if (endTime - startTime < extraSplashTime){
                    long remainingTime = extraSplashTime - (endTime - startTime);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (view != null) view.openMainScreen();
                        }
                    },remainingTime);
                }else if (view != null){
                    view.openMainScreen();
                }
            }
        });

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        // Prevents openMainScreen from firing after the splash is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

}
