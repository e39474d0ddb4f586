/*
 * Opens a notification's link in a browser through an ACTION_VIEW intent started from the holder's
 * context.
 */
package io.aida.plato.components.feed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.aida.plato.assessments.NotificationItem;

class LinkClickListener implements View.OnClickListener {

    final FeedItemHolder holder;
    final NotificationItem link;

    LinkClickListener(FeedItemHolder holder, NotificationItem link) {
        this.holder = holder;
        this.link = link;
    }

    @Override
    public void onClick(View view) {
        String url = link.getUrl();
        if (!url.startsWith("http://") && !url.startsWith("https://"))
            url = "http://" + url;
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        holder.context.startActivity(browserIntent);
    }
}
