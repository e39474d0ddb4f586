/*
 * Reflects a Facebook login outcome on UploadUserImageActivity's postToFacebook checkbox: success
 * checks it, while cancel and error uncheck it, each with a toast.
 */
package io.aida.plato.activities.posts;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import io.aida.plato.utils.ToastUtils;

/**
 * FacebookCallback is used without a type argument, so onSuccess receives an Object and must cast
 * it to LoginResult before delegating.
 */
class FacebookLoginCallback implements FacebookCallback {
    final UploadUserImageActivity activity;

    FacebookLoginCallback(UploadUserImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        LoginResult loginResult = (LoginResult) result;
        onLoginSuccess(loginResult);
    }

    public void onLoginSuccess(LoginResult loginResult) {
        ToastUtils.show(activity, "Successsss");
        activity.postToFacebook.setChecked(true);
    }

    @Override
    public void onCancel() {
        ToastUtils.show(activity, "cancel");
        activity.postToFacebook.setChecked(false);
    }

    @Override
    public void onError(FacebookException e) {
        ToastUtils.show(activity, "errorrrr");
        activity.postToFacebook.setChecked(false);
    }
}
