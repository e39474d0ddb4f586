/*
 * Decides whether two slideshows are the same item for SlideshowsFragment's replaceMatchingItem by
 * comparing ids only, so an updated copy from a PostEvent replaces its older entry whatever else
 * changed.
 */
package io.aida.plato.activities.slideshows;

import io.aida.plato.assessments.Slideshow;
import io.aida.plato.util.matching.ItemMatcher;

class SlideEqualityComparator implements ItemMatcher<Slideshow> {

    final SlideshowsFragment fragment;

    SlideEqualityComparator(SlideshowsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean matches(Slideshow item, Slideshow replacement) {
        return item.getId().equals(replacement.getId());
    }
}
