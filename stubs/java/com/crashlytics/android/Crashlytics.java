// Stand-in for Crashlytics (com.crashlytics is not served): a plain Fabric kit; no crash is
// reported anywhere.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
