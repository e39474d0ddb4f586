/*
 * Holds one language row and makes the whole row clickable. A tap writes the row's language code
 * into the adapter's selectedCode and rebinds every row, so the check icon moves to the tapped
 * language. Nothing is saved until the apply button is pressed.
 */
package io.aida.plato.activities.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.aida.plato.activities.base.PollViewHolderBase;
import io.aida.plato.assessments.Language;
import io.aida.plato.app.R;

public class LanguageViewHolder extends PollViewHolderBase implements View.OnClickListener {

    final ImageView selectedIcon;
    public View itemView;
    public TextView titleView;
    public Language language;
    final LanguageAdapter adapter;

    public LanguageViewHolder(LanguageAdapter languageAdapter, View view) {
        super(view);
        this.adapter = languageAdapter;
        itemView = view;
        titleView = (TextView) itemView.findViewById(R.id.title);
        selectedIcon = (ImageView) itemView.findViewById(R.id.selected);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        adapter.selectedCode = language.getCode();
        adapter.notifyDataSetChanged();
    }
}
