/*
 * Hosts LanguageSelectionFragment as a modal with the close button, action button and toolbar
 * hidden, passing the activity's level to it under the "level" argument.
 */
package io.aida.plato.activities.splash;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.app.R;

public class LanguageSelectionModalActivity extends ModalActivity {

    private BaseFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentTransaction manager = getSupportFragmentManager().beginTransaction();
        // openAuthorHome builds a LanguageSelectionFragment with the level in a Bundle, which the
        // fragment reads in its onCreate.
        fragment = openAuthorHome();
        manager.replace(R.id.fragment_container, fragment)
                .commit();

        hideCloseButton();
        hideActionButton();
        hideToolbar();
    }

    private LanguageSelectionFragment openAuthorHome() {
        LanguageSelectionFragment fragment = new LanguageSelectionFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("level", level);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows onCreate, so the fragment field is already set when refreshIfReady is
        // called.
        fragment.refreshIfReady();
    }

    @Override
    protected void onActionClicked() {

    }

    @Override
    public void closeModal() {
        finish();
        // The transition is set after finish() so it replaces the default exit animation for this
        // modal.
        overridePendingTransition(R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.feature_modal;
    }

    @Override
    protected String getTitleText() {
        return null;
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
