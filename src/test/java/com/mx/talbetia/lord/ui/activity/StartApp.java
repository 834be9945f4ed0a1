/*
 * Walks the app from the launcher instead of asserting anything: it builds WelcomeActivity and
 * then follows each activity the current screen starts, for at most ten screens. For each screen
 * it prints the class and visible texts and writes a PNG of the decor view to target/screens.
 * NATIVE graphics mode makes draw produce real pixels for the screenshots.
 */
package com.mx.talbetia.lord.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, as the host does it: the stand-in shop server on 127.0.0.1, the launcher activity under
 * MyApplication, each activity the app starts followed; each screen's class and visible texts are
 * printed and a screenshot saved to target/screens/. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static final File OUT = new File("target/screens");

    @Test
    public void start() throws Exception {
        System.out.println("shop server: " + TestShop.fresh().baseUrl());
        Activity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The walk ends at the first screen that starts nothing, or after the tenth.
        for (int n = 1; screen != null && n <= 10; n++) {
            // Three seconds of looper time let splash delays and server answers finish before the
            // screen is recorded.
            TestShop.run(3000);
            show(n, screen);
            Intent next = shadowOf(screen).getNextStartedActivity();
            // An intent without a component, such as a dial or chooser intent, cannot be built as
            // an activity, so the walk stops there.
            screen = next == null || next.getComponent() == null ? null : open(next);
        }
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // asSubclass throws if the named class is not an Activity, which ends the run with that
        // error.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void show(int n, Activity screen) throws Exception {
        View decor = screen.getWindow().getDecorView();
        System.out.println("SCREEN " + n + ": " + screen.getClass().getName());
        System.out.println("  texts: " + TestShop.texts(decor));
        OUT.mkdirs();
        File file = new File(OUT, n + "-" + screen.getClass().getSimpleName() + ".png");
        // createBitmap rejects a zero width or height, so an unmeasured decor still gets a
        // one-pixel bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality argument has no effect on PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: " + file);
    }
}
