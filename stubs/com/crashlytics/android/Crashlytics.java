/* Stand-in for the Crashlytics SDK (com.crashlytics.sdk.android:crashlytics, served only from
 * maven.fabric.io, not on Maven Central). Nothing is sent anywhere: every call goes to the
 * CrashlyticsCore stand-in, which keeps what it is given in memory and writes it to
 * android.util.Log. */
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;
import io.fabric.sdk.android.KitGroup;

import java.util.Collection;
import java.util.Collections;

/**
 * The Crashlytics kit: bundles a {@link CrashlyticsCore} (the public {@link #core} field) and
 * offers static shortcuts that reach the core of the kit that Fabric started. Like the real SDK,
 * the static calls throw IllegalStateException when Fabric.with has not started a Crashlytics kit.
 */
public class Crashlytics extends Kit<Void> implements KitGroup {

    /** The core that records the crash-report data. */
    public final CrashlyticsCore core;

    /** Creates a kit with an enabled core. */
    public Crashlytics() {
        this(new CrashlyticsCore());
    }

    Crashlytics(CrashlyticsCore core) {
        this.core = core;
    }

    /** The kit that Fabric started, or null before Fabric.with ran. */
    public static Crashlytics getInstance() {
        return Fabric.getKit(Crashlytics.class);
    }

    private static CrashlyticsCore startedCore() {
        Crashlytics instance = getInstance();
        if (instance == null) {
            throw new IllegalStateException(
                    "Crashlytics must be initialized by calling Fabric.with(Context) prior to calling Crashlytics.getInstance()");
        }
        return instance.core;
    }

    /** Records a non-fatal exception. */
    public static void logException(Throwable throwable) {
        startedCore().logException(throwable);
    }

    /** Records a custom log line. */
    public static void log(String message) {
        startedCore().log(message);
    }

    /** Sets the reported user's id; null clears it. */
    public static void setUserIdentifier(String identifier) {
        startedCore().setUserIdentifier(identifier);
    }

    /** Sets the reported user's name; null clears it. */
    public static void setUserName(String name) {
        startedCore().setUserName(name);
    }

    /** Sets the reported user's email; null clears it. */
    public static void setUserEmail(String email) {
        startedCore().setUserEmail(email);
    }

    @Override
    public String getIdentifier() {
        return "com.crashlytics.sdk.android:crashlytics";
    }

    @Override
    protected Void doInBackground() {
        return null;
    }

    @Override
    public Collection<? extends Kit> getKits() {
        return Collections.singletonList(core);
    }

    /** Builds a {@link Crashlytics} kit. */
    public static class Builder {

        private CrashlyticsCore core;

        /** The core to bundle; without one the kit gets an enabled core. */
        public Builder core(CrashlyticsCore core) {
            if (core == null) {
                throw new NullPointerException("CrashlyticsCore Kit must not be null.");
            }
            this.core = core;
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics(core != null ? core : new CrashlyticsCore());
        }
    }
}
