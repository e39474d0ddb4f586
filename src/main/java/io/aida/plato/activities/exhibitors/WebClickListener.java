package io.aida.plato.activities.exhibitors;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the exhibitor's website in a viewing app when ExhibitorFragment's web card is tapped.
 */
class WebClickListener implements View.OnClickListener {

    final ExhibitorFragment fragment;

    WebClickListener(ExhibitorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Prefix a scheme when the stored address has none.
        String url = fragment.exhibitor.getWebsite() != null && (fragment.exhibitor.getWebsite().startsWith("http://") || fragment.exhibitor.getWebsite().startsWith
                ("https://")) ? fragment.exhibitor.getWebsite() : "http://" + fragment.exhibitor.getWebsite();
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        fragment.startActivity(i);
    }

}
