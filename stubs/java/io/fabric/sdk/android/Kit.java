// Stand-in for Fabric's Kit (io.fabric.sdk.android is not served): what Fabric.with takes.
package io.fabric.sdk.android;

public abstract class Kit {
}
