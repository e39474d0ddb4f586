/*
 * Holds the views of one row in the assessment list, finding them once when the row is created. It
 * wires a click listener that opens the assessment and styles the views from the adapter's theme.
 * The adapter sets the assessment field each time it binds the row.
 */
package io.aida.plato.activities.assessment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.aida.plato.activities.base.PollViewHolderBase;
import io.aida.plato.app.R;
import io.aida.plato.assessments.Assessment;
import io.aida.plato.utils.BitmapUtils;

import java.util.Arrays;

public class AssessmentViewHolder extends PollViewHolderBase {

    public final TextView title;
    final TextView time;
    private final ImageView assessmentImage;
    final AssessmentsAdapter adapter;
    /**
     * Reassigned on every bind; the click listener reads it at tap time, so a tap acts on the
     * assessment bound most recently.
     */
    public Assessment assessment;
    final LinearLayout container;

    final TextView score;
    final TextView statusLabel;


    public AssessmentViewHolder(AssessmentsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        container  = (LinearLayout) itemView.findViewById(R.id.container);
        this.assessmentImage = (ImageView) itemView.findViewById(R.id.assessment_image);
        this.time = (TextView) itemView.findViewById(R.id.time);
        this.statusLabel = (TextView) itemView.findViewById(R.id.status);
        this.title = (TextView) itemView.findViewById(R.id.title);
        this.score = (TextView) itemView.findViewById(R.id.score);
        itemView.setOnClickListener(new AssessmentClickListener(this, adapter));
        applyStyle();
    }

    public void applyStyle() {
        adapter.theme.styleCard(container, Arrays.asList(title, time, statusLabel, score));
        // The report-card icon is tinted with the card text color so it matches the themed text.
        assessmentImage.setImageBitmap(BitmapUtils.loadTinted(adapter.context, R.drawable.report_card, adapter.theme.getCardTextColor()));
    }
}
