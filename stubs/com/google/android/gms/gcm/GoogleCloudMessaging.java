/* Stand-in for Google Play services' GoogleCloudMessaging (play-services-gcm, not served on Maven
 * Central): only the scope name that push tokens are asked for. */
package com.google.android.gms.gcm;

/**
 * Names used with InstanceID for push messages.
 */
public class GoogleCloudMessaging {

    /** The scope of a token that push messages are sent to. */
    public static final String INSTANCE_ID_SCOPE = "GCM";

    private GoogleCloudMessaging() {
    }
}
