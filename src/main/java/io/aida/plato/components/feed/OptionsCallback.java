/*
 * Shows the edit and delete sheet for a post row, but only when the holder has a bottom sheet and
 * the post's author id equals the current user's id.
 */
package io.aida.plato.components.feed;

import android.view.Menu;
import android.view.MenuItem;

import com.flipboard.bottomsheet.commons.MenuSheetView;

import io.aida.plato.assessments.PostItem;
import io.aida.plato.utils.Action;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

class OptionsCallback implements Action {
    final FeedItemHolder holder;

    OptionsCallback(FeedItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onReady() {
        if (holder.bottomSheet != null) {
            // The type test runs before the PostItem cast, so other types never reach the cast.
            // Taps on the sheet go to OptionsMenuListener.
            if (holder.item.getType().equals("Post") && ((PostItem) holder.item).getAuthor().getId().equals(holder.loadCurrentUser().getId())) {
                MenuSheetView sheet = new MenuSheetView(holder.context, MenuSheetView.MenuType.LIST, "", new OptionsMenuListener(this));
                sheet.inflateMenu(R.menu.post_options);
                Menu m = sheet.getMenu();
                MenuItem edit = m.findItem(R.id.edit_post);
                MenuItem del = m.findItem(R.id.delete_post);
                edit.setTitle("Edit");
                del.setTitle("Delete");
                holder.bottomSheet.showWithSheetView(sheet);
            }
        }
    }
}
