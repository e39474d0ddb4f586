/*
 * Opens the edit-profile modal from the status card, passing the fragment's level in the intent
 * under the key level, which the modal hands on to its form fragment.
 */
package io.aida.plato.activities.profile;

import android.content.Intent;
import android.view.View;

import io.aida.plato.utils.IntentBuilder;

class EditProfileClickListener implements View.OnClickListener {

    final ProfileStatusFragment owner;

    EditProfileClickListener(ProfileStatusFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Intent modalIntent = new Intent(owner.getActivity(), EditProfileModalActivity.class);
        new IntentBuilder(modalIntent)
                .put("level", owner.level)
                .build();
        owner.startActivity(modalIntent);
    }
}
