/*
 * Shows one user's profile: a header with name, status, designation, company and picture, plus
 * phone, email, about, chat, appointment-request and upcoming-appointment cards. onCreate parses
 * the user from the "user" argument. initViews looks up the views, setupViews attaches this
 * package's click listeners, bindData applies theme colors, and loadData fills the cards and calls
 * runRefresh. loadContent starts a meetings fetch when the user allows meetings. Package-private
 * fields such as user, upcomingMeetings and the meetings views are shared with those listeners and
 * callbacks, which read and write them directly.
 */
package io.aida.plato.activities.connects;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.app.R;
import io.aida.plato.assessments.AppointmentList;
import io.aida.plato.assessments.User;
import io.aida.plato.utils.AccessChecker;
import io.aida.plato.utils.AppBarHelper;
import io.aida.plato.utils.BitmapUtils;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.utils.StringUtils;

import java.util.Arrays;

public class UserProfileFragment extends BaseFragment {
	private ImageView phoneIcon;
	private ImageView chatIcon;
	private TextView requestMeetingText;
	private View requestMeetingCard;
	private ImageView requestMeetingIcon;
	private View meetingSeparator;
	private View upcomingMeetingSeparator;
	private View chatSeparator;
	private View emailSeparator;
	private View phoneSeparator;
	private View aboutSeparator;
	private TextView emailLabel;
	private TextView phoneLabel;
	private TextView profileName;
	private View profileCard;
	private TextView profileStatus;
	private ImageView profileImage;
	private TextView profileCompany;
	private TextView profileDesignation;
	private TextView profilePoints;
	/**
	 * Parsed once in onCreate; read by the click listeners and meeting callbacks in this package.
	 */
	User user;

	private View emailCard;
	private TextView emailText;
	private ImageView emailIcon;
	private View chatCard;
	private TextView chatText;
	private View phoneCard;
	private TextView phoneText;
	/**
	 * Package-private so ShowMeetingsCallback, HideMeetingsCallback, MeetingsFetchCallback and
	 * MeetingsResultCallback can update the card directly.
	 */
	View upcomingMeetingsCard;
	TextView upcomingMeetingsText;
	ImageView upcomingMeetingsIcon;
	ProgressWheel meetingsProgress;
	private View aboutCard;
	private TextView aboutLabel;
	private TextView aboutText;
	/**
	 * Starts empty. ShowMeetingsCallback replaces it from locally held requests and
	 * MeetingsResultCallback replaces it after a fetch; MeetingsWithUserCallback sends it to the
	 * meetings modal.
	 */
	AppointmentList upcomingMeetings = new AppointmentList();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// The fragment must be created with arguments holding a "user" JSON string.
		user = new User(JsonUtils.parse(args.getString("user")));
	}

	@Override
	public void initViews() {
		// Each lookup expects the user_profile layout returned by getLayoutId, so getView() must
		// already exist here.
		profileCard=getView().findViewById(R.id.profile_card);
		emailCard = getView().findViewById(R.id.email_card);
		emailText = (TextView) getView().findViewById(R.id.email);
		chatCard = getView().findViewById(R.id.chat_card);
		chatText = (TextView) getView().findViewById(R.id.chat);
		phoneCard = getView().findViewById(R.id.phone_card);
		phoneText = (TextView) getView().findViewById(R.id.phone);
		phoneIcon =(ImageView) getView().findViewById(R.id.phone_icon);
		upcomingMeetingsCard = getView().findViewById(R.id.upcoming_meetings_card);
		upcomingMeetingsText = (TextView) getView().findViewById(R.id.upcoming_meetings);
		upcomingMeetingsIcon =(ImageView) getView().findViewById(R.id.upcoming_meetings_icon);
		requestMeetingCard = getView().findViewById(R.id.request_meeting_card);
		requestMeetingText = (TextView) getView().findViewById(R.id.request_meeting);
		aboutCard = getView().findViewById(R.id.about_card);
		aboutLabel = (TextView) getView().findViewById(R.id.about_label);
		aboutText = (TextView) getView().findViewById(R.id.about);
		profileName = (TextView) getView().findViewById(R.id.profile_name);
		profileStatus = (TextView) getView().findViewById(R.id.profile_status);
		profileDesignation = (TextView) getView().findViewById(R.id.profile_designation);
		profileCompany = (TextView) getView().findViewById(R.id.profile_company);
		profilePoints = (TextView) getView().findViewById(R.id.profile_points);
		profileImage = (ImageView) getView().findViewById(R.id.profile_image);
		emailIcon = (ImageView) getView().findViewById(R.id.email_icon);
		chatIcon =(ImageView) getView().findViewById(R.id.chat_icon);
		requestMeetingIcon =(ImageView) getView().findViewById(R.id.request_meeting_icon);
		// Points are hidden for every profile, even though bindUser still sets their text.
		profilePoints.setVisibility(View.GONE);
		meetingSeparator = getView().findViewById(R.id.card_separator_meeting);
		upcomingMeetingSeparator = getView().findViewById(R.id.card_separator_upcoming_meeting);
		chatSeparator = getView().findViewById(R.id.card_separator_chat);
		emailSeparator = getView().findViewById(R.id.card_separator_email);
		phoneSeparator = getView().findViewById(R.id.card_separator_phone);
		aboutSeparator = getView().findViewById(R.id.card_separator_about);
		emailLabel = (TextView) getView().findViewById(R.id.email_label);
		phoneLabel = (TextView) getView().findViewById(R.id.phone_label);
		meetingsProgress = (ProgressWheel) getView().findViewById(R.id.upcoming_meeting_fetching);
		AppBarHelper.apply((ViewGroup) getView().findViewById(R.id.appbarlayout));
	}

	@Override
	public void setupViews() {
		// The phone, email, request and upcoming cards get listeners regardless of visibility;
		// bindUser later decides which of them are shown.
		phoneCard.setOnClickListener(new PhoneClickListener(this));
		emailCard.setOnClickListener(new EmailClickListener(this));
		requestMeetingCard.setOnClickListener(new RequestMeetingClickListener(this));
		upcomingMeetingsCard.setOnClickListener(new UpcomingMeetingsClickListener(this));
		// Chat depends on the dashboard's connect settings for this level. When chat is disabled,
		// the card is hidden and gets no listener.
		if (level.createDashboard(getActivity()).getSettings().getConnectSettings().isChatEnabled()) {
			chatCard.setOnClickListener(new ChatClickListener(this));
		} else {
			chatCard.setVisibility(View.GONE);
		}
		profileImage.setOnClickListener(new ProfileImageClickListener(this));
	}

	@Override
	public void bindData() {
		themeColors.setGradientBackground(getView());
		themeColors.styleCard(emailCard, Arrays.asList(emailText));
		themeColors.styleCard(phoneCard, Arrays.asList(phoneText));
		themeColors.styleCard(upcomingMeetingsCard, Arrays.asList(upcomingMeetingsText));
		themeColors.styleCard(aboutCard, Arrays.asList(aboutLabel, aboutText));
		themeColors.styleCard(requestMeetingCard, Arrays.asList(requestMeetingText));
		themeColors.styleCard(chatCard, Arrays.asList(chatText));
		themeColors.stylePrimary(profileCard, Arrays.asList(profileStatus, profileName, profileDesignation, profileCompany, profilePoints));
		// The wheel, the tinted icon bitmaps and the email and phone labels all use the theme's
		// secondary color.
		meetingsProgress.setBarColor(themeColors.getSecondaryColor());
		phoneIcon.setImageBitmap(BitmapUtils.tint(getActivity(),R.drawable.phone_black_filled,themeColors.getSecondaryColor()));
		upcomingMeetingsIcon.setImageBitmap(BitmapUtils.tint(getActivity(),R.drawable.today,themeColors.getSecondaryColor()));
		emailIcon.setImageBitmap(BitmapUtils.tint(getActivity(),R.drawable.email_black_filled,themeColors.getSecondaryColor()));
		chatIcon.setImageBitmap(BitmapUtils.tint(getActivity(),R.drawable.chat_black_filled,themeColors.getSecondaryColor()));
		requestMeetingIcon.setImageBitmap(BitmapUtils.tint(getActivity(),R.drawable.agenda_selected,themeColors.getSecondaryColor()));
		// The separators take the card text color so they contrast with the card background like
		// the text does.
		meetingSeparator.setBackgroundColor(themeColors.getCardTextColor());
		upcomingMeetingSeparator.setBackgroundColor(themeColors.getCardTextColor());
		chatSeparator.setBackgroundColor(themeColors.getCardTextColor());
		phoneSeparator.setBackgroundColor(themeColors.getCardTextColor());
		aboutSeparator.setBackgroundColor(themeColors.getCardTextColor());
		emailSeparator.setBackgroundColor(themeColors.getCardTextColor());
		emailLabel.setTextColor(themeColors.getSecondaryColor());
		phoneLabel.setTextColor(themeColors.getSecondaryColor());
	}

	@Override
	protected int getLayoutId() {
		return R.layout.user_profile;
	}

	@Override
	protected void loadData() {
		// bindUser already calls loadUpcomingMeetings when meetings are enabled, so the card can
		// show held appointments before runRefresh is called.
		bindUser();
		this.runRefresh();
	}

	@Override
	public void loadContent() {
		// Runs only when the user's contact settings enable meetings, matching bindUser, which
		// otherwise hides both meeting cards. AccessChecker.run gates MeetingsFetchCallback.
		if (user.getContactSettings().isMeetingEnabled()) {
			AccessChecker.run(getActivity(), new MeetingsFetchCallback(this));
		}
	}

	/**
	 * Each optional header field is shown only when non-empty, so a user without, for example, a
	 * company gets no blank line.
	 */
	private void bindUser() {
		profileName.setText(user.getName());
		if (StringUtils.isNotEmpty(user.getStatus())) {
			profileStatus.setVisibility(View.VISIBLE);
			profileStatus.setText(user.getStatus());
		} else {
			profileStatus.setVisibility(View.GONE);
		}
		if (StringUtils.isNotEmpty(user.getDesignation())) {
			profileDesignation.setVisibility(View.VISIBLE);
			profileDesignation.setText(user.getDesignation());
		} else {
			profileDesignation.setVisibility(View.GONE);
		}
		if (StringUtils.isNotEmpty(user.getCompany())) {
			profileCompany.setVisibility(View.VISIBLE);
			profileCompany.setText(user.getCompany());
		} else {
			profileCompany.setVisibility(View.GONE);
		}
		// Phone and email each need both the user's visibility setting and a non-empty value; a
		// visible but empty phone still hides the card.
		if (user.getContactSettings().isPhoneVisible() && StringUtils.isNotEmpty(user.getPhone())) {
			phoneCard.setVisibility(View.VISIBLE);
			phoneText.setText(user.getPhone());
		} else {
			phoneCard.setVisibility(View.GONE);
		}
		if (user.getContactSettings().isEmailVisible() && StringUtils.isNotEmpty(user.getEmail())) {
			emailCard.setVisibility(View.VISIBLE);
			emailText.setText(user.getEmail());
		} else {
			emailCard.setVisibility(View.GONE);
		}
		if (StringUtils.isNotEmpty(user.getAbout())) {
			aboutCard.setVisibility(View.VISIBLE);
			aboutText.setText(user.getAbout());
		} else {
			aboutCard.setVisibility(View.GONE);
		}
		profilePoints.setText(user.getPoints());
		// Falls back to the profile_default drawable when there is no image URL, decoded as
		// RGB_565 like the list rows.
		if (StringUtils.isNotEmpty(user.getImageUrl())) {
			com.squareup.picasso.Picasso.with(getActivity()).load(user.getImageUrl()).config(Bitmap.Config.RGB_565).into(profileImage);
		} else {
			com.squareup.picasso.Picasso.with(getActivity()).load(R.drawable.profile_default).config(Bitmap.Config.RGB_565).into(profileImage);
		}
		// When meetings are disabled, both meeting cards are hidden. When enabled, the request
		// card is shown and loadUpcomingMeetings decides the upcoming card.
		if (user.getContactSettings().isMeetingEnabled()) {
			requestMeetingCard.setVisibility(View.VISIBLE);
			requestMeetingText.setText("Request a new appointment with " + user.getName());
			loadUpcomingMeetings();
		} else {
			requestMeetingCard.setVisibility(View.GONE);
			upcomingMeetingsCard.setVisibility(View.GONE);
		}
	}

	/**
	 * AccessChecker.runOrElse picks between ShowMeetingsCallback, which fills the upcoming card
	 * from locally held requests, and HideMeetingsCallback, which hides it. It is called from
	 * bindUser and again by MeetingsFetchCallback before each fetch.
	 */
	final void loadUpcomingMeetings() {
		AccessChecker.runOrElse(getActivity(), new ShowMeetingsCallback(this), new HideMeetingsCallback(this));
	}

}
