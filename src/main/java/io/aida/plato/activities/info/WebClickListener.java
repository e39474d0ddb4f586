package io.aida.plato.activities.info;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.aida.plato.assessments.FeatureDetail;

class WebClickListener implements View.OnClickListener {
    final InfoFragment fragment;

    WebClickListener(InfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FeatureDetail featureDetail = fragment.featureData.getFeature();
        // Only the feature check guards this click. InfoLoadCallback hides the button when the
        // website is empty.
        if (featureDetail != null) {
            String url = featureDetail.getWebsite();
            if (featureDetail.getWebsite() == null || !(featureDetail.getWebsite().startsWith("http://") || featureDetail.getWebsite().startsWith("https://"))) {
                url = "http://" + featureDetail.getWebsite();
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            fragment.startActivity(intent);
        }
    }
}
