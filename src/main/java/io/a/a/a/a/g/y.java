/*
 * Builds a w from an io.a.a.a.a.b.s and a JSONObject; parse errors surface as JSONException.
 */
package io.a.a.a.a.g;

import org.json.JSONException;
import org.json.JSONObject;

public interface y {
    w a(io.a.a.a.a.b.s p0, JSONObject p1) throws JSONException;
}
