/* Stand-in for the LinkedIn Mobile SDK (com.linkedin.platform, shipped as a library module, not a
 * Maven artifact): the member permissions a session asks for. */
package com.linkedin.platform.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A set of {@link LIPermission}s, written for the authorisation request as space-separated names. */
public class Scope {

    /** One member permission. */
    public static final class LIPermission {
        private final String name;
        private final String description;

        public LIPermission(String name, String description) {
            this.name = name;
            this.description = description;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public static final LIPermission R_BASICPROFILE =
            new LIPermission("r_basicprofile", "Name, photo, headline, and current positions");
    public static final LIPermission R_EMAILADDRESS =
            new LIPermission("r_emailaddress", "The primary email address you use for your LinkedIn account");
    public static final LIPermission W_SHARE =
            new LIPermission("w_share", "Post updates, make comments and like posts");

    private final List<LIPermission> permissions;

    private Scope(LIPermission... permissions) {
        this.permissions = Collections.unmodifiableList(new ArrayList<>(Arrays.asList(permissions)));
    }

    /** A scope of the given permissions. */
    public static synchronized Scope build(LIPermission... permissions) {
        return new Scope(permissions);
    }

    public List<LIPermission> getPermissions() {
        return permissions;
    }

    /** The permission names separated by spaces, as the authorisation request takes them. */
    public String createScope() {
        StringBuilder scope = new StringBuilder();
        for (LIPermission permission : permissions) {
            if (scope.length() > 0) {
                scope.append(' ');
            }
            scope.append(permission.getName());
        }
        return scope.toString();
    }

    @Override
    public String toString() {
        return createScope();
    }
}
