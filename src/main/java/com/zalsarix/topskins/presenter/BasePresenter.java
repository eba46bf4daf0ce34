/*
 * Shared base for the presenters: it holds the Context and a view listener of type V. It also
 * provides the string lookup and share-intent helpers that subclasses and their interfaces rely
 * on.
 */
package com.zalsarix.topskins.presenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.zalsarix.herobrineskins.R;
import com.zalsarix.topskins.listener.Listener;

/**
 * Base implementation of a presenter
 */

public class BasePresenter<V extends Listener> {

    protected Dialog dialog;
    protected Context context;
    protected V view;

    public BasePresenter(Context context, V view){
        this.context = context;
        this.view = view;
    }

    String getString(int resId){
        return context.getString(resId);
    }

    /**
     * Builds the body as share_message, a newline, then market_url with this app's package name
     * appended. It sends that with share_message as the subject through a system chooser titled
     * share_intent_text.
     */
    public void share(){
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        String shareBody = getString(R.string.share_message)+
                "\n"+getString(R.string.market_url)+ context.getPackageName();
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_message));
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        context.startActivity(Intent.createChooser(shareIntent,
                context.getString(R.string.share_intent_text)));
    }
}
