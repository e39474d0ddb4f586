/*
 * Opens a maps URL with the feature's coordinates as the destination when both latitude and
 * longitude are present, and does nothing otherwise.
 */
package io.aida.plato.activities.info;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.aida.plato.assessments.FeatureDetail;

class MapClickListener implements View.OnClickListener {
    final InfoFragment fragment;

    MapClickListener(InfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FeatureDetail featureDetail = fragment.featureData.getFeature();
        if(featureDetail != null && featureDetail.getLatitude() != null && featureDetail.getLongitude() != null) {
            // The coordinates are joined with a comma: latitude 12.97 and longitude 77.59 give
            // daddr=12.97,77.59, and the system chooses the app that handles the URL.
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse("http://maps.google.com/maps?daddr=" + featureDetail.getLatitude() + "," + featureDetail.getLongitude()));
            fragment.startActivity(intent);
        }
    }
}
