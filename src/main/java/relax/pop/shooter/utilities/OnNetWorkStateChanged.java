package relax.pop.shooter.utilities;

/**
 * NetworkSwitchDetector invokes these only when its connected flag flips.
 */
public  interface OnNetWorkStateChanged {
    /** when the net work is disconnected or lost*/
    void onNetWorkDisconnected();
    /** when the net work is connected*/
    void onNetWorkConnected();
}
