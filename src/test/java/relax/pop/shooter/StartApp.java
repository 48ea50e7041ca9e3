/*
 * Starts the app in Robolectric with the INTERNET permission granted, an optional launch URI from
 * the start.uri system property and a connected network. It then prints the remote config keys or
 * a fallback note, ad and out-of-moves settings, super boost and banner flags, the promotional
 * dialog answer, connectivity and the Facebook ids. Nothing is asserted, so it passes unless a
 * step throws.
 */
package relax.pop.shooter;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.nortarix.global_module.remoteconfig.RemoteConfigManger;
import com.nortarix.global_module.remoteconfig.RemoteConfigPlatformBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import relax.pop.shooter.main.BubbleShooterOriginal;
import relax.pop.shooter.outsource.Facebook;

/**
 * Not a test: starts the app in Robolectric as a phone would (the README's start command runs it
 * with -Dtest=StartApp), then prints what the native game asks Java for.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Granted before the activity starts so the permission is already in place for the launch
        // and the network broadcast.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        // With start.uri unset getProperty returns null and the activity launches without intent
        // data.
        Launch.activity(System.getProperty("start.uri"));
        // Without this broadcast the connection line would print false, since mIsConnected starts
        // false.
        Launch.network(true);

        final RemoteConfigManger remoteConfig = RemoteConfigManger.getInstance();
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        // A null value map means the fetch failed; otherwise only the fetched key names are
        // printed, not their values.
        System.out.println("remote config: " + (remoteConfig.getValues() == null ? "fetch failed, defaults" : remoteConfig.getValues().keySet()));
        System.out.println("interstitial cool down: " + RemoteConfigPlatformBridge.getInterstitialCoolDown()
                + ", native ads: " + RemoteConfigPlatformBridge.nativeAdsRemoteConfigValueEnabled());
        System.out.println("out of moves video focused: " + RemoteConfigPlatformBridge.getIsVideoFocusedOOMon()
                + ", timer " + RemoteConfigPlatformBridge.getRoboOutMovesTimer()
                + ", moves " + RemoteConfigPlatformBridge.getRoboOutMovesMoveAmount()
                + ", cap " + RemoteConfigPlatformBridge.getRoboOutMovesCap()
                + ", interstitial after video cool down " + RemoteConfigPlatformBridge.getInterAfterRVcooldown());
        System.out.println("start present move: " + RemoteConfigPlatformBridge.getStartPresentMove()
                + ", video popup places: " + RemoteConfigPlatformBridge.getVideoPopupPlaces());
        System.out.println("super boost max level " + RemoteConfigPlatformBridge.getSuperBoostMaxLevel()
                + ", step " + RemoteConfigPlatformBridge.getSuperBoostMaxStep());
        System.out.println("special banner on MAP: " + RemoteConfigPlatformBridge.getIfSpecificBannerIsActive("MAP")
                + ", tournament button animation: " + RemoteConfigPlatformBridge.getTournamentBtnAnimActive()
                + ", cup animation: " + RemoteConfigPlatformBridge.getCupAnimActiveOnTournamentBtn()
                + ", invite friends: " + RemoteConfigPlatformBridge.getIfInviteFriendsActive());
        // The answer depends on the fetched promotional_dialog value and on the bridge's video-ad
        // check.
        System.out.println("promotional dialog for campaign 1: " + RemoteConfigPlatformBridge.shouldShowPromotionalDialog(1));
        System.out.println("internet connection: " + BubbleShooterOriginal.HasInternetConnection());
        // The opened request ids come from the request_ids parameter of start.uri, and are empty
        // when none was given.
        System.out.println("Facebook app id: " + Facebook.GetAppId()
                + ", opened request ids: " + Facebook.GetOpenedRequestIds());
    }
}
