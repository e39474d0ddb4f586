/* Stand-in for the Facebook Android SDK 4.x (com.facebook.android:facebook-core): an access token
 * of the signed-in Facebook account. No account is signed in unless a caller (a test) sets one
 * with setCurrentAccessToken; nothing is fetched from Facebook. */
package com.facebook;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * An immutable token: its string, the app and user it belongs to, and the permissions it grants.
 * The current token is process-wide; LoginManager replaces it on login and clears it on logout.
 */
public final class AccessToken {

    private static volatile AccessToken currentAccessToken;

    private final String token;
    private final String applicationId;
    private final String userId;
    private final Set<String> permissions;
    private final Date lastRefresh;

    /**
     * Creates a token.
     *
     * @param accessToken the token string sent with Graph requests
     * @param applicationId the Facebook app id it was issued for
     * @param userId the Facebook user id of the account
     * @param permissions the permissions it grants, may be null for none
     */
    public AccessToken(String accessToken, String applicationId, String userId,
                       Collection<String> permissions) {
        if (accessToken == null || accessToken.isEmpty()) {
            throw new IllegalArgumentException("Argument 'accessToken' cannot be null or empty");
        }
        this.token = accessToken;
        this.applicationId = applicationId;
        this.userId = userId;
        this.permissions = Collections.unmodifiableSet(permissions == null
                ? new HashSet<String>() : new HashSet<>(permissions));
        this.lastRefresh = new Date();
    }

    /** The token of the signed-in account, or null when none is signed in. */
    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    /** Makes {@code accessToken} the signed-in account's token; null signs the account out. */
    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    /** The token string. */
    public String getToken() {
        return token;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getUserId() {
        return userId;
    }

    /** The granted permissions (read-only). */
    public Set<String> getPermissions() {
        return permissions;
    }

    /** When this token object was issued. */
    public Date getLastRefresh() {
        return new Date(lastRefresh.getTime());
    }

    @Override
    public String toString() {
        return "{AccessToken token:ACCESS_TOKEN_REMOVED permissions:" + permissions + "}";
    }
}
