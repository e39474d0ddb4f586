/*
 * Opens AuthorOrganisationActivity for a tapped organisation row, passing a Level built from the
 * adapter's platform id and the row's domain id and organisation key.
 */
package io.aida.plato.activities.preview;

import android.content.Intent;
import android.view.View;

import io.aida.plato.Level;
import io.aida.plato.utils.IntentBuilder;

class OrganisationClickListener implements View.OnClickListener {

    final OrganisationViewHolder holder;
    final OrganisationAdapter adapter;

    OrganisationClickListener(OrganisationViewHolder holder, OrganisationAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.adapter.context, AuthorOrganisationActivity.class);
        // The holder's entry is read at click time, so the Level matches whatever entry was bound
        // to that row most recently.
        Level  level = Level.create(
                holder.adapter.level.getPlatformId(),
                holder.organisation.getDomainId(),
                holder.organisation.getOrganisationKey());
        new IntentBuilder(intent)
                .put("level", level)
                .build();
        holder.adapter.context.startActivity(intent);
    }
}
