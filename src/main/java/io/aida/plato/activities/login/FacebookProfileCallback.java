/*
 * Turns the Graph "me" response into a social signup. It reads id, first and last name, email and
 * gender from the JSON and calls signUpWithSocial with the token string. FacebookSignupCallback
 * handles the result and reaches the activity through this object.
 */
package io.aida.plato.activities.login;

import android.view.View;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

import io.aida.plato.utils.JsonUtils;
import io.aida.plato.utils.ToastUtils;

class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {

    final FacebookLoginActivity activity;
    final AccessToken token;

    FacebookProfileCallback(FacebookLoginActivity activity, AccessToken token){
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void onCompleted(JSONObject me, GraphResponse response) {

        // The profile is read only when the response has no error. On an error, the overlay shown
        // by requestFacebookProfile is hidden and a fixed message appears.
        if (response.getError() == null) {

            String socialId = JsonUtils.getString(me, "id");

            String firstName = JsonUtils.getString(me, "first_name");

            String lastName = JsonUtils.getString(me, "last_name");

            String email = JsonUtils.getString(me, "email");

            String gender = JsonUtils.getString(me, "gender");

            // This call puts the Facebook id and token in the fifth and sixth arguments, leaves
            // the seventh null and passes an empty picture. LinkedInApiListener fills the seventh
            // and eighth instead.
            activity.loginService.signUpWithSocial(firstName, lastName, email, gender, socialId, token.getToken(), null, "" , new FacebookSignupCallback(this));

        }else{

            activity.overlay.setVisibility(View.GONE);
            ToastUtils.show(activity, "getting data from facebook failed");

        }

    }

}
