/*
 * Shows an EventCalendarFragment in a modal titled My Calendar with its action button hidden. The
 * my_calendar_mode and compressed_mode flags, together with the level, are copied from the
 * launching intent's extras into the fragment's arguments, so the screen that starts this modal
 * decides both modes. The fragment is refreshed on each resume, and closing plays a fade-in with a
 * top-to-bottom exit animation.
 */
package io.aida.plato.activities.profile;

import android.os.Bundle;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.activities.event_calendars.EventCalendarFragment;
import io.aida.plato.activities.navigation.ModalActivity;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

public class MyCalendarModalActivity extends ModalActivity {

    private BaseFragment contentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        contentFragment = createContentFragment();
        ft.replace(R.id.fragment_container, contentFragment).commit();
        hideActionButton();
    }

    private BaseFragment createContentFragment() {
        BaseFragment fragment = new EventCalendarFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        // Both flags are forwarded exactly as read; OpenMyCalendarListener sets each of them to
        // true.
        args.putBoolean("my_calendar_mode", extras.getBoolean("my_calendar_mode"));
        args.putBoolean("compressed_mode", extras.getBoolean("compressed_mode"));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        return "My Calendar";
    }

    @Override
    protected void onActionClicked() {
        // Only releases the dismiss lock; the calendar fragment is not asked to load anything
        // here.
        unlockDismiss();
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
