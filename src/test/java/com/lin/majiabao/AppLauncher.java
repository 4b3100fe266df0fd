/*
 * Rather than asserting, it drains the main looper after setup and draws the decor view, at its
 * laid-out size, into an ARGB_8888 bitmap that is written as a lossless PNG.
 */
package com.lin.majiabao;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lin.majiabao.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Starts the app as Android would (MyApplication, then MainActivity) under Robolectric, the
 * Android host here, and saves the screen to target/screen-main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Pending layout and posted work must finish first; a decor still sized 0 would make
        // createBitmap throw.
        shadowOf(getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        // The qualifiers give a 360x640dp screen at xhdpi's density of 2, so the screen is
        // 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screen-main.png");
        // The relative path resolves against the working directory, whose target folder must
        // already exist.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getAbsolutePath());
    }
}
