package ru.solberen.puzzles;

import android.graphics.Bitmap;

import java.io.File;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: runs the game in Robolectric at 800x480 landscape against the game-server stand-in.
 * Steps from the command line: "tap X Y", "click ID" (a layout button), "type ID TEXT" (an edit
 * field). Each screen is written to target/screens as a PNG, and each toast is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    public static void main(String[] args) {
        System.setProperty("puzzles.steps", String.join("\n", args));
        Result result = JUnitCore.runClasses(Launcher.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        for (File f : dir.listFiles()) f.delete();
        Host host = new Host();
        host.start();
        String[] a = System.getProperty("puzzles.steps", "").split("\n");
        int shot = 0, toasts = 0;
        show(host.frames(), dir, shot++, "start");
        for (int i = 0; i < a.length && !a[i].isEmpty(); ) {
            String step = a[i];
            Bitmap bm;
            if (step.equals("tap")) {
                bm = host.tap(Float.parseFloat(a[i + 1]), Float.parseFloat(a[i + 2]));
                step += "-" + a[i + 1] + "-" + a[i + 2];
                i += 3;
            } else if (step.equals("click")) {
                bm = host.click(a[i + 1]);
                step += "-" + a[i + 1];
                i += 2;
            } else if (step.equals("type")) {
                bm = host.type(a[i + 1], a[i + 2]);
                step += "-" + a[i + 1];
                i += 3;
            } else {
                throw new IllegalArgumentException("steps: tap X Y | click ID | type ID TEXT; not " + step);
            }
            for (; toasts < ShadowToast.shownToastCount(); toasts++)
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            show(bm, dir, shot++, step);
        }
        host.server.stop();
    }

    private static void show(Bitmap bm, File dir, int n, String step) throws Exception {
        File f = new File(dir, String.format("%02d-%s.png", n, step));
        Host.png(bm, f.getPath());
        System.out.println("screen: " + f);
    }
}
