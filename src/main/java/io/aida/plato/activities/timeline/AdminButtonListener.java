package io.aida.plato.activities.timeline;

import android.content.Intent;
import android.view.View;

import io.aida.plato.activities.admin.AdminModalActivity;
import io.aida.plato.utils.IntentBuilder;

/**
 * The timeline's admin button (shown to signed-in users): closes the floating menu and opens the
 * admin menu for the fragment's level.
 */
class AdminButtonListener implements View.OnClickListener {

    final TimelineFragment fragment;

    AdminButtonListener(TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.actionsMenu.collapse();
        Intent intent = new Intent(fragment.getActivity(), AdminModalActivity.class);
        new IntentBuilder(intent).put("level", fragment.level).apply();
        fragment.startActivity(intent);
    }
}
