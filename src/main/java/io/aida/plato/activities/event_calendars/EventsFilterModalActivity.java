/*
 * Modal screen that hosts an EventFilterFragment, which receives feature_id, the current filter
 * string and level. The action button asks the fragment, as a ContentLoader, to load with an
 * EventsFilterSaveCallback. afterFinish gives that path the same exit animation as closeModal. The
 * title is the localized agenda.labels.filter string.
 */
package io.aida.plato.activities.event_calendars;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.activities.base.ContentLoader;
import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

public class EventsFilterModalActivity extends ModalActivity {

    private BaseFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        fragment = createFragment();
        ft.replace(R.id.fragment_container, fragment).commit();
    }

    private BaseFragment createFragment() {
        BaseFragment f = new EventFilterFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        // Reads the intent extras directly, because this modal keeps no extras field.
        args.putString("feature_id", getIntent().getExtras().getString("feature_id"));
        args.putString("filter", getIntent().getExtras().getString("filter"));
        f.setArguments(args);
        return f;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the filter fragment each time the modal resumes.
        fragment.refreshIfReady();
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
    public void initViews() {}

    @Override
    public void setupViews() {}

    @Override
    public void bindData() {}


    @Override
    protected String getTitleText() {
        return strings.get("agenda.labels.filter");
    }

    /**
     * The cast requires the hosted fragment to implement ContentLoader, or a ClassCastException is
     * thrown. The save callback takes over closing the modal.
     */
    @Override
    protected void onActionClicked() {
        ((ContentLoader) fragment).load(new EventsFilterSaveCallback(this));
    }

    /**
     * Plays the same close transition as closeModal, once finish() has been called.
     */
    final void afterFinish() {
        overridePendingTransition(R.anim.abc_fade_in, R.anim.top_to_bottom_exit);
    }
}
