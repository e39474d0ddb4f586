/*
 * Handles the LinkedIn profile response: it reads the profile JSON, calls signUpWithSocial and
 * lets LinkedInSignupCallback finish the path. Any exception while reading is logged to
 * Crashlytics, hides the overlay and shows a fixed message.
 */
package io.aida.plato.activities.login;

import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.linkedin.platform.errors.LIApiError;
import com.linkedin.platform.listeners.ApiListener;
import com.linkedin.platform.listeners.ApiResponse;

import org.json.JSONObject;

import io.aida.plato.utils.ToastUtils;

class LinkedInApiListener implements ApiListener {

    final FacebookLoginActivity activity;

    LinkedInApiListener(FacebookLoginActivity activity){
        this.activity = activity;

    }

    @Override
    public void onApiSuccess(ApiResponse s) {

        try {
            JSONObject object = s.getResponseDataAsJson();

            // JSONObject.get throws when a key is missing, so a profile without any one of these
            // five fields ends in the catch and no signup is sent.
            String email = object.get("emailAddress").toString();

            String socialID = object.get("id").toString();

            String firstName = object.get("firstName").toString();

            String lastName = object.get("lastName").toString();

            String pictureUrl = object.get("pictureUrl").toString();

            // The LinkedIn id and picture URL fill the seventh and eighth arguments. Gender is
            // empty, and the Facebook id and token slots are null.
            activity.loginService.signUpWithSocial(firstName, lastName, email, "" , null, null, socialID , pictureUrl, new LinkedInSignupCallback(this));

        }catch(Exception e){

            Crashlytics.logException(e);
            activity.overlay.setVisibility(View.GONE);
            ToastUtils.show(activity, "getting data from linkedin failed");

        }

    }

    @Override
    public void onApiError(LIApiError liApiError) {
        // The overlay shown by requestLinkedInProfile is hidden here.
        activity.overlay.setVisibility(View.GONE);
        ToastUtils.show(activity, "Linkedin authorization failed");
    }


}
