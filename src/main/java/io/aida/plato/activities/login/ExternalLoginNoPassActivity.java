/*
 * Lets a user log in with an external id alone, with no password. initViews inflates the layout,
 * builds a session manager for the current level and finds the views. setupViews wires the login
 * button, the Done action and the skip button to listeners, and bindData styles and labels them.
 * submitExternalId checks the id, shows the overlay and hands the id to authenticateExternal,
 * whose ExternalLoginCallback either completes the login or hides the overlay again. overlay and
 * overlayText are package-visible so that callback and the skip listener can drive them.
 */
package io.aida.plato.activities.login;

import android.annotation.TargetApi;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import io.aida.plato.assessments.AppConfig;
import io.aida.plato.data.UserSessionManager;
import io.aida.plato.utils.ToastUtils;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import java.util.Arrays;

public class ExternalLoginNoPassActivity extends LoginBaseActivity {

    private EditText externalIdField;

    private Button loginButton;
    View overlay;
    TextView overlayText;
    private Button skipButton;

    private View loginContainer;
    private UserSessionManager loginService;


    @Override
    public void initViews() {
        setContentView(R.layout.external_login_no_pin);

        // The session manager is tied to this activity's level. submitExternalId relies on it
        // having been set here.
        loginService = new UserSessionManager(this, level);

        loginButton = (Button) findViewById(R.id.login);
        externalIdField = (EditText) findViewById(R.id.external_id);
        skipButton = (Button) findViewById(R.id.skip_login);
        overlay = findViewById(R.id.overlay);
        loginContainer = findViewById(R.id.login_container);
        overlayText = (TextView) findViewById(R.id.overlay_text);
        AppConfig appConfig = level.createDashboard(this).getAppConfig();
        // Skip appears only when the level's login settings enable it. Otherwise it is GONE and
        // takes no layout space.
        skipButton.setVisibility(appConfig.getLoginSettings().isSkipEnabled() ? View.VISIBLE : View.GONE);

    }

    @Override
    public void setupViews() {

        loginButton.setOnClickListener(new ExternalLoginClickListener(this));

        externalIdField.setOnEditorActionListener(new ExternalLoginEditorActionListener(this));

        skipButton.setOnClickListener(new ExternalLoginSkipClickListener(this));

    }

    final void submitExternalId() {

        String id = externalIdField.getText().toString();

        // Whitespace-only input counts as empty: "  " shows the validation toast and sends
        // nothing. Text that passes is sent untrimmed, so " abc " keeps its spaces.
        if(id.trim().isEmpty()){

            ToastUtils.show(this, strings.getString("login.external.message.validation"));

        }else{
            // The overlay covers the form while the request runs. ExternalLoginCallback hides it
            // again if the login fails.
            overlay.setVisibility(View.VISIBLE);

            loginService.authenticateExternal(id, new ExternalLoginCallback(this));

        }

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

        skipButton.setTypeface(getBodyTypeface());

        externalIdField.setTypeface(getBodyTypeface());

        theme.styleButtons(Arrays.asList(loginButton));

        // The theme is applied to the container and the id field together, after the button
        // styling.
        theme.applyTo(loginContainer, Arrays.asList(new TextView[]{externalIdField}));

        externalIdField.setHint(strings.getString("login.external.id.hint"));
        loginButton.setText(strings.getString("login.labels.login"));
        skipButton.setHint(strings.getString("login.labels.skip"));

    }

    /**
     * This screen has nothing to reload on refresh.
     */
    @Override
    protected void onRefresh() {

    }

}
