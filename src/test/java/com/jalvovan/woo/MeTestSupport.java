/*
 * Helpers the "me" tests share to drive the app as a user would under Robolectric. logIn and
 * myProfile reach the backend through the app's own code, and Result turns the network layer's
 * callbacks into a value that waitFor can wait on. waitFor pumps the main looper until a condition
 * holds. tap, touch and seen assert that a view is really visible before acting on it, after
 * settle has drawn frames until the view stops moving. find searches the view tree for shown text,
 * and runWorkAsOnADevice gives WorkManager a connected network and a fresh instance.
 */
package com.jalvovan.woo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.NetworkServicesTest;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;

import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import stubserver.WooBackendServer;

/** Shared steps of the "me" tests: a stored user logged in on the device, and waiting for the app's callbacks. */
public final class MeTestSupport {

    private MeTestSupport() {
    }

    /**
     * Shared by every test in the JVM and never reset, so each logIn gets a new number; %08d pads
     * it, so the first call ends in 00000001.
     */
    private static int phones;

    /** Logs a new user in through the app's OTP login and registration (NetworkServicesTest.login). */
    public static long logIn(WooBackendServer server, Context context, String name, String gender) {
        // login returns the new user's id as a decimal string; the age is fixed at 27.
        return Long.parseLong(NetworkServicesTest.login(server, "+9197" + String.format("%08d", ++phones), name, gender, 27));
    }

    /** The logged-in user's profile as the server gives it back. */
    public static DiscoverUserInfoDto myProfile(Context context) {
        Result result = new Result();
        MeController.getInstance(context).getMyProfileFromServer(context, result);
        // On failure the callback leaves data unset, so this returns null.
        return (DiscoverUserInfoDto) result.await();
    }

    /**
     * As on a device with a validated connection, whose app runs in the process named after its
     * package (Robolectric sets neither). WorkManager keeps one instance per process and tests share
     * the process: this runs a fresh one for the test's own application, under the configuration
     * WooApplication provides; the test's tearDown sets the delegate back to null.
     */
    public static void runWorkAsOnADevice(Application app) {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // Registers the capabilities on the network that getActiveNetwork reports.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        app.getApplicationInfo().processName = app.getPackageName();
        Configuration configuration = ((Configuration.Provider) app).getWorkManagerConfiguration();
        // setDelegate makes WorkManager hand out this instance until it is set back. The app must
        // implement Configuration.Provider, or the cast above throws.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, configuration, new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
    }

    /** Runs the main looper, frames included, until the condition holds, failing after five seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        do {
            // The deadline is checked before each round, so a condition that comes true in the
            // last round still passes; going past five seconds fails the test.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                // The real sleep gives background threads, such as network callbacks, time to post
                // back to the main looper.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (!condition.getAsBoolean());
    }

    /**
     * Taps the view as a user does: only once the user sees it (see {@link #seen}), and, for a text
     * view, button or switch (not a field), only when it shows a word: its text, or, where the code
     * blanks the text, a picture (a compound drawable) that carries the word.
     */
    public static void tap(View view) {
        seen(view);
        // EditText extends TextView but is left out, since an empty field is normal; buttons and
        // switches are TextViews, so they are checked.
        if (view instanceof TextView && !(view instanceof EditText)) {
            TextView text = (TextView) view;
            assertTrue(name(view) + " shows no word", text.getText().toString().trim().length() > 0
                    || Arrays.stream(text.getCompoundDrawables()).anyMatch(picture -> picture != null));
        }
        // performClick calls the click listener directly, without touch events; rows that only
        // react to touches need touch() instead.
        view.performClick();
    }

    /** Touches a row of a list whose rows answer touches (not clicks), once the user sees it. */
    public static void touch(ViewGroup list, View row) {
        seen(row);
        // getX and getY are relative to the row's parent, so the row must be a direct child of the
        // list. For example, a 1080x150 row at y=200 is touched at (540, 275).
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up land at the same point 50 ms apart with no move between them, so the list
        // reads a tap, not a scroll.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Lets the screen draw, scrolls the view into its window as a user would, and fails unless the
     * view is shown, above 0 px and inside its window.
     */
    public static <T extends View> T seen(T view) {
        settle(view);
        String name = name(view);
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " is " + view.getWidth() + "x" + view.getHeight() + " px", view.getWidth() > 0 && view.getHeight() > 0);
        // immediate=true asks scrolling ancestors to bring the whole view in without animating.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        settle(view);
        // getGlobalVisibleRect returns false when no part of the view is left inside its window.
        assertTrue(name + " is outside its window", view.getGlobalVisibleRect(new Rect()));
        return view;
    }

    private static String name(View view) {
        // Views without an id fall back to toString in failure messages.
        return view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
    }

    /**
     * Runs the main looper frame by frame and draws the view's window each frame, as a device's screen
     * does (a pager's or list's scroll moves on as it is drawn; Robolectric draws nothing itself), until
     * the view stays in place for a frame, for at most five seconds.
     */
    private static void settle(View view) {
        View window = view.getRootView();
        // createBitmap rejects zero sizes, so the bitmap is at least 1x1 even before the window
        // has been laid out.
        Canvas frame = new Canvas(Bitmap.createBitmap(Math.max(window.getWidth(), 1), Math.max(window.getHeight(), 1), Bitmap.Config.ARGB_8888));
        int[] before = new int[2];
        int[] after = new int[2];
        long end = System.currentTimeMillis() + 5000;
        do {
            view.getLocationInWindow(before);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            window.draw(frame);
            view.getLocationInWindow(after);
        } while (!Arrays.equals(before, after) && System.currentTimeMillis() < end);
    }

    /** The first shown text view under the view whose text is the given text. */
    public static TextView find(View view, String text) {
        return find(view, text::equals);
    }

    /** The first shown text view under the view whose text holds the given text. */
    public static TextView findContaining(View view, String text) {
        return find(view, shown -> shown.contains(text));
    }

    /** The first shown text view under the view whose text passes the test. */
    public static TextView find(View view, Predicate<String> text) {
        // Searches depth-first, parent before children, so the first match in layout order wins.
        // isShown also needs every ancestor visible, and null means no match.
        if (view instanceof TextView && view.isShown() && text.test(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** A listener that keeps what the app's network layer hands back. */
    public static final class Result implements DataResponseListener {
        /**
         * Callbacks may arrive off the test thread, hence the atomic and volatile fields.
         */
        public final AtomicReference<Object> data = new AtomicReference<>();
        public volatile int errorCode = -1;
        public volatile boolean done;

        @Override
        public void onSuccess(Object result) {
            data.set(result);
            // done is written after data, so a reader that sees done as true through the volatile
            // also sees the data.
            done = true;
        }

        @Override
        public void onFailure(int code, Object result, String message) {
            errorCode = code;
            done = true;
        }

        public Object await() {
            waitFor(() -> done);
            return data.get();
        }
    }
}
