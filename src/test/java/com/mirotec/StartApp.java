/*
 * The test starts the server, sets an ANDROID_ID and launches the first activity. It then keeps
 * waiting for the app to start another activity and builds each one from the recorded Intent. It
 * stops when no new start appears within the wait or when an Intent has no component. The last
 * activity built is rendered to a PNG before the server stops.
 */
package com.mirotec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;

import com.mirotec.ui.activity.BootActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.StubServer;

/**
 * The start command (README "Start"): does the host's part of starting the app under Robolectric and
 * no more. It starts the stand-in server on 127.0.0.1, points the app at it, launches BootActivity,
 * then builds each activity the app starts while the main looper runs, prints each one, and draws
 * the last screen to target/start-screen.png. A device or emulator starts BootActivity from the
 * launcher instead.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0);
        // Done before BootActivity is built, since setup runs the activity's create, start and
        // resume at once.
        server.pointAppAtThis();
        Application app = RuntimeEnvironment.getApplication();
        // a device has an id of its own; Robolectric's has none
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        Activity screen = Robolectric.buildActivity(BootActivity.class).setup().get();
        System.out.println("started " + screen.getClass().getName());
        while (true) {
            // Waits up to MainThread's limit; peek leaves the Intent recorded so that
            // getNextStartedActivity can take it.
            MainThread.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent next = shadowOf(app).getNextStartedActivity();
            // Null means nothing was started during the wait, so the current screen is the last
            // one.
            if (next == null) break;
            // An Intent without a component names no class, so no activity can be built from it
            // here.
            if (next.getComponent() == null) {
                System.out.println("left the app: " + next);
                break;
            }
            // The Intent is passed on so the new activity sees its extras; the named class must be
            // on the test classpath and extend Activity, or forName or asSubclass throws.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            System.out.println("started " + screen.getClass().getName());
        }
        View decor = screen.getWindow().getDecorView();
        // A decor view with zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("last screen drawn to " + png.getAbsolutePath());
        // Only reached when every step before it succeeded.
        server.stop();
    }
}
