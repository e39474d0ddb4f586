/*
 * Starts an ACTION_SEND email intent addressed to the profile user's email address, with an empty
 * subject and body, when the email card is tapped.
 */
package io.aida.plato.activities.connects;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.aida.plato.utils.IntentBuilder;

class EmailClickListener implements View.OnClickListener {

	final UserProfileFragment fragment;

	EmailClickListener(UserProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setData(Uri.parse("mailto:" + fragment.user.getEmail()));
		// On Android, setType clears any data URI set earlier, so the recipient reaches the mail
		// app through the EXTRA_EMAIL extra below rather than the mailto URI.
		emailIntent.setType("message/rfc822");
		new IntentBuilder(emailIntent)
				.putStringArray(Intent.EXTRA_EMAIL, new String[]{fragment.user.getEmail()})
				.putString(Intent.EXTRA_SUBJECT, "").putString(Intent.EXTRA_TEXT, "")
				.build();
		fragment.getActivity().startActivity(emailIntent);
	}
}
