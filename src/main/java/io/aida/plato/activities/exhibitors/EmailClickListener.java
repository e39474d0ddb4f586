/*
 * Opens a chooser for emailing the exhibitor when ExhibitorFragment's email card is tapped. It
 * reads the address at click time and sets it as the recipient through EXTRA_EMAIL.
 */
package io.aida.plato.activities.exhibitors;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import io.aida.plato.utils.IntentBuilder;

class EmailClickListener implements View.OnClickListener {

    final ExhibitorFragment fragment;

    EmailClickListener(ExhibitorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            // A null or empty address returns early, so no chooser appears.
            if (fragment.exhibitor.getEmail() == null || fragment.exhibitor.getEmail().isEmpty()) return;
            final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.setType("plain/text");
            // EXTRA_EMAIL takes a String array of recipients, hence the one-element array.
            new IntentBuilder(emailIntent)
                    .put(Intent.EXTRA_EMAIL,
                            new String[]{fragment.exhibitor.getEmail()})
                    .build();
            fragment.startActivity(Intent.createChooser(emailIntent, "Send Email"));
        } catch (Exception e) {
            Log.e("ExhibitorFragment", "Email Swahaa!", e);
        }
    }

}
