/*
 * Shows notes as cards in a RecyclerView; each card reveals only the parts its note has: text, an
 * image file or an audio file. onCreateViewHolder and onBindViewHolder pass the work to
 * createHolder and bindHolder, which inflate note_card and fill a NoteCardHolder. Holders are
 * recycled, so bindHolder first hides every part and releases the audio player left from the
 * previous note. It then shows each part whose value is not blank and whose file, where there is
 * one, exists. The ThemeStyler built from the level is shared with NoteCardHolder, which styles
 * its card with it.
 */
package io.aida.plato.activities.agenda;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import nl.changer.audiowife.AudioWife;

import io.aida.plato.Level;
import io.aida.plato.activities.base.ThemeStyler;
import io.aida.plato.assessments.Note;
import io.aida.plato.assessments.NoteList;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;
import io.aida.plato.utils.StringUtils;

import java.io.File;

public class NoteCardAdapter extends RecyclerView.Adapter {

    /**
     * Package-visible so NoteCardHolder can style each card when it is created.
     */
    final ThemeStyler helper;
    private final NoteList notes;
    private final LayoutInflater inflater;
    private Context context;

    public NoteCardAdapter(Context context, Level level, NoteList notes) {

        this.notes = notes;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        helper = new ThemeStyler(context, level);
    }

    public NoteCardHolder createHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView adds the view itself.
        return new NoteCardHolder(this, inflater.inflate(
                R.layout.note_card, parent, false));
    }

    public void bindHolder(NoteCardHolder holder, int position) {

        // Hiding all three parts first keeps a recycled holder from showing parts of the note it
        // displayed before.
        holder.image.setVisibility(View.GONE);
        holder.text.setVisibility(View.GONE);
        holder.audioPlayerContainer.setVisibility(View.GONE);

        Note note = notes.get(position);

        // Release the player left over from a recycled holder
        if (holder.pendingLoad != null) {
            holder.pendingLoad.release();
            holder.pendingLoad = null;
        }

        // The parts are independent: a note with text and audio shows both, and a note with none
        // of them leaves an empty card.
        if (StringUtils.isNotBlank(note.getText())) {
            holder.text.setVisibility(View.VISIBLE);
            holder.text.setText(note.getText());
        }

        if (StringUtils.isNotBlank(note.getImagePath())) {
            File file = new File(note.getImagePath());
            // A path to a missing file keeps that part hidden instead of trying to load it.
            if (file.exists()) {
                holder.image.setVisibility(View.VISIBLE);
                // RGB_565 stores two bytes per pixel instead of four, which halves the memory of
                // decoded images and drops transparency.
                Picasso.with(this.context)
                        .load(file)
                        .config(Bitmap.Config.RGB_565)
                        .into(holder.image);
            }
        }

        if (StringUtils.isNotBlank(note.getAudioPath())) {
            File file = new File(note.getAudioPath());
            if (file.exists()) {
                holder.audioPlayerContainer.setVisibility(View.VISIBLE);
                // A new player is made on each bind; keeping it in pendingLoad lets the next bind
                // of this holder release it.
                AudioWife v =
                        new AudioWife();
                v.init(this.context, Uri.fromFile(file))
                        .useDefaultUi(holder.audioPlayerContainer, inflater);
                holder.pendingLoad = v;
            }
        }
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only NoteCardHolder instances.
        bindHolder((NoteCardHolder) holder, position);
    }
}
