/*
 * Holds one poll row's views, set up when the holder is created. It finds the texts, container and
 * image, sends clicks anywhere on the row to PollClickListener, and styles the row with the
 * adapter's theme.
 */
package io.aida.plato.activities.polls2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.aida.plato.activities.base.PollViewHolderBase;
import io.aida.plato.assessments.SurveyData;
import io.aida.plato.utils.BitmapUtils;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import java.util.Arrays;

public class PollViewHolder extends PollViewHolderBase {

    /**
     * Not set here. PollClickListener reads its id, so whoever binds the row must set it before a
     * click.
     */
    public SurveyData poll;

    public final TextView title;
    final TextView time;
    final TextView status;
    private final ImageView surveyImage;
    final LinearLayout container;
    final SurveyListAdapter fragment;

    public PollViewHolder(SurveyListAdapter fragment, View v) {
        super(v);
        this.fragment = fragment;
        container = (LinearLayout) v.findViewById(R.id.container);
        surveyImage = (ImageView) v.findViewById(R.id.survey_image);
        time = (TextView) v.findViewById(R.id.time);
        status = (TextView) v.findViewById(R.id.status);
        title = (TextView) v.findViewById(R.id.title);
        v.setOnClickListener(new PollClickListener(this, fragment));
        bindViews();
    }

    public void bindViews() {
        fragment.styles.styleCard(container, Arrays.asList(title, time, status));
        // The report_card drawable is tinted with the card text colour so the icon matches the
        // row's text on the card.
        surveyImage.setImageBitmap(BitmapUtils.decodeTinted(fragment.context, R.drawable.report_card, fragment.styles.getCardTextColor()));
    }

}
