/*
 * Parses update details from JSON on a background thread and hands them to a VersionCallback on
 * the main thread. The bundled flag given at construction is passed along unchanged and is not
 * read here.
 */
package com.zalsarix.topskins.tasks;

import com.zalsarix.topskins.model.UpdateInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionParser extends JsonTask<String, Void, UpdateInfo> {

    private VersionCallback listener;
    private boolean bundled;

    public VersionParser(VersionCallback listener, boolean bundled) {
        this.listener = listener;
        this.bundled = bundled;
    }

    @Override
    protected UpdateInfo doInBackground(String... params) {
        UpdateInfo update = null;
        try {
            // params[0] must hold the whole JSON text. If it is not a JSON object, the constructor
            // throws and the callback gets null; an exception later in the block returns the
            // partly filled object.
            JSONObject updateInfo = new JSONObject(params[0]);
            update = new UpdateInfo();
            update.setMarketPackage(getString(updateInfo, "market_id"));
            update.setUpdateMessage(getString(updateInfo, "update_message"));
            update.setUpdateTitle(getString(updateInfo, "update_title"));
            update.setVersion(getString(updateInfo, "version"));
            update.setGifLink(getString(updateInfo, "gif_link"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return update;
    }

    @Override
    protected void onPostExecute(UpdateInfo result) {
        super.onPostExecute(result);
        listener.onUpdateChecked(result, bundled);
    }

    public interface VersionCallback {
        void onUpdateChecked (UpdateInfo result, boolean bundled);
    }

}
