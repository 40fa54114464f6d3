package com.pelvolin.qhdj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The README's start command (not one of the tests: surefire runs it only when asked for by name).
 * Boots the app from its manifest with the server stand-in running, prints what the privacy
 * screen shows, taps its OK button and prints the main screen; each screen is also saved as a PNG
 * under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowStart {

    @Test
    public void show() throws IOException {
        Activity privacy = AppRun.launch();
        print("1-privacy", privacy);
        privacy.findViewById(R.id.btn_ok).performClick();
        Intent next = AppRun.waitFor("the main screen", () -> shadowOf(privacy).peekNextStartedActivity());
        Activity main;
        try {
            main = AppRun.next(privacy);
        } catch (AssertionError | RuntimeException e) {
            System.out.println("=== 2-main: " + next + " cannot open: " + e);
            return;
        }
        AppRun.waitFor("the home page", () -> AppRun.texts(main.getWindow().getDecorView()).size() > 6);
        print("2-main", main);
    }

    private static void print(String name, Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        System.out.println("=== " + name + ": " + activity.getClass().getName());
        for (String text : AppRun.texts(root)) {
            System.out.println("  " + text);
        }
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  (screenshot: " + png + ")");
    }
}
