/*
 * Modal screen titled My Appointments that hosts UserSlotsFragment. onCreate reads the user and
 * slot_requests strings from the launching intent, passes them with the inherited level as
 * fragment arguments, and installs the fragment in the container. onResume asks the stored
 * fragment to refresh, and closing finishes with a fade-in and top-to-bottom exit animation.
 */
package io.aida.plato.activities.book_appointments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

public class MeetingsWithUserModalActivity extends ModalActivity {

    private BaseFragment fragment;
    private String userJson;
    private String slotRequests;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        userJson = intent.getStringExtra("user");
        // Both extras are passed on as raw strings; either is null when the intent lacks it, and
        // the fragment then receives that null.
        slotRequests = intent.getStringExtra("slot_requests");

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.replace(R.id.fragment_container, fragment = createContentFragment()).commit();

        // The action button starts hidden; if it is clicked, onActionClicked only calls
        // unlockDismiss.
        hideActionButton();
    }

    private BaseFragment createContentFragment() {

        BaseFragment fragment = new UserSlotsFragment();

        Bundle args = new Bundle();
        args.putParcelable("level", level);
        args.putString("user", userJson);
        args.putString("slot_requests", slotRequests);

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
        return "My Appointments";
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
