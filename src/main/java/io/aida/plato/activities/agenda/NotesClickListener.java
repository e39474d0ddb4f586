/*
 * Opens the session notes modal when a view is clicked. The intent carries the fragment's level,
 * the localized notes title, the session as a string and the feature id as extras.
 */
package io.aida.plato.activities.agenda;

import android.content.Intent;
import android.view.View;

import io.aida.plato.utils.IntentBuilder;

class NotesClickListener implements View.OnClickListener {

    final SessionDetailFragment fragment;

    NotesClickListener(SessionDetailFragment sessionDetailFragment) {
        fragment = sessionDetailFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(),
                SessionNotesModalActivity.class);
        // The value returned by build is not used. The intent that gets started is the one handed
        // to the builder's constructor.
        new IntentBuilder(intent)
                .put("level", fragment.level)
                .put("title", fragment.strings.get("session.labels.notes"))
                .put("session", fragment.session.toString())
                .put("feature_id", fragment.featureId)
                .build();
        fragment.startActivity(intent);
    }
}
