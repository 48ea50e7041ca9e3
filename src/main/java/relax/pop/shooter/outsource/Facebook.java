/*
 * Connects the game to the Facebook SDK through static entry points for login, logout, token and
 * app id lookup, invites, link sharing, reading request ids from the launch URI and asking for
 * publish permission. Outcomes go back to the game through the native callback methods. The static
 * methods reach the single instance stored in BubbleShooterOriginal._activity.facebook, and that
 * instance keeps the publish permission list between calls. Login and the publish check switch to
 * the UI thread before calling the SDK. Their callbacks are registered on
 * BubbleShooterOriginal.callbackManager.
 */
package relax.pop.shooter.outsource;

import android.net.Uri;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;
import com.nortarix.crosspromotion.CrossPromotion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import relax.pop.shooter.R;
import relax.pop.shooter.main.BubbleShooterOriginal;

public class Facebook {
    private FacebookSdk facebook;
    private GameRequestDialog requestDialog;
    /**
     * Filled by _Login with permissions whose names contain "publish". It grows with each login
     * call, duplicates included.
     */
    private List<String> publishPermissions = new ArrayList<String>();

    /**
     * Native methods the game implements; the login and publish ones are called from the SDK
     * callbacks in this class.
     */
    public static native void callBackFBRequestSuccess(String request_id,
                                                       String[] user_ids );
    public static native void callBackFBRequestFail();
    public static native void callBackFBLoginSuccess();
    public static native void callBackFBLoginFail();
    public static native void publishPermissionSuccess();

    /**
     * Does nothing unless the SDK is already initialized. The check itself starts initialization
     * when it is not, so a later call can go ahead.
     */
    public static void Login(final String permissions)
    {
        if(BubbleShooterOriginal._activity.facebook.checkIfSdkInitilaized())
        {
            BubbleShooterOriginal._activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CrossPromotion.nativeOpened();
                    BubbleShooterOriginal._activity.facebook._Login(permissions);
                }
            });
        }
    }

    private void _Login(String permissions)
    {
        // Expects names joined by a comma and a space. For example, "public_profile,
        // publish_actions" puts public_profile in the read list and publish_actions in
        // publishPermissions. Only the read list is requested below.
        List<String> all_permissions = Arrays.asList(permissions.split(", "));
        List<String> read_permissions = new ArrayList<String>();
        // Separate publish permissions - read permissions
        for( String permission:all_permissions)
        {
            if( permission.contains("publish") )
            {
                publishPermissions.add(permission);
            }
            else
            {
                read_permissions.add(permission);
            }
        }

        // Login starts only when there is no current token; when a token exists, no callback
        // fires.
        if( AccessToken.getCurrentAccessToken() == null )
        {
            // Both cancel and error report failure to the game.
            LoginManager.getInstance().registerCallback(BubbleShooterOriginal.callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    callBackFBLoginSuccess();
                }

                @Override
                public void onCancel() {
                    callBackFBLoginFail();
                }

                @Override
                public void onError(FacebookException exception) {
                    callBackFBLoginFail();
                }
            });
            LoginManager.getInstance().logInWithReadPermissions(BubbleShooterOriginal._activity , read_permissions);
        }
    }

    /**
     * Returns true whether or not anyone was logged in, and false only if logOut throws.
     */
    public static boolean Logout()
    {
        try
        {
            if( AccessToken.getCurrentAccessToken() != null )
            {
                LoginManager.getInstance().logOut();
            }
            return true;
        }
        catch ( Exception e )
        {
            return false;
        }
    }

    public static boolean IsLoggedIn()
    {
        return AccessToken.getCurrentAccessToken() !=null ;
    }
    
    /**
     * Requires a connection and an initialized SDK. nativeOpened is called even if the invite
     * dialog then cannot show.
     */
    public static void InviteFriends()
    {
        if(BubbleShooterOriginal.HasInternetConnection())
            if(BubbleShooterOriginal._activity.facebook.checkIfSdkInitilaized())
            {
                CrossPromotion.nativeOpened();
                if(AppInviteDialog.canShow())
                {
                    AppInviteContent appInviteContent = new AppInviteContent.Builder()
                            .setApplinkUrl("https://fb.me/000000000000000")
                            .setPreviewImageUrl("http://www.game-studio.example/carnival_1200_630_1.png")
                            .build();
                    AppInviteDialog.show(BubbleShooterOriginal._activity, appInviteContent);
                }
            }
    }
    public static void ShareOnFacebook(
            String share_title,
            String share_message,
            String image_url,
            String share_link,
            String name,
            String caption) {
        // The quote is the title, two spaces, a line break and then the message.
        if(BubbleShooterOriginal.HasInternetConnection()) {
            if (ShareDialog.canShow(ShareLinkContent.class)) {
                CrossPromotion.nativeOpened();
                new ShareDialog(BubbleShooterOriginal._activity).show(
                        new ShareLinkContent.Builder()
                                .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=relax.pop.shooter"))
                                .setImageUrl(Uri.parse(image_url))
                                .setContentTitle(share_title)
                                .setContentDescription(share_message)
                                .setQuote(share_title + "  \n" + share_message)
                                .build());
            }
        }
    }

    /**
     * Returns an empty string, not null, when logged out.
     */
    public static String GetAccessToken() {
        String token = "";
        if( IsLoggedIn() )
            token = AccessToken.getCurrentAccessToken().getToken();
        return token;
    }

    public static String GetAppId() {
        return BubbleShooterOriginal._activity.getResources().getString(R.string.fb_app_id);
    }

    /**
     * Reads request_ids from the launch URI in BubbleShooterOriginal.target and gives an empty
     * string when there is no URI. getQueryParameter yields null when the URI lacks that
     * parameter.
     */
    public static String GetOpenedRequestIds() {
        String s = "";
        if( BubbleShooterOriginal.target != null )
        {
            Log.i("Activity",BubbleShooterOriginal.target.toString());
            s = BubbleShooterOriginal.target.getQueryParameter("request_ids");
        }
        return s;
    }

    public static void CheckPublishPermissions() {
        BubbleShooterOriginal._activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BubbleShooterOriginal._activity.facebook._CheckPublishPermissions();
            }
        });
    }

    /**
     * Returns silently if the SDK is not ready, no one is logged in or there is no connection. If
     * the token already holds publish_actions, success is reported at once. Otherwise the
     * permission is requested, and only success is reported back.
     */
    private void _CheckPublishPermissions() {
        if( ! BubbleShooterOriginal._activity.facebook.checkIfSdkInitilaized() || AccessToken.getCurrentAccessToken() == null || ! BubbleShooterOriginal.HasInternetConnection() )
            return;

        if( AccessToken.getCurrentAccessToken().getPermissions().containsAll(Arrays.asList("publish_actions")) ) {
            publishPermissionSuccess();
        }else
        {
            CrossPromotion.nativeOpened();
            LoginManager.getInstance().registerCallback(BubbleShooterOriginal.callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    Facebook.publishPermissionSuccess();
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onError(FacebookException exception) {
                }
            });
            LoginManager.getInstance().logInWithPublishPermissions(BubbleShooterOriginal._activity, Arrays.asList("publish_actions"));
        }
    }

    /**
     * Returns false on the call that finds the SDK uninitialized and starts initialization then,
     * so callers skip that one attempt.
     */
    public boolean checkIfSdkInitilaized() {
        if (FacebookSdk.isInitialized()) return true;
        else {
            FacebookSdk.sdkInitialize(BubbleShooterOriginal._activity.getApplicationContext());
            return false;
        }
    }
}
