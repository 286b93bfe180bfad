/*
 * Stand-in for the Crashlytics crash-report kit (see io/fabric/sdk/android/Fabric.java): it reports
 * nothing.
 */
package com.crashlytics.android;

public class Crashlytics {
}
