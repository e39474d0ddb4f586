/*
 * Opens a mail composer addressed to the sponsor when the email card on SponsorFragment is tapped.
 * It reads the address from that fragment's parsed sponsor and starts the composer through the
 * fragment's activity.
 */
package io.aida.plato.activities.sponsors;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.aida.plato.utils.IntentBuilder;

class EmailClickListener implements View.OnClickListener {

    final SponsorFragment fragment;

    EmailClickListener(SponsorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setData(Uri.parse("mailto:" + fragment.sponsor.getEmail()));
        intent.setType("message/rfc822");
        // Subject and body are put as empty strings, so the composer opens with only the recipient
        // filled in.
        new IntentBuilder(intent)
                .put(Intent.EXTRA_EMAIL, new String[]{fragment.sponsor.getEmail()})
                .put(Intent.EXTRA_SUBJECT, "")
                .put(Intent.EXTRA_TEXT, "")
                .apply();
        fragment.getActivity().startActivity(intent);


    }
}
