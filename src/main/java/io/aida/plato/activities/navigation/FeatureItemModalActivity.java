/*
 * Modal screen that shows one item of a feature. The feature_id extra looks up the item in the
 * session's app data, and item_id is passed to FeatureFragmentFactory to build the detail
 * fragment. If the lookup fails, onCreate returns early with the action button hidden and no
 * fragment, so later methods use item != null to decide whether a fragment exists. When the button
 * is kept, it loads through the ContentLoader fragment with a FeatureItemCallback; otherwise it
 * calls unlockDismiss.
 */
package io.aida.plato.activities.navigation;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import io.aida.plato.activities.base.BaseDetailFragment;
import io.aida.plato.activities.base.ContentLoader;
import io.aida.plato.assessments.FeatureItem;
import io.aida.plato.components.fragments.FeatureFragmentFactory;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

public class FeatureItemModalActivity extends ModalActivity {

    private FeatureItem item;
    private BaseDetailFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry extras, because both ids are read from them.
        Bundle args = getIntent().getExtras();
        final String featureId = args.getString("feature_id");
        final String itemId = args.getString("item_id");
        item = this.level.getSession(this).getAppData().findItemById(featureId);
        if (item == null) {
            hideActionButton();
            return;
        }
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        fragment = FeatureFragmentFactory.createFeatureFragment(this, level, item, itemId);
        fragmentManager.replace(R.id.fragment_container, fragment).commit();

        // Only ContentLoader fragments keep the action button; onActionClicked and getOkIconRes apply the
        // same test.
        if(!(fragment instanceof ContentLoader)) {
            hideActionButton();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The item is checked here because the fragment stays null when the lookup in onCreate
        // failed.
        if(item!=null) {
            fragment.refreshIfReady();
        }

    }


    @Override
    protected int getLayoutResId() {
        return R.layout.feature_modal;
    }

    @Override
    protected String getTitleText() {
        // The title is empty when the item was not found.
        return item!=null ? item.getTitle()  : "";
    }

    @Override
    protected void onActionClicked() {
        if (fragment instanceof ContentLoader) {
            ((ContentLoader) fragment).load(new FeatureItemCallback(this));
        } else {
            unlockDismiss();
        }
    }

    @Override
    protected int getOkIconRes() {
        // Returns -1 in exactly the case where onCreate hid the action button.
        return fragment instanceof ContentLoader ? ((ContentLoader) fragment).getOkIconRes() : -1;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void setupViews() {

    }

    @Override
    public void bindData() {

    }

    @Override
    protected void onRefresh() {
        fragment.refresh();
    }
}
