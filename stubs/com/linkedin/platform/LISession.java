/* Stand-in for the LinkedIn Mobile SDK (com.linkedin.platform, shipped as a library module, not a
 * Maven artifact): the app's LinkedIn session. */
package com.linkedin.platform;

/** Holds the session's access token; valid while it has an unexpired token. */
public class LISession {

    private AccessToken accessToken;

    public synchronized AccessToken getAccessToken() {
        return accessToken;
    }

    synchronized void setAccessToken(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public synchronized boolean isValid() {
        return accessToken != null && !accessToken.isExpired();
    }
}
