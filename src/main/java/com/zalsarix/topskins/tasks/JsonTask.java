/*
 * Null-tolerant JSON accessors shared by the parsing tasks: a null parent or an index past the end
 * gives a default instead of an exception.
 */
package com.zalsarix.topskins.tasks;

import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

abstract class JsonTask<Params, Progress, Result>
        extends AsyncTask<Params, Progress, Result> {

    /**
     * getString falls back to an empty string while getStringAt falls back to null; objects and
     * arrays fall back to null and booleans to false.
     */
    String getString(JSONObject parent, String key) {
        return parent != null ? parent.optString(key) : "";
    }

    JSONObject getObjectAt(JSONArray parent, int position) {
        return parent != null && position < parent.length() ? parent.optJSONObject(position) : null;
    }

    String getStringAt(JSONArray parent, int position) {
        return parent != null && position < parent.length() ? parent.optString(position) : null;
    }

    JSONObject getObject(JSONObject parent, String key) {
        return parent != null ? parent.optJSONObject(key) : null;
    }

    JSONArray getArray(JSONObject parent, String key) {
        return parent != null ? parent.optJSONArray(key) : null;
    }

    boolean getBoolean(JSONObject parent, String key) {
        return parent != null ? parent.optBoolean(key) : false;
    }
}
