/*
 * Paged RecyclerView adapter for exhibitor categories. Each row is an exhibitor_category_card
 * showing the category name, styled through a ThemeStyler built from the given level. Rows are
 * bound from PagedAdapter's visible items, and CategoriesLoadCallback constructs it with the
 * scroll listener and container view.
 */
package io.aida.plato.activities.exhibitors;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.aida.plato.Level;
import io.aida.plato.activities.base.ThemeStyler;
import io.aida.plato.assessments.ExhibitorCategories;
import io.aida.plato.assessments.ExhibitorCategory;
import io.aida.plato.components.feed.EndlessScrollListener;
import io.aida.plato.components.feed.PagedAdapter;
import io.aida.plato.app.R;

public class ExhibitorCategoriesAdapter extends PagedAdapter {

    private Level level;
    private final LayoutInflater inflater;
    private Context context;
    /**
     * Package-visible so ExhibitorCategoryViewHolder.highlightCard can style its card with the
     * adapter's theme.
     */
    final ThemeStyler helper;

    public ExhibitorCategoriesAdapter(Context context, ExhibitorCategories categories, EndlessScrollListener scrollListener, View listViewContainer, Level level) {
        super(categories, scrollListener, listViewContainer);
        this.level = level;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        helper = new ThemeStyler(context, level);
    }

    public ExhibitorCategoryViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ExhibitorCategoryViewHolder(this, inflater.inflate(R.layout.exhibitor_category_card, parent, false));
    }

    public void bindCategory(ExhibitorCategoryViewHolder holder, int i) {
        // The cast assumes every visible item is an ExhibitorCategory; a position indexes visible
        // items, not the full list.
        ExhibitorCategory category = (ExhibitorCategory) getVisibleItems().get(i);
        String title = category.getName();
        holder.title.setText(title);
        holder.category = category;
        // Styling is reapplied on every bind, not only when the holder is created.
        holder.highlightCard();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is passed along but ignored, so all rows share one layout.
        return createItemViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindCategory((ExhibitorCategoryViewHolder)viewHolder, i);
    }
}
