/*
 * First step of PIN recovery: the user enters an email and either requests a code or moves on to
 * the PIN reset form. requestPinReset validates the email, shows the overlay and sends the request
 * through the session manager's requestPasswordReset, with a ResetPinCallback to handle the
 * result. openResetPinForm starts EmailResetPinActivity with the level and the typed email, then
 * finishes this screen.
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

public class EmailRequestResetPinActivity extends BaseLevelActivity {
    /**
     * Package-visible so classes in this package, such as the PIN callback, can reach it.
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
        setContentView(R.layout.email_request_reset_pin);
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
        resetButton.setOnClickListener(new ResetPinClickListener(this));
        emailField.setOnEditorActionListener(new ResetPinEditorActionListener(this));
        enterCodeButton.setOnClickListener(new ResetPinSubmitListener(this));
    }

    /**
     * The email must be non-blank and valid after trimming; the untrimmed text is sent. The
     * request uses the same session call as the password flow, and only the callback and message
     * keys differ.
     */
    final void requestPinReset() {
        String email = emailField.getText().toString();
        if (email.trim().isEmpty() || !StringUtils.isValidEmail(email.trim())) {
            // inform user about validations
            ToastUtils.show(this, strings.localize("forgotpin.message.validation"));
        } else {
            overlay.setVisibility(View.VISIBLE);
            resetService.requestPasswordReset(email, new ResetPinCallback(this));
        }
    }

    final void openResetPinForm() {
        Intent mainIntent = new Intent(this, EmailResetPinActivity.class);
        // The typed email is passed even if blank; EmailResetPinActivity pre-fills it only when
        // StringUtils.isNotEmpty accepts it.
        new IntentBuilder(mainIntent).put("level", level).put("email", emailField.getText().toString()).build();
        startActivity(mainIntent);
        // Finishing keeps this request screen out of the back stack once the PIN form opens.
        finish();
    }

    @Override
    protected void onRefresh() {
    }

    @Override
    @TargetApi(21)
    public void bindData() {

        // Both window flags are required for the status bar color to show; below API 21 the status
        // bar is left alone.
        if (AppConfig.sdkVersion >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(themeStyler.getPrimaryDarkColor());
        }

        themeStyler.styleButtons(Arrays.asList(resetButton));
        themeStyler.styleCard(loginContainer, Arrays.<TextView>asList(emailField, enterCodeButton));
        emailField.setHint(strings.localize("login.labels.email"));
        enterCodeButton.setHint(strings.localize("forgotpin.labels.entercode"));
        resetButton.setText(strings.localize("forgotpin.labels.request"));
    }
}
