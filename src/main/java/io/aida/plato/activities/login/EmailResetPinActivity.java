/*
 * Second step of PIN recovery: the user enters the emailed code, their email and a new PIN.
 * initViews reads the email extra, and setupViews pre-fills the email field with it. submitNewPin
 * uses whatever the fields hold at submit time. A valid submission shows the overlay and calls
 * resetPin with a callback. openPinLogin then opens the PIN login screen with only the level and
 * finishes this one.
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

public class EmailResetPinActivity extends BaseLevelActivity {
    /**
     * Package-visible so classes in this package, such as the PIN reset callback, can reach it.
     */
    View overlay;
    private Button resetButton;
    private EditText codeField;
    private EditText pinField;
    private UserSessionManager resetService;
    private View loginContainer;
    private TextView overlayText;
    private EditText emailField;
    private String email;

    @Override
    public void initViews() {
        setContentView(R.layout.email_reset_pin);
        // The starting intent must carry an extras bundle, or getExtras returns null;
        // openResetPinForm supplies one with the email key.
        email = getIntent().getExtras().getString("email");
        resetService = new UserSessionManager(this, level);
        resetButton = (Button) findViewById(R.id.reset);
        codeField = (EditText) findViewById(R.id.code);
        emailField = (EditText) findViewById(R.id.email);
        pinField = (EditText) findViewById(R.id.pin);
        overlay = findViewById(R.id.overlay);
        overlayText = (TextView) findViewById(R.id.overlay_text);
        loginContainer = findViewById(R.id.login_container);
    }

    @Override
    public void setupViews() {
        // A null or empty extra leaves the email field blank.
        if (StringUtils.isNotEmpty(email)) {
            emailField.setText(email);
        }
        resetButton.setOnClickListener(new EmailResetPinClickListener(this));
        pinField.setOnEditorActionListener(new EmailResetPinEditorActionListener(this));
    }

    /**
     * Package-private so the listeners in this package can call it. All three fields must be
     * non-blank once trimmed and the trimmed email valid. The code, email and PIN are then sent
     * untrimmed.
     */
    final void submitNewPin() {
        String code = codeField.getText().toString();
        String emailStr = emailField.getText().toString();
        String newPin = pinField.getText().toString();
        if (code.trim().isEmpty() || newPin.trim().isEmpty() || emailStr.trim().isEmpty() || !StringUtils.isValidEmail(emailStr.trim())) {
            // inform user about validations
            ToastUtils.show(this, strings.localize("resetpin.message.validation"));
        } else {
            overlay.setVisibility(View.VISIBLE);
            resetService.resetPin(code, emailStr, newPin, new EmailResetPinCallback(this));
        }
    }

    /**
     * Only the level is passed, so the PIN login screen starts with an empty email field.
     */
    final void openPinLogin() {
        Intent mainIntent = new Intent(this, EmailPinLoginActivity.class);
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
        // Both window flags must be in place for the status bar color to show; below API 21 the
        // status bar is left alone.
        if (AppConfig.sdkVersion >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(themeStyler.getPrimaryDarkColor());
        }

        themeStyler.styleButtons(Arrays.asList(resetButton));
        themeStyler.styleCard(loginContainer, Arrays.<TextView>asList(codeField, emailField, pinField));
        emailField.setHint(strings.localize("resetpin.labels.email"));
        codeField.setHint(strings.localize("resetpin.labels.code"));
        pinField.setHint(strings.localize("resetpin.labels.newpassword"));
        resetButton.setText(strings.localize("resetpin.labels.reset"));
    }
}
