package io.aida.plato.activities.spinwheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import io.aida.plato.AppTestCase;
import io.aida.plato.app.R;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 54: the wheel loads, Play arms it, a swipe spins it, it stops in the segment the code picks,
 * Replay spins again, and the lead form after the spin is saved and sent. Then the stop
 * computation (the landing angle lies in the picked segment, turning the way of the swipe; only an
 * armed wheel spins) and the form rules (first name and email required; the form before the spin
 * arms the wheel; each lead is sent once).
 */
public class SpinwheelTest extends AppTestCase {

    private static final String WHEELS = "feature_selections/213/spinwheels";
    private static final String LEADS = WHEELS + "/leads";

    private Activity modal;
    private SpinwheelFragment game;

    /** The device decodes the spin sound (res/raw/spinwheel.wav); Robolectric's player is told its length. */
    @Before
    public void soundPlays() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1600, 0));
    }

    @Test
    public void wheelSpinsStopsOnThePickedSegmentReplaysAndTheLeadIsSent() throws Exception {
        openWheel();
        assertEquals(View.VISIBLE, modal.findViewById(R.id.play).getVisibility());

        click(modal.findViewById(R.id.play));
        spinAndCheck(true, 8, 0);
        assertEquals(View.GONE, modal.findViewById(R.id.replay).getVisibility());
        app.idleFor(5200);
        assertEquals(3, game.state);
        assertEquals(View.VISIBLE, modal.findViewById(R.id.replay).getVisibility());
        assertEquals(View.VISIBLE, modal.findViewById(R.id.done).getVisibility());

        click(modal.findViewById(R.id.replay));
        spinAndCheck(false, 8, 1);
        app.idleFor(5200);

        click(modal.findViewById(R.id.done));
        assertEquals(View.VISIBLE, modal.findViewById(R.id.form).getVisibility());
        assertEquals(View.GONE, modal.findViewById(R.id.game).getVisibility());
        game.firstNameEdit.setText("Ann");
        game.lastNameEdit.setText("Lee");
        game.emailEdit.setText("ann@example.com");
        game.phoneEdit.setText("+1 555 0111");
        click(modal.findViewById(R.id.submit));
        assertEquals("Saved!", ShadowToast.getTextOfLatestToast());
        assertEquals("back to the start", 0, game.state);
        assertEquals(View.VISIBLE, modal.findViewById(R.id.game).getVisibility());
        assertTrue(app.waitFor(() -> server.list(LEADS).size() == 1, TIMEOUT));
        JSONObject lead = server.list(LEADS).get(0);
        assertEquals("Ann", lead.getString("first_name"));
        assertEquals("Lee", lead.getString("last_name"));
        assertEquals("ann@example.com", lead.getString("email"));
        assertEquals("+1 555 0111", lead.getString("phone"));
        assertEquals("213", lead.getString("item_id"));
        assertEquals("11", lead.getString("user_id"));
    }

    @Test
    public void theWheelStopsInsideThePickedSegmentAndOnlySpinsWhenArmed() throws Exception {
        server.update(WHEELS, "2131", new JSONObject().put("segment_count", 5));
        openWheel();
        swipe(true);
        assertEquals("not armed: no spin", 0, game.state);
        assertNull(game.wheelImage.getAnimation());

        click(modal.findViewById(R.id.play));
        for (int spin = 0; spin < 6; spin++) {
            if (spin > 0) {
                click(modal.findViewById(R.id.replay));
            }
            spinAndCheck(spin % 2 == 0, 5, spin);
            Animation turning = game.wheelImage.getAnimation();
            swipe(spin % 2 != 0);
            assertEquals("a swipe while it turns is ignored", turning, game.wheelImage.getAnimation());
            app.idleFor(5200);
        }
    }

    @Test
    public void leadFormNeedsFirstNameAndEmailAndBeforeTheSpinArmsTheWheel() throws Exception {
        server.update(WHEELS, "2131", new JSONObject().put("form_before_spin", true).put("form_after_spin", false));
        openWheel();
        click(modal.findViewById(R.id.play));
        assertEquals(View.VISIBLE, modal.findViewById(R.id.form).getVisibility());
        assertEquals(0, game.state);

        game.emailEdit.setText("ann@example.com");
        click(modal.findViewById(R.id.submit));
        assertEquals("FirstName and Email are mandatory", ShadowToast.getTextOfLatestToast());
        game.firstNameEdit.setText("Ann");
        game.emailEdit.setText("");
        click(modal.findViewById(R.id.submit));
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(View.VISIBLE, modal.findViewById(R.id.form).getVisibility());

        game.emailEdit.setText("ann@example.com");
        click(modal.findViewById(R.id.submit));
        assertEquals("Saved!", ShadowToast.getTextOfLatestToast());
        assertEquals("armed", 1, game.state);
        assertEquals(View.VISIBLE, modal.findViewById(R.id.game).getVisibility());
        assertTrue(app.waitFor(() -> server.list(LEADS).size() == 1, TIMEOUT));
        assertEquals("", server.list(LEADS).get(0).getString("last_name"));
        assertEquals(1, server.requestCount(LEADS));

        // a second lead after the next spin: only it is sent, the first is not sent again
        swipe(true);
        app.idleFor(5200);
        click(modal.findViewById(R.id.done));
        click(modal.findViewById(R.id.play));
        game.firstNameEdit.setText("Bob");
        game.emailEdit.setText("bob@example.com");
        click(modal.findViewById(R.id.submit));
        assertTrue(app.waitFor(() -> server.list(LEADS).size() >= 2, TIMEOUT));
        app.waitFor(() -> server.list(LEADS).size() > 2, 1000);
        assertEquals("bob@example.com", server.list(LEADS).get(1).getString("email"));
        assertEquals(2, server.requestCount(LEADS));
    }

    private void openWheel() {
        modal = openFeature(startToHome("ann@example.com", "1234"), "213");
        game = (SpinwheelFragment) ((FragmentActivity) modal).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        assertTrue(app.waitFor(() -> game.wheel != null && game.wheel.getConfig() != null
                && game.wheelImage.getDrawable() != null, TIMEOUT));
        // From here frames wait for the clock: the turning wheel moves time on only in idleFor.
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Swipes the armed wheel and checks where it will stop: the segment the code picked (it logs
     * the index) spans [index, index + 1) * 360 / segments; four full turns go the swipe's way.
     */
    private void spinAndCheck(boolean clockwise, int segments, int spin) throws Exception {
        assertEquals(1, game.state);
        swipe(clockwise);
        assertEquals(2, game.state);
        List<ShadowLog.LogItem> picks = ShadowLog.getLogsForTag("SpinWheelFragment");
        assertEquals(spin + 1, picks.size());
        int index = Integer.parseInt(picks.get(spin).msg);
        float angle = toDegrees(game.wheelImage.getAnimation());
        float offset = clockwise ? 1440 - angle : angle + 1440;
        float segment = 360f / segments;
        assertTrue("segment " + index + " of " + segments + ", angle " + angle,
                index >= 0 && index < segments && offset >= index * segment && offset < (index + 1) * segment);
    }

    /** A swipe across the top of the wheel: to the right turns it clockwise, to the left the other way. */
    private void swipe(boolean clockwise) {
        View wheel = game.wheelImage;
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() * 0.1f;
        float dx = (clockwise ? 0.3f : -0.3f) * wheel.getWidth();
        long down = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, MotionEvent.ACTION_MOVE, x + dx * i / 5, y, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, x + dx, y, 0));
        app.idle();
    }

    private static float toDegrees(Animation spin) throws Exception {
        Field to = RotateAnimation.class.getDeclaredField("mToDegrees");
        to.setAccessible(true);
        return to.getFloat(spin);
    }
}
