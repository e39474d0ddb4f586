/*
 * Modal screen titled Request Appointment that hosts SelectSlotsFragment and hands it the level
 * and the user JSON from the launching intent. The fragment is installed in onCreate and kept so
 * that onResume can ask it to refresh; closing finishes with a fade-in and top-to-bottom exit
 * animation.
 */
package io.aida.plato.activities.book_appointments;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

public class SelectSlotModalActivity extends ModalActivity {

    private BaseFragment fragment;
    private String userJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Reads through getExtras(), which returns null for an intent with no extras, so this
        // screen must be started with at least the user extra.
        userJson = getIntent().getExtras().getString("user");

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.replace(R.id.fragment_container, fragment = createContentFragment()).commit();

        // Hidden at start; a click on the action button only calls unlockDismiss.
        hideActionButton();
    }

    private BaseFragment createContentFragment() {

        BaseFragment fragment = new SelectSlotsFragment();

        Bundle args = new Bundle();
        args.putParcelable("level", level);
        args.putString("user", userJson);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragment.refreshIfReady();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void closeModal() {

        finish();
        overridePendingTransition(R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.feature_modal;
    }

    @Override
    protected String getTitleText() {
        return "Request Appointment";
    }

    @Override
    protected void onActionClicked() {
        unlockDismiss();
    }

    @Override
    public void setupViews() {

    }

    @Override
    public void bindData() {

    }
}
