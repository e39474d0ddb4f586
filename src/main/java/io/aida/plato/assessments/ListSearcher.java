package io.aida.plato.assessments;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the items of a sorted page that come after a given item, so a page that overlaps the
 * items already shown adds only the new ones.
 */
public class ListSearcher<T extends Comparable> {

    /**
     * The items of the list that sort after o (compareTo), in list order.
     */
    @SuppressWarnings("unchecked")
    public ArrayList<T> itemsAfter(List<T> list, T o) {
        ArrayList<T> result = new ArrayList<>();
        for (T item : list) {
            if (o.compareTo(item) < 0) {
                result.add(item);
            }
        }
        return result;
    }
}
