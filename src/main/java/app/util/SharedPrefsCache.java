/*
 * Keeps one SharedPreferences and one Editor per file name in static maps, so repeated lookups
 * reuse the same objects. Both methods are synchronized on the class, which guards the maps and
 * the current fields they overwrite.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class SharedPrefsCache {
    public static SharedPreferences currentPrefs;
    public static Map<String, SharedPreferences> prefsMap = new HashMap<>();
    public static Map<String, SharedPreferences.Editor> editorMap = new HashMap<>();
    public static SharedPreferences.Editor currentEditor;

    public static synchronized SharedPreferences.Editor getEditor(Context context, String name) {
        // The editor is cached separately from the preferences, so every caller writing to one
        // name shares a single Editor.
        currentEditor = editorMap.get(name);
        if (currentEditor == null) {
            // Going through getPrefs means asking for an editor first also caches the preferences
            // for that name.
            currentEditor = getPrefs(context, name).edit();
            editorMap.put(name, currentEditor);
        }

        return currentEditor;
    }

    public static synchronized SharedPreferences getPrefs(Context context, String name) {
        currentPrefs = prefsMap.get(name);
        if (currentPrefs == null) {
            currentPrefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            prefsMap.put(name, currentPrefs);
        }

        return currentPrefs;
    }
}
