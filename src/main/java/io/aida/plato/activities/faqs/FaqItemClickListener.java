/*
 * Opens the full FAQ entry in FaqModalActivity when a card is tapped. It passes the level and the
 * tab serialized to a string under faq_tab, the key that FaqModalActivity reads back.
 */
package io.aida.plato.activities.faqs;

import android.content.Intent;
import android.view.View;

import io.aida.plato.utils.IntentBuilder;

class FaqItemClickListener implements View.OnClickListener {
    final FaqViewHolder holder;
    final FaqAdapter adapter;

    FaqItemClickListener(FaqViewHolder holder, FaqAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Rows without more content ignore taps, which matches the more layout that
        // FaqAdapter.bindItem hides for them.
        if (!holder.tab.hasMore()) {
            return;
        }
        Intent intent = new Intent(adapter.context, FaqModalActivity.class);
        IntentBuilder intentBuilder = new IntentBuilder(intent);
        intentBuilder.putExtra("level", adapter.level)
                .putExtra("faq_tab", holder.tab.toString())
                .apply();
        adapter.context.startActivity(intent);
    }
}
