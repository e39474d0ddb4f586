/*
 * Shows one location in a modal screen by hosting an EventLocationFragment. onCreate parses the
 * location from the intent's JSON extra and builds the fragment's arguments from it and the level.
 * It then commits the fragment and hides the action button. The modal's title is the location
 * title. onResume forwards to the fragment's onHostResume, and closing finishes the activity with
 * a fade-in and a top-to-bottom exit animation.
 */
package io.aida.plato.activities.blog;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.activities.event_calendars.EventLocationFragment;
import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.assessments.Location;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

public class LocationModalActivity extends ModalActivity {

    private BaseFragment fragment;
    private Location location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // Parsed before createContentFragment runs, because the fragment's arguments are built from
        // location.
        location = new Location(JsonUtils.parse(extras.getString("location")));

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragment = createContentFragment();

        // commit schedules the replace rather than running it at once, so the fragment's views
        // appear after the transaction executes.
        fragmentTransaction.replace(R.id.fragment_container, fragment).commit();
        hideActionButton();
    }

    private BaseFragment createContentFragment() {

        BaseFragment fragment = new EventLocationFragment();

        Bundle args = new Bundle();
        args.putParcelable("level", level);
        // The location reaches the fragment as the text that toString produces, not as the
        // original extra string.
        args.putString("location", location.toString());
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // fragment is assigned in onCreate, which always runs before onResume.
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
        return location.getTitle();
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
