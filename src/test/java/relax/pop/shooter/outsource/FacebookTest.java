/*
 * Robolectric tests of the static Facebook calls the native game makes: login, token and logout,
 * publish permission checks, sharing, inviting, and the app and request ids. Each test launches
 * the activity, makes sure the SDK is initialized and clears the current access token. logIn signs
 * a user in by installing a token, and outcomes are read from activities started through the
 * activity's shadow and from messages logged under the NativeGame tag.
 */
package relax.pop.shooter.outsource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import relax.pop.shooter.Launch;
import relax.pop.shooter.main.BubbleShooterOriginal;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest {

    private BubbleShooterOriginal activity;
    private ShadowActivity shadowActivity;

    @Before
    public void start() throws Exception {
        activity = Launch.activity(null);
        shadowActivity = shadowOf(activity);
        // Every test starts from an initialized SDK; the login test then resets this on purpose.
        activity.facebook.checkIfSdkInitilaized();
        // Clearing the token makes every test start logged out.
        AccessToken.setCurrentAccessToken(null);
    }

    private static void logIn(String... permissions) {
        // The token carries the app's own id and exactly the given permissions, so permission
        // checks see only those.
        AccessToken.setCurrentAccessToken(new AccessToken("token", Facebook.GetAppId(), "user", Arrays.asList(permissions),
                null, AccessTokenSource.TEST_USER, null, null, null));
    }

    private static List<String> nativeCalls() {
        // The messages logged under NativeGame, in order, show which callbacks reached the native
        // side.
        return ShadowLog.getLogsForTag("NativeGame").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    private static void connect() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        Launch.network(true);
    }

    private Intent startedFacebookActivity() {
        // getNextStartedActivity consumes the intent, so each started activity is seen once and a
        // later call returns null when nothing new started.
        final Intent intent = shadowActivity.getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void loginAsksReadPermissionsAndReportsCancel() throws Exception {
        // Forcing sdkInitialized false by reflection checks what Login does when the SDK is not
        // ready.
        final Field initialized = FacebookSdk.class.getDeclaredField("sdkInitialized");
        initialized.setAccessible(true);
        initialized.set(null, false);

        // The first Login only initializes the SDK and starts no activity; the second opens the
        // login screen.
        Facebook.Login("email, publish_actions");
        assertTrue(FacebookSdk.isInitialized());
        assertNull(shadowActivity.getNextStartedActivity());

        Facebook.Login("email, publish_actions");
        final Intent login = startedFacebookActivity();
        // The login request is read from the started intent's bundle, and its permissions through
        // a reflective getPermissions call.
        final Object request = login.getBundleExtra("com.facebook.LoginFragment:Request").get("request");
        final Method permissions = request.getClass().getDeclaredMethod("getPermissions");
        permissions.setAccessible(true);
        // Of email and publish_actions only email is asked for in this read-permission login.
        assertEquals(Collections.singleton("email"), permissions.invoke(request));

        // A canceled login result reaches the native side as callBackFBLoginFail.
        shadowActivity.receiveResult(login, Activity.RESULT_CANCELED, null);
        assertEquals(Collections.singletonList("callBackFBLoginFail"), nativeCalls());

        // With a token that already holds email, Login starts nothing.
        logIn("email");
        Facebook.Login("email");
        assertNull(shadowActivity.getNextStartedActivity());
    }

    @Test
    public void tokenAndLogout() {
        assertFalse(Facebook.IsLoggedIn());
        // With no token GetAccessToken gives an empty string rather than null.
        assertEquals("", Facebook.GetAccessToken());

        logIn("email");
        assertTrue(Facebook.IsLoggedIn());
        assertEquals("token", Facebook.GetAccessToken());

        // Logout returns true and clears the login state.
        assertTrue(Facebook.Logout());
        assertFalse(Facebook.IsLoggedIn());
    }

    @Test
    public void publishPermissionsAreCheckedOrAskedFor() {
        // Offline, neither a logged-out user nor one holding only email makes it start anything.
        Facebook.CheckPublishPermissions();
        logIn("email");
        Facebook.CheckPublishPermissions();
        assertNull(shadowActivity.getNextStartedActivity());

        // Once online, a user lacking publish_actions is sent to the Facebook activity and no
        // native callback is logged.
        connect();
        Facebook.CheckPublishPermissions();
        startedFacebookActivity();
        assertTrue(nativeCalls().isEmpty());

        // With publish_actions granted it reports publishPermissionSuccess and opens nothing.
        logIn("email", "publish_actions");
        Facebook.CheckPublishPermissions();
        assertEquals(Collections.singletonList("publishPermissionSuccess"), nativeCalls());
        assertNull(shadowActivity.getNextStartedActivity());
    }

    @Test
    public void shareNeedsConnection() {
        // Offline, sharing starts nothing.
        Facebook.ShareOnFacebook("Title", "Description", "https://img.example/share.png", "link", "name", "caption");
        assertNull(shadowActivity.getNextStartedActivity());

        connect();
        Facebook.ShareOnFacebook("Title", "Description", "https://img.example/share.png", "link", "name", "caption");
        final Bundle share = startedFacebookActivity().getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS");
        // The quote joins title and description with two spaces and a newline, and the link is the
        // store page of the app's package rather than the link argument.
        assertEquals("Title  \nDescription", share.getBundle("params").getString("quote"));
        assertEquals("https://play.google.com/store/apps/details?id=relax.pop.shooter",
                share.getBundle("params").getString("link"));
    }

    @Test
    public void inviteNeedsConnection() {
        // Offline, InviteFriends logs nothing under CrossPromotion.
        Facebook.InviteFriends();
        assertTrue(ShadowLog.getLogsForTag("CrossPromotion").isEmpty());

        connect();
        Facebook.InviteFriends();
        // Online it logs once and starts no activity.
        assertEquals(1, ShadowLog.getLogsForTag("CrossPromotion").size());
        assertNull(shadowActivity.getNextStartedActivity());
    }

    @Test
    public void appIdAndOpenedRequestIds() throws Exception {
        assertEquals("000000000000000", Facebook.GetAppId());
        // With no launch data the opened request ids are empty.
        assertEquals("", Facebook.GetOpenedRequestIds());

        // A fresh launch with request_ids=11,12 passes the comma-separated list through unchanged.
        Launch.activity("https://fb.me/game?request_ids=11,12");
        assertEquals("11,12", Facebook.GetOpenedRequestIds());
    }
}
