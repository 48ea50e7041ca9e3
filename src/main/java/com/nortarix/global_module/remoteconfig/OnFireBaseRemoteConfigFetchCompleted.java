package com.nortarix.global_module.remoteconfig;

/**
 * Told by RemoteConfigManger.fetchFireBaseRemoteConfig whether the fetch succeeded.
 */
public interface OnFireBaseRemoteConfigFetchCompleted {
    void onFetchCompleted(boolean success);
}
