/*
 * Turns a FeatureItem into something the navigation can show: a fragment for its type, an Intent
 * that opens it in FeatureModalActivity, or a top tab view. createFragment matches the item's type
 * against fixed names and hands off to one builder per type, and each builder fills a new Bundle
 * with the level and the item id. createModalIntent puts those same two keys on an Intent. The tab
 * methods inflate nav_top_tab, style its title from the ThemeStyler and get the icon from
 * createTabIcon, which picks a drawable by name and tints it in loadIcon. All members are static
 * and there are no fields, so calls share no state and need no order.
 */
package io.aida.plato.components.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.aida.plato.Level;
import io.aida.plato.assessments.FeatureItem;
import io.aida.plato.activities.agenda.AgendaFragment;
import io.aida.plato.activities.assessment.AssessmentsFragment;
import io.aida.plato.activities.albums.AlbumsFragment;
import io.aida.plato.activities.base.BaseFragment;
import io.aida.plato.activities.base.ThemeStyler;
import io.aida.plato.activities.blog.BlogCategoriesFragment;
import io.aida.plato.activities.connects.ConnectsFragment;
import io.aida.plato.activities.documents.CatalogueFragment;
import io.aida.plato.activities.event_calendars.EventCalendarFragment;
import io.aida.plato.activities.exhibitors.ExhibitorListFragment;
import io.aida.plato.activities.faqs.FaqListFragment;
import io.aida.plato.activities.features.FeatureGroupsFragment;
import io.aida.plato.activities.hunt.GreatHuntFragment;
import io.aida.plato.activities.info.InfoFragment;
import io.aida.plato.activities.leaderboard.LeaderboardFragment;
import io.aida.plato.activities.h.SocialTabsFragment;
import io.aida.plato.activities.navigation.FeatureModalActivity;
import io.aida.plato.activities.poll.PollsFragment;
import io.aida.plato.activities.profile.ProfileFragment;
import io.aida.plato.activities.slideshows.SlideshowsFragment;
import io.aida.plato.activities.speakers.SpeakersFragment;
import io.aida.plato.activities.spinwheel.SpinwheelFragment;
import io.aida.plato.activities.sponsors.SponsorListFragment;
import io.aida.plato.activities.timeline.TimelineFragment;
import io.aida.plato.activities.web.WebViewFragment;
import io.aida.plato.utils.BitmapUtils;
import io.aida.plato.utils.FontUtils;
import io.aida.plato.utils.IntentBuilder;
import io.aida.plato.app.R;

/**
 * Maps a FeatureItem to the fragment, modal intent or tab view that shows it. Every fragment built
 * here gets its Level under "level" and the feature id under "feature_id", so the receiving
 * fragments must read those same keys.
 */
public class FeatureScreenFactory {

    /**
     * Checks run in the order written and the first matching type wins. A type with no branch
     * falls through to a plain colored fragment rather than failing, so unknown feature types
     * still produce a page.
     */
    public static BaseFragment createFragment(Context context, Level level, FeatureItem featureItem) {
        // Every branch, the final else included, assigns this variable. The compiler therefore
        // sees it as definitely assigned at the return, and the method always hands back a newly
        // built fragment rather than null.
        BaseFragment fragment;

        // Type names are matched through isType. Adding a new feature type means adding a branch
        // here and a create method below. Until then it silently gets the default fragment.
        if (featureItem.isType("Info")) {
            // Info is tested first. If isType returned true for more than one of these names, the
            // earliest branch would decide the fragment, so reordering this chain can change which
            // screen an item opens.
            fragment = createInfoFragment(level, featureItem);
        } else if (featureItem.isType("Timeline")) {
            fragment = createTimelineFragment(level, featureItem);
        } else if (featureItem.isType("Blogs")) {
            // Several type names differ from their fragment classes: Blogs builds
            // BlogCategoriesFragment, Gallery builds AlbumsFragment, Documents builds
            // CatalogueFragment, Connect builds ConnectsFragment, Social builds SocialTabsFragment
            // and Presentations builds SlideshowsFragment. Searching by type name alone will not
            // find these classes.
            fragment = createBlogsFragment(level, featureItem);
        } else if (featureItem.isType("Faqs")) {
            fragment = createFaqsFragment(level, featureItem);
        } else if (featureItem.isType("Gallery")) {
            fragment = createGalleryFragment(level, featureItem);
        } else if (featureItem.isType("Sponsors")) {
            fragment = createSponsorsFragment(level, featureItem);
        } else if (featureItem.isType("Exhibitors")) {
            fragment = createExhibitorsFragment(level, featureItem);
        } else if (featureItem.isType("Polls")) {
            // Polls, Quiz and Surveys look alike here, but each reaches a different fragment
            // class. Changing one of these three screens leaves the other two as they were.
            fragment = createPollsFragment(level, featureItem);
        } else if (featureItem.isType("WebViews")) {
            fragment = createWebViewsFragment(level, featureItem);
        } else if (featureItem.isType("Profile")) {
            fragment = createProfileFragment(level, featureItem);
        } else if (featureItem.isType("FeatureGroup")) {
            // FeatureGroup is the only type whose builder adds a key beyond level and feature_id.
            // Folding it into a generic builder would drop the "feature_group" argument.
            fragment = createFeatureGroupFragment(level, featureItem);
        } else if (featureItem.isType("Agenda")) {
            fragment = createAgendaFragment(level, featureItem);
        } else if (featureItem.isType("EventCalendar")) {
            fragment = createEventCalendarFragment(level, featureItem);
        } else if (featureItem.isType("Connect")) {
            fragment = createConnectFragment(level, featureItem);
        } else if (featureItem.isType("Speakers")) {
            fragment = createSpeakersFragment(level, featureItem);
        } else if (featureItem.isType("Documents")) {
            fragment = createDocumentsFragment(level, featureItem);
        } else if (featureItem.isType("Spinwheel")) {
            fragment = createSpinwheelFragment(level, featureItem);
        } else if (featureItem.isType("GreatHunt")) {
            fragment = createGreatHuntFragment(level, featureItem);
        } else if (featureItem.isType("Quiz")) {
            fragment = createQuizFragment(level, featureItem);
        } else if (featureItem.isType("Assessments")) {
            fragment = createAssessmentsFragment(level, featureItem);
        } else if (featureItem.isType("Surveys")) {
            fragment = createSurveysFragment(level, featureItem);
        } else if (featureItem.isType("Social")) {
            fragment = createSocialFragment(level, featureItem);
        } else if (featureItem.isType("Leaderboard")) {
            fragment = createLeaderboardFragment(level, featureItem);
        } else if (featureItem.isType("Presentations")) {
            // Presentations is the last named type. Any type string not matched by the checks
            // above reaches the else branch and gets the ColorTextFragment page.
            fragment = createPresentationsFragment(level, featureItem);
        } else {
            // The default page needs a Context only to resolve a color resource. The other
            // builders need no Context.
            fragment = createDefaultFragment(context, level, featureItem);
        }
        // The fragment is only constructed and given arguments here. Adding it to a
        // FragmentManager or a container is left to the caller.
        return fragment;
    }

    /**
     * Each builder creates a new fragment and a new Bundle on every call. Fragments are never
     * reused between calls.
     */
    private static BaseFragment createLeaderboardFragment(Level level, FeatureItem featureItem) {
        // The fragment is built through its no-argument constructor, which is the one the platform
        // also uses when it recreates fragments. That is why level and id travel in the arguments
        // Bundle and not as constructor parameters.
        BaseFragment fragment = new LeaderboardFragment();
        // A new Bundle per fragment keeps one fragment's arguments from being shared with, or
        // changed through, a fragment built by a later call.
        Bundle args = new Bundle();
        // putParcelable accepts only a Parcelable, so Level must implement it. The receiving
        // fragment reads it back with getParcelable under the same "level" key. A null level is
        // stored as null rather than left out.
        args.putParcelable("level", level);
        // The id goes in as a String. A key spelled differently on the reading side is not caught
        // at compile time, and the reader simply gets null.
        args.putString("feature_id", featureItem.getId());

        // Arguments are set on a fragment that was just constructed and is not yet added, which
        // the platform accepts. The system keeps this Bundle and hands it back when it recreates
        // the fragment after a configuration change or process death.
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Fallback page for feature types that have no dedicated fragment.
     */
    private static BaseFragment createDefaultFragment(Context context, Level level, FeatureItem featureItem) {
        // The variable is declared as ColorTextFragment but returned as BaseFragment, so
        // ColorTextFragment must extend BaseFragment. It needs no import because it sits in this
        // package.
        ColorTextFragment fragment = new ColorTextFragment();
        Bundle args = new Bundle();
        // The color is resolved to an int here, so the fragment receives a ready color value and
        // not a resource id.
        args.putInt("color", context.getResources().getColor(R.color.background_floating_material_light));
        // The fallback page still carries level and feature_id. Code that reads those keys from
        // any feature fragment therefore works on this page too.
        args.putParcelable("level", level);
        args.putString("feature_id", featureItem.getId());
        // "item_id" carries the same value as "feature_id". The fallback page has no separate
        // item, so both keys hold the feature id.
        args.putString("item_id", featureItem.getId());

        // Unlike the other builders, this Bundle holds four keys: color, level, feature_id and
        // item_id.
        fragment.setArguments(args);

        return fragment;

    }

    /**
     * Builds an Intent for FeatureModalActivity with the same "level" and "feature_id" extras the
     * fragments use.
     */
    public static Intent createModalIntent(Context context, Level level, FeatureItem featureItem){


        // Passing the Context together with the activity class makes an explicit Intent. It
        // resolves to FeatureModalActivity in this app's package without any intent filter.
        Intent modalIntent = new Intent(context, FeatureModalActivity.class);
        // The value returned by build() is discarded. The extras reach the returned intent only
        // through the builder writing into the intent passed to its constructor.
        new IntentBuilder(modalIntent)
                .put("level", level)
                .put("feature_id", featureItem.getId()).build();

        // Returns the intent that was handed to the builder, not build()'s result.
        return modalIntent;
    }

    /**
     * Timeline, Spinwheel, GreatHunt and the builders after them repeat the leaderboard builder's
     * steps with a different fragment class. A key added to one of them is not seen by the others,
     * so a shared change has to be made in each builder.
     */
    private static BaseFragment createTimelineFragment(Level level, FeatureItem featureItem) {
        BaseFragment fragment = new TimelineFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        args.putString("feature_id", featureItem.getId());

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Spinwheel gets only the two common keys, with no extra configuration in its Bundle.
     */
    private static BaseFragment createSpinwheelFragment(Level level, FeatureItem featureItem) {
        BaseFragment fragment = new SpinwheelFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        args.putString("feature_id", featureItem.getId());

        fragment.setArguments(args);
        return fragment;
    }

    private static BaseFragment createGreatHuntFragment(Level level, FeatureItem featureItem) {
        BaseFragment fragment = new GreatHuntFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        args.putString("feature_id", featureItem.getId());

        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Profile receives only level and feature_id like the rest. No user identifier is placed in
     * this Bundle.
     */
    private static BaseFragment createProfileFragment(Level level, FeatureItem featureItem) {
        BaseFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        args.putString("feature_id", featureItem.getId());

        fragment.setArguments(args);
        return fragment;
    }

    private static BaseFragment createBlogsFragment(Level level, FeatureItem featureItem) {
        BaseFragment fragment = new BlogCategoriesFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        args.putString("feature_id", featureItem.getId());

        fragment.setArguments(args);
        return fragment;
    }

    private static BaseFragment createPresentationsFragment(Level level, FeatureItem featureItem) {
        BaseFragment fragment = new SlideshowsFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        args.putString("feature_id", featureItem.getId());

        fragment.setArguments(args);
        return fragment;
    }

    private static BaseFragment createFaqsFragment(Level level, FeatureItem featureItem) {
        BaseFragment fragment = new FaqListFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        args.putString("feature_id", featureItem.getId());

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Info is also the icon that createTabIcon falls back to. createFragment's own fallback,
     * however, is the colored default page and not this fragment, so an unknown type gets the info
     * icon but not the info screen.
     */
    private static BaseFragment createInfoFragment(Level level, FeatureItem featureItem) {
        BaseFragment fragment = new InfoFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        args.putString("feature_id", featureItem.getId());

        fragment.setArguments(args);
        return fragment;
    }

    private static BaseFragment createGalleryFragment(Level level, FeatureItem featureItem) {
        BaseFragment fragment = new AlbumsFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        args.putString("feature_id", featureItem.getId());

        fragment.setArguments(args);
        return fragment;
    }

    private static BaseFragment createSponsorsFragment(Level level, FeatureItem featureItem) {
        BaseFragment fragment = new SponsorListFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        args.putString("feature_id", featureItem.getId());

        fragment.setArguments(args);
        return fragment;
    }

    private static BaseFragment createExhibitorsFragment(Level level, FeatureItem featureItem) {
        BaseFragment fragment = new ExhibitorListFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        args.putString("feature_id", featureItem.getId());

        fragment.setArguments(args);
        return fragment;
    }

    private static BaseFragment createPollsFragment(Level level, FeatureItem featureItem) {
        BaseFragment fragment = new PollsFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        args.putString("feature_id", featureItem.getId());

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Polls and Quiz use builders of the same shape that differ only in the fragment's package.
     * Both classes are BaseFragments, so swapping the import or the qualified name would still
     * compile and would silently exchange the two screens.
     */
    private static BaseFragment createQuizFragment(Level level, FeatureItem featureItem) {
        // Quiz uses the PollsFragment from the polls package, not the PollsFragment imported for
        // "Polls". The two share a simple name, so the full name is needed here.
        BaseFragment fragment = new io.aida.plato.activities.polls.PollsFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        args.putString("feature_id", featureItem.getId());

        fragment.setArguments(args);
        return fragment;
    }

    private static BaseFragment createAssessmentsFragment(Level level, FeatureItem featureItem) {
        BaseFragment fragment = new AssessmentsFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        args.putString("feature_id", featureItem.getId());

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Surveys receives exactly the same arguments as Quiz and Polls. The three screens differ only
     * by the class they instantiate.
     */
    private static BaseFragment createSurveysFragment(Level level, FeatureItem featureItem) {
        // Surveys uses a third PollsFragment, from polls2. It is again fully qualified to keep it
        // apart from the other two.
        BaseFragment fragment = new io.aida.plato.activities.polls2.PollsFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        args.putString("feature_id", featureItem.getId());

        fragment.setArguments(args);
        return fragment;
    }

    private static BaseFragment createSocialFragment(Level level, FeatureItem featureItem) {
        // SocialTabsFragment comes from the activities.h package, and it receives no extra keys
        // beyond level and feature_id.
        BaseFragment fragment = new SocialTabsFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        args.putString("feature_id", featureItem.getId());

        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Only level and feature_id are passed. No URL is placed in this Bundle.
     */
    private static BaseFragment createWebViewsFragment(Level level, FeatureItem featureItem) {
        BaseFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        args.putString("feature_id", featureItem.getId());

        fragment.setArguments(args);
        return fragment;
    }

    private static BaseFragment createAgendaFragment(Level level, FeatureItem featureItem) {
        BaseFragment fragment = new AgendaFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        args.putString("feature_id", featureItem.getId());

        fragment.setArguments(args);
        return fragment;
    }

    private static BaseFragment createEventCalendarFragment(Level level, FeatureItem featureItem) {
        BaseFragment fragment = new EventCalendarFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        args.putString("feature_id", featureItem.getId());

        fragment.setArguments(args);
        return fragment;
    }

    private static BaseFragment createConnectFragment(Level level, FeatureItem featureItem) {
        BaseFragment fragment = new ConnectsFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        args.putString("feature_id", featureItem.getId());

        fragment.setArguments(args);
        return fragment;
    }

    private static BaseFragment createSpeakersFragment(Level level, FeatureItem featureItem) {
        BaseFragment fragment = new SpeakersFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        args.putString("feature_id", featureItem.getId());

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Icon and screen are chosen independently. The type picks the fragment here, while
     * createTabIcon uses hasIcon, so a Documents item can show any icon, and a "documents" icon
     * name can sit on a feature of another type.
     */
    private static BaseFragment createDocumentsFragment(Level level, FeatureItem featureItem) {
        BaseFragment fragment = new CatalogueFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        args.putString("feature_id", featureItem.getId());

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Feature groups receive three keys: the two common ones plus the item's string form.
     */
    private static BaseFragment createFeatureGroupFragment(Level level, FeatureItem featureItem) {
        BaseFragment fragment = new FeatureGroupsFragment();
        Bundle args = new Bundle();
        args.putParcelable("level", level);
        args.putString("feature_id", featureItem.getId());
        // Feature groups additionally get the item's toString() under "feature_group". Whatever
        // that string holds is what FeatureGroupsFragment reads back.
        args.putString("feature_group", featureItem.toString());

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Unselected and selected tab views differ only in the icon drawable. Text color, font and
     * title are the same.
     */
    public static View createTabView(Context context, LayoutInflater inflater, FeatureItem featureItem, ThemeStyler theme) {
        // Passes false, so createTabIcon picks the plain drawable for the item's icon name.
        return buildTabView(context, inflater, featureItem, theme, false);
    }

    /**
     * Same inflation and styling as createTabView. Passing true steers createTabIcon to the
     * selected drawables, so callers can swap between the two views when a tab's selection
     * changes.
     */
    public static View createSelectedTabView(Context context, LayoutInflater inflater, FeatureItem featureItem, ThemeStyler theme) {
        return buildTabView(context, inflater, featureItem, theme, true);
    }

    /**
     * Builds a fresh tab view on every call. Nothing is cached or recycled.
     */
    private static View buildTabView(Context context, LayoutInflater inflater, FeatureItem featureItem, ThemeStyler theme, boolean selected) {
        // With a null root, the layout parameters declared on the layout's root element are not
        // applied. The caller's container decides sizing.
        View view = inflater.inflate(R.layout.nav_top_tab, null);

        // findViewById returns null if nav_top_tab lacks these ids, and the setters below would
        // then throw NullPointerException. The ids here and in the layout must therefore stay in
        // step. The casts also require those views to be a TextView and an ImageView.
        TextView text = (TextView) view.findViewById(R.id.text);
        ImageView icon = (ImageView) view.findViewById(R.id.icon);

        // Both text and icon take the theme's primary text color, so tabs follow the theme in
        // either state.
        text.setTextColor(theme.getPrimaryTextColor());
        // The typeface comes from FontUtils for the given context and is set in code. It overrides
        // any typeface set in the layout, so every tab title uses the same font.
        text.setTypeface(FontUtils.getTypeface(context));
        // The title is taken from the item as is. A null title leaves the TextView empty rather
        // than failing.
        text.setText(featureItem.getTitle());

        //load icon
        icon.setImageBitmap(createTabIcon(context, theme, featureItem, selected));
        // The returned view has no parent. The caller has to attach it, for example as a tab's
        // custom view.
        return view;
    }


    /**
     * Picks a drawable from the item's icon name, with a separate drawable for the selected state.
     */
    public static Bitmap createTabIcon(Context context, ThemeStyler theme, FeatureItem featureItem, boolean selected) {
        // Each branch, the final else included, assigns this value, so it is always set before
        // loadIcon runs. Worked example: an item for which hasIcon("info") is false and
        // hasIcon("agenda") is true, with selected true, fails the first test, matches the second
        // and gets R.drawable.agenda_selected. With selected false, the same item gets
        // R.drawable.agenda. An item that matches none of the names ends in the else and gets the
        // info pair in either state.
        int iconResource;

        // Names are tested in this order and the first hasIcon match wins. If an item could match
        // two names, moving a line changes its icon. Any name not listed falls back to the info
        // icon. "speakers" and "documents" use the nav_ drawables, and "class" uses the classboard
        // drawables.
        if (featureItem.hasIcon("info"))
            iconResource = selected ? R.drawable.info_selected : R.drawable.info;
        else if (featureItem.hasIcon("agenda"))
            iconResource = selected ? R.drawable.agenda_selected : R.drawable.agenda;
        else if (featureItem.hasIcon("connect"))
            iconResource = selected ? R.drawable.connect_selected : R.drawable.connect;
        else if (featureItem.hasIcon("timeline"))
            iconResource = selected ? R.drawable.timeline_selected : R.drawable.timeline;
        else if (featureItem.hasIcon("featuregroup"))
            iconResource = selected ? R.drawable.featuregroup_selected : R.drawable.featuregroup;
        else if (featureItem.hasIcon("polls"))
            iconResource = selected ? R.drawable.polls_selected : R.drawable.polls;
        else if (featureItem.hasIcon("quiz"))
            iconResource = selected ? R.drawable.quiz_selected : R.drawable.quiz;
        else if (featureItem.hasIcon("gallery"))
            iconResource = selected ? R.drawable.gallery_selected : R.drawable.gallery;
        else if (featureItem.hasIcon("faqs"))
            iconResource = selected ? R.drawable.faqs_selected : R.drawable.faqs;
        else if (featureItem.hasIcon("blogs"))
            iconResource = selected ? R.drawable.blogs_selected : R.drawable.blogs;
        else if (featureItem.hasIcon("profile"))
            iconResource = selected ? R.drawable.profile_selected : R.drawable.profile;
        else if (featureItem.hasIcon("speakers"))
            iconResource = selected ? R.drawable.nav_speakers_selected : R.drawable.nav_speakers;
        else if (featureItem.hasIcon("documents"))
            iconResource = selected ? R.drawable.nav_documents_selected : R.drawable.nav_documents;
        else if (featureItem.hasIcon("caduceus"))
            iconResource = selected ? R.drawable.caduceus_selected : R.drawable.caduceus;
        else if (featureItem.hasIcon("doctors_bag"))
            iconResource = selected ? R.drawable.doctors_bag_selected : R.drawable.doctors_bag;
        else if (featureItem.hasIcon("documents"))
            iconResource = selected ? R.drawable.documents_selected : R.drawable.documents;
        else if (featureItem.hasIcon("exhibitors"))
            iconResource = selected ? R.drawable.exhibitors_selected : R.drawable.exhibitors;
        else if (featureItem.hasIcon("facebook"))
            iconResource = selected ? R.drawable.facebook_selected : R.drawable.facebook;
        else if (featureItem.hasIcon("instagram"))
            iconResource = selected ? R.drawable.instagram_selected : R.drawable.instagram;
        else if (featureItem.hasIcon("linkedin"))
            iconResource = R.drawable.linkedin;
        else if (featureItem.hasIcon("parliment"))
            iconResource = selected ? R.drawable.parliment_selected : R.drawable.parliment;
        else if (featureItem.hasIcon("social"))
            iconResource = selected ? R.drawable.social_selected : R.drawable.social;
        else if (featureItem.hasIcon("sponsors"))
            iconResource = selected ? R.drawable.sponsors_selected : R.drawable.sponsors;
        else if (featureItem.hasIcon("treatment_plan"))
            iconResource = selected ? R.drawable.treatment_plan_selected : R.drawable.treatment_plan;
        else if (featureItem.hasIcon("twitter"))
            iconResource = selected ? R.drawable.twitter_selected : R.drawable.twitter;
        else if (featureItem.hasIcon("webviews"))
            iconResource = selected ? R.drawable.webviews_selected : R.drawable.webviews;
        else if (featureItem.hasIcon("user_groups"))
            iconResource = selected ? R.drawable.user_groups_selected : R.drawable.user_groups;
        else if (featureItem.hasIcon("spinwheel"))
            iconResource = selected ? R.drawable.spinwheel_selected : R.drawable.spinwheel;
        else if (featureItem.hasIcon("bow"))
            iconResource = selected ? R.drawable.bow_selected : R.drawable.bow;
        else if (featureItem.hasIcon("meeting"))
            iconResource = selected ? R.drawable.meeting_selected : R.drawable.meeting;
        else if (featureItem.hasIcon("handshake"))
            iconResource = selected ? R.drawable.handshake_selected : R.drawable.handshake;
        else if (featureItem.hasIcon("businessman"))
            iconResource = selected ? R.drawable.businessman_selected : R.drawable.businessman;
        else if (featureItem.hasIcon("collaboration"))
            iconResource = selected ? R.drawable.collaboration_selected : R.drawable.collaboration;
        else if (featureItem.hasIcon("barchart"))
            iconResource = selected ? R.drawable.barchart_selected : R.drawable.barchart;
        else if (featureItem.hasIcon("briefcase"))
            iconResource = selected ? R.drawable.briefcase_selected : R.drawable.briefcase;
        else if (featureItem.hasIcon("clock"))
            iconResource = selected ? R.drawable.clock_selected : R.drawable.clock;
        else if (featureItem.hasIcon("compass"))
            iconResource = selected ? R.drawable.compass_selected : R.drawable.compass;
        else if (featureItem.hasIcon("film"))
            iconResource = selected ? R.drawable.film_selected : R.drawable.film;
        else if (featureItem.hasIcon("globe"))
            iconResource = selected ? R.drawable.globe_selected : R.drawable.globe;
        else if (featureItem.hasIcon("happy"))
            iconResource = selected ? R.drawable.happy_selected : R.drawable.happy;
        else if (featureItem.hasIcon("idcard"))
            iconResource = selected ? R.drawable.idcard_selected : R.drawable.idcard;
        else if (featureItem.hasIcon("leaderboard"))
            iconResource = selected ? R.drawable.leaderboard_selected : R.drawable.leaderboard;
        else if (featureItem.hasIcon("lightningbolt"))
            iconResource = selected ? R.drawable.lightningbolt_selected : R.drawable.lightningbolt;
        else if (featureItem.hasIcon("mapmarker"))
            iconResource = selected ? R.drawable.mapmarker_selected : R.drawable.mapmarker;
        else if (featureItem.hasIcon("megaphone"))
            iconResource = selected ? R.drawable.megaphone_selected : R.drawable.megaphone;
        else if (featureItem.hasIcon("microphone"))
            iconResource = selected ? R.drawable.microphone_selected : R.drawable.microphone;
        else if (featureItem.hasIcon("mindmap"))
            iconResource = selected ? R.drawable.mindmap_selected : R.drawable.mindmap;
        else if (featureItem.hasIcon("novel"))
            iconResource = selected ? R.drawable.novel_selected : R.drawable.novel;
        else if (featureItem.hasIcon("pin"))
            iconResource = selected ? R.drawable.pin_selected : R.drawable.pin;
        else if (featureItem.hasIcon("restaurant"))
            iconResource = selected ? R.drawable.restaurant_selected : R.drawable.restaurant;
        else if (featureItem.hasIcon("shoppingbag"))
            iconResource = selected ? R.drawable.shoppingbag_selected : R.drawable.shoppingbag;
        else if (featureItem.hasIcon("puzzle"))
            iconResource = selected ? R.drawable.puzzle_selected : R.drawable.puzzle;
        else if (featureItem.hasIcon("stopwatch"))
            iconResource = selected ? R.drawable.stopwatch_selected : R.drawable.stopwatch;
        else if (featureItem.hasIcon("trophy"))
            iconResource = selected ? R.drawable.trophy_selected : R.drawable.trophy;
        else if (featureItem.hasIcon("poster"))
            iconResource = selected ? R.drawable.poster_selected : R.drawable.poster;
        else if (featureItem.hasIcon("class"))
            iconResource = selected ? R.drawable.classboard_selected : R.drawable.classboard;
        else if (featureItem.hasIcon("surveys"))
            iconResource = selected ? R.drawable.surveys_selected : R.drawable.surveys;
        else if (featureItem.hasIcon("presentations"))
            iconResource = selected ? R.drawable.presentations_selected : R.drawable.presentations;
        else
            iconResource = selected ? R.drawable.info_selected : R.drawable.info;

        // The icon is tinted after the drawable is chosen. Selected and unselected tabs therefore
        // share the same tint and differ only by drawable.
        return loadIcon(context, theme, iconResource);
    }

    /**
     * Tints with the theme's primary text color. This matches the color buildTabView applies to
     * the tab title.
     */
    private static Bitmap loadIcon(Context context, ThemeStyler theme, int iconResource) {
        // The color is read from the theme at call time. A theme change therefore reaches only
        // icons created afterwards, and bitmaps already set on tab views keep their old tint until
        // the tabs are rebuilt.
        return BitmapUtils.getTintedBitmap(context, iconResource, theme.getPrimaryTextColor());
    }

}
