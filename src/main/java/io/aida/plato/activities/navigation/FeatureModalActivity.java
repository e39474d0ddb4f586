/*
 * Modal screen that shows a whole feature. It looks the feature up by the feature_id extra and
 * builds a BaseFragment with FeatureScreenFactory. The action button is kept only for
 * ContentLoader fragments, and it loads with a FeatureModalCallback only once the fragment reports
 * isRefreshed.
 */
package io.aida.plato.activities.navigation;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.activities.base.ContentLoader;
import io.aida.plato.assessments.FeatureItem;
import io.aida.plato.components.fragments.FeatureScreenFactory;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

public class FeatureModalActivity extends ModalActivity {

    private FeatureItem item;
    private BaseFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getIntent().getExtras();
        final String featureId = args.getString("feature_id");
        item = this.level.getSession(this).getAppData().findItemById(featureId);
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        fragment = FeatureScreenFactory.createFragment(this, level, item);
        fragmentManager.replace(R.id.fragment_container, fragment).commit();

        // A fragment that is not a ContentLoader gives the action button nothing to load, so the
        // button is hidden.
        if (!(fragment instanceof ContentLoader)) {
            hideActionButton();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragment.refreshIfReady();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.feature_modal;
    }

    @Override
    protected String getTitleText() {
        return item.getTitle();
    }

    @Override
    protected void onActionClicked() {
        // A ContentLoader that has not refreshed yet falls through to unlockDismiss instead of
        // loading.
        if (fragment instanceof ContentLoader && fragment.isRefreshed()) {
            ((ContentLoader) fragment).load(new FeatureModalCallback(this));
        } else {
            unlockDismiss();
        }
    }

    @Override
    protected int getOkIconRes() {
        // Returns -1 in the same case where onCreate hid the action button.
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
