/* Stand-in for the Fabric SDK (io.fabric.sdk.android:fabric, served only from maven.fabric.io, not
 * on Maven Central): a kit that bundles other kits. */
package io.fabric.sdk.android;

import java.util.Collection;

/**
 * A kit made of other kits (Crashlytics bundles CrashlyticsCore). Fabric starts the bundled kits
 * too, so each of them can be looked up with {@link Fabric#getKit(Class)}.
 */
public interface KitGroup {

    /** The kits this group bundles. */
    Collection<? extends Kit> getKits();
}
