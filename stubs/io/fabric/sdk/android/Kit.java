/* Stand-in for the Fabric SDK (io.fabric.sdk.android:fabric, served only from maven.fabric.io, not
 * on Maven Central): the base class of a Fabric kit, with the members the app reaches. */
package io.fabric.sdk.android;

import android.content.Context;

/**
 * A unit that {@link Fabric#with(Context, Kit[])} starts. Fabric hands each kit the application
 * context and then runs {@link #onPreExecute()} and {@link #doInBackground()} for it, in the calling
 * thread.
 *
 * @param <Result> what the kit's start-up produces
 */
public abstract class Kit<Result> {

    private Context context;
    private Fabric fabric;

    /** Called by Fabric before the kit starts. */
    void injectParameters(Context context, Fabric fabric) {
        this.context = context;
        this.fabric = fabric;
    }

    /** The application context this kit was started with, or null before Fabric started it. */
    public Context getContext() {
        return context;
    }

    /** The Fabric instance that started this kit, or null before it was started. */
    public Fabric getFabric() {
        return fabric;
    }

    /** The kit's name, used as its key in Fabric's log lines. */
    public abstract String getIdentifier();

    /** Decides whether the kit starts; {@link #doInBackground()} runs only when this returns true. */
    protected boolean onPreExecute() {
        return true;
    }

    /** The kit's start-up work. */
    protected abstract Result doInBackground();
}
