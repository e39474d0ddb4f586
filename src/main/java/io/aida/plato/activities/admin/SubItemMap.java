/*
 * Maps a feature type to the admin menu titles it contributes.
 */
package io.aida.plato.activities.admin;

import java.util.HashMap;
import java.util.List;

final class SubItemMap extends HashMap<String, List<String>> {

    SubItemMap() {
        put("Polls", new PollSubItemList(this));
    }

}
