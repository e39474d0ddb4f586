package io.aida.plato.activities.sponsors;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.aida.plato.utils.StringUtils;

/**
 * Opens the dialer with the sponsor's phone number filled in. ACTION_DIAL places no call. Does
 * nothing when the sponsor has no phone number.
 */
class PhoneClickListener implements View.OnClickListener {

    final SponsorFragment fragment;

    PhoneClickListener(SponsorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (StringUtils.isNotEmpty(fragment.sponsor.getPhone())) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + fragment.sponsor.getPhone()));
            fragment.getActivity().startActivity(intent);
        }
    }
}
