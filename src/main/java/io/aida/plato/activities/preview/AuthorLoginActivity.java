/*
 * Author login screen of the preview. The login button and the Done action on the pin field both
 * call attemptLogin, which checks for blank input and sends the email and pin through ConfigCache.
 * LoginCallback then either opens AuthorHomeActivity or hides the overlay and reports the failure.
 * The sign-up button is handled by SignUpClickListener.
 */
package io.aida.plato.activities.preview;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import io.aida.plato.data.ConfigCache;
import io.aida.plato.utils.FontUtils;
import io.aida.plato.utils.IntentBuilder;
import io.aida.plato.utils.ToastUtils;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import java.util.Arrays;

public class AuthorLoginActivity extends PreviewBaseActivity {

    private ConfigCache loader;
    private Button loginButton;
    private Button signUpButton;
    private EditText pinField;
    private EditText emailField;
    View loginOverlay;
    private View loginContainer;

    @Override
    public void initViews() {
        setContentView(R.layout.author_login);
        loader = new ConfigCache(this);

        loginButton = (Button) findViewById(R.id.login);
        signUpButton = (Button) findViewById(R.id.sign_up);
        emailField = (EditText) findViewById(R.id.email);
        pinField = (EditText) findViewById(R.id.pin);
        loginOverlay = findViewById(R.id.overlay);
        loginContainer = findViewById(R.id.login_container);
    }

    @Override
    public void setupViews() {
        loginButton.setOnClickListener(new LoginClickListener(this));
        pinField.setOnEditorActionListener(new LoginEditorActionListener(this));
        signUpButton.setOnClickListener(new SignUpClickListener(this));
    }

    final void attemptLogin() {
        // verify credentials
        String email = emailField.getText().toString();
        String pin = pinField.getText().toString();

        // Blank means empty after trimming, but the untrimmed email and pin are what get sent; for
        // example, two spaces in the pin field trigger the toast.
        if(email.trim().isEmpty() || pin.trim().isEmpty()) {
            ToastUtils.show(this, "Fill email and pin to login");
        } else {
            // The overlay stays visible until LoginCallback hides it on failure; on success this
            // activity finishes instead.
            loginOverlay.setVisibility(View.VISIBLE);
            loader.login(email, pin, new LoginCallback(this));
        }
    }

    final void openHome() {
        Intent intent = new Intent(AuthorLoginActivity.this, AuthorHomeActivity.class );
        // The current level goes to IntentBuilder under the key "level" before the home screen is
        // started.
        new IntentBuilder(intent)
                .put("level", level)
                .build();
        startActivity(intent);
        // finish removes the login screen, so leaving the home screen does not return to it.
        finish();
    }

    @Override
    public void bindData() {
        super.bindData();
        emailField.setTypeface(getTypeface());
        pinField.setTypeface(getTypeface());
        helper.styleButtons(Arrays.asList(loginButton));
        helper.styleCard(loginContainer, Arrays.asList(emailField, pinField, signUpButton));
    }

    @Override
    public Typeface getTypeface() {
        return FontUtils.getBodyTypeface(this);
    }
}
