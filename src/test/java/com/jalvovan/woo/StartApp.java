/*
 * Walks the app's start under Robolectric for up to eight screens. From the launcher intent it
 * builds each activity and pumps the main looper until that activity starts another. It prints the
 * screen's visible texts, saves a PNG when native graphics are on, and follows the next intent. A
 * per-class WooBackendServer serves the requests, and the custom Runner picks native or legacy
 * graphics in a static block before any test runs.
 */
package com.jalvovan.woo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.WooBackendServer;

/**
 * Starts the app under Robolectric from its launcher intent, with the backend stand-in on 127.0.0.1,
 * follows the screens it opens by itself and prints each one (activity and texts), saving a PNG of
 * it under target/screens where the native graphics can draw. Not a test (surefire skips the name):
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(StartApp.Runner.class)
public class StartApp {

    private static WooBackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new WooBackendServer();
        // Prints whatever start() returns, so the run log shows where the server listens.
        System.out.println("backend stand-in: " + server.start());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (int screen = 1; intent != null && screen <= 8; screen++) {
            // The activity class is loaded by name from the intent's component; asSubclass throws
            // if it is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Runs up to 40 rounds of 100 ms looper time (4 s), ending early once the screen has
            // started another. peek leaves that intent queued for getNextStartedActivity below.
            for (int i = 0; i < 40 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            View root = activity.getWindow().getDecorView();
            List<String> texts = new ArrayList<>();
            collectTexts(root, texts);
            System.out.println("screen " + screen + ": " + type.getName() + " " + texts);
            // The Runner sets this to true only when it found the native runtime library on the
            // classpath.
            if (Boolean.getBoolean("robolectric.graphicsMode.native")) {
                // For example, a first screen of SplashActivity is saved as
                // target/screens/1-SplashActivity.png.
                File png = new File("target/screens/" + screen + "-" + type.getSimpleName() + ".png");
                png.getParentFile().mkdirs();
                Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(png)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("  saved " + png.getAbsolutePath());
            }
            // Consumes the queued start; null ends the walk before the eight-screen cap.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // INVISIBLE and GONE views are skipped along with their whole subtree; texts are collected
        // parent before children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** Turns on Robolectric's native graphics where its native runtime ships for this machine. */
    public static class Runner extends RobolectricTestRunner {
        static {
            // Any OS name starting with "mac" becomes "mac"; other names stay whole but
            // lowercased, such as "linux".
            String os = System.getProperty("os.name").toLowerCase().startsWith("mac") ? "mac" : System.getProperty("os.name").toLowerCase();
            String arch = System.getProperty("os.arch").replace("amd64", "x86_64");
            // For example, Linux on amd64 looks for
            // native/linux/x86_64/librobolectric-nativeruntime.so, while any name starting with
            // "windows" takes the .dll path under native/windows.
            String lib = os.startsWith("windows") ? "native/windows/" + arch + "/robolectric-nativeruntime.dll"
                    : "native/" + os + "/" + arch + "/librobolectric-nativeruntime." + (os.equals("mac") ? "dylib" : "so");
            boolean native_ = Runner.class.getClassLoader().getResource(lib) != null;
            // The static block runs when the runner class loads, before Robolectric reads
            // robolectric.graphicsMode to set up the sandbox.
            System.setProperty("robolectric.graphicsMode", native_ ? "NATIVE" : "LEGACY");
            System.setProperty("robolectric.graphicsMode.native", String.valueOf(native_));
            if (!native_) System.out.println("native graphics can't draw on " + os + "/" + arch + ": no screenshots");
        }

        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }
    }
}
