/*
 * Wraps the caller's Intent so extras can be added in one chained expression. Each typed put
 * writes straight into that Intent and returns the builder, and the named aliases all forward to
 * those puts. The Intent is kept by reference, so extras are already on it before any finishing
 * call.
 */
package io.aida.plato.utils;

import android.content.Intent;
import android.os.Parcelable;

/**
 * Fills the extras of an existing Intent in a chain. build(), apply() and start() all finish the
 * chain and return the same Intent; the caller then starts it.
 */
public class IntentBuilder {

    /**
     * The caller's own Intent: putting an existing key again replaces that extra, as
     * Intent.putExtra does.
     */
    private final Intent intent;

    public IntentBuilder(Intent intent) {
        this.intent = intent;
    }

    public IntentBuilder put(String key, String value) {
        intent.putExtra(key, value);
        return this;
    }

    public IntentBuilder put(String key, Parcelable value) {
        intent.putExtra(key, value);
        return this;
    }

    public IntentBuilder put(String key, boolean value) {
        intent.putExtra(key, value);
        return this;
    }

    public IntentBuilder put(String key, int value) {
        intent.putExtra(key, value);
        return this;
    }

    public IntentBuilder put(String key, long value) {
        intent.putExtra(key, value);
        return this;
    }

    public IntentBuilder put(String key, String[] value) {
        intent.putExtra(key, value);
        return this;
    }

    public IntentBuilder putExtra(String key, String value) {
        return put(key, value);
    }

    public IntentBuilder putExtra(String key, Parcelable value) {
        return put(key, value);
    }

    public IntentBuilder putExtra(String key, String[] value) {
        return put(key, value);
    }

    public IntentBuilder putString(String key, String value) {
        return put(key, value);
    }

    public IntentBuilder putParcelable(String key, Parcelable value) {
        return put(key, value);
    }

    /**
     * Takes any Parcelable and stores it exactly as putParcelable does.
     */
    public IntentBuilder putLevel(String key, Parcelable level) {
        return put(key, level);
    }

    public IntentBuilder putStringArray(String key, String[] value) {
        return put(key, value);
    }

    public Intent build() {
        return intent;
    }

    public Intent apply() {
        return intent;
    }

    /**
     * Launches nothing; like build, it only returns the Intent.
     */
    public Intent start() {
        return intent;
    }
}
