/*
 * Serves as the main login screen, offering Facebook, LinkedIn, email login, email signup and,
 * when the level's settings enable it, skip. The Facebook path runs as follows:
 * FacebookLoginCallback gets the token, requestFacebookProfile sends a Graph "me" request, and
 * FacebookProfileCallback turns the profile into signUpWithSocial. The LinkedIn path runs as
 * follows: startLinkedInLogin authorises, LinkedInAuthListener calls requestLinkedInProfile, and
 * LinkedInApiListener signs up. Both SDKs return through onActivityResult, which forwards each
 * result to them. overlay, overlayText and loginService are package-visible and are shared with
 * those callbacks.
 */
package io.aida.plato.activities.login;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.GraphRequest;
import com.facebook.login.widget.LoginButton;
import com.linkedin.platform.APIHelper;
import com.linkedin.platform.LISessionManager;
import com.linkedin.platform.utils.Scope;

import io.aida.plato.assessments.AppConfig;
import io.aida.plato.data.UserSessionManager;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import java.util.Arrays;

public class FacebookLoginActivity extends LoginBaseActivity {

    private CallbackManager callbackManager;
    private LoginButton facebookLoginButton;
    private Button loginButton;
    private Button signupButton;
    private Button skipButton;
    View overlay;
    TextView overlayText;
    private Button linkedInButton;

    private TextView disclaimerText;
    private View loginContainer;

    UserSessionManager loginService;


    @Override
    public void initViews() {
        setContentView(R.layout.facebook_login);
        // The callback manager must exist before setupViews registers the Facebook button on it.
        // onActivityResult feeds it the results of the Facebook flow.
        callbackManager = CallbackManager.Factory.create();
        loginService = new UserSessionManager(this, level);

        facebookLoginButton = (LoginButton) findViewById(R.id.fb_login);

        disclaimerText = (TextView) findViewById(R.id.fb_disclaimer);
        skipButton = (Button) findViewById(R.id.skip_login);
        signupButton = (Button) findViewById(R.id.signup);
        loginButton = (Button) findViewById(R.id.login);
        overlay = findViewById(R.id.overlay);
        overlayText = (TextView) findViewById(R.id.overlay_text);
        loginContainer = findViewById(R.id.login_container);
        linkedInButton = (Button) findViewById(R.id.linked_in_button);
        AppConfig appConfig = level.createDashboard(this).getAppConfig();
        // Skip shows only when the level's app config enables it; otherwise it is GONE.
        skipButton.setVisibility(appConfig.getLoginSettings().isSkipEnabled() ? View.VISIBLE : View.GONE);

    }

    @Override
    public void setupViews() {

        // Requesting the "email" read permission lets the later profile request return the email
        // field.
        facebookLoginButton.setReadPermissions("email");

        // Successful Facebook logins reach requestFacebookProfile through this callback.
        facebookLoginButton.registerCallback(callbackManager, new FacebookLoginCallback(this));

        skipButton.setOnClickListener(new FacebookSkipClickListener(this));

        signupButton.setOnClickListener(new FacebookSignupClickListener(this));

        loginButton.setOnClickListener(new FacebookEmailLoginClickListener(this));

        linkedInButton.setOnClickListener(new FacebookLinkedInClickListener(this));
    }

    void requestFacebookProfile(AccessToken accessToken) {

        // The overlay goes up before the async Graph request. FacebookProfileCallback hides it on
        // a Graph error, and FacebookSignupCallback hides it when signup fails.
        overlay.setVisibility(View.VISIBLE);

        // The token is also handed to the profile callback, because signUpWithSocial needs its
        // token string.
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new FacebookProfileCallback(FacebookLoginActivity.this, accessToken));

        Bundle parameters = new Bundle();
        // The field list names exactly the keys that FacebookProfileCallback reads from the
        // response.
        parameters.putString("fields", "id,first_name,last_name,email,gender");
        request.setParameters(parameters);
        request.executeAsync();

    }

    final void requestLinkedInProfile() {

        // The field selector asks for the profile values that LinkedInApiListener reads back as
        // emailAddress, id, firstName, lastName and pictureUrl.
        String uri = "https://" + "api.linkedin.com" + "/v1/people/~:(email-address,first-name,last-name,id,picture-url)";

        APIHelper apiHelper = APIHelper.getInstance(getApplicationContext());
        overlay.setVisibility(View.VISIBLE);
        // The request is async. LinkedInApiListener hides the overlay on an API error or a parse
        // failure.
        apiHelper.getRequest(this, uri, new LinkedInApiListener(this));

    }



    @Override
    @TargetApi(21)
    public void bindData() {

        // The status-bar calls need API 21, so they sit behind this runtime check. @TargetApi only
        // silences the lint warning.
        if (io.aida.plato.AppConfig.sdkVersion >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(theme.getStatusBarColor());
        }

        disclaimerText.setTypeface(getTitleTypeface());
        skipButton.setTypeface(getBodyTypeface());

        theme.styleButtons(Arrays.asList(signupButton, loginButton));

        theme.applyTo(loginContainer, Arrays.asList(new TextView[]{disclaimerText, skipButton}));

        skipButton.setHint(strings.getString("login.labels.skip"));
        signupButton.setHint(strings.getString("login.labels.createaccount"));
        loginButton.setHint(strings.getString("login.labels.login"));

        // The logging-in message is the default overlay text. FacebookSkipClickListener replaces
        // it when the user skips.
        overlayText.setText(strings.getString("login.labels.logging.in"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to both the Facebook callback manager and the LinkedIn session
        // manager. Their registered listeners are reached through these calls.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        LISessionManager.getInstance(getApplicationContext()).onActivityResult(this, requestCode, resultCode, data);

    }

    public void startLinkedInLogin() {

        // After authorisation, LinkedInAuthListener requests the profile. The result arrives via
        // onActivityResult.
        LISessionManager.getInstance(getApplicationContext()).init(this, getLinkedInScope(), new LinkedInAuthListener(this), true);

    }

    private static Scope getLinkedInScope() {
        // R_EMAILADDRESS is needed for the email-address field requested in requestLinkedInProfile.
        return Scope.build(Scope.R_BASICPROFILE, Scope.W_SHARE, Scope.R_EMAILADDRESS);
    }

    @Override
    protected void onRefresh() {

    }

}
