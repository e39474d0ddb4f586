/*
 * Opens SponsorModalActivity for the tapped sponsor row. It passes the theme level and the sponsor
 * serialized with toString(), which SponsorModalActivity parses back with JsonUtils.parse.
 */
package io.aida.plato.activities.sponsors;

import android.content.Intent;
import android.view.View;

import io.aida.plato.utils.IntentBuilder;

class SponsorClickListener implements View.OnClickListener {

    final SponsorViewHolder viewHolder;
    final SponsorAdapter adapter;

    SponsorClickListener(SponsorViewHolder viewHolder, SponsorAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

        // The sponsor is read from the holder at tap time, so a recycled row opens whichever
        // sponsor was last bound to it.
        Intent intent = new Intent(viewHolder.adapter.context, SponsorModalActivity.class);
        new IntentBuilder(intent)
                .put("level", viewHolder.adapter.level)
                .put("sponsor", viewHolder.sponsor.toString())
                .apply();

        viewHolder.adapter.context.startActivity(intent);

    }
}
