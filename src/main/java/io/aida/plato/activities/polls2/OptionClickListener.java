/*
 * Click handler for one option row: it hands OptionSubmitCallback to AccessChecker with the
 * adapter's context and level, and AccessChecker decides whether the tap is recorded.
 */
package io.aida.plato.activities.polls2;

import android.view.View;

import io.aida.plato.utils.AccessChecker;

class OptionClickListener implements View.OnClickListener {
    final OptionViewHolder holder;
    final OptionsAdapter adapter;

    OptionClickListener(OptionViewHolder optionViewHolder, OptionsAdapter optionsAdapter) {
        this.holder = optionViewHolder;
        this.adapter = optionsAdapter;
    }

    @Override
    public void onClick(View view) {
        AccessChecker.checkAccess(holder.adapter.context, holder.adapter.level,
                new OptionSubmitCallback(this));
    }
}
