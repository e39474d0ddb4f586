/*
 * Hosts a GetInterestsFragment in a modal titled Interests whose close button is always hidden.
 * The fragment receives the level as its argument and is refreshed on every resume. On the action
 * button, the modal first calls unlockDismiss and then has the fragment load through a
 * GetInterestsCallback tied to this activity.
 */
package io.aida.plato.activities.profile;

import android.os.Bundle;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.activities.base.ContentLoader;
import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

public class GetInterestsModalActivity extends ModalActivity {

    /**
     * Declared as BaseFragment, so onActionClicked casts it to ContentLoader; the cast works only
     * if GetInterestsFragment implements that interface.
     */
    private BaseFragment contentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        contentFragment = createContentFragment();
        ft.replace(R.id.fragment_container, contentFragment).commit();
        hideCloseButton();
    }

    private GetInterestsFragment createContentFragment() {
        GetInterestsFragment fragment = new GetInterestsFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate, so the fragment field is already set here.
        contentFragment.refreshIfReady();
    }

    @Override
    public void closeModal() {
        finish();
        overridePendingTransition(R.anim.abc_fade_in,
                R.anim.top_to_bottom_exit);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.feature_modal;
    }

    @Override
    protected String getTitleText() {
        return "Interests";
    }

    @Override
    protected void onActionClicked() {
        unlockDismiss();
        ((ContentLoader) contentFragment).load(new GetInterestsCallback(this));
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
