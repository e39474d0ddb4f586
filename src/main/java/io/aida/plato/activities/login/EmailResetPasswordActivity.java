/*
 * Second step of password recovery: the user enters the emailed code, their email and a new
 * password. initViews reads the email extra, and setupViews pre-fills the email field with it. The
 * user can still edit the field, and submitNewPassword reads the field, not the extra. A valid
 * submission shows the overlay and calls resetPassword with a callback. openPasswordLogin moves on
 * to the password login screen, passing only the level.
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

public class EmailResetPasswordActivity extends BaseLevelActivity {
    /**
     * Package-visible so classes in this package, such as the reset callback, can reach it.
     */
    View overlay;
    private Button resetButton;
    private EditText codeField;
    private EditText newPasswordField;
    private UserSessionManager resetService;
    private View loginContainer;
    private TextView overlayText;
    private EditText emailField;
    private String email;

    @Override
    public void initViews() {
        setContentView(R.layout.email_reset_password);
        // getExtras returns null when the intent carries no extras, so this activity must be
        // started with a bundle, as openResetPasswordForm does; a missing email key yields null.
        email = getIntent().getExtras().getString("email");
        resetService = new UserSessionManager(this, level);
        resetButton = (Button) findViewById(R.id.reset);
        codeField = (EditText) findViewById(R.id.code);
        emailField = (EditText) findViewById(R.id.email);
        newPasswordField = (EditText) findViewById(R.id.password);
        overlay = findViewById(R.id.overlay);
        overlayText = (TextView) findViewById(R.id.overlay_text);
        loginContainer = findViewById(R.id.login_container);
    }

    @Override
    public void setupViews() {
        // Skips a null or empty extra, so an absent email leaves the field blank for the user to
        // fill.
        if (StringUtils.isNotEmpty(email)) {
            emailField.setText(email);
        }
        resetButton.setOnClickListener(new EmailResetClickListener(this));
        newPasswordField.setOnEditorActionListener(new EmailResetEditorActionListener(this));
    }

    /**
     * Package-private so the listeners in this package can call it. Code, email and new password
     * must all be non-blank after trimming and the trimmed email valid; all three are sent
     * untrimmed.
     */
    final void submitNewPassword() {
        String code = codeField.getText().toString();
        String emailStr = emailField.getText().toString();
        String newPassword = newPasswordField.getText().toString();
        if (code.trim().isEmpty() || newPassword.trim().isEmpty() || emailStr.trim().isEmpty() || !StringUtils.isValidEmail(emailStr.trim())) {
            // inform user about validations
            ToastUtils.show(this, strings.localize("resetpassword.message.validation"));
        } else {
            overlay.setVisibility(View.VISIBLE);
            resetService.resetPassword(code, emailStr, newPassword, new EmailResetCallback(this));
        }
    }

    /**
     * Opens the password login screen with only the level, so the user types the email again
     * there.
     */
    final void openPasswordLogin() {
        Intent mainIntent = new Intent(this, EmailPasswordLoginActivity.class);
        new IntentBuilder(mainIntent).put("level", level).build();
        startActivity(mainIntent);
        // Finishing keeps the reset form out of the back stack once login opens.
        finish();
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

        themeStyler.styleButtons(Arrays.asList(resetButton));
        themeStyler.styleCard(loginContainer, Arrays.<TextView>asList(codeField, emailField, newPasswordField));
        emailField.setHint(strings.localize("resetpassword.labels.email"));
        codeField.setHint(strings.localize("resetpassword.labels.code"));
        newPasswordField.setHint(strings.localize("resetpassword.labels.newpassword"));
        resetButton.setText(strings.localize("resetpassword.labels.reset"));
    }
}
