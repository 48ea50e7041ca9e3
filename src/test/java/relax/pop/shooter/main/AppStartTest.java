/*
 * Robolectric tests of start-up: what the launcher's onCreate publishes, what the application's
 * onCreate opens, how analytics trackers are cached and how network broadcasts move
 * HasInternetConnection. They work on the CarnivalApplication Robolectric creates for the test and
 * start the activity through Launch; the @After hook clears any remote config payload.
 */
package relax.pop.shooter.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.appsflyer.AppsFlyerProperties;
import com.google.android.gms.analytics.Tracker;
import com.nortarix.global_module.Logger;
import com.nortarix.global_module.remoteconfig.RemoteConfigManger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import relax.pop.shooter.Launch;
import relax.pop.shooter.tools.SharedPreferncesManager;
import relax.pop.shooter.utilities.NetworkSwitchDetector;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private final CarnivalApplication app = (CarnivalApplication) RuntimeEnvironment.getApplication();

    @After
    public void noValues() throws Exception {
        Launch.remoteConfig(null);
    }

    @Test
    public void launcherStartsWhatTheGameReads() throws Exception {
        Launch.remoteConfig("{\"testparam\": \"7\"}");
        // The link carries request_ids=42, which must be readable from the static target.
        final BubbleShooterOriginal activity = Launch.activity("https://fb.me/game?request_ids=42");

        assertSame(activity, BubbleShooterOriginal._activity);
        assertNotNull(activity.facebook);
        assertNotNull(BubbleShooterOriginal.callbackManager);
        assertEquals("42", BubbleShooterOriginal.target.getQueryParameter("request_ids"));
        // onCreate hands getInstance a new BridgeInterfaceMethods, which the manager keeps in its
        // static bridge field.
        assertTrue(RemoteConfigManger.mAppModulesBridge instanceof BridgeInterfaceMethods);
        // asString shows the fetched value is kept as the raw string 7.
        assertEquals("7", RemoteConfigManger.getInstance().getValues().get("testparam").asString());
        // onCreate asks for the app tracker, so it is in the cache afterwards.
        assertTrue(app.mTrackers.containsKey(CarnivalApplication.TrackerName.APP_TRACKER));
    }

    @Test
    public void applicationStartOpensPreferencesKitsAndLogging() {
        // These checks see what the application's onCreate did before the test started.
        assertNotNull(SharedPreferncesManager.getInstance());
        assertEquals("with Crashlytics", ShadowLog.getLogsForTag("Fabric").get(0).msg);
        // Logging starts off because no logging_enabled preference is stored yet.
        assertFalse(Logger.isLoggingEnabled());

        // Removing the AppsFlyer key first shows that the second onCreate sets it again.
        AppsFlyerProperties.getInstance().remove(AppsFlyerProperties.AF_KEY);
        SharedPreferncesManager.getInstance().edit().putBoolean("logging_enabled", true).commit();
        // Running onCreate again re-reads the stored preference and turns logging on.
        app.onCreate();
        assertTrue(Logger.isLoggingEnabled());
        assertNotNull(AppsFlyerProperties.getInstance().getString(AppsFlyerProperties.AF_KEY));
    }

    @Test
    public void trackersAreMadeOnceEach() {
        // getTracker builds each tracker the first time it is asked for.
        final Tracker appTracker = app.getTracker(CarnivalApplication.TrackerName.APP_TRACKER);
        final Tracker globalTracker = app.getTracker(CarnivalApplication.TrackerName.GLOBAL_TRACKER);

        assertEquals("UA-00000000-1", appTracker.trackingId);
        assertEquals("UA-00000000-0", globalTracker.trackingId);
        // assertSame shows later calls return the cached instance instead of building a new one.
        assertSame(appTracker, app.getTracker(CarnivalApplication.TrackerName.APP_TRACKER));
        assertSame(globalTracker, app.getTracker(CarnivalApplication.TrackerName.GLOBAL_TRACKER));
        // The app tracker has advertising id collection off and automatic activity tracking and
        // exception reporting on.
        assertFalse(appTracker.advertisingIdCollection);
        assertTrue(appTracker.autoActivityTracking && appTracker.exceptionReporting);
    }

    @Test
    public void networkBroadcastsSetTheConnection() throws Exception {
        final BubbleShooterOriginal activity = Launch.activity(null);
        // No connectivity broadcast has arrived yet, so the flag is still false.
        assertFalse(BubbleShooterOriginal.HasInternetConnection());

        // A broadcast without network info, one with only an unrelated extra, and a Wi-Fi state
        // change handed straight to a new detector must all leave the flag false.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra("other", 1));
        new NetworkSwitchDetector(activity).onReceive(app, Launch.networkIntent("android.net.wifi.STATE_CHANGE", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(BubbleShooterOriginal.HasInternetConnection());

        Launch.network(true);
        assertTrue(BubbleShooterOriginal.HasInternetConnection());
        // A repeated connected broadcast keeps it true.
        Launch.network(true);
        assertTrue(BubbleShooterOriginal.HasInternetConnection());
        Launch.network(false);
        assertFalse(BubbleShooterOriginal.HasInternetConnection());
    }
}
