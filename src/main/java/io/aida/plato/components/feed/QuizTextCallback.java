/*
 * Labels an open quiz row's badge with the quiz feature's name until an answer is stored, then
 * with the translated quizzes.labels.answered text.
 */
package io.aida.plato.components.feed;

import io.aida.plato.assessments.FeatureItem;
import io.aida.plato.assessments.PollAnswer;
import io.aida.plato.assessments.QuizItem;
import io.aida.plato.data.PollAnswerStore;
import io.aida.plato.utils.Action;

class QuizTextCallback implements Action {

    final FeedItemHolder holder;
    final QuizItem quiz;
    final FeatureItem poll;

    QuizTextCallback(FeedItemHolder holder, QuizItem item, FeatureItem poll) {
        this.holder = holder;
        this.quiz = item;
        this.poll = poll;
    }

    @Override
    public void onReady() {
        if (!quiz.isClosed()) {
            // Quiz answers share PollAnswerStore, scoped to the feature id and level and keyed by
            // the quiz id. A closed quiz leaves the badge as it was.
            PollAnswerStore pollAnswerStore = new PollAnswerStore(holder.context, poll.getId(), holder.level);
            if ((PollAnswer) pollAnswerStore.find(quiz.getId()) == null) {
                holder.badge.setText(poll.getName());
            } else {
                holder.badge.setText(holder.translator.translate("quizzes.labels.answered"));
            }
        }
    }
}
