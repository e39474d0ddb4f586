package io.aida.plato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.util.List;

import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.Region;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 63: entering and leaving a location's beacon region. Monitoring is off as the config stands
 * (AppConfig.isDebug() is false), so the test calls Plato, the BootstrapNotifier, as the AltBeacon
 * stand-in calls it, with the region that Plato.setupBeacons builds from the config's beacon.
 */
public class BeaconRegionTest extends AppTestCase {

    private static final String LOCATION_USERS = "locations/501/location_users";

    @Test
    public void enteringShowsTheLocationsNotificationsAndLeavingIsSentAfterTheGrace() throws Exception {
        startAndLogin("ann@example.com", "1234");
        Plato plato = (Plato) RuntimeEnvironment.getApplication();
        Region hall = hallRegion();

        enter(plato, hall);
        assertTrue(app.waitFor(() -> "Persisted Entry".equals(ShadowToast.getTextOfLatestToast()), TIMEOUT));
        assertEquals("1", state());
        NotificationManager manager = (NotificationManager) plato.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Welcome to the Main Hall", shadowOf(shown.get(0)).getContentTitle().toString());
        assertEquals("The keynote starts at 9:00.", shadowOf(shown.get(0)).getContentText().toString());

        leave(plato, hall);
        app.idleFor(9000);
        assertEquals("1", state());
        app.idleFor(1000);
        assertTrue(app.waitFor(() -> "Persisted Exit".equals(ShadowToast.getTextOfLatestToast()), TIMEOUT));
        assertEquals("0", state());
        assertEquals(2, server.requestCount(LOCATION_USERS));
    }

    @Test
    public void comingBackWithinTheGraceCancelsTheExit() throws Exception {
        startAndLogin("ann@example.com", "1234");
        Plato plato = (Plato) RuntimeEnvironment.getApplication();
        Region hall = hallRegion();
        enter(plato, hall);
        assertTrue(app.waitFor(() -> "Persisted Entry".equals(ShadowToast.getTextOfLatestToast()), TIMEOUT));

        leave(plato, hall);
        app.idleFor(5000);
        enter(plato, hall);
        app.idleFor(10000);
        // no "Exited Region": the exit was dropped before its request
        assertEquals("Persisted Entry", ShadowToast.getTextOfLatestToast());
        assertEquals("1", state());
        assertEquals(1, server.requestCount(LOCATION_USERS));
    }

    /** The region of the Main Hall's beacon, built as Plato.setupBeacons builds it. */
    private Region hallRegion() throws Exception {
        JSONObject beacon = server.config().getJSONArray("locations").getJSONObject(0).getJSONArray("beacons").getJSONObject(0);
        return new Region(beacon.getString("unique_id"), Identifier.fromInt(beacon.getInt("uuid")),
                Identifier.fromInt(beacon.getInt("major")), Identifier.fromInt(beacon.getInt("minor")));
    }

    private void enter(Plato plato, Region region) {
        plato.didEnterRegion(region);
        plato.didDetermineStateForRegion(MonitorNotifier.INSIDE, region);
        app.idle();
    }

    private void leave(Plato plato, Region region) {
        plato.didExitRegion(region);
        plato.didDetermineStateForRegion(MonitorNotifier.OUTSIDE, region);
        app.idle();
    }

    /** The state that the server holds for Ann at the Main Hall. */
    private String state() {
        return server.list(LOCATION_USERS).get(0).optString("state");
    }
}
