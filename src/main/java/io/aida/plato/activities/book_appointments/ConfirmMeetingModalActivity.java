/*
 * Modal screen that hosts ConfirmMeetingFragment for one appointment. onCreate copies the
 * launching intent's extras into fields, builds the fragment's argument bundle from them plus the
 * inherited level, and puts the fragment into the fragment container. onResume then asks that
 * fragment to refresh. The reminder receivers launch it with a slot request and, optionally, a
 * reconfirm or cancel flag.
 */
package io.aida.plato.activities.book_appointments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

public class ConfirmMeetingModalActivity extends ModalActivity {

    private BaseFragment fragment;
    private String userJson;
    private String slot;
    private String slotRequest;
    private boolean reconfirmRequested;
    private boolean cancelRequested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        userJson = intent.getStringExtra("user");
        slot = intent.getStringExtra("slot");

        // Missing flags default to false and missing strings come back null, so a plain launch
        // opens the fragment with neither reconfirm nor cancel set.
        reconfirmRequested = intent.getBooleanExtra("reconfirm", false);
        cancelRequested = intent.getBooleanExtra("cancel", false);

        slot = intent.getStringExtra("slot");

        slotRequest = intent.getStringExtra("slot_request");

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // The fragment is kept in a field because onResume, which runs after onCreate, calls
        // refreshIfReady on it.
        transaction.replace(R.id.fragment_container, fragment = createContentFragment()).commit();

        hideActionButton();
    }

    private BaseFragment createContentFragment() {

        BaseFragment fragment = new ConfirmMeetingFragment();

        Bundle args = new Bundle();
        args.putParcelable("level", level);
        args.putString("user", userJson);
        args.putString("slot", slot);
        args.putString("slot_request", slotRequest);
        args.putBoolean("reconfirm", reconfirmRequested);
        args.putBoolean("cancel", cancelRequested);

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
        // Called right after finish so that the closing activity uses these fade-in and
        // top-to-bottom exit animations.
        overridePendingTransition(R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.feature_modal;
    }

    @Override
    protected String getTitleText() {
        return "Appointment";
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
