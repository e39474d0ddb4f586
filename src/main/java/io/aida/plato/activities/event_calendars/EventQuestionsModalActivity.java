/*
 * Modal screen that hosts an EventQuestionsFragment, set up the same way as the notes modal. The
 * event JSON, feature_id and level go into the fragment's arguments, and the title comes from the
 * intent's title extra. Unlike the notes modal, this activity does not forward onActivityResult to
 * its fragment.
 */
package io.aida.plato.activities.event_calendars;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

public class EventQuestionsModalActivity extends ModalActivity {

    private BaseFragment fragment;
    private Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before createFragment and getTitleText need it.
        extras = getIntent().getExtras();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        fragment = createFragment();
        ft.replace(R.id.fragment_container, fragment).commit();
        setupContent();
    }

    private BaseFragment createFragment() {
        BaseFragment f = new EventQuestionsFragment();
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
        // Asks the hosted fragment to refresh each time the modal resumes.
        fragment.refreshIfReady();
    }

    @Override
    public void closeModal() {
        finish();
        // finish() comes first; overridePendingTransition then swaps in the fade and slide-out
        // animations.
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
    protected void onActionClicked() {
        loadContent();
    }
}
