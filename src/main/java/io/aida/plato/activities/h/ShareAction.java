/*
 * Carries out the share that ShareClickListener passes to AccessChecker. It collapses the actions
 * menu and opens a tweet intent whose text is the feature's tags, steering the intent to an
 * installed Twitter app when one matches.
 */
package io.aida.plato.activities.h;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import io.aida.plato.utils.Action;
import io.aida.plato.utils.StringUtils;

import java.net.URLEncoder;
import java.util.List;

class ShareAction implements Action {

    final ShareClickListener parent;

    ShareAction(ShareClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        parent.menuCallback.fragment.actionsMenu.collapse();
        // The tags are joined with spaces and then URL-encoded, so tags #a and #b give the text
        // "#a #b", sent as %23a+%23b.
        String encoded = String.format(
                "https://twitter.com/intent/tweet?text=%s",
                URLEncoder.encode(StringUtils.join(parent.settings.getTags(), " "))
        );

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(encoded));
        PackageManager pm = parent.menuCallback.fragment.getActivity().getPackageManager();
        List<ResolveInfo> matches = pm.queryIntentActivities(intent, 0);
        // Prefer the Twitter app when it is installed
        for (ResolveInfo info : matches) {
            if (info.activityInfo.packageName.toLowerCase().startsWith("com.twitter")) {
                // If several matching packages start with the prefix, the last one wins. If none
                // match, the intent keeps no package and the system chooses the handler.
                intent.setPackage(info.activityInfo.packageName);
            }
        }
        parent.menuCallback.fragment.startActivity(intent);
    }
}
