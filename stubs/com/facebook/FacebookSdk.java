/* Stand-in for the Facebook Android SDK 4.x (com.facebook.android:facebook-core): sign-in is an
 * outside service, so this plain stand-in does no network work. It holds the SDK's start-up state
 * and the block of activity request codes that belongs to the SDK. */
package com.facebook;

import android.content.Context;

/**
 * SDK-wide settings: the application context given to {@link #sdkInitialize(Context)} and the
 * request codes the SDK uses for its activity results (the offset {@code 0xface} and the 100 codes
 * after it, as in the real SDK).
 */
public final class FacebookSdk {

    private static final int DEFAULT_CALLBACK_REQUEST_CODE_OFFSET = 0xface;
    private static final int MAX_REQUEST_CODE_RANGE = 100;

    private static volatile Context applicationContext;
    private static volatile int callbackRequestCodeOffset = DEFAULT_CALLBACK_REQUEST_CODE_OFFSET;

    private FacebookSdk() {
    }

    /** Starts the SDK with the application context of {@code context}. */
    public static synchronized void sdkInitialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Argument 'applicationContext' cannot be null");
        }
        applicationContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
    }

    /** True once {@link #sdkInitialize(Context)} has run. */
    public static boolean isInitialized() {
        return applicationContext != null;
    }

    /** The context given to {@link #sdkInitialize(Context)}. */
    public static Context getApplicationContext() {
        if (applicationContext == null) {
            throw new FacebookSdkNotInitializedException(
                    "The SDK has not been initialized, make sure to call FacebookSdk.sdkInitialize() first.");
        }
        return applicationContext;
    }

    /** The first request code of the block that belongs to the SDK. */
    public static int getCallbackRequestCodeOffset() {
        return callbackRequestCodeOffset;
    }

    /** True when {@code requestCode} is one of the SDK's request codes. */
    public static boolean isFacebookRequestCode(int requestCode) {
        return requestCode >= callbackRequestCodeOffset
                && requestCode < callbackRequestCodeOffset + MAX_REQUEST_CODE_RANGE;
    }
}
