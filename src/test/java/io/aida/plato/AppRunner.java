package io.aida.plato;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.BooleanSupplier;

import com.koushikdutta.async.AsyncServer;
import com.koushikdutta.ion.Ion;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app in Robolectric as the launcher would: starts SplashActivity, runs the main looper,
 * follows each activity that the app starts, and writes each screen's picture and visible text
 * under target/screens.
 */
public final class AppRunner {

    public static final File SCREENS = new File("target/screens");

    private ActivityController<? extends Activity> controller;
    /** The activities below the current one, as the system's back stack holds them. */
    private final Deque<ActivityController<? extends Activity>> backStack = new ArrayDeque<>();
    private int shot;

    public Activity current() {
        return controller == null ? null : controller.get();
    }

    /** Launches the manifest's launcher activity with the launcher's intent. */
    public Activity start() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(app, "io.aida.plato.activities.splash.SplashActivity");
        }
        return open(launch);
    }

    /** Creates, starts and resumes the activity that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (controller != null) {
                if (controller.get().isFinishing()) {
                    controller.pause().stop().destroy();
                } else {
                    controller.pause().stop();
                    backStack.push(controller);
                }
            }
            controller = Robolectric.buildActivity(type, intent).setup();
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Goes back as the system does: finishes the current activity, hands its result to the one
     * below when that one started it for a result, and brings the one below back to the front.
     * Returns it (null when the back stack is empty).
     */
    public Activity back() {
        Activity current = controller.get();
        if (!current.isFinishing()) {
            current.finish();
        }
        int resultCode = shadowOf(current).getResultCode();
        Intent resultData = shadowOf(current).getResultIntent();
        Intent startedWith = current.getIntent();
        controller.pause().stop().destroy();
        controller = backStack.poll();
        if (controller == null) {
            return null;
        }
        Activity previous = controller.get();
        try {
            shadowOf(previous).receiveResult(startedWith, resultCode, resultData);
        } catch (RuntimeException notForResult) {
            // started without a result request: nothing to hand back
        }
        controller.restart().resume();
        idle();
        return previous;
    }

    /** Runs what is due on the main looper now. */
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the given time pass on the main looper. */
    public void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the main looper, its clock running ahead of real time (network and worker threads post back
     * to it), until the condition holds or the timeout passes. Returns whether it held. Each step
     * also wakes Ion's network thread (see {@link #wakeIon()}).
     */
    public boolean waitFor(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            wakeIon();
            idleFor(100);
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        idle();
        return condition.getAsBoolean();
    }

    /**
     * Wakes the selector thread of Ion's AsyncServer while it runs. AndroidAsync (2.2.1, and the
     * same code in later releases) can lose the wake-up of a task that another thread posts between
     * its queue run and its selectNow, which clears a pending wake-up: the thread then sleeps until
     * its next timer. Its DNS step hands every connection back that way, and the next timer is the
     * request's own 30 s timeout, so now and then a request failed without reaching the replacement
     * server (Ion's log: "attempting connection" 30 s after "Resolving domain"). A post while it
     * sleeps wakes it, and it runs the stranded task at once.
     */
    private static void wakeIon() {
        AsyncServer ion = Ion.getDefault(RuntimeEnvironment.getApplication()).getServer();
        if (ion.isRunning()) {
            ion.post(() -> { });
        }
    }

    /** The next activity intent that the app started, or null. */
    public Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Waits until the app starts another activity and opens it. Returns the new activity, or null
     * when none was started within the timeout.
     */
    public Activity follow(long timeoutMillis) {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null, timeoutMillis);
        return next[0] == null ? null : open(next[0]);
    }

    /** Writes the current screen as PNG and its visible text, returns the text. */
    public String capture(String name) {
        Activity activity = current();
        View root = activity.getWindow().getDecorView();
        String text = visibleText(root);
        SCREENS.mkdirs();
        String base = String.format("%02d-%s", ++shot, name);
        try {
            int width = root.getWidth() > 0 ? root.getWidth() : 480;
            int height = root.getHeight() > 0 ? root.getHeight() : 800;
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(new File(SCREENS, base + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            try (FileOutputStream out = new FileOutputStream(new File(SCREENS, base + ".txt"))) {
                out.write((activity.getClass().getName() + "\n" + text).getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return text;
    }

    /** The text of every shown TextView (buttons and edit fields included), one per line. */
    public static String visibleText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
