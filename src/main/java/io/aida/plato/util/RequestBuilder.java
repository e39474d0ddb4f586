package io.aida.plato.util;

import android.content.Context;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;

import io.aida.plato.AppPrefs;
import io.aida.plato.assessments.Account;
import io.aida.plato.utils.StringUtils;

/**
 * Starts Ion requests to the app's server with the app's identification headers:
 * <ul>
 * <li>{@value #HEADER_DEVICE_ID}: the device id from AppPrefs, on every request;</li>
 * <li>{@value #HEADER_USER_ID} and {@value #HEADER_AUTH_TOKEN}: the id and auth token of the
 * signed-in user or author (its own token, else the one stored in AppPrefs), when one is
 * given.</li>
 * <li>{@value #HEADER_LANGUAGE}: the language code stored in AppPrefs, once one is picked, so the
 * server answers (and registers the device) in that language.</li>
 * </ul>
 * URL methods, each returning the Ion builder for the caller to add parameters and a callback:
 * a/load = GET that Ion turns into a POST once body parameters are set; b/get = GET; c/put = PUT;
 * d = POST; e/delete = DELETE.
 */
public class RequestBuilder {

    public static final String HEADER_DEVICE_ID = "X-Device-Id";
    public static final String HEADER_USER_ID = "X-User-Id";
    public static final String HEADER_AUTH_TOKEN = "X-Auth-Token";
    public static final String HEADER_LANGUAGE = "X-Language";

    private final Context context;
    private final Account user;

    private RequestBuilder(Context context, Account user) {
        this.context = context;
        this.user = user;
    }

    public static RequestBuilder with(Context context, Account user) {
        return new RequestBuilder(context, user);
    }

    /**
     * No user headers, for requests made before sign-in or to other hosts (document downloads).
     */
    public static RequestBuilder with(Context context) {
        return new RequestBuilder(context, null);
    }

    public static RequestBuilder forUser(Context context, Account user) {
        return with(context, user);
    }

    public static RequestBuilder build(Context context, Account user) {
        return with(context, user);
    }

    public static RequestBuilder create(Context context, Account user) {
        return with(context, user);
    }

    public static RequestBuilder getBuilder(Context context, Account user) {
        return with(context, user);
    }

    public static RequestBuilder getBuilder(Context context) {
        return with(context);
    }

    public static RequestBuilder forContext(Context context) {
        return with(context);
    }

    public Builders.Any.B a(String url) {
        return withHeaders(Ion.with(context).load(url));
    }

    public Builders.Any.B load(String url) {
        return a(url);
    }

    public Builders.Any.B b(String url) {
        return request("GET", url);
    }

    public Builders.Any.B get(String url) {
        return b(url);
    }

    public Builders.Any.B c(String url) {
        return request("PUT", url);
    }

    public Builders.Any.B put(String url) {
        return c(url);
    }

    public Builders.Any.B d(String url) {
        return request("POST", url);
    }

    public Builders.Any.B e(String url) {
        return request("DELETE", url);
    }

    public Builders.Any.B delete(String url) {
        return e(url);
    }

    private Builders.Any.B request(String method, String url) {
        return withHeaders(Ion.with(context).load(method, url));
    }

    private Builders.Any.B withHeaders(Builders.Any.B request) {
        String deviceId = AppPrefs.getDeviceId(context);
        if (StringUtils.isNotEmpty(deviceId)) {
            request.setHeader(HEADER_DEVICE_ID, deviceId);
        }
        String language = AppPrefs.getLanguageCode(context);
        if (StringUtils.isNotEmpty(language)) {
            request.setHeader(HEADER_LANGUAGE, language);
        }
        if (user != null) {
            if (StringUtils.isNotEmpty(user.getId())) {
                request.setHeader(HEADER_USER_ID, user.getId());
            }
            String token = user.getAuthToken();
            if (StringUtils.isEmpty(token)) {
                token = AppPrefs.getAuthToken(context);
            }
            if (StringUtils.isNotEmpty(token)) {
                request.setHeader(HEADER_AUTH_TOKEN, token);
            }
        }
        return request;
    }
}
