/*
 * Modal activity that hosts a DocumentFragment for one item. onCreate reads item_id from the
 * intent extras, passes it with the level as the fragment's arguments, and puts the fragment in
 * the container. The action button either lets the fragment load through ContentLoader, with
 * DocumentModalCallback unlocking dismissal when the result arrives, or unlocks dismissal at once.
 * onResume asks the fragment to refresh if it is ready.
 */
package io.aida.plato.activities.documents;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.activities.base.ContentLoader;
import io.aida.plato.assessments.FeatureItem;
import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

public class DocumentDirectModalActivity extends ModalActivity {
    private BaseFragment contentFragment;
    private FeatureItem documentInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry extras; getExtras returning null makes the getString
        // call throw.
        final Bundle extras = getIntent().getExtras();
        final String itemId = extras.getString("item_id");

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        final DocumentFragment fragment = new DocumentFragment();
        contentFragment = fragment;

        Bundle bundle = new Bundle();
        bundle.putParcelable("level", level);
        bundle.putString("item_id", itemId);
        fragment.setArguments(bundle);
        ft.replace(R.id.fragment_container, fragment).commit();

        // Hides the action button when the hosted fragment is not a ContentLoader, which matches
        // the fallback in onActionClicked and getOkIconRes.
        if(!(fragment instanceof ContentLoader)) {
            hideActionButton();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // contentFragment is assigned in onCreate, which runs before onResume.
        contentFragment.refreshIfReady();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.feature_modal;
    }

    @Override
    protected String getTitleText() {
        // documentInfo is only read here, so while it is null the title is the empty string.
        if(documentInfo != null) {
            return documentInfo.getTitle();
        }
        return "";
    }

    @Override
    protected void onActionClicked() {
        if(contentFragment instanceof ContentLoader) {
            ((ContentLoader) contentFragment).load(new DocumentModalCallback(this));
        } else {
            unlockDismiss();
        }
    }

    @Override
    protected int getOkIconRes() {
        if(contentFragment instanceof ContentLoader) {
            return ((ContentLoader) contentFragment).getOkIconRes();
        }
        // -1 is returned when the fragment cannot supply an icon.
        return -1;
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
}
