// Stand-in sibling of the bundled library fragment io.a.a.a.a.g (Fabric settings).
package io.a.a.a.a.g;

/** Analytics settings part of the Fabric settings data ({@link w#e}). */
public class b_2 {
}
