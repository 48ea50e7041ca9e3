/*
 * Keeps one private SharedPreferences file in a static field; init must run before getInstance or
 * getBoolean, otherwise getInstance returns null and getBoolean throws NullPointerException.
 */
package relax.pop.shooter.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences store, opened by CarnivalApplication.onCreate.
 */
public class SharedPreferncesManager {

    private static final String PREFERENCES_NAME = "relax.pop.shooter";
    private static SharedPreferences sSharedPreferences;

    public static void init(Context context) {
        sSharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getInstance() {
        return sSharedPreferences;
    }

    public static boolean getBoolean(String key) {
        // A key that was never stored reads as false.
        return sSharedPreferences.getBoolean(key, false);
    }
}
