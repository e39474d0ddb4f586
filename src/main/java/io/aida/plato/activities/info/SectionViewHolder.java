/*
 * Holds the title and content views of one tab section card. It applies the theme's card style to
 * them once, when the holder is created, so rebinding only has to set text and visibility.
 */
package io.aida.plato.activities.info;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import io.aida.plato.activities.base.ThemeStyler;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import java.util.Arrays;

public class SectionViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView contentView;
    final TabSectionAdapter adapter;

    public SectionViewHolder(TabSectionAdapter adapter, View view, ThemeStyler theme) {
        super(view);
        this.adapter = adapter;
        this.titleView = (TextView)view.findViewById(R.id.title);
        this.contentView = (TextView)view.findViewById(R.id.content);
        theme.styleCard(view, Arrays.asList(titleView, contentView));
    }

}
