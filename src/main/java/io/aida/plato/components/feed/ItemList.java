/*
 * ArrayList of comparable items with paging and lookup helpers. getCursor turns the last element
 * into a request cursor, positionOf and positionOfBy find the first equal or matching element, and
 * filterByText builds a narrowed list of the subclass's own type through copyEmpty.
 */
package io.aida.plato.components.feed;

import io.aida.plato.assessments.CardItem;
import io.aida.plato.assessments.IdentifiableItem;
import io.aida.plato.assessments.ListSearcher;
import io.aida.plato.assessments.Searchable;
import io.aida.plato.util.matching.ItemMatcher;

import java.util.ArrayList;
import java.util.Collection;

public abstract class ItemList<T extends Comparable> extends ArrayList<T> {

    public ItemList(Collection<? extends T> collection) {
        super(collection);
    }

    public ItemList() {
    }

    public ArrayList<T> itemsFrom(T o) {
        return new ListSearcher<T>().itemsAfter(this, o);
    }

    public abstract ItemList<T> copyEmpty();

    public String getCursor() {
        // An empty list, or a last element that is neither CardItem nor IdentifiableItem, yields
        // null. A CardItem's date is cut to whole seconds, so 90500 ms gives "90".
        if (size() > 0) {
            T last = get(size() - 1);
            if (last instanceof CardItem) {
                return String.valueOf(((CardItem) last).getDate().getTime() / 1000L);
            } else if (last instanceof IdentifiableItem) {
                return String.valueOf(((IdentifiableItem) last).getId());
            }
        }
        return null;
    }

    public int positionOf(T o) {
        int position = -1;
        // With duplicates the earliest index wins, and -1 means no match.
        for (int i = 0; i < this.size(); i++) {
            if (o.equals(this.get(i))) {
                position = i;
                break;
            }
        }
        return position;
    }

    public int positionOfBy(T item, ItemMatcher<T> matcher) {
        int position = -1;
        for (int i = 0; i < this.size(); i++) {
            if (matcher.matches(item, this.get(i))) {
                position = i;
                break;
            }
        }
        return position;
    }

    public ItemList<T> filterByText(String filter) {
        ItemList<T> newList = copyEmpty();
        // retainAll with an empty list removes every element, so the copy starts empty.
        newList.retainAll(new ArrayList<>());
        for (T o : this) {
            if (o instanceof Searchable) {
                if (((Searchable) o).matches(filter)) {
                    newList.add(o);
                }
            } else {
                // A single element that is not Searchable ends the filter and returns this same
                // list unfiltered.
                return this;
            }
        }
        return newList;
    }

}
