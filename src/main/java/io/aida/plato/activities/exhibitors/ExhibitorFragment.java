/*
 * Detail screen for one exhibitor, rebuilt from the JSON string in the exhibitor argument. Under
 * the base fragment, initViews looks up every view, setupViews attaches the call, email and web
 * click listeners, loadData fills texts and visibility through bindExhibitor, and bindData applies
 * theme colours. The listeners read the package-visible exhibitor field at click time, so it is
 * parsed in onCreate.
 */
package io.aida.plato.activities.exhibitors;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.assessments.Exhibitor;
import io.aida.plato.components.aspectviews.CoverImageView;
import io.aida.plato.components.aspectviews.ImageTarget;
import io.aida.plato.utils.BitmapUtils;
import io.aida.plato.utils.JsonUtils;
import io.aida.plato.utils.StringUtils;
import io.aida.plato.app.R;

import java.util.Arrays;

public class ExhibitorFragment extends BaseFragment {

    /**
     * Package-visible so CallClickListener, EmailClickListener and WebClickListener can read the
     * phone, email and website.
     */
    Exhibitor exhibitor;
    private View card;
    private TextView title;
    private TextView hall;
    private TextView stall;
    private TextView contactPerson;
    private TextView phone;
    private TextView email;
    private TextView address;
    private TextView categories;
    private TextView about;
    private TextView web;
    public ImageView logo;

    /**
     * Each optional section is a card with its own separator and label; bindExhibitor hides a
     * whole card when its value is blank.
     */
    private View emailCard, addressCard, phoneCard, contactPersonCard, aboutCard, webCard;
    private CoverImageView coverImage;
    private View contactPersonSeparator, addressSeparator, phoneSeparator, emailSeparator, aboutSeparator, webSeparator;
    private TextView emailLabel, phoneLabel, addressLabel, aboutLabel, webLabel, contactPersonLabel;
    private ImageView emailIcon, phoneIcon, webIcon, contactPersonIcon;

    @Override
    public void onCreate(Bundle inst) {
        super.onCreate(inst);
        Bundle bundle = getArguments();
        // ExhibitorModalActivity writes this argument with Exhibitor.toString, so toString and
        // JsonUtils.parse must stay a round trip.
        exhibitor = new Exhibitor(JsonUtils.parse(bundle.getString("exhibitor")));
    }

    /**
     * Nothing is fetched here; all content comes from the argument parsed in onCreate.
     */
    @Override
    public void loadContent() {

    }

    @Override
    public void initViews() {

        // Every lookup goes through getView, so this works only after the layout has been
        // inflated.
        card = getView().findViewById(R.id.card);
        title = (TextView) getView().findViewById(R.id.title);
        hall = (TextView) getView().findViewById(R.id.hall);
        stall = (TextView) getView().findViewById(R.id.stall);
        categories = (TextView) getView().findViewById(R.id.categories);

        logo = (ImageView) getView().findViewById(R.id.logo_image);
        coverImage = (CoverImageView) getView().findViewById(R.id.cover_image);

        contactPersonCard = getView().findViewById(R.id.contact_person_card);
        contactPerson = (TextView) getView().findViewById(R.id.contact_person);
        contactPersonIcon = (ImageView) getView().findViewById(R.id.contact_person_icon);
        contactPersonLabel = (TextView) getView().findViewById(R.id.contact_person_label);

        phoneCard = getView().findViewById(R.id.phone_card);
        phone = (TextView) getView().findViewById(R.id.phone);
        phoneIcon = (ImageView) getView().findViewById(R.id.phone_icon);
        phoneLabel = (TextView) getView().findViewById(R.id.phone_label);

        email = (TextView) getView().findViewById(R.id.email);
        emailCard = getView().findViewById(R.id.email_card);
        emailIcon = (ImageView) getView().findViewById(R.id.email_icon);
        emailLabel = (TextView) getView().findViewById(R.id.email_label);

        address = (TextView) getView().findViewById(R.id.address);
        addressCard = getView().findViewById(R.id.address_card);
        addressLabel = (TextView) getView().findViewById(R.id.address_label);

        aboutLabel = (TextView) getView().findViewById(R.id.about_label);
        about = (TextView) getView().findViewById(R.id.about);
        aboutCard = getView().findViewById(R.id.about_card);

        web = (TextView) getView().findViewById(R.id.web);
        webCard = getView().findViewById(R.id.web_card);
        webIcon = (ImageView) getView().findViewById(R.id.web_icon);
        webLabel = (TextView) getView().findViewById(R.id.web_label);

        // The separators are looked up so bindData can tint all six with the card text colour.
        contactPersonSeparator = getView().findViewById(R.id.card_separator_contact_person);
        webSeparator = getView().findViewById(R.id.card_separator_web);
        addressSeparator = getView().findViewById(R.id.card_separator_address);
        emailSeparator = getView().findViewById(R.id.card_separator_email);
        phoneSeparator = getView().findViewById(R.id.card_separator_phone);
        aboutSeparator = getView().findViewById(R.id.card_separator_about);

    }

    @Override
    public void setupViews() {
        // Cards hidden with GONE in bindExhibitor take no taps, so these listeners fire only for
        // values that are present.
        phoneCard.setOnClickListener(new CallClickListener(this));

        emailCard.setOnClickListener(new EmailClickListener(this));

        webCard.setOnClickListener(new WebClickListener(this));
    }

    /**
     * Copies the exhibitor's fields into the views. Optional cards are only ever hidden here,
     * never set visible again, so the visibility after each call depends on the state the card had
     * before it.
     */
    private void bindExhibitor() {
        title.setText(exhibitor.getName());

        // A cover is shown only when it has at least one image; with zero images the view is set
        // to GONE and takes no space.
        boolean coversList = exhibitor.getCover().getImages().size() > 0;
        if (coversList) {
            coverImage.setVisibility(View.VISIBLE);
            coverImage.setCover(exhibitor.getCover());
        }
        else {
            coverImage.setVisibility(View.GONE);
        }

        // A blank logo URL shows the launcher icon instead of starting a Picasso load.
        if(StringUtils.isNotBlank(exhibitor.getLogoUrl())) {
            Picasso.with(getActivity()).load(exhibitor.getLogoUrl()).into(new ImageTarget(getActivity(), logo, true));
        }
        else {
            logo.setImageResource(R.mipmap.ic_launcher);
        }

        // A blank contact person removes the whole card, label and icon included; otherwise only
        // the text is set.
        if(StringUtils.isBlank(exhibitor.getContactPerson())) {
            contactPersonCard.setVisibility(View.GONE);
        }
        else {
            contactPerson.setText(exhibitor.getContactPerson());
        }

        if(StringUtils.isBlank(exhibitor.getAddress())) {
            addressCard.setVisibility(View.GONE);
        }
        else {
            address.setText(exhibitor.getAddress());
        }

        if(StringUtils.isBlank(exhibitor.getEmail())) {
            emailCard.setVisibility(View.GONE);
        }
        else {
            email.setText(exhibitor.getEmail());
        }

        if(StringUtils.isBlank(exhibitor.getPhone())) {
            phoneCard.setVisibility(View.GONE);
        }
        else {
            phone.setText(exhibitor.getPhone());
        }

        if(StringUtils.isBlank(exhibitor.getAbout())) {
            aboutCard.setVisibility(View.GONE);
        }
        else {
            about.setText(exhibitor.getAbout());
        }

        if(StringUtils.isBlank(exhibitor.getWebsite())) {
            webCard.setVisibility(View.GONE);
        }
        else {
            web.setText(exhibitor.getWebsite());
        }

        // Stall and hall use INVISIBLE rather than GONE, so they keep their space and the rest of
        // the header card does not shift; the list rows use GONE for the same fields.
        if(StringUtils.isBlank(exhibitor.getStall())) {
            stall.setVisibility(View.INVISIBLE);
        }
        else {
            stall.setText(exhibitor.getStall());
            stall.setVisibility(View.VISIBLE);
        }

        if(StringUtils.isBlank(exhibitor.getHall())) {
            hall.setVisibility(View.INVISIBLE);
        }
        else {
            hall.setText(exhibitor.getHall());
            hall.setVisibility(View.VISIBLE);
        }

        // The categories text is read once and reused for both the check and the text. A blank
        // value removes the line; otherwise it is shown and set.
        String categoriesText = exhibitor.getCategoriesText();
        if(StringUtils.isBlank(categoriesText)) {
            categories.setVisibility(View.GONE);
        }
        else {
            categories.setVisibility(View.VISIBLE);
            categories.setText(categoriesText);
        }

    }

    @Override
    public void bindData() {

        // The header card's texts are passed with the card so the styler recolours them together.
        themeColors.styleCard(card, Arrays.asList(title, hall, stall, categories));

        // The gradient goes on the fragment's root view, behind all the cards.
        themeColors.setGradientBackground(getView());

        // Each optional card is styled whether or not bindExhibitor hid it.
        themeColors.styleCard(emailCard, Arrays.asList(email));

        themeColors.styleCard(phoneCard, Arrays.asList(phone));

        // Only the about and address cards pass their labels to styleCard; the other four labels
        // are coloured with the secondary colour further down.
        themeColors.styleCard(aboutCard, Arrays.asList(aboutLabel, about));

        themeColors.styleCard(webCard, Arrays.asList(web));

        themeColors.styleCard(addressCard, Arrays.asList(address, addressLabel));

        themeColors.styleCard(contactPersonCard, Arrays.asList(contactPerson));

        // Each black drawable is tinted with the secondary colour through BitmapUtils.tint. Only
        // four icons exist here; the address and about cards have no icon field.
        contactPersonIcon.setImageBitmap(BitmapUtils.tint(getActivity(), R.drawable.person_black_filled,
                themeColors.getSecondaryColor()));

        phoneIcon.setImageBitmap(BitmapUtils.tint(getActivity(), R.drawable.phone_black_filled,
                themeColors.getSecondaryColor()));

        emailIcon.setImageBitmap(BitmapUtils.tint(getActivity(), R.drawable.email_black_filled,
                themeColors.getSecondaryColor()));

        webIcon.setImageBitmap(BitmapUtils.tint(getActivity(), R.drawable.open_web_black_filled,
                themeColors.getSecondaryColor()));

        // All six separators take the card text colour; ExhibitorViewHolder uses the same colour
        // for its row separator.
        contactPersonSeparator.setBackgroundColor(themeColors.getCardTextColor());

        addressSeparator.setBackgroundColor(themeColors.getCardTextColor());

        webSeparator.setBackgroundColor(themeColors.getCardTextColor());

        phoneSeparator.setBackgroundColor(themeColors.getCardTextColor());

        aboutSeparator.setBackgroundColor(themeColors.getCardTextColor());

        emailSeparator.setBackgroundColor(themeColors.getCardTextColor());

        // Only these four labels get the secondary colour; the address and about labels were
        // already styled with their cards above.
        emailLabel.setTextColor(themeColors.getSecondaryColor());

        webLabel.setTextColor(themeColors.getSecondaryColor());

        phoneLabel.setTextColor(themeColors.getSecondaryColor());

        contactPersonLabel.setTextColor(themeColors.getSecondaryColor());

    }

    @Override
    protected int getLayoutId() {
        return R.layout.exhibitor;
    }

    /**
     * Binding needs no fetch because the exhibitor came in the arguments; runRefresh is the same
     * step the list fragments' load callbacks take after building their adapters.
     */
    @Override
    protected void loadData() {
        bindExhibitor();
        runRefresh();
    }

}
