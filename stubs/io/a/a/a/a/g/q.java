// Stand-in sibling of the bundled library fragment io.a.a.a.a.g (Fabric settings).
package io.a.a.a.a.g;

/** Fabric settings singleton; its one instance is held by {@link s#a}. */
public class q {
    q() {
    }
}
