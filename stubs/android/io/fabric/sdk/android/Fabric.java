/*
 * Stand-in for Fabric, the host of the Crashlytics crash-report service, which can't be had here.
 * It takes the kits it is started with and sends nothing anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static Fabric with(Context context, Object... kits) {
        return new Fabric();
    }
}
