/*
 * Modal screen that hosts an EventNotesFragment. onCreate copies the event JSON and feature_id
 * from the launching intent, plus the inherited level, into the fragment's arguments. The title
 * comes from the intent's title extra. onResume asks the fragment to refresh, and onActivityResult
 * forwards every result to it, which is how photos captured through the activity reach the
 * fragment.
 */
package io.aida.plato.activities.event_calendars;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

public class EventNotesModalActivity extends ModalActivity {

    private BaseFragment fragment;
    private Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // extras must be set before createFragment and getTitleText read from it.
        extras = getIntent().getExtras();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        fragment = createFragment();
        // replace() puts this fragment in place of any fragment already in fragment_container.
        ft.replace(R.id.fragment_container, fragment).commit();
        setupContent();
    }

    private BaseFragment createFragment() {
        BaseFragment f = new EventNotesFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        args.putString("event", extras.getString("event"));
        args.putString("feature_id", extras.getString("feature_id"));
        f.setArguments(args);
        return f;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the fragment each time the modal returns to the foreground, for example after
        // the camera app closes.
        fragment.refreshIfReady();
    }

    @Override
    public void closeModal() {
        finish();
        // Plays the fade-in and top_to_bottom_exit animations instead of the default close
        // transition.
        overridePendingTransition(R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.feature_modal;
    }

    @Override
    public void initViews() {}

    @Override
    public void setupViews() {}

    @Override
    public void bindData() {}


    @Override
    protected String getTitleText() {
        return extras.getString("title");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded explicitly because capturePhoto may launch the camera from this activity, so
        // its result lands here rather than in the fragment.
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onActionClicked() {
        loadContent();
    }

}
