// Stand-in sibling of the bundled library fragment io.a.a.a.a.b (Fabric common services).
package io.a.a.a.a.b;

/** Source of the current time, passed to {@link io.a.a.a.a.g.y} when settings are built. */
public interface s {
    /** The current time in milliseconds since the epoch. */
    long a();
}
