/*
 * Hosts a single blog post in a modal screen by placing a BlogFragment in the fragment container.
 * onCreate commits the fragment with arguments built from the intent extras. It then looks up the
 * feature by id to supply the modal's title, and hides the action button. onResume forwards to the
 * fragment's onHostResume. Closing finishes the activity with a fade-in and a top-to-bottom exit
 * animation.
 */
package io.aida.plato.activities.blog;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.assessments.FeatureItem;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

public class BlogModalActivity extends ModalActivity {

    private BaseFragment fragment;
    private FeatureItem feature;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragment = createContentFragment();

        fragmentTransaction.replace(R.id.fragment_container, fragment).commit();

        Bundle extras = getIntent().getExtras();
        String featureId = extras.getString("feature_id");

        // level is the activity's own inherited field, the same value passed to the fragment as
        // its "level" argument.
        feature = level.createDashboard(this).getFeatureList().findFeature(featureId);
        hideActionButton();
    }

    private BaseFragment createContentFragment() {

        BaseFragment fragment = new BlogFragment();

        Bundle args = new Bundle();
        args.putParcelable("level", level);
        // The fragment looks the post up by its identity, the id that its likes and comments use.
        args.putString("item_id", getIntent().getExtras().getString("blog_identity"));
        args.putString("feature_id", getIntent().getExtras().getString("feature_id"));
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // fragment is assigned in onCreate, which always runs before onResume, so it is set by
        // this point.
        fragment.onHostResume();
    }

    @Override
    public void closeModal() {
        finish();
        overridePendingTransition(R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
    }

    @Override
    protected void onActionClicked() {
        unlockDismiss();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.feature_modal;
    }

    @Override
    protected String getTitleText() {
        return feature.getTitle();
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
