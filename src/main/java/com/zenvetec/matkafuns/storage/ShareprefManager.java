/*
 * Static helpers that all open the same private file through prefs, so strings and JSON game lists
 * written by one caller are read back by any other under the same key; writes use apply.
 */
package com.zenvetec.matkafuns.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvetec.matkafuns.model.DashboardGame;

import java.util.List;

/**
 * The app's stored values, all in the "ZENVETECLogin" preferences file: strings under their keys,
 * and game lists as JSON.
 */
public class ShareprefManager {
    private static final String PREFS = "ZENVETECLogin";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getExamData(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    public static void setExamData(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static List<DashboardGame> getList(String key, Context context) {
        // A key never set yields null JSON, which Gson turns into a null list; the TypeToken keeps
        // the DashboardGame element type that erasure would drop.
        return new Gson().fromJson(prefs(context).getString(key, null), new TypeToken<List<DashboardGame>>() {}.getType());
    }

    public static void setList(String key, List<DashboardGame> list, Context context) {
        prefs(context).edit().putString(key, new Gson().toJson(list)).apply();
    }
}
