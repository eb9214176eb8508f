/*
 * Starts the app against the stub server through AppRun.start and waits until the content frame
 * shows more than three texts. It then clicks each of the four bottom tabs in turn, running one
 * second of app time after each click and printing the texts under the content frame. Finally it
 * draws the window's decor view into a bitmap and writes it to target/app-start.png, asserting
 * that the file is not empty.
 */
package com.video.meng.guo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.video.meng.guo.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The app's start: the replacement server, LaunchActivity, the splash and ad, MainActivity and its four tabs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {
    @Test
    public void startsIntoMainActivityWithHomeFilledFromServer() throws Exception {
        MainActivity main = AppRun.start();
        View home = main.findViewById(R.id.fl_content);
        // Waits on a text count instead of a fixed delay, so the test goes on as soon as the
        // server replies have filled the home page.
        AppRun.until(() -> AppRun.texts(home).size() > 3);
        System.out.println("home tab: " + AppRun.texts(home));
        // Home comes last so that the final non-empty check and the screenshot both see the home
        // tab again.
        int[] tabs = {R.id.tv_main_tab_prev, R.id.tv_main_tab_task, R.id.tv_main_tab_me, R.id.tv_main_tab_home};
        for (int tab : tabs) {
            AppRun.click(main, tab);
            AppRun.run(1000);
            System.out.println(((android.widget.TextView) main.findViewById(tab)).getText() + " tab: " + AppRun.texts(home));
        }
        assertFalse(AppRun.texts(home).isEmpty());
        View root = main.getWindow().getDecorView();
        // Drawing into a real bitmap relies on the NATIVE graphics mode set on the class; the
        // decor view already has a size because setup laid it out.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File png = new File("target/app-start.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) { shot.compress(Bitmap.CompressFormat.PNG, 100, out); }
        assertTrue(png.length() > 0);
    }
}
