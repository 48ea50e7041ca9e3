package relax.pop.shooter.analytics;

import android.app.Application;

import com.appsflyer.AppsFlyerLib;

/**
 * Starts AppsFlyer's install tracking.
 */
public class AppsFlyerAnalytics {

    /** placeholder: the real AppsFlyer dev key is not part of this code */
    private static final String DEV_KEY = "0000000000000000000000";
    private static final boolean ENABLED = true;
    private static AppsFlyerAnalytics sInstance;

    public static synchronized AppsFlyerAnalytics getInstance() {
        if (sInstance == null) {
            sInstance = new AppsFlyerAnalytics();
        }
        return sInstance;
    }

    public boolean isEnabled() {
        return ENABLED;
    }

    public void initSdK(Application application) {
        AppsFlyerLib.getInstance().init(DEV_KEY, null, application);
        AppsFlyerLib.getInstance().startTracking(application);
    }
}
