/*
 * Email-and-PIN sign-in screen. initViews inflates the layout, looks up the views and reads the
 * login settings from the Level's dashboard config to show or hide the skip button; that lookup
 * requires the config and its login settings to be present. setupViews routes the login button and
 * the PIN field's editor action to listener objects, and sends the request-PIN and skip buttons to
 * their own listeners. attemptLogin validates the input, shows the overlay and calls
 * authenticateWithPin.
 */
package io.aida.plato.activities.login;

import android.annotation.TargetApi;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import io.aida.plato.AppConfig;
import io.aida.plato.assessments.AppSettings;
import io.aida.plato.data.UserSessionManager;
import io.aida.plato.utils.StringUtils;
import io.aida.plato.utils.ToastUtils;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import java.util.Arrays;

public class EmailPinLoginActivity extends LoginBaseActivity {
    /**
     * Package-visible, like overlayText below, so classes in this package such as the result
     * callback can reach it.
     */
    View overlay;
    private Button loginButton;
    private EditText emailField;
    private EditText pinField;
    private Button skipButton;
    private Button requestPinButton;
    private UserSessionManager loginService;
    private View loginContainer;
    TextView overlayText;

    @Override
    public void initViews() {
        setContentView(R.layout.email_pin_login);
        loginService = new UserSessionManager(this, level);
        loginButton = (Button) findViewById(R.id.login);
        emailField = (EditText) findViewById(R.id.email);
        pinField = (EditText) findViewById(R.id.pin);
        requestPinButton = (Button) findViewById(R.id.reset);
        skipButton = (Button) findViewById(R.id.skip_login);
        overlay = findViewById(R.id.overlay);
        overlayText = (TextView) findViewById(R.id.overlay_text);
        loginContainer = findViewById(R.id.login_container);
        AppSettings appConfig = level.createDashboard(this).getAppConfig();
        // GONE rather than INVISIBLE, so a hidden skip button takes no layout space.
        skipButton.setVisibility(appConfig.getLoginSettings().isSkipLoginEnabled() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setupViews() {
        loginButton.setOnClickListener(new EmailPinLoginClickListener(this));
        pinField.setOnEditorActionListener(new EmailPinLoginEditorActionListener(this));
        requestPinButton.setOnClickListener(new EmailPinLoginResetClickListener(this));
        skipButton.setOnClickListener(new SkipLoginClickListener(this));
    }

    /**
     * The local named password holds the PIN. The checks run on trimmed text, but the email and
     * PIN are sent untrimmed.
     */
    final void attemptLogin() {
        String email = emailField.getText().toString();
        String password = pinField.getText().toString();

        if (email.trim().isEmpty() || password.trim().isEmpty() || !StringUtils.isValidEmail(email.trim())) {
            // inform user about validations
            ToastUtils.show(this, strings.localize("login.message.validation"));
        } else {
            overlay.setVisibility(View.VISIBLE);
            loginService.authenticateWithPin(email, password, new LoginResultCallback(this));
        }
    }

    @Override
    protected void onRefresh() {
    }

    @Override
    @TargetApi(21)
    public void bindData() {
        // Both window flags are needed for setStatusBarColor to show; below API 21 the status bar
        // keeps its default.
        if (AppConfig.sdkVersion >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(themeStyler.getPrimaryDarkColor());
        }
        emailField.setTypeface(getBodyTypeface());
        pinField.setTypeface(getBodyTypeface());
        themeStyler.styleButtons(Arrays.asList(loginButton));
        // The skip and request-PIN buttons are labelled through hints, and applyCardTextStyle
        // colors those hints.
        themeStyler.styleCard(loginContainer, Arrays.<TextView>asList(emailField, pinField, skipButton, requestPinButton));
        emailField.setHint(strings.localize("login.labels.email"));
        pinField.setHint(strings.localize("login.labels.pin"));
        loginButton.setText(strings.localize("login.labels.login"));
        skipButton.setHint(strings.localize("login.labels.skip"));
        requestPinButton.setHint(strings.localize("login.labels.requestpin"));
        overlayText.setText(strings.localize("login.labels.logging.in"));
    }
}
