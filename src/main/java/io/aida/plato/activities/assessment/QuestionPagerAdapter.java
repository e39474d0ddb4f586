/*
 * Pages through an assessment's questions, one fragment per page. The question ids shown are
 * chosen once per assessment and saved in a question id store, so later openings reuse the same
 * order. Each page's fragment receives the level, assessment text, question id, feature id and
 * position as arguments. Created fragments are remembered by position for getFragment.
 */
package io.aida.plato.activities.assessment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import io.aida.plato.Level;
import io.aida.plato.assessments.Assessment;
import io.aida.plato.assessments.QuestionList;
import io.aida.plato.data.QuestionIdStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QuestionPagerAdapter extends FragmentStatePagerAdapter {

    private final List<QuestionFragment> fragments = new ArrayList<QuestionFragment>();
    private Level level;
    private int count;
    private String featureId;
    private QuestionList questions;
    private final QuestionIdStore cache;
    private final Assessment assessment;

    List<String> questionIds = null;


    public QuestionPagerAdapter(FragmentManager fm, Level level, Context context, String featureId, Assessment assessment) {
        super(fm);
        this.level = level;
        this.featureId = featureId;
        this.assessment = assessment;
        this.questions = assessment.getQuestions();
        this.cache = new QuestionIdStore(context, featureId, level, assessment.getId());
        // An empty saved list means no question order has been chosen for this assessment yet.
        questionIds = (List<String>) cache.load();
        count = assessment.getQuestionCount();

        if (questionIds.isEmpty()) {
            if (assessment.isShuffled()) {
                // Shuffling happens before the ids are taken, so the stored order is the shuffled
                // one.
                questions = shuffleQuestions(questions);
            }
            questionIds = questions.takeIds(count);
            cache.save(questionIds);
        }

    }

    private QuestionList shuffleQuestions(QuestionList questions) {
        Collections.shuffle(questions);
        return questions;
    }

    @Override
    public int getCount() {
        // The page count comes from the assessment's question count, not the saved ids, so the two
        // must match or getItem fails on a missing index.
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        QuestionFragment fragment = new QuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("level", level);
        bundle.putString("assessment", assessment.toString());
        bundle.putString("question_id", questionIds.get(position));
        bundle.putString("feature_id", featureId);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        fragment.prepare();
        // Pads the list with nulls so set works past its end. For example, the first call for
        // position 2 on an empty list adds three nulls, then fills index 2.
        while (this.fragments.size() <= position) {
            this.fragments.add(null);
        }
        this.fragments.set(position, fragment);
        return fragment;
    }

    public QuestionFragment getFragment(int position){
        // Returns null for a position whose page has not been created yet, and throws past the
        // padded size.
        return this.fragments.get(position);
    }
}
