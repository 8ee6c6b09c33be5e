/*
 * Launches the app the way a launcher would, as a start command rather than a check. It starts the
 * launcher intent and keeps following each activity the current one starts until one starts
 * nothing. It then prints that screen's texts, and those of a dialog if one is showing. Last, it
 * draws the screen into target/start-screen.png. Native graphics mode and the 360×640 dp xhdpi
 * qualifier make the picture real pixels at that size.
 */
package com.app.permisodeconducir;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): launches the app from its launcher intent on a fresh install,
 * follows every activity it starts to the first screen that waits for the user, prints that
 * screen's texts and saves a picture of it to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Screens.start(launcher);
        Intent next;
        // Each Screens.start drains pending work, so a splash that starts the next screen is
        // followed before the loop ends.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = Screens.start(next);
        }
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        Screens.texts(activity).forEach(System.out::println);
        View screen = activity.getWindow().getDecorView();
        // The latest dialog may belong to an earlier activity or be dismissed, so only a showing
        // one is printed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("-- dialog --");
            Screens.texts(dialog.getWindow().getDecorView()).forEach(System.out::println);
        }
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Only the activity's window is drawn, so a showing dialog, which has its own window, is
        // not in the picture.
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory; a missing target folder makes the stream
        // throw FileNotFoundException.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }
}
