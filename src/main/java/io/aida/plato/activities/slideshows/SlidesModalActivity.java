/*
 * Hosts a SlideFragment in a modal screen. onCreate copies the slideshow, start position and
 * feature id from its intent into the fragment arguments. It then finds the feature by id on the
 * level's dashboard so that the feature's title can head the modal. The base view hooks are empty
 * because the fragment draws all the content.
 */
package io.aida.plato.activities.slideshows;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.assessments.FeatureItem;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

public class SlidesModalActivity extends ModalActivity {

    private BaseFragment slideFragment;

    private FeatureItem feature;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        slideFragment = createSlideFragment();
        fragmentManager.replace(R.id.fragment_container, slideFragment).commit();

        String featureId = getIntent().getExtras().getString("feature_id");
        // feature, which getTitleText reads, is looked up using the same feature_id extra that was
        // handed to the fragment.
        this.feature = this.level.createDashboard(this).getFeatures().findById(featureId);

        // The action button stays hidden; onActionClicked only unlocks dismissal.
        hideActionButton();
    }

    private BaseFragment createSlideFragment() {
        SlideFragment slideFragment = new SlideFragment();
        Bundle slidesBundle = new Bundle();
        slidesBundle.putParcelable("level", this.level);
        slidesBundle.putString("slideshow", getIntent().getExtras().getString("slideshow"));
        // getInt yields 0 when the intent has no slide_position, as happens with the detail
        // screen's start control.
        slidesBundle.putInt("slide_position", getIntent().getExtras().getInt("slide_position"));
        slidesBundle.putString("feature_id", getIntent().getExtras().getString("feature_id"));
        slideFragment.setArguments(slidesBundle);

        return slideFragment;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume lets the slide fragment refresh if it is ready.
        slideFragment.refreshIfReady();
    }

    @Override
    public void closeModal() {
        // overridePendingTransition is called straight after finish, so the fade-in and
        // top-to-bottom exit animations replace the default close animation.
        finish();
        overridePendingTransition(R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
    }

    @Override
    protected void onActionClicked() {
        unlockDismiss();
    }

    @Override
    public void initViews() { }

    @Override
    public void setupViews() { }

    @Override
    public void bindData() { }

    @Override
    protected int getLayoutResId() {
        return R.layout.feature_modal;
    }

    @Override
    protected String getTitleText() {
        return this.feature.getTitle();
    }
}
