/*
 * The admin menu titles added for each feature of type Polls; here a single Polls entry.
 */
package io.aida.plato.activities.admin;

import java.util.ArrayList;

class PollSubItemList extends ArrayList<String> {

    final SubItemMap subItemMap;

    PollSubItemList(SubItemMap subItemMap) {
        this.subItemMap = subItemMap;
        add("Polls");
    }

}
