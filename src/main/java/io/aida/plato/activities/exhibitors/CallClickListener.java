/*
 * Opens the phone dialer prefilled with the exhibitor's number when ExhibitorFragment's phone card
 * is tapped, reading the number at click time.
 */
package io.aida.plato.activities.exhibitors;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

class CallClickListener implements View.OnClickListener {

    final ExhibitorFragment fragment;

    CallClickListener(ExhibitorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            // A null or empty number returns before any intent is built, so the tap does nothing.
            if (fragment.exhibitor.getPhone() == null || fragment.exhibitor.getPhone().isEmpty()) return;
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + fragment.exhibitor.getPhone()));
            fragment.startActivity(intent);
        } catch (Exception e) {
            Log.e("ExhibitorFragment", "Call Swahaa!", e);
        }
    }
}
