/*
 * Click handler attached to every category card by ExhibitorCategoryViewHolder; it keeps the
 * holder and adapter, but onClick does nothing, so tapping a category has no effect.
 */
package io.aida.plato.activities.exhibitors;

import android.view.View;

class CategoryClickListener implements View.OnClickListener {

    final ExhibitorCategoryViewHolder holder;
    final ExhibitorCategoriesAdapter adapter;

    CategoryClickListener(ExhibitorCategoryViewHolder holder, ExhibitorCategoriesAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Category cards have no click action.
    }
}
