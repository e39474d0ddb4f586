/* Stand-in for the Facebook Android SDK 4.x (com.facebook.android:facebook-core): the
 * CallbackManager the factory creates. */
package com.facebook.internal;

import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;

import java.util.HashMap;
import java.util.Map;

/** Keeps one {@link Callback} per request code and hands activity results to it. */
public final class CallbackManagerImpl implements CallbackManager {

    /** The request-code slots the SDK uses, counted from FacebookSdk's offset. */
    public enum RequestCodeOffset {
        Login(0),
        Share(1);

        private final int offset;

        RequestCodeOffset(int offset) {
            this.offset = offset;
        }

        public int toRequestCode() {
            return FacebookSdk.getCallbackRequestCodeOffset() + offset;
        }
    }

    /** Receives the activity results of one request code. */
    public interface Callback {
        boolean onActivityResult(int resultCode, Intent data);
    }

    private final Map<Integer, Callback> callbacks = new HashMap<>();

    /** Registers (or replaces) the callback for {@code requestCode}. */
    public synchronized void registerCallback(int requestCode, Callback callback) {
        if (callback == null) {
            throw new NullPointerException("Argument 'callback' cannot be null");
        }
        callbacks.put(requestCode, callback);
    }

    /** Removes the callback for {@code requestCode}. */
    public synchronized void unregisterCallback(int requestCode) {
        callbacks.remove(requestCode);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Callback callback;
        synchronized (this) {
            callback = callbacks.get(requestCode);
        }
        return callback != null && callback.onActivityResult(resultCode, data);
    }
}
