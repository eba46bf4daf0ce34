/*
 * Hosts the tab screen: clicks and swipes go to the presenter, which calls back here to switch
 * between the skins and favorites fragments, set typefaces and show ads. initServices binds the
 * store billing service, whose binder only arrives later in onServiceConnected, so billingService
 * stays null until then and both buying and the subscription check do nothing before it. A
 * purchase started in buySubscription returns through onActivityResult, where its payload is
 * handed to the shop fragment if that fragment is on screen. Static SessionState values are reset
 * when the app goes to the background.
 */
package com.zalsarix.topskins.activities;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.c.m;
import com.zalsarix.herobrineskins.R;
import com.zalsarix.topskins.enums.TabType;
import com.zalsarix.topskins.fragments.BaseFragment;
import com.zalsarix.topskins.fragments.FavoritesFragment;
import com.zalsarix.topskins.fragments.ShopFragment;
import com.zalsarix.topskins.fragments.SkinsFragment;
import com.zalsarix.topskins.presenter.MainPresenter;
import com.zalsarix.topskins.presenter.MainPresenterImpl;
import com.zalsarix.topskins.presenter.Presenter;
import com.zalsarix.topskins.utils.ActivityUtils;
import com.zalsarix.topskins.utils.SessionState;
import com.zalsarix.topskins.utils.SwipeGestureListener;
import com.zalsarix.topskins.listener.ThemeListener;
import com.revmob.a_2;
import com.revmob.b_2;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements ServiceConnection, View.OnClickListener,
        SwipeGestureListener.SwipeListener, ThemeListener {

    TextView skinsTab;
    TextView favoritesTab;
    LinearLayout skinsLayout;
    LinearLayout favoritesLayout;
    ImageButton skinsButton;
    ImageButton favoritesButton;
    GestureDetector gestureDetector;

    StartAppAd startAppAd;
    /**
     * Null until onServiceConnected delivers the binder and again after onServiceDisconnected;
     * every use checks for null first.
     */
    com.a.a.a.a billingService;

    private a_2 revMob;
    private com.revmob.b.c.a_2 revMobAd;

    private void initAds() {
        startAppAd = new StartAppAd(this);
        // Created after StartAppSDK.init in initServices; the listener passed here has an empty
        // body.
        revMob = a_2.a(this, new b_2(){

            @Override
            public void a() {

            }
        }, getString(R.string.revmob_key));
    }

    private void loadAds() {
        startAppAd.loadAd();
        loadRevMobAd();
    }

    private void loadRevMobAd() {
        // Each call replaces revMobAd, and the callbacks read the field, so b() acts on the most
        // recently loaded ad; a(String) shows the StartApp ad loaded just before in loadAds.
        revMobAd = revMob.a(this, new b_2() {
            @Override
            public void a(String placementId) {
                startAppAd.showAd();
            }

            @Override
            public void b() {
                revMobAd.a();
            }

            @Override
            public void c() {

            }

            @Override
            public void d() {

            }

            @Override
            public void e() {

            }
        });
    }

    @Override
    public void setTypeface(Typeface typeface) {
        skinsTab.setTypeface(typeface);
        favoritesTab.setTypeface(typeface);
    }

    @Override
    public void showFragment(TabType tabType) {
        // Only the selected tab gets its highlighted icon; any tab type other than SKINS opens the
        // favorites fragment.
        skinsButton.setImageResource(tabType == TabType.SKINS ? R.drawable.skins_select : R.drawable.skins);
        favoritesButton.setImageResource(tabType == TabType.FAVORITES ? R.drawable.favorite : R.drawable.favorites);
        BaseFragment fragment = tabType == TabType.SKINS ? SkinsFragment.newInstance() : FavoritesFragment.newInstance();
        showFragment(fragment);
    }

    public void buySubscription(String developerPayload) {
        try {
            if (billingService != null) {
                // Only a bundle holding a BUY_INTENT PendingIntent is launched; request code 1001
                // must match the check in onActivityResult, and remote or send failures are only
                // printed.
                Bundle buyIntentBundle = billingService.a(3, getPackageName(),
                        "com.hero", "subs", developerPayload);
                PendingIntent pendingIntent = (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT");
                if (pendingIntent != null)
                    startIntentSenderForResult(pendingIntent.getIntentSender(),
                            1001, new Intent(), 0, 0, 0);
            }
        } catch (RemoteException | IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch goes to the swipe detector before normal dispatch, so swipes are seen even
        // over children that consume the event, and the detector's result never blocks the touch.
        gestureDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initServices() {
        Intent billingIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        billingIntent.setPackage("com.android.vending");
        // Binding is asynchronous; this activity receives the connection callbacks further down.
        bindService(billingIntent, this, Context.BIND_AUTO_CREATE);

        gestureDetector = new GestureDetector(this,
                new SwipeGestureListener(this, getResources().getInteger(R.integer.first_counter),
                        getResources().getInteger(R.integer.second_counter)));

        StartAppAd.disableSplash();
        StartAppSDK.init(this, getString(R.string.startapp_key), false);
        m.b(getApplicationContext());
        initAds();
    }

    @Override
    public void findViews() {
        skinsTab = findViewById(R.id.textViewSkins);
        favoritesTab = findViewById(R.id.textViewFavorites);
        skinsLayout = findViewById(R.id.linearLayoutSkins);
        favoritesLayout = findViewById(R.id.linearLayoutFavorites);
        skinsButton = findViewById(R.id.imageButtonSkins);
        favoritesButton = findViewById(R.id.imageButtonFavorites);
    }

    @Override
    public void setListeners() {
        skinsLayout.setOnClickListener(this);
        favoritesLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public Presenter createPresenter() {
        return createMainPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for the purchase flow started in buySubscription are handled; for RESULT_OK
        // with productId com.hero the developerPayload goes to ShopFragment, and if another
        // fragment is showing the result is dropped.
        if (requestCode == 1001) {
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            if (resultCode == RESULT_OK) {
                try {
                    JSONObject jo = new JSONObject(purchaseData);
                    String productId = jo.getString("productId");
                    String developerPayload = jo.getString("developerPayload");
                    if (productId.equals("com.hero")) {
                        BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
                        if (fragment instanceof ShopFragment)
                            ((ShopFragment) fragment).handlePurchase(developerPayload);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Back is handed to the presenter's confirmExit instead of the default finish; the cast to
     * MainPresenter holds because createPresenter always returns MainPresenterImpl.
     */
    @Override
    public void onBackPressed() {
        ((MainPresenter) presenter).confirmExit();
    }

    /**
     * The id of the clicked layout, skins or favorites, is passed on so the presenter can choose
     * the tab.
     */
    @Override
    public void onClick(View view) {
        ((MainPresenter) presenter).selectTab(view.getId());
    }

    @Override
    protected void onDestroy() {
        // Unbinds before super.onDestroy, which also destroys the presenter; when the service has
        // disconnected, billingService is null and no unbind is made.
        if (billingService != null)
            unbindService(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ((MainPresenter) presenter).onPermissionResult(requestCode, grantResults);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        billingService = com.a.a.a.a.a_2.a(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        billingService = null;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When ActivityUtils reports the app in the background, the shared ad count restarts at
        // zero and resumed is set, values other code reads from SessionState.
        if (ActivityUtils.isAppInBackground(this)) {
            SessionState.adsShown = 0;
            SessionState.resumed = true;
        }
    }

    public MainPresenter createMainPresenter() {
        return new MainPresenterImpl(this, this);
    }

    @Override
    public void showAds() {
        loadAds();
    }

    /**
     * Returns false while the service is not bound or when the remote call fails; otherwise the
     * presenter decides from the returned bundle through hasPurchase.
     */
    public boolean isSubscribed() {
        try {
            if (billingService != null) {
                Bundle bundle = billingService.a(3, getPackageName(), "subs", (String) null);
                return ((MainPresenter) presenter).hasPurchase(bundle);
            } else
                return false;
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }
}
