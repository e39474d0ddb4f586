/*
 * Shows one sponsor's details: name, cover, logo, and cards for the about text, email, phone and
 * website. The sponsor comes in as a JSON string argument parsed in onCreate. initViews looks up
 * the views, setupViews attaches the phone, email and web listeners, bindData applies theme
 * colors, and loadData fills the content through bindSponsor. The other three use the fields
 * initViews sets, so it must run first. The sponsor field is shared with the click listeners,
 * which read it when their card is tapped.
 */
package io.aida.plato.activities.sponsors;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.aida.plato.assessments.Sponsor;
import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.components.aspectviews.CoverImageView;
import io.aida.plato.utils.BitmapUtils;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.utils.StringUtils;
import io.aida.plato.app.R;

import java.util.Arrays;

public class SponsorFragment extends BaseFragment {

    public TextView sponsorName;
    public CoverImageView coverImage;
    public ImageView logoImage;
    private TextView about, email, phone, web;
    private TextView emailLabel, webLabel, phoneLabel, aboutLabel;
    private View emailCard;
    private View phoneCard;
    private View webCard;
    private View aboutCard;
    private RecyclerView list;
    /**
     * Package-visible so that EmailClickListener and WebClickListener can read the address and
     * website from it when a card is tapped.
     */
    Sponsor sponsor;

    private View card;
    private ImageView phoneIcon, emailIcon, webIcon;

    private View separatorPhone, separatorEmail, separatorWeb, separatorAbout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // Parsed once in onCreate so the click listeners and bindSponsor can read it later.
        sponsor = new Sponsor(JsonUtils.parse(arguments.getString("sponsor")));

    }

    @Override
    public void loadContent() {

    }

    @Override
    public void initViews() {

        card = getView().findViewById(R.id.card);
        sponsorName = (TextView) getView().findViewById(R.id.title);
        coverImage = (CoverImageView) getView().findViewById(R.id.cover_image);
        logoImage = (ImageView) getView().findViewById(R.id.logo_image);

        emailCard = getView().findViewById(R.id.email_card);
        email = (TextView) getView().findViewById(R.id.email);
        emailLabel = (TextView) getView().findViewById(R.id.email_label);

        webCard = getView().findViewById(R.id.web_card);
        web = (TextView) getView().findViewById(R.id.web);
        webLabel = (TextView) getView().findViewById(R.id.web_label);

        phoneCard = getView().findViewById(R.id.phone_card);
        phone = (TextView) getView().findViewById(R.id.phone);
        phoneLabel = (TextView) getView().findViewById(R.id.phone_label);

        aboutCard = getView().findViewById(R.id.about_card);
        aboutLabel = (TextView) getView().findViewById(R.id.about_label);
        about = (TextView) getView().findViewById(R.id.about);

        phoneIcon = (ImageView) getView().findViewById(R.id.phone_icon);
        emailIcon = (ImageView) getView().findViewById(R.id.email_icon);
        webIcon = (ImageView) getView().findViewById(R.id.web_icon);

        list = (RecyclerView) getView().findViewById(R.id.list);
        // The list view from the layout is hidden and is never filled by this fragment.
        list.setVisibility(View.GONE);

        separatorWeb = getView().findViewById(R.id.card_separator_web);
        separatorEmail = getView().findViewById(R.id.card_separator_email);
        separatorPhone = getView().findViewById(R.id.card_separator_phone);
        separatorAbout = getView().findViewById(R.id.card_separator_about);

    }

    @Override
    public void setupViews() {

        // Each listener holds the fragment rather than the sponsor, so it reads the sponsor field
        // at tap time.
        phoneCard.setOnClickListener(new PhoneClickListener(this));
        emailCard.setOnClickListener(new EmailClickListener(this));
        webCard.setOnClickListener(new WebClickListener(this));

    }

    @Override
    public void bindData() {

        // Styling only; the text and images are filled in bindSponsor.
        themeColors.setGradientBackground(getView());

        // Each styleCard call gets the text views inside that card so they follow the card theme.
        // The email, web and phone labels instead get the primary text color below, matching the
        // tinted icons beside them.
        themeColors.styleCard(card, Arrays.asList(new TextView[]{sponsorName}));
        themeColors.styleCard(emailCard, Arrays.asList(new TextView[]{email}));
        themeColors.styleCard(phoneCard, Arrays.asList(new TextView[]{phone}));
        themeColors.styleCard(aboutCard, Arrays.asList(new TextView[]{aboutLabel, about}));
        themeColors.styleCard(webCard, Arrays.asList(new TextView[]{web}));

        emailLabel.setTextColor(themeColors.getPrimaryTextColor());
        webLabel.setTextColor(themeColors.getPrimaryTextColor());
        phoneLabel.setTextColor(themeColors.getPrimaryTextColor());

        // Each icon is a drawable turned into a bitmap and tinted with the primary text color, so
        // it matches the label next to it.
        phoneIcon.setImageBitmap(BitmapUtils.tint(getActivity(), R.drawable.phone_black_filled, themeColors.getPrimaryTextColor()));
        emailIcon.setImageBitmap(BitmapUtils.tint(getActivity(), R.drawable.email_black_filled, themeColors.getPrimaryTextColor()));
        webIcon.setImageBitmap(BitmapUtils.tint(getActivity(), R.drawable.open_web_black_filled, themeColors.getPrimaryTextColor()));

        // All four separators take the card text color, so they contrast with the card background
        // like its text does.
        separatorWeb.setBackgroundColor(themeColors.getCardTextColor());
        separatorPhone.setBackgroundColor(themeColors.getCardTextColor());
        separatorAbout.setBackgroundColor(themeColors.getCardTextColor());
        separatorEmail.setBackgroundColor(themeColors.getCardTextColor());


    }

    @Override
    protected int getLayoutId() {
        return R.layout.sponsor;
    }

    @Override
    protected void loadData() {
        // Fills the views from the sponsor first, then calls the base class runRefresh.
        bindSponsor();
        runRefresh();
    }

    // Fills the views and hides the cards whose sponsor data is empty
    private void bindSponsor() {

        sponsorName.setText(sponsor.getName());

        // The cover view is shown only when the cover has at least one image, and setCover
        // receives the whole cover, not only the first image.
        boolean showCover = sponsor.getCover().getImages().size() > 0;

        if (showCover) {

            coverImage.setVisibility(View.VISIBLE);
            coverImage.setCover(sponsor.getCover());

        } else {
            coverImage.setVisibility(View.GONE);
        }

        // With an empty logo URL the launcher icon is used. Otherwise Picasso loads the logo into
        // logoImage without waiting.
        if (StringUtils.isNotEmpty(sponsor.getLogoUrl())) {
            Picasso.with(getActivity()).load(sponsor.getLogoUrl()).into(logoImage);
        } else {
            logoImage.setImageResource(R.mipmap.ic_launcher);
        }

        // Cards are only ever hidden here and never shown again, which works because this fragment
        // binds the single sponsor parsed in onCreate.
        if (StringUtils.isNotEmpty(sponsor.getAbout())) {
            about.setText(sponsor.getAbout());
        } else {
            aboutCard.setVisibility(View.GONE);
        }

        // Email, phone and website test isEmpty with the branches reversed from about, but the
        // result is the same: an empty value hides its card, otherwise its text is set.
        if (StringUtils.isEmpty(sponsor.getEmail())) {
            emailCard.setVisibility(View.GONE);
        } else {
            email.setText(sponsor.getEmail());
        }

        if (StringUtils.isEmpty(sponsor.getPhone())) {
            phoneCard.setVisibility(View.GONE);
        } else {
            phone.setText(sponsor.getPhone());
        }

        if (StringUtils.isEmpty(sponsor.getWebsite())) {
            webCard.setVisibility(View.GONE);
        } else {
            web.setText(sponsor.getWebsite());
        }

    }

}
