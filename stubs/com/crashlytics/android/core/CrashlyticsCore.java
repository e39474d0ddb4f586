/* Stand-in for the Crashlytics SDK's core kit (com.crashlytics.sdk.android:crashlytics-core, served
 * only from maven.fabric.io, not on Maven Central). Nothing is reported anywhere: the user fields,
 * the logged lines and the logged exceptions are kept in memory, where they can be read back, and
 * are written to android.util.Log. */
package com.crashlytics.android.core;

import android.util.Log;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The part of Crashlytics that records crash-report data: the current user's id, name and email,
 * the custom log lines and the non-fatal exceptions. A core built with {@code disabled(true)}
 * records nothing.
 */
public class CrashlyticsCore extends Kit<Void> {

    static final String TAG = "CrashlyticsCore";

    private final boolean disabled;
    private final List<String> logLines = new ArrayList<>();
    private final List<Throwable> loggedExceptions = new ArrayList<>();
    private String userIdentifier;
    private String userName;
    private String userEmail;

    /** Creates an enabled core. */
    public CrashlyticsCore() {
        this(false);
    }

    CrashlyticsCore(boolean disabled) {
        this.disabled = disabled;
    }

    /** The core that Fabric started, or null before Fabric.with ran. */
    public static CrashlyticsCore getInstance() {
        return Fabric.getKit(CrashlyticsCore.class);
    }

    @Override
    public String getIdentifier() {
        return "com.crashlytics.sdk.android.crashlytics-core";
    }

    @Override
    protected boolean onPreExecute() {
        return !disabled;
    }

    @Override
    protected Void doInBackground() {
        Log.d(TAG, "Crash reporting started; reports are kept in memory");
        return null;
    }

    /** True when this core was built with {@code disabled(true)}. */
    public boolean isDisabled() {
        return disabled;
    }

    /** Records a non-fatal exception. */
    public synchronized void logException(Throwable throwable) {
        if (disabled) {
            return;
        }
        if (throwable == null) {
            Log.w(TAG, "Crashlytics is ignoring a request to log a null exception.");
            return;
        }
        loggedExceptions.add(throwable);
        Log.w(TAG, "Logged exception", throwable);
    }

    /** Records a custom log line that would go with the next report. */
    public synchronized void log(String message) {
        if (disabled) {
            return;
        }
        logLines.add(message);
        Log.d(TAG, String.valueOf(message));
    }

    /** Sets the reported user's id; null clears it. */
    public synchronized void setUserIdentifier(String identifier) {
        if (disabled) {
            return;
        }
        userIdentifier = identifier;
        Log.d(TAG, "User identifier: " + identifier);
    }

    /** Sets the reported user's name; null clears it. */
    public synchronized void setUserName(String name) {
        if (disabled) {
            return;
        }
        userName = name;
        Log.d(TAG, "User name: " + name);
    }

    /** Sets the reported user's email; null clears it. */
    public synchronized void setUserEmail(String email) {
        if (disabled) {
            return;
        }
        userEmail = email;
        Log.d(TAG, "User email: " + email);
    }

    /** The user id last set, or null. */
    public synchronized String getUserIdentifier() {
        return userIdentifier;
    }

    /** The user name last set, or null. */
    public synchronized String getUserName() {
        return userName;
    }

    /** The user email last set, or null. */
    public synchronized String getUserEmail() {
        return userEmail;
    }

    /** The custom log lines recorded so far, oldest first. */
    public synchronized List<String> getLogLines() {
        return Collections.unmodifiableList(new ArrayList<>(logLines));
    }

    /** The non-fatal exceptions recorded so far, oldest first. */
    public synchronized List<Throwable> getLoggedExceptions() {
        return Collections.unmodifiableList(new ArrayList<>(loggedExceptions));
    }

    /** Builds a {@link CrashlyticsCore}. */
    public static class Builder {

        private boolean disabled;

        /** With true, the built core records nothing. */
        public Builder disabled(boolean isDisabled) {
            this.disabled = isDisabled;
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore(disabled);
        }
    }
}
