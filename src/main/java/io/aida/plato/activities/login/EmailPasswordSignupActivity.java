/*
 * Account creation screen asking for name, email and password. initViews looks up the views and
 * creates the UserSessionManager before setupViews wires the sign-up button, the password field's
 * editor action and the switch-to-login button to listener objects holding this activity.
 * attemptSignup validates the input and, when it passes, shows the overlay and calls register with
 * a callback. bindData applies the status bar color, theme styling and localized labels.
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

public class EmailPasswordSignupActivity extends LoginBaseActivity {
    /**
     * Package-visible so classes in this package, such as the signup callback, can reach it;
     * nothing in this class hides it.
     */
    View overlay;
    private Button signupButton;
    private EditText emailField;
    private EditText passwordField;
    private EditText nameField;
    private UserSessionManager signupService;
    private View loginContainer;
    private TextView overlayText;
    private Button loginButton;

    @Override
    public void initViews() {
        setContentView(R.layout.email_password_signup);
        signupService = new UserSessionManager(this, level);
        signupButton = (Button) findViewById(R.id.sign_up);
        loginButton = (Button) findViewById(R.id.login);
        emailField = (EditText) findViewById(R.id.email);
        nameField = (EditText) findViewById(R.id.name);
        passwordField = (EditText) findViewById(R.id.password);
        overlay = findViewById(R.id.overlay);
        overlayText = (TextView) findViewById(R.id.overlay_text);
        loginContainer = findViewById(R.id.login_container);
    }

    @Override
    public void setupViews() {
        signupButton.setOnClickListener(new EmailPasswordSignupClickListener(this));
        passwordField.setOnEditorActionListener(new EmailPasswordSignupEditorActionListener(this));
        loginButton.setOnClickListener(new EmailPasswordSignupLoginClickListener(this));
    }

    /**
     * All three fields must be non-blank after trimming, and the trimmed email must pass
     * isValidEmail. The values are sent untrimmed, so a name with surrounding spaces keeps them.
     */
    final void attemptSignup() {
        String name = nameField.getText().toString();
        String email = emailField.getText().toString();
        String password = passwordField.getText().toString();

        if (email.trim().isEmpty() || password.trim().isEmpty() || name.trim().isEmpty() || !StringUtils.isValidEmail(email.trim())) {
            // inform user about validations
            ToastUtils.show(this, strings.localize("signup.message.validation"));
        } else {
            overlay.setVisibility(View.VISIBLE);
            signupService.register(name, email, password, new EmailPasswordSignupCallback(this));
        }
    }

    @Override
    protected void onRefresh() {
    }

    @Override
    @TargetApi(21)
    public void bindData() {
        // Both window flags must be in place for the status bar color to show; below API 21 the
        // status bar is left alone.
        if (AppConfig.sdkVersion >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(themeStyler.getPrimaryDarkColor());
        }
        themeStyler.styleButtons(Arrays.asList(signupButton));
        // Here the login button is a link back to sign-in, so it gets card text styling rather
        // than the secondary button colors.
        themeStyler.styleCard(loginContainer, Arrays.<TextView>asList(emailField, passwordField, nameField, loginButton));
        emailField.setHint(strings.localize("signup.labels.email"));
        passwordField.setHint(strings.localize("signup.labels.password"));
        loginButton.setText(strings.localize("login.labels.login"));
        signupButton.setHint(strings.localize("signup.labels.signup"));
        nameField.setHint(strings.localize("signup.labels.name"));
    }
}
