/* Stand-in for the Facebook Android SDK 4.x (com.facebook.android:facebook-core): routes activity
 * results with the SDK's request codes to the callbacks registered for them. */
package com.facebook;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

/**
 * Passed to LoginManager/LoginButton when registering a callback; the activity hands its
 * onActivityResult calls to {@link #onActivityResult(int, int, Intent)}.
 */
public interface CallbackManager {

    /**
     * Delivers an activity result to the callback registered for {@code requestCode}. Returns true
     * when a callback took it.
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    /** Creates CallbackManager instances. */
    class Factory {

        private Factory() {
        }

        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
