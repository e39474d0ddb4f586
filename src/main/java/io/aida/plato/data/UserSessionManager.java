/*
 * Manages the signed-in user. Each sign-up, sign-in, reset and profile call builds a request from
 * the level's URLs, mostly with the device id added, and sends it with a callback class that turns
 * the reply into a listener result. Successful sign-ins end in saveUserFromResponse, and profile
 * or refresh replies in storeUser, which saves the user and records its id and auth token in
 * AppPrefs. getCurrentUser reads that id back, so storeUser must have run before any per-user
 * fetch can do more than report false. logout clears those prefs and resets push registration.
 */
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
import io.aida.plato.utils.Action;
import io.aida.plato.utils.BackgroundRunner;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.util.RequestBuilder;

import java.io.File;

import org.json.JSONObject;

public class UserSessionManager {

    /**
     * Local store of user records; the current user is the record whose id AppPrefs holds.
     */
    private final UserStore userStore;

    private Context context;
    private Level level;

    public UserSessionManager(Context context, Level level) {
        this.context = context;
        this.level = level;
        this.userStore = new UserStore(context);
    }

    /**
     * Creates an account from social-login details. Every field goes out as a form body parameter
     * with the device id, to the same users endpoint that register uses. SignUpCallback hands a
     * success to saveUserFromResponse, so the new account becomes the current user.
     */
    public void signUpWithSocial(String firstname, String lastname, String email, String gender, String fbId, String fbToken, String linkedInId, String profilePic, final ResultListener<User> resultCallback) {
        String url = level.getJsonUrl("users");
        com.koushikdutta.ion.builder.Builders.Any.U request = (com.koushikdutta.ion.builder.Builders.Any.U) RequestBuilder.forContext(context.getApplicationContext()).a(url)
                .setBodyParameter("first_name", firstname)
                .setBodyParameter("last_name", lastname)
                .setBodyParameter("email", email)
                .setBodyParameter("gender", gender)
                .setBodyParameter("device_id", AppPrefs.getDeviceId(context));

        // The social ids, token and picture are added after the common fields; each builder call
        // is cast back to keep the same request type.
        request = (com.koushikdutta.ion.builder.Builders.Any.U) request.setBodyParameter("fb_id", fbId);
        request = (com.koushikdutta.ion.builder.Builders.Any.U) request.setBodyParameter("fb_token", fbToken);

        request = (com.koushikdutta.ion.builder.Builders.Any.U) request.setBodyParameter("linked_in_id", linkedInId);
        request = (com.koushikdutta.ion.builder.Builders.Any.U) request.setBodyParameter("profile_pic", profilePic);

        request.asString().withResponse().setCallback(new SignUpCallback(this, resultCallback));
    }

    /**
     * Shared success path of every sign-in and sign-up callback. The user is stored first, so its
     * id and token are current before poll answers are saved and the listener is told.
     * Crash-report tagging is handed to BackgroundRunner instead of running inline.
     */
    final void saveUserFromResponse(String responseText, ResultListener<User> resultCallback) {
        JSONObject userJson = JsonUtils.parseObject(responseText);

        User user = new User(userJson);
        storeUser(user);
        savePollAnswers(userJson);

        Action callback = new CrashReportUserCallback(this, user);
        BackgroundRunner.run(callback);

        resultCallback.onResult(true, user);
    }

    /**
     * Signs in with email and PIN; EmailPinAuthCallback stores the returned user on success.
     */
    public void authenticateWithPin(String email, String pin, final ResultListener<User> resultCallback) {
        String url = level.getJsonUrl("users/email_auth");

        com.koushikdutta.ion.builder.Builders.Any.U request = (com.koushikdutta.ion.builder.Builders.Any.U) RequestBuilder.forContext(context.getApplicationContext()).a(url)
                .setBodyParameter("email", email)
                .setBodyParameter("pin", pin)
                .setBodyParameter("device_id", AppPrefs.getDeviceId(context));
        request.asString().withResponse().setCallback(new EmailPinAuthCallback(this, resultCallback));
    }

    /**
     * Signs in with email and password; EmailPasswordAuthCallback stores the returned user on
     * success.
     */
    public void authenticateWithPassword(String email, String password, final ResultListener<User> resultCallback) {
        String url = level.getJsonUrl("users/email_password_auth");

        com.koushikdutta.ion.builder.Builders.Any.U request = (com.koushikdutta.ion.builder.Builders.Any.U) RequestBuilder.forContext(context.getApplicationContext()).a(url)
                .setBodyParameter("email", email)
                .setBodyParameter("password", password)
                .setBodyParameter("device_id", AppPrefs.getDeviceId(context));
        request.asString().withResponse().setCallback(new EmailPasswordAuthCallback(this, resultCallback));
    }

    /**
     * Asks the server to start a password reset for the email; the listener only learns whether
     * the request succeeded.
     */
    public void requestPasswordReset(String email, final ResultListener<Void> resultCallback) {
        String url = level.getJsonUrl("users/request_reset_password");

        com.koushikdutta.ion.builder.Builders.Any.U request = (com.koushikdutta.ion.builder.Builders.Any.U) RequestBuilder.forContext(context.getApplicationContext()).a(url)
                .setBodyParameter("email", email)
                .setBodyParameter("device_id", AppPrefs.getDeviceId(context));

        request.asString().withResponse().setCallback(new PasswordResetRequestCallback(this, resultCallback));
    }

    /**
     * Completes a password reset with the code the user received; PasswordResetCallback stores
     * nothing, so this call does not sign the user in.
     */
    public void resetPassword(String code, String email, String newPassword, final ResultListener<Void> resultCallback) {
        String url = level.getJsonUrl("users/reset_password");

        com.koushikdutta.ion.builder.Builders.Any.U request = (com.koushikdutta.ion.builder.Builders.Any.U) RequestBuilder.forContext(context.getApplicationContext()).a(url)
                .setBodyParameter("code", code)
                .setBodyParameter("email", email)
                .setBodyParameter("password", newPassword)
                .setBodyParameter("device_id", AppPrefs.getDeviceId(context));
        request.asString().withResponse().setCallback(new PasswordResetCallback(this, resultCallback));
    }

    /**
     * Completes a PIN reset with the received code, sending the new PIN under the pin field; like
     * resetPassword it leaves the local session untouched.
     */
    public void resetPin(String code, String email, String newPin, final ResultListener<Void> resultCallback) {
        String url = level.getJsonUrl("users/reset_pin");

        com.koushikdutta.ion.builder.Builders.Any.U request = (com.koushikdutta.ion.builder.Builders.Any.U) RequestBuilder.forContext(context.getApplicationContext()).a(url)
                .setBodyParameter("code", code)
                .setBodyParameter("email", email)
                .setBodyParameter("pin", newPin)
                .setBodyParameter("device_id", AppPrefs.getDeviceId(context));

        request.asString().withResponse().setCallback(new PinResetCallback(this, resultCallback));
    }

    /**
     * Plain registration: the argument named pin is sent as the password field, and
     * RegisterCallback makes the new user current on success.
     */
    public void register(String firstname, String email, String pin, final ResultListener<User> resultCallback) {
        String url = level.getJsonUrl("users");
        com.koushikdutta.ion.builder.Builders.Any.U request = (com.koushikdutta.ion.builder.Builders.Any.U) RequestBuilder.forContext(context.getApplicationContext()).a(url)
                .setBodyParameter("first_name", firstname)
                .setBodyParameter("email", email)
                .setBodyParameter("password", pin)
                .setBodyParameter("device_id", AppPrefs.getDeviceId(context));
        request.asString().withResponse().setCallback(new RegisterCallback(this, resultCallback));
    }

    /**
     * Copies poll_answers from the login response into the PollAnswerStore of the dashboard's
     * Polls feature; when the dashboard has no such feature the answers are not kept.
     */
    private void savePollAnswers(JSONObject userJson) {
        FeatureItem feature = level.createDashboard(context).getFeatures().getFeatureByType("Polls");
        if (feature != null) {
            new PollAnswerStore(context, feature.getId(), level).save(JsonUtils.getArray(userJson, "poll_answers"));
        }
    }

    /**
     * Signs in by an external id; ExternalAuthCallback stores the returned user on success.
     */
    public void authenticateExternal(String externalId, final ResultListener<User> callback) {
        String url = level.getJsonUrl("users/external_auth");

        com.koushikdutta.ion.builder.Builders.Any.U request = (com.koushikdutta.ion.builder.Builders.Any.U) RequestBuilder.forContext(context.getApplicationContext()).a(url)
                .setBodyParameter("external_id", externalId)
                .setBodyParameter("device_id", AppPrefs.getDeviceId(context));

        request.asString().withResponse().setCallback(new ExternalAuthCallback(this, callback));
    }

    /**
     * Sends the edited profile as multipart fields plus the user's id. additionalFields must be
     * non-null because its text is sent. ProfileUpdateCallback stores the returned user, so later
     * getCurrentUser calls see the server's copy.
     */
    public void updateProfile(User user, String firstName, String lastName, String phone, String status, String company, String designation, String about, JSONObject additionalFields, File profilePic, final ResultListener<User> resultCallback) {
        String url = level.getJsonUrl(String.format("users/%s/profile", user.getId()));

        com.koushikdutta.ion.builder.Builders.Any.M request = (com.koushikdutta.ion.builder.Builders.Any.M) RequestBuilder.forUser(context.getApplicationContext(), user).c(url)
                .setMultipartParameter("first_name", firstName)
                .setMultipartParameter("last_name", lastName)
                .setMultipartParameter("phone", phone)
                .setMultipartParameter("status", status)
                .setMultipartParameter("about", about);
        request = (com.koushikdutta.ion.builder.Builders.Any.M) request.setMultipartParameter("designation", designation);
        request = (com.koushikdutta.ion.builder.Builders.Any.M) request.setMultipartParameter("company", company);
        request = (com.koushikdutta.ion.builder.Builders.Any.M) request.setMultipartParameter("id", user.getId());
        request = (com.koushikdutta.ion.builder.Builders.Any.M) request.setMultipartParameter("additional_fields", additionalFields.toString());

        // A null, missing or deleted file is skipped, so the rest of the profile is still sent
        // without a photo.
        if (profilePic != null && profilePic.exists()) {
            request = (com.koushikdutta.ion.builder.Builders.Any.M) request.setMultipartFile("photo", "image/png", profilePic);
        }

        request.asString().withResponse().setCallback(new ProfileUpdateCallback(this, resultCallback));
    }

    /**
     * Refreshes the current user from the server; with nobody signed in the listener gets false at
     * once and no request is sent.
     */
    public void fetchCurrentUser(final ResultListener<User> resultCallback) {
        User user = getCurrentUser();
        if (user == null) {
            resultCallback.onResult(false, null);
            return;
        }

        String url = level.getJsonUrl(String.format("users/%s", user.getId()));
        RequestBuilder.forUser(context, user).b(url).asString().withResponse().setCallback(new CurrentUserCallback(this, resultCallback));
    }

    /**
     * Lists the target user's bookable slots, requested with the current user's credentials. A
     * missing current user or target reports false without any request.
     */
    public void fetchSlots(User target, final ResultListener<AppointmentSlotList> resultCallback) {
        User user = getCurrentUser();
        if (user == null) {
            resultCallback.onResult(false, null);
            return;
        }

        if (target == null) {
            resultCallback.onResult(false, null);
            return;
        }

        String url = level.getJsonUrl("users/" + target.getId() + "/slots");
        // The query string is appended after getJsonUrl has built the base URL.
        url += "?can_book=true";

        RequestBuilder.forUser(context, user).a(url).asString().withResponse().setCallback(new SlotsCallback(this, resultCallback));
    }

    /**
     * The per-user fetches below share one pattern: read the current user, report false if there
     * is none, otherwise request a path under that user's id and let a callback parse the list.
     */
    public void fetchPrivateMessages(final ResultListener<PrivateMessages> callback) {
        User user = getCurrentUser();
        if (user == null) {
            callback.onResult(false, null);
            return;
        }

        String url = level.getJsonUrl("users/" + user.getId() + "/private_messages");
        RequestBuilder.forUser(context, user).a(url).asString().withResponse().setCallback(new PrivateMessagesCallback(this, callback));
    }

    public void fetchPolls(final ResultListener<PollList> callback) {
        User user = getCurrentUser();
        if (user == null) {
            callback.onResult(false, null);
            return;
        }

        String url = level.getJsonUrl("users/" + user.getId() + "/polls");
        RequestBuilder.forUser(context, user).a(url).asString().withResponse().setCallback(new PollsCallback(this, callback));
    }

    public void fetchQuizzes(final ResultListener<QuizList> callback) {
        User user = getCurrentUser();
        if (user == null) {
            callback.onResult(false, null);
            return;
        }

        String url = level.getJsonUrl("users/" + user.getId() + "/quizzes");
        RequestBuilder.forUser(context, user).a(url).asString().withResponse().setCallback(new QuizzesCallback(this, callback));
    }

    /**
     * Saves the user record, then records the stored copy's id and auth token in AppPrefs; the
     * saved id is what getCurrentUser reads back.
     */
    void storeUser(User user) {
        User storedUser = userStore.save(user.toString());
        AppPrefs.setUserId(context, storedUser.getId());
        AppPrefs.setAuthToken(context, storedUser.getAuthToken());
    }

    private User loadUser(String userId) {
        return userStore.find(userId);
    }

    /**
     * Returns null when no user id is saved; otherwise whatever UserStore finds for that id.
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
     * getCurrentUser under the name the profile and timeline screens use.
     */
    public User getUser() {
        return getCurrentUser();
    }

    /**
     * fetchSlots under the name SelectSlotsFragment uses: the other user's appointment slots.
     */
    public void loadSlots(User target, ResultListener<AppointmentSlotList> callback) {
        fetchSlots(target, callback);
    }

    /**
     * Acts only when a user is signed in: clears the saved id and token, logs out of the
     * LoginManager session and resets push registration. The user record itself stays in
     * UserStore.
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

    private void resetPushToken() {
        // The sentTokenToServer flag is cleared before RegistrationIntentService is started, so
        // the service runs with the flag unset.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("sentTokenToServer", false).apply();
        Intent intent = new Intent(context, RegistrationIntentService.class);
        context.startService(intent);
    }
}
