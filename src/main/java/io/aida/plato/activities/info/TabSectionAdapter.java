/*
 * RecyclerView adapter that shows a SectionList as cards, one per section. Creating a holder
 * inflates tab_section_card and wraps it in a themed SectionViewHolder. Binding fills the title
 * and content and hides either view when its text is empty. The item count is the size of the list
 * given to the constructor.
 */
package io.aida.plato.activities.info;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.aida.plato.activities.base.ThemeStyler;
import io.aida.plato.assessments.SectionItem;
import io.aida.plato.assessments.SectionList;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;
import io.aida.plato.utils.StringUtils;

public class TabSectionAdapter extends RecyclerView.Adapter<SectionViewHolder> {
    private final LayoutInflater inflater;
    private SectionList sections;
    private ThemeStyler theme;

    public TabSectionAdapter(Context context, SectionList sections, ThemeStyler theme) {
        this.sections = sections;
        this.theme = theme;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed through, but every position inflates the same card layout.
        return createSectionHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(SectionViewHolder holder, int position) {
        bindSection(holder, position);
    }

    public SectionViewHolder createSectionHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.tab_section_card, parent, false);
        return new SectionViewHolder(this, itemView, this.theme);
    }

    public void bindSection(SectionViewHolder holder, int position) {
        SectionItem sectionItem = sections.get(position);
        String title = sectionItem.getTitle();
        // Visibility is set in both branches because recycled holders keep their old state. For
        // example, a holder that showed a titled section and is rebound to an untitled one must
        // hide its title again.
        if(StringUtils.isEmpty(title)) {
            holder.titleView.setVisibility(View.GONE);
        } else {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(title);
        }
        String content = sectionItem.getContent();
        // The same rule holds for content, so a section with neither text leaves an empty card.
        if(StringUtils.isEmpty(content)) {
            holder.contentView.setVisibility(View.GONE);
        } else {
            holder.contentView.setVisibility(View.VISIBLE);
            holder.contentView.setText(content);
        }
    }

    @Override
    public int getItemCount() {
        // Read on each layout pass, so the sections list must not be null.
        return this.sections.size();
    }
}
