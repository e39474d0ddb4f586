package io.aida.plato.data;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.facebook.login.LoginManager;

import io.aida.plato.AppPrefs;
import io.aida.plato.Level;
import io.aida.plato.assessments.AppointmentSlotList;
import io.aida.plato.assessments.FeatureItem;
import io.aida.plato.assessments.PollList;
import io.aida.plato.assessments.PrivateMessages;
import io.aida.plato.assessments.QuizList;
import io.aida.plato.assessments.User;
import io.aida.plato.components.gcm.RegistrationIntentService;
import io.aida.plato.store.UserStore;
import io.aida.plato.util.Action;
import io.aida.plato.util.BackgroundRunner;
import io.aida.plato.util.JsonUtils;
import io.aida.plato.util.RequestBuilder;

import java.io.File;

import org.json.JSONObject;

/**
 * Handles sign-up, sign-in, profile and per-user requests. The current user is whichever id
 * AppPrefs holds, looked up in userStore.
 */
public class UserSessionManager {

    private final UserStore userStore;

    private Context context;
    private Level level;

    public UserSessionManager(Context context, Level level) {
        this.context = context;
        this.level = level;
        this.userStore = new UserStore(context);
    }

    /**
     * Social sign-up posts to the same "users" endpoint as register, adding Facebook and LinkedIn
     * fields. On success the returned user becomes current.
     */
    public void signUpWithSocial(String firstname, String lastname, String email, String gender, String fbId, String fbToken, String linkedInId, String profilePic, final ResponseCallback2<User> resultCallback) {
        String url = level.getJsonUrl("users");
        com.d.b.b.g request = (com.d.b.b.g) RequestBuilder.forContext(context.getApplicationContext()).a(url)
                .i("first_name", firstname)
                .i("last_name", lastname)
                .i("email", email)
                .i("gender", gender)
                .i("device_id", AppPrefs.getDeviceId(context));

        request = (com.d.b.b.g) request.i("fb_id", fbId);
        request = (com.d.b.b.g) request.i("fb_token", fbToken);

        request = (com.d.b.b.g) request.i("linked_in_id", linkedInId);
        request = (com.d.b.b.g) request.i("profile_pic", profilePic);

        request.a().l().a(new SignUpCallback(this, resultCallback));
    }

    /**
     * Shared success path for sign-up, register and every auth call. The user is stored and made
     * current before poll answers are saved and before the caller is told, so getCurrentUser works
     * inside the callback. Crash-report identity is handed to BackgroundRunner.
     */
    final void saveUserFromResponse(String responseText, ResponseCallback2<User> resultCallback) {
        JSONObject userJson = JsonUtils.parseObject(responseText);

        User user = new User(userJson);
        storeUser(user);
        savePollAnswers(userJson);

        Action callback = new CrashReportUserCallback(this, user);
        BackgroundRunner.run(callback);

        resultCallback.onResult(true, user);
    }

    /**
     * On success the returned user becomes current; a failure leaves the current user unchanged.
     */
    public void authenticateWithPin(String email, String pin, final ResponseCallback2<User> resultCallback) {
        String url = level.getJsonUrl("users/email_auth");

        com.d.b.b.g request = (com.d.b.b.g) RequestBuilder.forContext(context.getApplicationContext()).a(url)
                .i("email", email)
                .i("pin", pin)
                .i("device_id", AppPrefs.getDeviceId(context));
        request.a().l().a(new EmailPinAuthCallback(this, resultCallback));
    }

    public void authenticateWithPassword(String email, String password, final ResponseCallback2<User> resultCallback) {
        String url = level.getJsonUrl("users/email_password_auth");

        com.d.b.b.g request = (com.d.b.b.g) RequestBuilder.forContext(context.getApplicationContext()).a(url)
                .i("email", email)
                .i("password", password)
                .i("device_id", AppPrefs.getDeviceId(context));
        request.a().l().a(new EmailPasswordAuthCallback(this, resultCallback));
    }

    /**
     * The success callback carries no data.
     */
    public void requestPasswordReset(String email, final ResponseCallback2<Void> resultCallback) {
        String url = level.getJsonUrl("users/request_reset_password");

        com.d.b.b.g request = (com.d.b.b.g) RequestBuilder.forContext(context.getApplicationContext()).a(url)
                .i("email", email)
                .i("device_id", AppPrefs.getDeviceId(context));

        request.a().l().a(new PasswordResetRequestCallback(this, resultCallback));
    }

    /**
     * Resets the password using the code, email and new password.
     */
    public void resetPassword(String code, String email, String newPassword, final ResponseCallback2<Void> resultCallback) {
        String url = level.getJsonUrl("users/reset_password");

        com.d.b.b.g request = (com.d.b.b.g) RequestBuilder.forContext(context.getApplicationContext()).a(url)
                .i("code", code)
                .i("email", email)
                .i("password", newPassword)
                .i("device_id", AppPrefs.getDeviceId(context));
        request.a().l().a(new PasswordResetCallback(this, resultCallback));
    }

    /**
     * Same flow as resetPassword, but it sets the pin.
     */
    public void resetPin(String code, String email, String newPin, final ResponseCallback2<Void> resultCallback) {
        String url = level.getJsonUrl("users/reset_pin");

        com.d.b.b.g request = (com.d.b.b.g) RequestBuilder.forContext(context.getApplicationContext()).a(url)
                .i("code", code)
                .i("email", email)
                .i("pin", newPin)
                .i("device_id", AppPrefs.getDeviceId(context));

        request.a().l().a(new PinResetCallback(this, resultCallback));
    }

    /**
     * The pin argument is sent in the "password" field.
     */
    public void register(String firstname, String email, String pin, final ResponseCallback2<User> resultCallback) {
        String url = level.getJsonUrl("users");
        com.d.b.b.g request = (com.d.b.b.g) RequestBuilder.forContext(context.getApplicationContext()).a(url)
                .i("first_name", firstname)
                .i("email", email)
                .i("password", pin)
                .i("device_id", AppPrefs.getDeviceId(context));
        request.a().l().a(new RegisterCallback(this, resultCallback));
    }

    /**
     * Poll answers from the user payload are saved only when the dashboard has a "Polls" feature.
     * That feature's id keys the answer store.
     */
    private void savePollAnswers(JSONObject userJson) {
        FeatureItem feature = level.createDashboard(context).getFeatures().getFeatureByType("Polls");
        if (feature != null) {
            new PollAnswerStore(context, feature.getId(), level).save(JsonUtils.getArray(userJson, "poll_answers"));
        }
    }

    public void authenticateExternal(String externalId, final ResponseCallback2<User> callback) {
        String url = level.getJsonUrl("users/external_auth");

        com.d.b.b.g request = (com.d.b.b.g) RequestBuilder.forContext(context.getApplicationContext()).a(url)
                .i("external_id", externalId)
                .i("device_id", AppPrefs.getDeviceId(context));

        request.a().l().a(new ExternalAuthCallback(this, callback));
    }

    /**
     * additionalFields must be non-null because its toString is sent. The photo is attached as
     * image/png only when the file exists.
     */
    public void updateProfile(User user, String firstName, String lastName, String phone, String status, String company, String designation, String about, JSONObject additionalFields, File profilePic, final ResponseCallback2<User> resultCallback) {
        String url = level.getJsonUrl(String.format("users/%s/profile", user.getId()));

        com.d.b.b.f_2 request = (com.d.b.b.f_2) RequestBuilder.forUser(context.getApplicationContext(), user).c(url)
                .h("first_name", firstName)
                .h("last_name", lastName)
                .h("phone", phone)
                .h("status", status)
                .h("about", about);
        request = (com.d.b.b.f_2) request.h("designation", designation);
        request = (com.d.b.b.f_2) request.h("company", company);
        request = (com.d.b.b.f_2) request.h("id", user.getId());
        request = (com.d.b.b.f_2) request.h("additional_fields", additionalFields.toString());

        if (profilePic != null && profilePic.exists()) {
            request = (com.d.b.b.f_2) request.b("photo", "image/png", profilePic);
        }

        request.a().l().a(new ProfileUpdateCallback(this, resultCallback));
    }

    /**
     * With no current user the callback fails and no request is made. The same rule applies to the
     * fetch methods below.
     */
    public void fetchCurrentUser(final ResponseCallback2<User> resultCallback) {
        User user = getCurrentUser();
        if (user == null) {
            resultCallback.onResult(false, null);
            return;
        }

        String url = level.getJsonUrl(String.format("users/%s", user.getId()));
        RequestBuilder.forUser(context, user).b(url).a().l().a(new CurrentUserCallback(this, resultCallback));
    }

    public void fetchSlots(User target, final ResponseCallback2<AppointmentSlotList> resultCallback) {
        User user = getCurrentUser();
        if (user == null) {
            resultCallback.onResult(false, null);
            return;
        }

        // A target user is also required; only slots with can_book=true are requested.
        if (target == null) {
            resultCallback.onResult(false, null);
            return;
        }

        String url = level.getJsonUrl("users/" + target.getId() + "/slots");
        url += "?can_book=true";

        RequestBuilder.forUser(context, user).a(url).a().l().a(new SlotsCallback(this, resultCallback));
    }

    public void fetchPrivateMessages(final ResponseCallback2<PrivateMessages> callback) {
        User user = getCurrentUser();
        if (user == null) {
            callback.onResult(false, null);
            return;
        }

        String url = level.getJsonUrl("users/" + user.getId() + "/private_messages");
        RequestBuilder.forUser(context, user).a(url).a().l().a(new PrivateMessagesCallback(this, callback));
    }

    public void fetchPolls(final ResponseCallback2<PollList> callback) {
        User user = getCurrentUser();
        if (user == null) {
            callback.onResult(false, null);
            return;
        }

        String url = level.getJsonUrl("users/" + user.getId() + "/polls");
        RequestBuilder.forUser(context, user).a(url).a().l().a(new PollsCallback(this, callback));
    }

    public void fetchQuizzes(final ResponseCallback2<QuizList> callback) {
        User user = getCurrentUser();
        if (user == null) {
            callback.onResult(false, null);
            return;
        }

        String url = level.getJsonUrl("users/" + user.getId() + "/quizzes");
        RequestBuilder.forUser(context, user).a(url).a().l().a(new QuizzesCallback(this, callback));
    }

    /**
     * The id written to AppPrefs comes from the user the store returns, not from the argument.
     */
    void storeUser(User user) {
        User storedUser = userStore.save(user.toString());
        AppPrefs.setUserId(context, storedUser.getId());
    }

    private User loadUser(String userId) {
        return userStore.find(userId);
    }

    /**
     * Returns null when no user id is stored.
     */
    public User getCurrentUser() {
        User result = null;
        String userId = io.aida.plato.AppPrefs.getUserId(context);
        if (userId != null) {
            result = loadUser(userId);
        }
        return result;
    }

    /**
     * Acts only when a user id is stored. It clears the user id and auth token, logs out of
     * Facebook and resets push registration. The user record stays in userStore.
     */
    public void logout() {
        String userId = io.aida.plato.AppPrefs.getUserId(context);
        if (userId != null) {
            io.aida.plato.AppPrefs.setUserId(context, null);
            io.aida.plato.AppPrefs.setAuthToken(context, null);
            LoginManager.getInstance().logOut();
            resetPushToken();
        }
    }

    /**
     * The "sentTokenToServer" flag is set to false before RegistrationIntentService starts, so the
     * flag is already false when the service runs.
     */
    private void resetPushToken() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("sentTokenToServer", false).apply();
        Intent intent = new Intent(context, RegistrationIntentService.class);
        context.startService(intent);
    }
}
