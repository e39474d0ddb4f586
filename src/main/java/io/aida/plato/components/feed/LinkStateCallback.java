/*
 * Sets a link row's like icon from holder.notificationBinder: a Like stored under the link's
 * notification id shows liked, and none shows unliked.
 */
package io.aida.plato.components.feed;

import io.aida.plato.assessments.Like;
import io.aida.plato.assessments.NotificationItem;
import io.aida.plato.utils.Action;

class LinkStateCallback implements Action {

    final FeedItemHolder holder;
    final NotificationItem link;

    LinkStateCallback(FeedItemHolder holder, NotificationItem link) {
        this.holder = holder;
        this.link = link;
    }

    @Override
    public void onReady() {
        Like like = (Like) holder.notificationBinder.find(link.getNotificationId());
        if (like != null) {
            holder.setLikedIcon();
        } else {
            holder.setUnlikedIcon();
        }
    }
}
