/* Stand-in for the LinkedIn Mobile SDK (com.linkedin.platform, shipped as a library module, not a
 * Maven artifact): the access token of a LinkedIn session. */
package com.linkedin.platform;

/** A token value and the time (ms since the epoch) it expires. */
public class AccessToken {

    private final String accessTokenValue;
    private final long expiresOn;

    public AccessToken(String accessTokenValue, long expiresOn) {
        this.accessTokenValue = accessTokenValue;
        this.expiresOn = expiresOn;
    }

    public String getValue() {
        return accessTokenValue;
    }

    public long getExpiresOn() {
        return expiresOn;
    }

    /** True once the expiry time has passed. */
    public boolean isExpired() {
        return System.currentTimeMillis() > expiresOn;
    }

    @Override
    public String toString() {
        return "{\"accessTokenValue\":\"" + accessTokenValue + "\",\"expiresOn\":" + expiresOn + "}";
    }
}
