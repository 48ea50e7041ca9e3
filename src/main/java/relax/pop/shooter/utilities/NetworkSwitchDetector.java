/*
 * Listens for connectivity broadcasts and tells a listener when the device goes from connected to
 * disconnected or back. A broadcast is passed on only when its action is non-empty and found
 * within the connectivity-change constant, and its extras carry a NetworkInfo. Its connected state
 * is compared with the last state seen, and the listener is called only when the two differ. That
 * last state is the one value shared between broadcasts.
 */
package relax.pop.shooter.utilities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.nortarix.global_module.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

public class NetworkSwitchDetector extends BroadcastReceiver {

    //
    // FIELDS
    //

    public static final String NETWORK_INTENT_ACTIONS = "android.net.conn.CONNECTIVITY_CHANGE";
    private final String CLASS_NAME = "NetworkSwitchDetector";
    /**
     * Starts false, so before any broadcast the device is treated as disconnected: a first
     * broadcast reporting a disconnected network is not reported, while a first connected one is.
     */
    private final AtomicBoolean mIsConnectedToNetWork = new AtomicBoolean();
    private final OnNetWorkStateChanged mOnNetWorkStateChangeListener;


    //
    // CONSTRUCTORS
    //

    public NetworkSwitchDetector(OnNetWorkStateChanged onNetWorkStateChangeListener) {
        // The listener must be non-null, since every reported change calls it without a check.
        mOnNetWorkStateChangeListener = onNetWorkStateChangeListener;
    }

    //
    // EVENT HANDLERS
    //

    @Override
    public void onReceive(Context context, Intent intent) {
        // Null intents, empty actions and other actions are only logged, so the stored state and
        // the listener stay untouched.
        if(intent != null) {
            final String intentAction = intent.getAction();
            if (!TextUtils.isEmpty(intentAction)) {
                if (NETWORK_INTENT_ACTIONS.contains(intentAction)) { // BROADCAST IS INTERIST TO US
                    handleBroadcastNetWorkStateChanged(intent);
                } else { //DISCARD
                    Logger.logmsg(Logger.NETWORK_BRODCAST_RECEIVER, "%s intent action received is %s. Not good for NetWork detection",
                            CLASS_NAME, intentAction);
                }
            } else { // DISCARD
                Logger.logmsg(Logger.NETWORK_BRODCAST_RECEIVER, "%s intent has no action at all!!!", CLASS_NAME);
            }
        } else { // DISCARD
            Logger.logmsg(Logger.NETWORK_BRODCAST_RECEIVER, "%s intent is NULL!!!", CLASS_NAME);
        }
    }

    //
    // HELPERS
    //

    /**
     * get the info from the intent and process it. If the info is not null and network state changed from last time
     * we reported then we notify the {@link OnNetWorkStateChanged} which is plugged on this detector
     */
    private void handleBroadcastNetWorkStateChanged(Intent intent) {
        final Bundle intentExtras = intent.getExtras();
        if (intentExtras != null) {
            // A missing key gives null here, which the check below logs and drops.
            final NetworkInfo netWorkInfo = (NetworkInfo)intentExtras.get(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (netWorkInfo != null) {
                // With false stored and a connected network, this is true and a connect is
                // reported; a second connected broadcast then finds true equal to true and reports
                // nothing.
                final boolean isConnectedChanged = mIsConnectedToNetWork.get() != netWorkInfo.isConnected(); // TAKE THE CHANGE
                if (isConnectedChanged) { // REPORT ON CHANGES ONLY
                    NetWorkStateChanged(netWorkInfo);
                }
            } else { // DISCARD
                Logger.logmsg(Logger.NETWORK_BRODCAST_RECEIVER, "%s network info received is NULL", CLASS_NAME);
            }
        } else { // DISCARD
            Logger.logmsg(Logger.NETWORK_BRODCAST_RECEIVER, "%s Intent had no extras", CLASS_NAME);
        }
    }

    /**
     * Change the network state in the connection flag field, then, accordingly do the work
     */

    private void NetWorkStateChanged(NetworkInfo netWorkInfo) {
        // The new state is stored before the listener runs, so the next broadcast is compared
        // against it.
        mIsConnectedToNetWork.set(netWorkInfo.isConnected());
        if (netWorkInfo.isConnected()) {
            handleNetWorkConnected();
        } else {
            handleNetWorkDisConnected();
        }
    }

    private void handleNetWorkDisConnected() {

        Logger.logmsg(Logger.NETWORK_BRODCAST_RECEIVER, "%s NetWork Disconnected ", CLASS_NAME);
        mOnNetWorkStateChangeListener.onNetWorkDisconnected();
    }

    private void handleNetWorkConnected() {

        Logger.logmsg(Logger.NETWORK_BRODCAST_RECEIVER, "%s NetWork Connected ", CLASS_NAME);
        mOnNetWorkStateChangeListener.onNetWorkConnected();
    }

    /**
     * Only delegates to the BroadcastReceiver implementation.
     */
    @Override
    public IBinder peekService(Context context, Intent intent) {
        return super.peekService(context, intent);
    }

}
