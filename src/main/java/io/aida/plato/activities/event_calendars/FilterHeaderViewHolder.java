/*
 * Holds a sticky section header of the filter list. The adapter sets its text, and bind paints the
 * header and its title with the primary theme style held in the adapter's field named level.
 */
package io.aida.plato.activities.event_calendars;

import android.view.View;
import android.widget.TextView;

import io.aida.plato.activities.base.PollViewHolderBase;
import io.aida.plato.org925dae9e8a194f93a95e0f070be0bb47.R;

import java.util.Arrays;

public class FilterHeaderViewHolder extends PollViewHolderBase {

    final EventFilterAdapter adapter;
    public final TextView titleView;

    public FilterHeaderViewHolder(EventFilterAdapter adapter, View view){
        super(view);
        this.adapter = adapter;
        titleView = (TextView) view.findViewById(R.id.title);
    }

    public void bind(){
        adapter.level.stylePrimary(itemView, Arrays.asList(titleView));
    }

}
