/*
 * Handles the result of the fetch started in ExhibitorCategoriesFragment.loadContent. On success
 * it replaces the fragment's stored categories and toasts; on failure it only toasts.
 */
package io.aida.plato.activities.exhibitors;

import io.aida.plato.assessments.ExhibitorCategories;
import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.ToastUtils;

class CategoriesSaveCallback extends ResultListener<ExhibitorCategories> {

    final ExhibitorCategoriesFragment fragment;

    CategoriesSaveCallback(ExhibitorCategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, ExhibitorCategories categories) {
        if(success) {
            // Only the field is reassigned; the adapter built by CategoriesLoadCallback keeps the
            // reference it was given.
            fragment.categories = categories;
            ToastUtils.show(fragment.getActivity(), "Exhibitor Categories saved");
        }
        else {
            ToastUtils.show(fragment.getActivity(), "Exhibitor Categories save failed");
        }
    }
}
