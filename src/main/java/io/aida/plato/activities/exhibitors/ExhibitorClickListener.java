/*
 * Opens ExhibitorModalActivity for the tapped row. It passes the adapter's level and the exhibitor
 * serialized with toString, which the modal parses back with JsonUtils.
 */
package io.aida.plato.activities.exhibitors;

import android.content.Intent;
import android.view.View;

import io.aida.plato.utils.IntentBuilder;

class ExhibitorClickListener implements View.OnClickListener {

    final ExhibitorViewHolder holder;
    final ExhibitorAdapter adapter;

    ExhibitorClickListener(ExhibitorViewHolder holder, ExhibitorAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The holder's adapter and this class's adapter field are the same object, since
        // ExhibitorViewHolder passes its own adapter to both.
        Intent i = new Intent(holder.adapter.context, ExhibitorModalActivity.class);
        new IntentBuilder(i).put("level", holder.adapter.level)
                .put("exhibitor", holder.exhibitor.toString()).build();
        holder.adapter.context.startActivity(i);

    }
}
