/*
 * Immutable bundle of nine public values, each fixed once by the constructor.
 */
package io.a.a.a.a.g;

public class w {
    public final long g;
    public final e_2 a;
    public final p b;
    public final o c;
    public final m d;
    public final int h;
    public final int i;
    public final b_2 e;
    public final f_2 f;

    public w(long g, e_2 a, p b1, o c, m d, b_2 e1, f_2 f1, int h, int i) {
        this.g = g;
        this.a = a;
        b = b1;
        this.c = c;
        this.d = d;
        this.h = h;
        this.i = i;
        e = e1;
        f = f1;
    }

    /**
     * True only when g is strictly below l: g=1000 and l=1500 gives true, while equal values give
     * false.
     */
    public boolean a(long l) {
        return g < l;
    }
}
