/*
 * Launcher activity that publishes itself, a Facebook helper, a CallbackManager and the launch
 * intent's data through public statics for the native library loaded in the static block. In
 * onCreate it also starts the remote config fetch and registers a network receiver. The
 * OnNetWorkStateChanged callbacks flip mIsConnected, which HasInternetConnection reads through
 * _activity, so that call needs onCreate to have run first. onActivityResult forwards every result
 * to the shared CallbackManager, and onDestroy unregisters the receiver registered in onCreate.
 */
package relax.pop.shooter.main;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.nortarix.global_module.Logger;
import com.nortarix.global_module.remoteconfig.OnFireBaseRemoteConfigFetchCompleted;
import com.nortarix.global_module.remoteconfig.RemoteConfigManger;

import relax.pop.shooter.outsource.Facebook;
import relax.pop.shooter.utilities.NetworkSwitchDetector;
import relax.pop.shooter.utilities.OnNetWorkStateChanged;

/**
 * The launcher activity. The native game reaches Java through its statics.
 */
public class BubbleShooterOriginal extends Activity
        implements OnFireBaseRemoteConfigFetchCompleted, OnNetWorkStateChanged {

    public static BubbleShooterOriginal _activity;
    public static CallbackManager callbackManager;
    /** The data of the intent that launched the game, e.g. a Facebook request link. */
    public static Uri target;

    public Facebook facebook;

    private NetworkSwitchDetector mNetworkSwitchDetector;
    /**
     * Starts false, so HasInternetConnection reports no connection until a connected callback
     * arrives.
     */
    private boolean mIsConnected;

    static {
        System.loadLibrary("game");
    }

    public static boolean HasInternetConnection() {
        // Throws NullPointerException if called before any instance has run onCreate, since
        // _activity is still null then.
        return _activity.mIsConnected;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _activity = this;
        facebook = new Facebook();
        callbackManager = CallbackManager.Factory.create();
        target = getIntent().getData();

        ((CarnivalApplication) getApplication()).getTracker(CarnivalApplication.TrackerName.APP_TRACKER);

        // The activity is both the context and the completion listener, so the fetch outcome ends
        // up in onFetchCompleted below.
        RemoteConfigManger.getInstance(new BridgeInterfaceMethods()).fetchFireBaseRemoteConfig(this, this);

        mNetworkSwitchDetector = new NetworkSwitchDetector(this);
        registerReceiver(mNetworkSwitchDetector, new IntentFilter(NetworkSwitchDetector.NETWORK_INTENT_ACTIONS));
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver in onCreate; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(mNetworkSwitchDetector);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands every result to the Facebook CallbackManager so login and share dialogs started
        // from this activity get their outcome.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onFetchCompleted(boolean success) {
        Logger.logmsg(Logger.FIRE_BASE_REMOTE_CONFIG, "Remote config fetch completed, success: %b", success);
    }

    @Override
    public void onNetWorkDisconnected() {
        mIsConnected = false;
    }

    @Override
    public void onNetWorkConnected() {
        mIsConnected = true;
    }
}
