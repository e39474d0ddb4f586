/*
 * Screen for one appointment with a user, with two modes chosen by its arguments: a free slot to
 * request, or an existing appointment request to reconfirm or cancel. onCreate parses the JSON
 * arguments. initViews and setupViews find the widgets and attach the small listener classes.
 * bindData applies theme colours, and loadData fills the views and can start a reconfirm or cancel
 * flow straight away. Every network action goes through AccessChecker.check with a callback class.
 * That callback shows loadingOverlay and disables a button, and a response callback later reads
 * and resets this fragment's package-visible fields.
 */
package io.aida.plato.activities.book_appointments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.pnikosis.materialishprogress.ProgressWheel;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.Appointment;
import io.aida.plato.assessments.AppointmentSlot;
import io.aida.plato.assessments.User;
import io.aida.plato.data.UserSessionManager;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;
import io.aida.plato.utils.AccessChecker;
import io.aida.plato.utils.AppBarHelper;
import io.aida.plato.utils.BitmapUtils;
import io.aida.plato.utils.DateFormatter;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.utils.StringUtils;

import java.util.Arrays;

public class ConfirmMeetingFragment extends BaseFragment {
    private TextView timeText;
    private View locationCard, postConfirmContainer;
    private TextView locationText;
    /**
     * Covers the screen while a request runs. It is hidden in initViews and shown or hidden again
     * by the request and response callbacks.
     */
    protected View loadingOverlay;
    private View loadingContainer;
    TextView loadingText;
    /**
     * Read from the 'reconfirm' and 'cancel' arguments. loadData acts on at most one of them, and
     * reconfirm wins when both are set.
     */
    private boolean reconfirmFlag, cancelFlag;
    private ImageView  locationIcon, timeIcon;
    private TextView profileName;
    private ImageView profileImage;
    private View profileCard, timeCard;
    ProgressWheel progressWheel;
    /**
     * Package-visible so the callbacks can disable these buttons during a request and enable them
     * again after a failure.
     */
    Button requestButton, cancelButton;
    View container;

    /**
     * onCreate sets exactly one of slot and appointmentRequest. slot is set when a 'slot' argument
     * exists, and otherwise appointmentRequest is built from 'slot_request'.
     */
    AppointmentSlot slot = null;
    User user;
    Appointment appointmentRequest = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle must be present before onCreate runs, because all of this
        // fragment's data is parsed from its JSON strings.
        Bundle bundle = getArguments();
        user = new User(JsonUtils.parse(bundle.getString("user")));

        String slotJson = bundle.getString("slot");
        reconfirmFlag = bundle.getBoolean("reconfirm", false);
        cancelFlag = bundle.getBoolean("cancel", false);

        if (slotJson != null) {
            slot = new AppointmentSlot(JsonUtils.parse(slotJson));
        } else {
            appointmentRequest = new Appointment(JsonUtils.parse(bundle.getString("slot_request")));
        }

        // Built for the same level that every request made from this screen uses.
        dataHelper = new UserSessionManager(getActivity(), level);
    }

    @Override
    public void initViews() {
        profileCard = getView().findViewById(R.id.profile_card);
        container = getView().findViewById(R.id.container);
        profileName = (TextView) getView().findViewById(R.id.profile_name);
        profileImage = (ImageView) getView().findViewById(R.id.profile_image);
        requestButton = (Button) getView().findViewById(R.id.request);
        cancelButton = (Button) getView().findViewById(R.id.cancel);
        timeCard = getView().findViewById(R.id.time_card);
        timeText = (TextView) getView().findViewById(R.id.time);
        timeIcon = (ImageView) getView().findViewById(R.id.time_icon);

        locationCard = getView().findViewById(R.id.location_card);
        postConfirmContainer = getView().findViewById(R.id.post_confirm_container);
        locationText = (TextView) getView().findViewById(R.id.location);
        locationIcon = (ImageView) getView().findViewById(R.id.location_icon);
        loadingOverlay = getView().findViewById(R.id.loading_overlay);
        loadingContainer = getView().findViewById(R.id.loading_container);
        loadingText = (TextView) getView().findViewById(R.id.loading_text);
        progressWheel = (ProgressWheel) getView().findViewById(R.id.progress_wheel);

        AppBarHelper.setup((ViewGroup) getView().findViewById(R.id.appbarlayout));

        // The overlay starts hidden and appears only while a request is running.
        loadingOverlay.setVisibility(View.GONE);
    }

    @Override
    public void setupViews() {
        profileImage.setOnClickListener(new ProfileImageClickListener(this));
        requestButton.setOnClickListener(new ConfirmClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
        timeCard.setOnClickListener(new TimeCardClickListener(this));
    }

    /**
     * Reached from the positive button of the cancel dialog. The access check gates the actual
     * cancellation.
     */
    final void cancelRequest() {
        AccessChecker.check(getActivity(), level, new CancelRequestCallback(this));
    }

    /**
     * Called both by the cancel button and by loadData when the 'cancel' argument is set.
     */
    final void showCancelDialog() {
        AccessChecker.check(getActivity(), level, new CancelDialogCallback(this));
    }

    /**
     * Called only from loadData, when the screen was opened with the 'reconfirm' flag.
     */
    private void reconfirmMeeting() {
        AccessChecker.check(getActivity(), level, new ReconfirmRequestCallback(this));
    }

    @Override
    public void bindData() {
        themeColors.setGradientBackground(getView());

        themeColors.stylePrimary(profileCard, Arrays.asList(profileName));
        themeColors.styleCard(timeCard, Arrays.asList(timeText));
        themeColors.styleCard(locationCard, Arrays.asList(locationText));
        themeColors.styleButtons(Arrays.asList(requestButton, cancelButton));
        themeColors.styleCard(loadingContainer, Arrays.asList(loadingText));

        progressWheel.setBarColor(themeColors.getCardTextColor());
        // The location icon is tinted here for both modes. The time icon depends on the mode, so
        // populateViews sets it.
        locationIcon.setImageBitmap(BitmapUtils.tint(getActivity(), R.drawable.location_black_filled, themeColors.getSecondaryColor()));
    }

    @Override
    public void loadContent() {

    }

    /**
     * Fills the screen from whichever of slot or appointmentRequest onCreate set. A slot shows its
     * time label and the request button. An appointment shows its formatted start time with a
     * requested or confirmed line, plus the post-confirm container instead of the request button.
     * In both modes the location card is hidden when there is no location.
     */
    private void populateViews() {
        profileName.setText(user.getName());


        // Without an image URL the bundled default profile picture is loaded. RGB_565 stores two
        // bytes per pixel instead of four, which halves the bitmap's memory.
        if (StringUtils.isNotEmpty(user.getImageUrl())) {
            Picasso.with(getActivity())
                    .load(user.getImageUrl())
                    .config(Bitmap.Config.RGB_565)
                    .into(profileImage);
        } else {
            Picasso.with(getActivity())
                    .load(R.drawable.profile_default)
                    .config(Bitmap.Config.RGB_565)
                    .into(profileImage);
        }

        if (slot != null) {
            timeText.setText(slot.getTimeLabel());
            timeIcon.setImageBitmap(BitmapUtils.tint(getActivity(), R.drawable.time_black_filled, themeColors.getSecondaryColor()));

            if (slot.getLocation() != null) {
                locationText.setText(slot.getLocation().getName());
            } else {
                locationCard.setVisibility(View.GONE);
            }
            requestButton.setVisibility(View.VISIBLE);
            postConfirmContainer.setVisibility(View.GONE);
        } else {
            // Only STATUS_REQUESTED shows the pending icon, and every other status is displayed as
            // confirmed.
            if(appointmentRequest.getStatus() == Appointment.STATUS_REQUESTED) {
                // The "\r\n" puts the status label on its own line under the date and time.
                timeText.setText(DateFormatter.formatDateTime(appointmentRequest.getStartTime()) + "\r\n" + strings.getString("appointment.labels.appointmentrequested"));
                timeIcon.setImageBitmap(BitmapUtils.tint(getActivity(), R.drawable.pending_black, themeColors.getCardTextColor()));
            } else {
                timeText.setText(DateFormatter.formatDateTime(appointmentRequest.getStartTime()) + "\r\n" + strings.getString("appointment.labels.appointmentconfirmed"));
                timeIcon.setImageBitmap(BitmapUtils.tint(getActivity(), R.drawable.modal_ok, themeColors.getCardTextColor()));
            }

            if (appointmentRequest.getLocation() != null) {
                locationText.setText(appointmentRequest.getLocation().getName());
            } else {
                locationCard.setVisibility(View.GONE);
            }
            requestButton.setVisibility(View.GONE);
            postConfirmContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.confirm_meeting_slot;
    }

    @Override
    protected void loadData() {
        // Views are filled before a reconfirm or cancel flow starts, so the overlay or dialog
        // appears over populated content.
        populateViews();
        runRefresh();

        // The reconfirm flow uses appointmentRequest, so it needs the screen to have been opened
        // with 'slot_request' rather than 'slot'.
        if (reconfirmFlag) {
            reconfirmMeeting();
        } else if (cancelFlag) {
            showCancelDialog();
        }
    }
}
