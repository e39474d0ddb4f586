/*
 * Handles the apply button of the language picker. A chosen code is saved to preferences, a
 * registration service is started, and control passes to the splash router before the screen
 * closes; with nothing chosen, a toast is shown and the screen stays open.
 */
package io.aida.plato.activities.splash;

import android.content.Intent;
import android.view.View;

import io.aida.plato.AppPrefs;
import io.aida.plato.components.gcm.RegistrationIntentService;
import io.aida.plato.utils.StringUtils;
import io.aida.plato.utils.ToastUtils;

class ApplyLanguageClickListener implements View.OnClickListener {

    final LanguageSelectionFragment fragment;

    ApplyLanguageClickListener(LanguageSelectionFragment languageSelectionFragment) {
        this.fragment = languageSelectionFragment;
    }

    @Override
    public void onClick(View v) {
        if (StringUtils.hasText(fragment.languageAdapter.getSelectedCode())) {
            AppPrefs.setLanguageCode(fragment.getActivity(), fragment.languageAdapter.getSelectedCode());
            Intent intent = new Intent(fragment.getActivity(), RegistrationIntentService.class);
            fragment.getActivity().startService(intent);
            // SplashNavigator maps this constant to the download screen with reload set, so
            // FirstTimeDownloadActivity fetches the latest config instead of reusing the cached
            // one.
            SplashNavigator.route(SplashNavigator.routeEditProfile, fragment.getActivity(), fragment.level);
            fragment.getActivity().finish();
        } else {
            ToastUtils.showToast(fragment.getActivity(), "Select a language");
        }
    }
}
