// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config is not served, and its
// server can't be had). fetchAndActivate reads the parameters from a JSON object file,
// {"key": "value", ...}, named by the system property remoteconfig.file; with no such property,
// no readable file or bad JSON, its Task fails and the active values stay as they were.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseRemoteConfig {

    public static final String FILE_PROPERTY = "remoteconfig.file";

    private static FirebaseRemoteConfig sInstance;

    private Map<String, FirebaseRemoteConfigValue> mActiveValues = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseRemoteConfig();
        }
        return sInstance;
    }

    /** The stand-in's fetch reads a local file each time, so no fetch interval applies. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** The result is true when the fetched values differ from the active ones. */
    public Task<Boolean> fetchAndActivate() {
        final String file = System.getProperty(FILE_PROPERTY);
        if (file == null) {
            return Tasks.forException(new IllegalStateException("no " + FILE_PROPERTY + " is set"));
        }
        final Map<String, FirebaseRemoteConfigValue> fetched = new HashMap<>();
        try {
            final JSONObject json = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                final String key = keys.next();
                fetched.put(key, new FirebaseRemoteConfigValue(String.valueOf(json.get(key))));
            }
        } catch (IOException | JSONException e) {
            return Tasks.forException(e);
        }
        final boolean updated = !fetched.equals(mActiveValues);
        mActiveValues = fetched;
        return Tasks.forResult(updated);
    }

    public String getString(String key) {
        final FirebaseRemoteConfigValue value = mActiveValues.get(key);
        return value == null ? "" : value.asString();
    }

    public Map<String, FirebaseRemoteConfigValue> getAll() {
        return new HashMap<>(mActiveValues);
    }
}
