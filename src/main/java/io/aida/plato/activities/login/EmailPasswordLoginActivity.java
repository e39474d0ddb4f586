/*
 * Email-and-password sign-in screen. initViews inflates the layout, creates the UserSessionManager
 * and looks up every view, so it must run before setupViews and bindData, which use those fields.
 * Clicks and the password field's editor action go to listener objects that receive this activity.
 * attemptLogin validates the input and, if it passes, shows the overlay and hands the credentials
 * to authenticateWithPassword with a callback.
 */
package io.aida.plato.activities.login;

import android.annotation.TargetApi;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import io.aida.plato.AppConfig;
import io.aida.plato.data.UserSessionManager;
import io.aida.plato.utils.StringUtils;
import io.aida.plato.utils.ToastUtils;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import java.util.Arrays;

public class EmailPasswordLoginActivity extends LoginBaseActivity {
    /**
     * Package-visible, unlike the other fields, so classes in this package such as the callback
     * can reach it; nothing in this class hides it again.
     */
    View overlay;
    private Button loginButton;
    private EditText emailField;
    private EditText passwordField;
    private Button signupButton;
    private Button resetButton;
    private UserSessionManager loginService;
    private View loginContainer;
    private TextView overlayText;

    @Override
    public void initViews() {
        setContentView(R.layout.email_password_login);
        loginService = new UserSessionManager(this, level);
        loginButton = (Button) findViewById(R.id.login);
        resetButton = (Button) findViewById(R.id.reset);
        signupButton = (Button) findViewById(R.id.sign_up);
        emailField = (EditText) findViewById(R.id.email);
        passwordField = (EditText) findViewById(R.id.password);
        overlay = findViewById(R.id.overlay);
        overlayText = (TextView) findViewById(R.id.overlay_text);
        loginContainer = findViewById(R.id.login_container);
    }

    @Override
    public void setupViews() {
        loginButton.setOnClickListener(new EmailPasswordLoginClickListener(this));
        passwordField.setOnEditorActionListener(new EmailPasswordLoginEditorActionListener(this));
        resetButton.setOnClickListener(new EmailPasswordForgotClickListener(this));
        signupButton.setOnClickListener(new EmailPasswordSignupNavClickListener(this));
    }

    final void attemptLogin() {
        String email = emailField.getText().toString();
        String password = passwordField.getText().toString();

        if (email.trim().isEmpty() || password.trim().isEmpty() || !StringUtils.isValidEmail(email.trim())) {
            // inform user about validations
            ToastUtils.show(this, strings.localize("login.message.validation"));
        } else {
            overlay.setVisibility(View.VISIBLE);
            loginService.authenticateWithPassword(email, password, new EmailPasswordLoginCallback(this));
        }
    }

    @Override
    protected void onRefresh() {
    }

    @Override
    @TargetApi(21)
    public void bindData() {
        // setStatusBarColor only shows when the window draws system bar backgrounds and the status
        // bar is not translucent, so both flags are set first. Below API 21 the status bar is left
        // alone.
        if (AppConfig.sdkVersion >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(themeStyler.getPrimaryDarkColor());
        }

        themeStyler.styleButtons(Arrays.asList(loginButton));
        // Buttons are TextViews, so signup and reset join the card text styling. Their labels are
        // set as hints, which applyCardTextStyle also colors.
        themeStyler.styleCard(loginContainer, Arrays.<TextView>asList(emailField, passwordField, signupButton, resetButton));
        emailField.setHint(strings.localize("login.labels.email"));
        passwordField.setHint(strings.localize("login.labels.password"));
        loginButton.setText(strings.localize("login.labels.login"));
        signupButton.setHint(strings.localize("login.labels.createaccount"));
        resetButton.setHint(strings.localize("login.labels.forgotpassword"));
        overlayText.setText(strings.localize("login.labels.logging.in"));
    }
}
