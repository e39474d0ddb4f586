/*
 * Opens the detail screen for an assessment row when it is tapped. The intent is built from the
 * adapter's context, level and feature id plus the row's assessment id.
 */
package io.aida.plato.activities.assessment;

import android.content.Intent;
import android.view.View;

import io.aida.plato.components.fragments.FeatureFragmentFactory;

class AssessmentClickListener implements View.OnClickListener {

    final AssessmentViewHolder holder;
    final AssessmentsAdapter adapter;

    AssessmentClickListener(AssessmentViewHolder holder, AssessmentsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Open assessments always open; closed ones open only when reviewable, so a closed,
        // non-reviewable row ignores taps.
        if ((holder.assessment.isClosed() && holder.assessment.isReviewable()) || !holder.assessment.isClosed()) {
            Intent intent = FeatureFragmentFactory.createFeatureItemIntent(holder.adapter.context, holder.adapter.level, holder.adapter.featureId, holder.assessment.getId());
            holder.adapter.context.startActivity(intent);
        }
    }
}
