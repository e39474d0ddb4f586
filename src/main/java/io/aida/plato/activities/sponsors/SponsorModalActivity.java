/*
 * Hosts SponsorFragment on a modal screen whose title is the sponsor's name. onCreate parses the
 * sponsor from the intent extra and puts a new SponsorFragment into fragment_container, with the
 * level and the re-serialized sponsor as arguments. onResume asks that fragment to refresh if it
 * is ready.
 */
package io.aida.plato.activities.sponsors;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.assessments.Sponsor;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.app.R;

public class SponsorModalActivity extends ModalActivity {

    private BaseFragment fragment;
    private Sponsor sponsor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // Parsed before the fragment is created, because createContentFragment serializes it into
        // the fragment's arguments.
        sponsor = new Sponsor(JsonUtils.parse(extras.getString("sponsor")));

        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        fragment = createContentFragment();
        fragmentManager.replace(R.id.fragment_container, fragment).commit();

        hideActionButton();

    }

    private BaseFragment createContentFragment() {

        BaseFragment fragment = new SponsorFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("level", level);
        arguments.putString("sponsor", sponsor.toString());
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // fragment is assigned in onCreate, which the activity lifecycle runs before onResume.
        fragment.refreshIfReady();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void setupViews() {

    }

    @Override
    protected void onActionClicked() {
        unlockDismiss();
    }

    @Override
    public void closeModal() {
        finish();
        // Plays a fade-in for the screen underneath and a top-to-bottom exit for this one after
        // finish.
        overridePendingTransition(R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
    }

    @Override
    public void bindData() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.feature_modal;
    }

    @Override
    protected String getTitleText() {
        return sponsor.getName();
    }

}
