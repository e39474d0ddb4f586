/*
 * Starts an email intent addressed to the feature's email when the email button is tapped. It does
 * nothing if there is no feature or the address is null or empty.
 */
package io.aida.plato.activities.info;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.aida.plato.assessments.FeatureDetail;
import io.aida.plato.utils.IntentBuilder;

class EmailClickListener implements View.OnClickListener {
    final InfoFragment fragment;

    EmailClickListener(InfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FeatureDetail featureDetail = fragment.featureData.getFeature();
        if(featureDetail != null && featureDetail.getEmail() != null && featureDetail.getEmail().length() > 0) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            String toEmail = featureDetail.getEmail();
            intent.setData(Uri.parse("mailto:" + toEmail));
            // Intent.setType clears the data URI set just above, so the recipient reaches the mail
            // app through EXTRA_EMAIL.
            intent.setType("message/rfc822");
            // Subject and body start empty for the user to fill in within the mail app.
            String subject = "";
            String text = "";


            IntentBuilder builder = new IntentBuilder(intent);
            // EXTRA_EMAIL expects a String array even for a single address.
            builder = builder.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{featureDetail.getEmail()});
            builder = builder.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
            builder = builder.putExtra(android.content.Intent.EXTRA_TEXT, text);

            builder.build();

            fragment.getActivity().startActivity(intent);
        }
    }
}
