/*
 * Opens the sponsor's website in a viewing app when the web card on SponsorFragment is tapped.
 */
package io.aida.plato.activities.sponsors;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class WebClickListener implements View.OnClickListener {

    final SponsorFragment fragment;

    WebClickListener(SponsorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // Prefix a scheme when the website has none
        String url = fragment.sponsor.getWebsite();
        if (!(url != null && (url.startsWith("http://") || url.startsWith("https://")))) {
            url = "http://" + url;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        fragment.startActivity(intent);

    }
}
