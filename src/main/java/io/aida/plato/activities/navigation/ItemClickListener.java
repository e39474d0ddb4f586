/*
 * Forwards a tap on a drawer list row to the activity's selectItem, passing the row position along
 * with the feature list given when the listener was created.
 */
package io.aida.plato.activities.navigation;

import android.view.View;
import android.widget.AdapterView;

import io.aida.plato.assessments.FeatureList;

class ItemClickListener implements AdapterView.OnItemClickListener {

    final DrawerNavigationActivity activity;
    final FeatureList item;

    ItemClickListener(final DrawerNavigationActivity activity, final FeatureList item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectItem(position, item);
    }

}
