/*
 * Supplies one QuestionFragment per survey question to the survey pager. Each page gets the level,
 * the survey JSON, the question id, the feature id and its position as arguments. Every created
 * fragment is also recorded by position, so NextClickListener can reach the current page through
 * getQuestion.
 */
package io.aida.plato.activities.polls2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import io.aida.plato.Level;
import io.aida.plato.assessments.SurveyData;

import java.util.ArrayList;
import java.util.List;

public class QuestionPagerAdapter extends FragmentStatePagerAdapter {

    private int count;
    private final SurveyData survey;
    private Level level;
    private String featureId;
    private final List<QuestionFragment> options = new ArrayList<>();

    public QuestionPagerAdapter(
            FragmentManager fragmentManager,
            Level level,
            String featureId,
            SurveyData survey) {

        super(fragmentManager);
        this.level = level;
        this.featureId = featureId;
        this.survey = survey;
        // The page count is fixed when the adapter is built, so a changed survey needs a new
        // adapter, as setupPager makes.
        this.count = this.survey.getQuestionCount();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int i) {
        QuestionFragment fragment = new QuestionFragment();

        Bundle args = new Bundle();
        args.putParcelable("level", level);
        args.putString("survey", survey.toString());
        args.putString("question_id", survey.getQuestions().get(i).getId());
        args.putString("feature_id", featureId);
        args.putInt("position", i);
        fragment.setArguments(args);
        fragment.refreshIfReady();
        // Pads with nulls so set(i) works when pages are created out of order; creating page 3
        // first grows the list to four slots.
        while (options.size() <= i) {
            options.add(null);
        }
        options.set(i, fragment);
        return fragment;
    }

    public QuestionFragment getQuestion(int position) {
        // A padded slot whose page has not been created returns null.
        return options.get(position);
    }
}
