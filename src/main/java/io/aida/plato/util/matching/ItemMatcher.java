package io.aida.plato.util.matching;

/**
 * Decides whether a replacement item stands for the same item as one already in a list
 * (ItemList.positionOfBy, PagedAdapter.replaceMatchingItem).
 */
public interface ItemMatcher<T> {

    boolean matches(T item, T other);
}
