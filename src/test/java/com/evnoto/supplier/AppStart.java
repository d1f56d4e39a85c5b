/*
 * Starts the app as a user would and writes what it shows. It optionally logs a seed account in,
 * launches the package's launcher activity and, if that one finishes after starting another,
 * launches that one too. It then runs the main looper for about a second so server replies arrive,
 * and dumps the visible texts and a PNG of the window into target/start.
 */
package com.evnoto.supplier;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (not one of the tests): runs the app from its launcher activity against the server
 * replacement and writes what the screen shows to target/start/: screen.txt (the visible texts) and
 * screen.png. With -Dstart.account=ACCOUNT that seed user is logged in first.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        // Empty by default, so no login happens and the app starts logged out.
        String account = System.getProperty("start.account", "");
        if (!account.isEmpty()) {
            loginAs(account);
        }
        // The launcher intent comes from the app's manifest, so the activity class is found by
        // name rather than fixed here.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Follows one hop only: a launcher that finishes and starts, say, a login or main screen
        // is replaced by that screen, which is then the one shown.
        if (activity.isFinishing() && next != null) {
            activity = Robolectric.buildActivity(Activity.class.getClassLoader()
                    .loadClass(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        // Fifty rounds of idling with 20 ms pauses, about one second, letting replies from the
        // server thread reach the main looper.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        File dir = new File("target/start");
        dir.mkdirs();
        View root = activity.getWindow().getDecorView();
        try (PrintWriter out = new PrintWriter(new File(dir, "screen.txt"), "UTF-8")) {
            // The first line names the screen; the texts follow it.
            out.println(activity.getClass().getSimpleName());
            texts(root, out);
        }
        // At least 1×1, since createBitmap throws on a zero width or height if the window was
        // never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("start: " + activity.getClass().getSimpleName() + ", screen in " + dir.getAbsolutePath());
    }

    /**
     * Depth-first in child order. An invisible or gone view is skipped together with its whole
     * subtree, and empty TextViews are left out.
     */
    private static void texts(View view, PrintWriter out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
