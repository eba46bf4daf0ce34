/*
 * Checks Internet reachability off the main thread by requesting a fixed web address and treating
 * only an HTTP 200 reply as connected. The caller supplies a ConnectivityListener and starts the
 * task with execute(). doInBackground yields a Boolean, and onPostExecute passes it to exactly one
 * listener callback on the main thread.
 */
package com.zalsarix.topskins.network;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Class for checking Internet connection
 */

@SuppressWarnings("deprecation")
public class InternetChecker extends AsyncTask<Void,Void,Boolean>{

    private ConnectivityListener listener;

    public InternetChecker(ConnectivityListener listener){
        this.listener = listener;
    }

    /**
     * Any IOException, including a timeout after 1500 ms on connect or read, gives false. A reply
     * other than 200, such as a redirect, also gives false.
     */
    protected Boolean doInBackground(Void... params){
        URL url = null;
        Boolean success = false;
        try {
            url = new URL("http://www.google.com");
            HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
            urlc.setRequestProperty("User-Agent", "Test");
            urlc.setRequestProperty("Connection", "close");
            urlc.setConnectTimeout(1500);
            urlc.setReadTimeout(1500);
            urlc.connect();
            success = (urlc.getResponseCode() == 200);
            urlc.disconnect();
        } catch (IOException e) {
            success = false;
        }
        return success;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // Runs on the main thread after doInBackground, so listener callbacks may touch views.
        if(result){
            listener.onConnected();
        }else{
            listener.onDisconnected();
        }
    }

    public interface ConnectivityListener{
        void onConnected();
        void onDisconnected();
    }
}
