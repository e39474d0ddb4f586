/*
 * Holds the views of one note card, looked up once from the inflated layout, and styles the card's
 * text through the adapter's ThemeStyler when it is created. pendingLoad keeps the audio player
 * that NoteCardAdapter.bindHolder attached, so the next bind can release it before reusing the
 * card.
 */
package io.aida.plato.activities.agenda;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import nl.changer.audiowife.AudioWife;

import io.aida.plato.activities.base.PollViewHolderBase;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import java.util.Arrays;

public class NoteCardHolder extends PollViewHolderBase {

    public final TextView text;
    public final ImageView image;
    final NoteCardAdapter adapter;
    public View itemView;
    private final View card;
    final LinearLayout audioPlayerContainer;
    /**
     * Null when the bound note has no playable audio file; otherwise the player whose UI sits in
     * audioPlayerContainer.
     */
    public AudioWife pendingLoad;

    public NoteCardHolder(NoteCardAdapter adapter, View itemView) {

        super(itemView);
        this.adapter = adapter;
        this.itemView = itemView;

        card = this.itemView.findViewById(R.id.card);
        audioPlayerContainer = (LinearLayout) this.itemView.findViewById(R.id.audio_player_container);
        text = (TextView) this.itemView.findViewById(R.id.text);
        image = (ImageView) this.itemView.findViewById(R.id.image);

        // Styling runs once per holder, when it is created, and not on each bind.
        bind();
    }

    public void bind() {

        adapter.helper.styleCard(itemView, Arrays.asList(text));
    }
}
