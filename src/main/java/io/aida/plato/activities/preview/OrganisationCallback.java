/*
 * Handles loaded settings for AuthorOrganisationActivity by comparing them with the config that
 * was cached when the load started.
 */
package io.aida.plato.activities.preview;

import io.aida.plato.assessments.AppConfig;
import io.aida.plato.data.ResultListener;
import io.aida.plato.utils.ToastUtils;

class OrganisationCallback extends ResultListener<AppConfig> {
    final AuthorOrganisationActivity activity;
    final AppConfig current;

    OrganisationCallback(AuthorOrganisationActivity activity, AppConfig config) {
        this.activity = activity;
        current = config;
    }

    @Override
    public void onResult(boolean ok, AppConfig response) {
        if(ok) {
            // Only a changed config repaints: theme colours are reset, bindData restyles and the
            // grid is rebuilt, while an equal config leaves the screen as drawn.
            if (!response.equals(current)) {
                activity.themeColors.reset();
                activity.bindData();
                activity.showAdminMenu();
            }
        } else {
            ToastUtils.show(activity, "Error");
        }
    }
}
