/*
 * Builds plain text from the item bound to the tapped card and hands it to the system share
 * chooser. The holder's item is read at tap time, so the share always matches what the card shows
 * at that moment.
 */
package io.aida.plato.components.feed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import io.aida.plato.Level;
import io.aida.plato.utils.StringUtils;

/**
 * Shares the card's item as text through the system share sheet: its title, followed by its image
 * link when it has one.
 */
class ShareClickListener implements View.OnClickListener {

    final FeedItemHolder holder;
    final Context context;
    final Level level;

    ShareClickListener(FeedItemHolder holder, Context context, Level level) {
        this.holder = holder;
        this.context = context;
        this.level = level;
    }

    @Override
    public void onClick(View view) {
        ItemInfo item = holder.item;
        // A card with no item bound shares nothing and opens no chooser.
        if (item == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        if (StringUtils.isNotBlank(item.getTitle())) {
            text.append(item.getTitle());
        }
        if (StringUtils.isNotBlank(item.getImageUrl())) {
            // The newline only separates two parts, so an item with a link but no title shares the
            // bare link.
            if (text.length() > 0) {
                text.append("\n");
            }
            text.append(item.getImageUrl());
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        Intent chooser = Intent.createChooser(intent, "Share");
        // NEW_TASK is required when the context is not an Activity, such as an application
        // context.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
