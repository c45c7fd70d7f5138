package com.cyrorio.captain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrorio.captain.utils.AppUtils;
import com.cyrorio.captain.utils.Const;
import com.cyrorio.captain.utils.PreferenceHelper;
import com.cyrorio.captain.views.activities.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.CaptainBackend;

/**
 * Starts a fresh backend stand-in on a free port for each test and points the app at it.
 */
public abstract class AppTestSupport {
    protected CaptainBackend backend;
    private HttpServer failing;

    @Before
    public void startBackend() throws Exception {
        // A device always has an ANDROID_ID; Robolectric's settings start without one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        backend = CaptainBackend.start(0);
        Const.ServiceType.HOST_URL_NEW = "http://127.0.0.1:" + backend.port() + "/";
    }

    @After
    public void stopBackend() {
        backend.stop();
        if (failing != null) {
            failing.stop(0);
        }
        // A request still under way leaves its progress dialog, a static, on this test's window.
        AppUtils.removeCustomProgressDialog();
    }

    /**
     * Points the app at a server on this machine that answers every request with this HTTP status
     * and no body; with 0, at a port where nothing listens any more, as with a dropped network.
     */
    protected void answerEveryRequestWith(int status) throws IOException {
        if (failing != null) {
            failing.stop(0);
        }
        failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        failing.start();
        Const.ServiceType.HOST_URL_NEW = "http://127.0.0.1:" + failing.getAddress().getPort() + "/";
        if (status == 0) {
            failing.stop(0);
            failing = null;
        }
    }

    /** Points the app back at the backend stand-in. */
    protected void backendAgain() {
        Const.ServiceType.HOST_URL_NEW = "http://127.0.0.1:" + backend.port() + "/";
    }

    /** Whether the shared progress dialog, a lone ProgressBar, still shows. */
    protected static boolean progressShows() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog.isShowing()
                && ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0) instanceof ProgressBar);
    }

    /** Stores what a login of this captain stores, as LogInMethodLoader does. */
    protected static PreferenceHelper signIn(String captainCode, String fullName, String captainType) {
        PreferenceHelper preferences = new PreferenceHelper(RuntimeEnvironment.getApplication());
        preferences.putUserId(captainCode);
        preferences.putCaptainCode(captainCode);
        preferences.putFullName(fullName);
        preferences.putCaptainType(captainType);
        return preferences;
    }

    /**
     * Runs the main looper, its clock moving on with the real one, until the condition holds, for
     * ten seconds at most.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps a view, which a user can do only while it shows. */
    protected static void click(Activity screen, int id) {
        View view = screen.findViewById(id);
        assertTrue(screen.getResources().getResourceEntryName(id) + " is not shown", view.isShown());
        view.performClick();
    }

    /** Waits for the screen to open another and returns the intent that opens it. */
    protected static Intent nextIntent(Activity screen) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits for the screen to open another and returns that screen's class name. */
    protected static String nextScreen(Activity screen) {
        return nextIntent(screen).getComponent().getClassName();
    }

    /** Waits for the screen to open the next one, checks which it is and starts it from its intent. */
    protected static <T extends Activity> T startNext(Activity screen, Class<T> next) {
        Intent intent = nextIntent(screen);
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    /** Starts Home, taps the drawer's row at this position and starts the screen it opens. */
    protected static <T extends Activity> T fromDrawer(int position, Class<T> screen) {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        ((ListView) home.findViewById(R.id.list_view)).performItemClick(null, position, position);
        return startNext(home, screen);
    }

    /** Lays a list out on a tall screen, so that its rows exist and its scroll listeners run. */
    protected static RecyclerView laidOut(Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** Scrolls the list, laid out on a short screen, to its top and back to its end, as a user does. */
    protected static void scrollToTheEnd(Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 300);
        list.scrollBy(0, -100_000);
        list.scrollBy(0, 100_000);
    }

    /** Runs the main looper for this many milliseconds of the real clock. */
    protected static void runFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Waits for the list to hold this many rows, then checks that no later page adds more. */
    protected static void waitForRowsToSettle(Activity screen, int id, int count) {
        waitFor(() -> rows(screen, id) == count);
        runFor(1500);
        assertEquals(count, rows(screen, id));
    }

    protected static int rows(Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** A finger tap on a list's row, as the RecyclerItemClickListener sees it. */
    protected static void tapRow(RecyclerView list, int position) {
        View row = list.getChildAt(position);
        float x = row.getLeft() + 5, y = row.getTop() + 5;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    protected static String waitForDialogMessage() {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }
}
