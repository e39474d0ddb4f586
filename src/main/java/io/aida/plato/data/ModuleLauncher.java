/*
 * Prefetches data for the features on a level's dashboard. launchModules reads the feature list
 * from the dashboard config. For Polls, Agenda, EventCalendar, Assessments and Surveys features,
 * it builds the matching task and runs it through AccessChecker. Other types, Spinwheel included,
 * are skipped. Any exception while building the list or starting a task is logged to Crashlytics
 * and ends the loop, so later features are not launched.
 */
package io.aida.plato.data;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

import io.aida.plato.Level;
import io.aida.plato.assessments.FeatureItem;
import io.aida.plato.utils.AccessChecker;
import io.aida.plato.utils.Action;

import java.util.List;

public class ModuleLauncher {

    public void launchModules(Context context, Level level) {
        try {
            List<FeatureItem> modules = level.createDashboard(context).getConfig().getFeatures();

            // Each feature matches at most one branch, tested in this order; a feature of no
            // listed type does nothing.
            for (FeatureItem feature : modules) {
                if (feature.isType("Polls")) {
                    Action pollsTask = new PollsModuleTask(this, context, feature, level);
                    AccessChecker.run(context, pollsTask);
                } else if (feature.isType("Agenda")) {
                    Action agendaTask = new AgendaModuleTask(this, context, feature, level);
                    AccessChecker.run(context, agendaTask);
                } else if (feature.isType("EventCalendar")) {
                    Action eventCalendarTask = new EventCalendarModuleTask(this, context, feature, level);
                    AccessChecker.run(context, eventCalendarTask);
                } else if (feature.isType("Spinwheel")) {
                    // Nothing is prefetched for Spinwheel.
                } else if (feature.isType("Assessments")) {
                    Action assessmentsTask = new AssessmentsModuleTask(this, context, feature, level);
                    AccessChecker.run(context, assessmentsTask);
                } else if (feature.isType("Surveys")) {
                    Action surveysTask = new SurveysModuleTask(this, context, feature, level);
                    AccessChecker.run(context, surveysTask);
                }
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }
}
