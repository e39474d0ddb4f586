// Stand-in sibling of the bundled library fragment io.a.a.a.a.g (Fabric settings).
package io.a.a.a.a.g;

/** Session settings part of the Fabric settings data ({@link w#b}). */
public class p {
}
