/*
 * Renders one activity to a PNG using Robolectric's native graphics on a 360x640 dp portrait xhdpi
 * screen. launch takes the activity from start.activity or from the manifest's launcher intent,
 * starts it with setup(), runs the main looper, and then draws the activity's window onto a bitmap
 * the size of the display. Each dialog that is still showing is drawn after it, over a translucent
 * dark layer. draw lays out a window only when needed and centres dialogs vertically.
 */
package com.zenvolia.audio.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Not part of the test suite (the name does not match Surefire's includes): run by StartApp /
 * "mvn -q test-compile exec:exec@start". Launches the manifest's LAUNCHER activity (or -Dstart.activity)
 * in Robolectric with native graphics and writes the front window, dialogs on top, as a PNG (-Dstart.out).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
public class StartScreen {

    @Test
    public void launch() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        String name = System.getProperty("start.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
            // With no start.activity and no launcher entry there is nothing to draw, so it fails
            // at once.
            if (intent == null) throw new IllegalStateException("no LAUNCHER activity in the manifest");
            name = intent.getComponent().getClassName();
        } else {
            intent = new Intent().setClassName(ctx, name);
        }
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        // Runs work posted to the main thread, such as dialogs shown from handlers, before
        // anything is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        // xhdpi is density 2, so 360x640 dp gives a 720x1280 px bitmap.
        int w = ctx.getResources().getDisplayMetrics().widthPixels;
        int h = ctx.getResources().getDisplayMetrics().heightPixels;
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        draw(a.getWindow().getDecorView(), canvas, w, h, false);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (!d.isShowing() || d.getWindow() == null) continue;
            // Black at alpha 100 of 255 darkens everything drawn so far, so with several dialogs
            // the earlier ones end up darker.
            canvas.drawColor(Color.argb(100, 0, 0, 0));
            draw(d.getWindow().getDecorView(), canvas, w, h, true);
        }
        // The default path is relative to the working directory, and mkdirs creates any missing
        // folders.
        File out = new File(System.getProperty("start.out", "target/screenshots/start.png")).getAbsoluteFile();
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("[start] " + name + " " + w + "x" + h + " -> " + out);
    }

    /** Lays a window out if it is not yet (a dialog at its own height, centred) and draws it. */
    private static void draw(View decor, Canvas canvas, int w, int h, boolean dialog) {
        // A dialog is always remeasured with AT_MOST, so its height stays its own, up to the
        // screen height; an activity window is measured only if it has not been laid out yet.
        if (decor.getWidth() == 0 || dialog) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, dialog ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, w, decor.getMeasuredHeight());
        }
        int save = canvas.save();
        // Example: h = 1280 and a dialog 400 px high gives an offset of 440; a dialog taller than
        // the screen gets 0, so its top stays visible.
        if (dialog) canvas.translate(0, Math.max(0, (h - decor.getHeight()) / 2f));
        decor.draw(canvas);
        // Restores the canvas so one dialog's offset does not carry over to the next one.
        canvas.restoreToCount(save);
    }
}
