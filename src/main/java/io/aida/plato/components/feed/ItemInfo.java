package io.aida.plato.components.feed;

import java.util.Date;

/**
 * Display data for a feed row. ImageLoadListener loads the placeholder resource into the row's
 * image.
 */
public interface ItemInfo {
    Date getDate();
    String getTitle();
    String getType();
    String getSubtitle();
    String getImageUrl();
    String getThumbnailUrl();

    /**
     * The name on the row's source line beside its image (author, sender or source).
     */
    String getSourceName();
    int getPlaceholderResId();

    /**
     * getPlaceholderResId under the name the question cards use.
     */
    default int getDefaultImage() {
        return getPlaceholderResId();
    }
}
