/*
 * Application subclass that sets up process-wide services before any activity runs. Multidex is
 * installed in attachBaseContext. onCreate then initializes the shared preferences store,
 * Crashlytics through Fabric and AppsFlyer when it is enabled, and sets the Logger's Java log flag
 * from the stored "logging_enabled" boolean. Google Analytics trackers are built on demand and
 * cached per TrackerName.
 */
package relax.pop.shooter.main;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.nortarix.global_module.Logger;

import io.fabric.sdk.android.Fabric;

import java.util.HashMap;

import relax.pop.shooter.R;
import relax.pop.shooter.analytics.AppsFlyerAnalytics;
import relax.pop.shooter.tools.SharedPreferncesManager;

public class CarnivalApplication extends MultiDexApplication {

    public static int GENERAL_TRACKER = 0;

    public AppsFlyerAnalytics _AppsFlyerAnalytics;

    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER
    }

    private static final String TAG = "CarnivalApplication";

    HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();
    private static final String PROPERTY_ID = "UA-00000000-0";

    /**
     * Builds a tracker the first time each name is requested and caches it in mTrackers, so later
     * calls return the same object. Being synchronized keeps two threads from both creating one
     * for the same name. APP_TRACKER is configured from the app_tracker XML resource and
     * GLOBAL_TRACKER from PROPERTY_ID.
     */
    synchronized Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker t;
            if (trackerId == TrackerName.APP_TRACKER) {
                t = analytics.newTracker(R.xml.app_tracker);
            } else {
                t = analytics.newTracker (PROPERTY_ID);
            }
            t.enableAdvertisingIdCollection(false);
            t.enableAutoActivityTracking(true);
            t.enableExceptionReporting(true);
            mTrackers.put(trackerId, t);
        }
        return mTrackers.get(trackerId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Has to run before the getBoolean check below, which reads through this manager.
        SharedPreferncesManager.init(this);

        Fabric.with(this, new Crashlytics());

        _AppsFlyerAnalytics = AppsFlyerAnalytics.getInstance();
        //initialize it
        if(_AppsFlyerAnalytics.isEnabled()) _AppsFlyerAnalytics.initSdK(this);

        if (SharedPreferncesManager.getBoolean("logging_enabled")) {
            Logger.setJavaLogFlagEnable(true);
        } else {
            Logger.setJavaLogFlagEnable(false);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
