/*
 * Test helper for starting the app as a fresh process would. remoteConfig decides what the next
 * fetch returns through a system property naming a temp JSON file, and forgetRemoteConfig writes
 * RemoteConfigManger's statics back to their starting values by reflection. activity calls
 * forgetRemoteConfig before building the launcher, so each launch fetches afresh. network sends a
 * connectivity broadcast, built by networkIntent for a connected or disconnected Wi-Fi network,
 * and idles the main looper so receivers have run when it returns.
 */
package relax.pop.shooter;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.nortarix.global_module.remoteconfig.RemoteConfigManger;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import relax.pop.shooter.main.BubbleShooterOriginal;

/** Starts the launcher activity for a test as a new process would, and plays the phone's broadcasts. */
public final class Launch {

    /** RemoteConfigManger's statics with the values they start with; the classes outlive a test. */
    private static final Object[][] REMOTE_CONFIG_STATICS = {
            {"sInstance", null}, {"mAppModulesBridge", null}, {"RCStartPresentMove", 4},
            {"sOOMvideoFocusedCool", 0}, {"sOOMvideoFocusedCap", 3}, {"sOOMvideoFocusedTimer", 10},
            {"sIsOOMvideoFocusedOn", false}, {"sShowPromotionalDialog", false}, {"sPromotionalDialogCampaignId", -1}};

    /** Remote config serves the JSON values given, or fails to fetch when they are null. */
    public static void remoteConfig(String json) throws IOException {
        if (json == null) {
            System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY);
            return;
        }
        final File file = File.createTempFile("remoteconfig", ".json");
        // The file is removed when the JVM exits, not when the test ends.
        file.deleteOnExit();
        // UTF-8 is written explicitly so the bytes do not depend on the platform charset.
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, file.getPath());
    }

    public static void forgetRemoteConfig() throws ReflectiveOperationException {
        for (Object[] field : REMOTE_CONFIG_STATICS) {
            // getDeclaredField throws NoSuchFieldException if a listed name no longer exists in
            // RemoteConfigManger, which fails every launch.
            final Field f = RemoteConfigManger.class.getDeclaredField((String) field[0]);
            f.setAccessible(true);
            // The fields are static, so null is passed as the target object.
            f.set(null, field[1]);
        }
    }

    public static BubbleShooterOriginal activity(String uri) throws ReflectiveOperationException {
        forgetRemoteConfig();
        // A null uri leaves the intent without data, so the activity's static target is null.
        final Intent launch = new Intent(Intent.ACTION_MAIN).setData(uri == null ? null : Uri.parse(uri));
        // setup drives create, start and resume, so onCreate's fetch and receiver registration
        // have both happened.
        final BubbleShooterOriginal activity = Robolectric.buildActivity(BubbleShooterOriginal.class, launch).setup().get();
        // Runs tasks posted to the main looper, such as the fetch completion, before the activity
        // is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public static void network(boolean connected) {
        RuntimeEnvironment.getApplication().sendBroadcast(networkIntent(ConnectivityManager.CONNECTIVITY_ACTION, connected));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Intent networkIntent(String action, boolean connected) {
        // Uses TYPE_WIFI with subtype 0 and available set to true; connected picks CONNECTED for
        // both the detailed and the coarse state, otherwise DISCONNECTED.
        return new Intent(action).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }
}
