/*
 * First step of password recovery: the user enters an email and either requests a reset code or
 * moves on to the code form. requestPasswordReset validates the email, shows the overlay and calls
 * the session manager with a callback. openResetPasswordForm starts EmailResetPasswordActivity
 * with the level and the typed email as extras. bindData applies the status bar color, card
 * styling and localized labels.
 */
package io.aida.plato.activities.login;

import android.annotation.TargetApi;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import io.aida.plato.AppConfig;
import io.aida.plato.activities.base.BaseLevelActivity;
import io.aida.plato.data.UserSessionManager;
import io.aida.plato.utils.IntentBuilder;
import io.aida.plato.utils.StringUtils;
import io.aida.plato.utils.ToastUtils;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import java.util.Arrays;

public class EmailRequestResetPasswordActivity extends BaseLevelActivity {
    /**
     * Package-visible so classes in this package, such as the reset callback, can reach it.
     */
    View overlay;
    private Button resetButton;
    private EditText emailField;
    private Button enterCodeButton;
    private UserSessionManager resetService;
    private View loginContainer;
    private TextView overlayText;

    @Override
    public void initViews() {
        setContentView(R.layout.email_request_reset_password);
        resetService = new UserSessionManager(this, level);
        resetButton = (Button) findViewById(R.id.reset);
        enterCodeButton = (Button) findViewById(R.id.enter_code);
        emailField = (EditText) findViewById(R.id.email);
        overlay = findViewById(R.id.overlay);
        overlayText = (TextView) findViewById(R.id.overlay_text);
        loginContainer = findViewById(R.id.login_container);
    }

    @Override
    public void setupViews() {
        resetButton.setOnClickListener(new ResetPasswordClickListener(this));
        emailField.setOnEditorActionListener(new ResetPasswordEditorActionListener(this));
        enterCodeButton.setOnClickListener(new ResetPasswordSubmitListener(this));
    }

    /**
     * Package-private so the listeners in this package can call it. Only the email is checked: it
     * must be non-blank and valid once trimmed, but the untrimmed text is sent.
     */
    final void requestPasswordReset() {
        String email = emailField.getText().toString();
        if (email.trim().isEmpty() || !StringUtils.isValidEmail(email.trim())) {
            // inform user about validations
            ToastUtils.show(this, strings.localize("forgotpassword.message.validation"));
        } else {
            overlay.setVisibility(View.VISIBLE);
            resetService.requestPasswordReset(email, new ResetPasswordCallback(this));
        }
    }

    final void openResetPasswordForm() {
        Intent mainIntent = new Intent(this, EmailResetPasswordActivity.class);
        // The email goes across as typed, even if blank or invalid. The next screen pre-fills its
        // field only when StringUtils.isNotEmpty accepts the value.
        new IntentBuilder(mainIntent).put("level", level).put("email", emailField.getText().toString()).build();
        startActivity(mainIntent);
        // finish removes this screen from the back stack, so pressing back on the code form does
        // not return here.
        finish();
    }

    @Override
    protected void onRefresh() {
    }

    @Override
    @TargetApi(21)
    public void bindData() {
        if (AppConfig.sdkVersion >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(themeStyler.getPrimaryDarkColor());
        }

        themeStyler.styleButtons(Arrays.asList(resetButton));
        // The enter-code button is labelled by a hint, so the card styling sets its color.
        themeStyler.styleCard(loginContainer, Arrays.<TextView>asList(emailField, enterCodeButton));
        emailField.setHint(strings.localize("login.labels.email"));
        enterCodeButton.setHint(strings.localize("forgotpassword.labels.entercode"));
        resetButton.setText(strings.localize("forgotpassword.labels.request"));
    }
}
