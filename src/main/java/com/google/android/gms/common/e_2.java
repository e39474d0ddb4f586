/*
 * Checked exception that keeps an Intent alongside its message, in final field a.
 */
package com.google.android.gms.common;

import android.content.Intent;

public class e_2 extends Exception {
    private final Intent a;

    public e_2(String msg, Intent intent) {
        super(msg);
        this.a = intent;
    }
}
