/*
 * Binds the config's language list into a RecyclerView and marks the row whose language matches
 * selectedCode with a tinted check icon. selectedCode is package-visible so LanguageViewHolder can
 * change it on a tap and refresh the list. ApplyLanguageClickListener reads it back through
 * getSelectedCode.
 */
package io.aida.plato.activities.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.aida.plato.Level;
import io.aida.plato.activities.base.ThemeStyler;
import io.aida.plato.assessments.LanguageList;
import io.aida.plato.utils.BitmapUtils;
import io.aida.plato.app.R;

import java.util.Arrays;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageViewHolder> {

    private final LayoutInflater inflater;
    private final ThemeStyler languageHelper;
    private Context context;
    private Level level;
    private LanguageList languages;
    private Bitmap selectedIcon;
    /**
     * Starts as the saved preference code passed in by the fragment and can be null; comparison
     * with each row is left to Language.matchesCode.
     */
    String selectedCode;

    public LanguageAdapter(Context context, Level level, LanguageList languages, String selectedCode) {
        this.level = level;
        this.languages = languages;
        this.selectedCode = selectedCode;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.languageHelper = new ThemeStyler(context, level);
        // The tinted bitmap is built once here and shared by every selected row instead of being
        // made on each bind.
        this.selectedIcon = BitmapUtils.loadTintedBitmap(context, R.drawable.modal_ok, languageHelper.getCardTextColor());
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LanguageViewHolder(this, inflater.inflate(R.layout.language_thumbnail, parent, false));
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        holder.language = languages.get(position);
        holder.titleView.setText(holder.language.getTitle());
        languageHelper.styleCard(holder.itemView, Arrays.asList(holder.titleView));
        // Rows are recycled, so the icon is hidden explicitly for non-matching rows; otherwise a
        // reused row could keep an earlier check mark.
        if(holder.language.matchesCode(this.selectedCode)){
            holder.selectedIcon.setVisibility(View.VISIBLE);
            holder.selectedIcon.setImageBitmap(selectedIcon);
        } else {
            holder.selectedIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return this.languages.size();
    }

    public String getSelectedCode() {
        return selectedCode;
    }
}
