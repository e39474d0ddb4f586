/* Stand-in for the Fabric SDK (io.fabric.sdk.android:fabric, served only from maven.fabric.io, not
 * on Maven Central): the entry point that starts the kits. No network: kits are started in
 * process and nothing is sent anywhere. */
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the started kits of the process. {@link #with(Context, Kit[])} starts the given kits (and
 * the kits that a {@link KitGroup} bundles) and makes them reachable through
 * {@link #getKit(Class)}. A later call, as happens when a new Application object is created for
 * each Robolectric test, replaces the kits of the earlier one.
 */
public class Fabric {

    static final String TAG = "Fabric";

    private static volatile Fabric singleton;

    private final Context context;
    private final Map<Class<? extends Kit>, Kit> kits;

    private Fabric(Context context, Map<Class<? extends Kit>, Kit> kits) {
        this.context = context;
        this.kits = kits;
    }

    /**
     * Starts the given kits with the application context of {@code context} and returns the Fabric
     * instance that holds them.
     */
    public static Fabric with(Context context, Kit... kits) {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }
        Context appContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        Map<Class<? extends Kit>, Kit> all = new LinkedHashMap<>();
        for (Kit kit : kits) {
            addKit(all, kit);
        }
        Fabric fabric = new Fabric(appContext, all);
        singleton = fabric;
        for (Kit kit : all.values()) {
            kit.injectParameters(appContext, fabric);
            if (kit.onPreExecute()) {
                kit.doInBackground();
                Log.d(TAG, "Initialized kit " + kit.getIdentifier());
            } else {
                Log.d(TAG, "Kit " + kit.getIdentifier() + " declined to start");
            }
        }
        return fabric;
    }

    private static void addKit(Map<Class<? extends Kit>, Kit> all, Kit kit) {
        all.put(kit.getClass(), kit);
        if (kit instanceof KitGroup) {
            for (Kit child : ((KitGroup) kit).getKits()) {
                addKit(all, child);
            }
        }
    }

    /** True once {@link #with(Context, Kit[])} has run in this process. */
    public static boolean isInitialized() {
        return singleton != null;
    }

    /** The started kit of the given class, or null when Fabric is not started or has no such kit. */
    public static <T extends Kit> T getKit(Class<T> kitClass) {
        Fabric fabric = singleton;
        if (fabric == null) {
            return null;
        }
        return kitClass.cast(fabric.kits.get(kitClass));
    }

    /** The application context the kits were started with. */
    public Context getContext() {
        return context;
    }

    /** All started kits, bundled ones included, in start order. */
    public Collection<Kit> getKits() {
        return Collections.unmodifiableCollection(new ArrayList<>(kits.values()));
    }
}
