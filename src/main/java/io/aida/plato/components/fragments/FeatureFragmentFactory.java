/*
 * Turns a feature item into the detail fragment that shows one of its items, choosing the fragment
 * class from the item's type string. Each known type gets its own fragment whose arguments carry
 * the same three keys, "level", "feature_id" and "item_id"; any other type falls back to a
 * ColorTextFragment that gets only a color and the level. createFeatureItemIntent packs the same
 * three keys into an Intent for FeatureItemModalActivity, so the modal screen receives the same
 * inputs as the fragments.
 */
package io.aida.plato.components.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import io.aida.plato.Level;
import io.aida.plato.assessments.FeatureItem;
import io.aida.plato.activities.agenda.SessionDetailFragment;
import io.aida.plato.activities.assessment.AssessmentFragment;
import io.aida.plato.activities.base.BaseDetailFragment;
import io.aida.plato.activities.blog.BlogFragment;
import io.aida.plato.activities.documents.DocumentDownloadFragment;
import io.aida.plato.activities.event_calendars.EventFragment;
import io.aida.plato.activities.navigation.FeatureItemModalActivity;
import io.aida.plato.activities.poll.PollFragment;
import io.aida.plato.activities.polls.QuizFragment;
import io.aida.plato.activities.polls2.SurveyFragment;
import io.aida.plato.activities.slideshows.SlideshowDetailFragment;
import io.aida.plato.app.R;
import io.aida.plato.utils.IntentBuilder;

/**
 * Holds only static methods and no state, so callers use it without creating an instance.
 */
public class FeatureFragmentFactory {

    /**
     * Checks the type strings in a fixed order and returns on the first match. For example, an
     * item of type "Quiz" fails the Blogs through Polls checks and gets a QuizFragment. context is
     * used only by the fallback branch.
     */
    public static BaseDetailFragment createFeatureFragment(Context context, Level level, FeatureItem featureItem, String itemId) {
        if(featureItem.isType("Blogs")) {
            return createBlogFragment(level, featureItem, itemId);

        } else if(featureItem.isType("Documents")) {
            return createDocumentFragment(level, featureItem, itemId);

        } else if(featureItem.isType("Agenda")) {
            return createAgendaFragment(level, featureItem, itemId);

        } else if (featureItem.isType("EventCalendar")) {
            return createEventCalendarFragment(level, featureItem, itemId);

        } else if (featureItem.isType("Polls")) {
            return createPollFragment(level, featureItem, itemId);

        } else if (featureItem.isType("Quiz")) {
            return createQuizFragment(level, featureItem, itemId);

        } else if (featureItem.isType("Assessments")) {
            return createAssessmentFragment(level, featureItem, itemId);

        } else if (featureItem.isType("Presentations")) {
            return createPresentationFragment(level, featureItem, itemId);
        } else if (featureItem.isType("Surveys")) {
            return createSurveyFragment(level, featureItem, itemId);

        } else {

            // Types with no branch above get a placeholder fragment. featureItem and itemId are
            // not passed on, so it receives no "feature_id" or "item_id".
            return createDefaultFragment(context, level);
        }
    }

    /**
     * Each create helper builds a fresh fragment and bundle with the same three keys. A new
     * feature type needs a helper of this shape and a branch in createFeatureFragment, and its key
     * names must match the ones the fragment reads.
     */
    private static BaseDetailFragment createSurveyFragment(Level level, FeatureItem featureItem, String itemId) {
        BaseDetailFragment featureFragment = new SurveyFragment();
        Bundle bundle = new Bundle();

        // Level is stored as a Parcelable, so it is written out and restored along with the
        // fragment's arguments.
        bundle.putParcelable("level", level);
        bundle.putString("feature_id", featureItem.getId());
        bundle.putString("item_id", itemId);
        // Arguments are attached before the fragment is returned because fragments read them
        // during their own lifecycle, as ColorTextFragment does in onCreate.
        featureFragment.setArguments(bundle);
        return featureFragment;
    }

    private static BaseDetailFragment createAssessmentFragment(Level level, FeatureItem featureItem, String itemId) {
        BaseDetailFragment featureFragment = new AssessmentFragment();
        Bundle bundle = new Bundle();

        bundle.putParcelable("level", level);
        bundle.putString("feature_id", featureItem.getId());
        bundle.putString("item_id", itemId);
        featureFragment.setArguments(bundle);
        return featureFragment;
    }

    private static BaseDetailFragment createPresentationFragment(Level level, FeatureItem featureItem, String itemId) {
        BaseDetailFragment featureFragment = new SlideshowDetailFragment();
        Bundle bundle = new Bundle();

        bundle.putParcelable("level", level);
        bundle.putString("feature_id", featureItem.getId());
        bundle.putString("item_id", itemId);
        featureFragment.setArguments(bundle);
        return featureFragment;
    }

    private static BaseDetailFragment createDocumentFragment(Level level, FeatureItem featureItem, String itemId) {
        BaseDetailFragment featureFragment = new DocumentDownloadFragment();
        Bundle bundle = new Bundle();

        bundle.putParcelable("level", level);
        bundle.putString("feature_id", featureItem.getId());
        bundle.putString("item_id", itemId);
        featureFragment.setArguments(bundle);
        return featureFragment;
    }

    private static BaseDetailFragment createAgendaFragment(Level level, FeatureItem featureItem, String itemId) {
        BaseDetailFragment featureFragment = new SessionDetailFragment();
        Bundle bundle = new Bundle();

        bundle.putParcelable("level", level);
        bundle.putString("feature_id", featureItem.getId());
        bundle.putString("item_id", itemId);
        featureFragment.setArguments(bundle);
        return featureFragment;
    }

    private static BaseDetailFragment createEventCalendarFragment(Level level, FeatureItem featureItem, String itemId) {
        BaseDetailFragment featureFragment = new EventFragment();
        Bundle bundle = new Bundle();

        bundle.putParcelable("level", level);
        bundle.putString("feature_id", featureItem.getId());
        bundle.putString("item_id", itemId);
        featureFragment.setArguments(bundle);
        return featureFragment;
    }

    private static BaseDetailFragment createPollFragment(Level level, FeatureItem featureItem, String itemId) {
        BaseDetailFragment featureFragment = new PollFragment();
        Bundle bundle = new Bundle();

        bundle.putParcelable("level", level);
        bundle.putString("feature_id", featureItem.getId());
        bundle.putString("item_id", itemId);
        featureFragment.setArguments(bundle);
        return featureFragment;
    }

    private static BaseDetailFragment createQuizFragment(Level level, FeatureItem featureItem, String itemId) {
        BaseDetailFragment featureFragment = new QuizFragment();
        Bundle bundle = new Bundle();

        bundle.putParcelable("level", level);
        bundle.putString("feature_id", featureItem.getId());
        bundle.putString("item_id", itemId);
        featureFragment.setArguments(bundle);
        return featureFragment;
    }

    /**
     * context is needed only to resolve the color resource. level is stored even though
     * ColorTextFragment's own code reads only "color".
     */
    private static BaseDetailFragment createDefaultFragment(Context context, Level level) {

        ColorTextFragment fragment = new ColorTextFragment();
        Bundle bundle = new Bundle();

        // The resource is resolved to an ARGB int here, so the fragment receives a color value
        // rather than a resource id and can pass it straight to setBackgroundColor.
        bundle.putInt("color", context.getResources().getColor(R.color.background_floating_material_light));
        bundle.putParcelable("level", level);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Unlike createFeatureFragment, this takes the feature id directly and does no type dispatch;
     * every call targets FeatureItemModalActivity.
     */
    public static Intent createFeatureItemIntent(Context context, Level level, String feature_id, String item_id) {
        Intent modalIntent = new Intent(context, FeatureItemModalActivity.class);

        // The builder wraps modalIntent and its build() result is discarded, so the extras reach
        // the caller only through the builder writing into this same intent.
        new IntentBuilder(modalIntent)
                .putParcelable("level", level)
                .putString("feature_id", feature_id)
                .putString("item_id", item_id).build();


        return modalIntent;
    }


    private static BaseDetailFragment createBlogFragment(Level level, FeatureItem featureItem, String itemId) {
        BaseDetailFragment featureFragment = new BlogFragment();
        Bundle bundle = new Bundle();
        // Same keys and order as the other helpers, keeping every feature fragment's arguments
        // alike.
        bundle.putParcelable("level", level);
        bundle.putString("feature_id", featureItem.getId());
        bundle.putString("item_id", itemId);
        featureFragment.setArguments(bundle);
        return featureFragment;
    }

}
