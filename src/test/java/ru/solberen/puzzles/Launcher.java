package ru.solberen.puzzles;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: runs the game in Robolectric at 800x480 landscape against the game-server stand-in.
 * Steps from the command line: "tap X Y", "click ID" (a layout button), "type ID TEXT" (an edit
 * field); after a "-", the further steps come from standard input. Each screen is written to
 * target/screens as a PNG, with the toasts shown and, on the board, where the pieces stand.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    public static void main(String[] args) {
        System.setProperty("puzzles.steps", String.join(" ", args));
        Result result = JUnitCore.runClasses(Launcher.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private final Deque<String> steps = new ArrayDeque<>();
    private final BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    private boolean fromIn;

    @Test
    public void run() throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        for (File f : dir.listFiles()) f.delete();
        Host host = new Host();
        host.start();
        words(System.getProperty("puzzles.steps", ""));
        int shot = 0, toasts = 0;
        show(host, host.screen, dir, shot++, "start");
        for (String step; (step = next()) != null; ) {
            Bitmap bm;
            if (step.equals("tap")) {
                String x = next(), y = next();
                bm = host.tap(Float.parseFloat(x), Float.parseFloat(y));
                step += "-" + x + "-" + y;
            } else if (step.equals("click")) {
                String id = next();
                bm = host.click(id);
                step += "-" + id;
            } else if (step.equals("type")) {
                String id = next();
                bm = host.type(id, next());
                step += "-" + id;
            } else {
                throw new IllegalArgumentException("steps: tap X Y | click ID | type ID TEXT | -; not " + step);
            }
            List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
            for (; toasts < shown.size(); toasts++)
                System.out.println("toast: " + ReflectionHelpers.getField(shadowOf(shown.get(toasts)), "text"));
            show(host, bm, dir, shot++, step);
        }
        host.server.stop();
    }

    private void words(String line) {
        for (String w : line.trim().split("\\s+")) if (!w.isEmpty()) steps.add(w);
    }

    // The next word of the steps: the command line's, then, after a "-", standard input's.
    private String next() throws IOException {
        while (true) {
            if ("-".equals(steps.peek())) {
                steps.pop();
                fromIn = true;
            }
            if (!steps.isEmpty()) return steps.pop();
            String line = fromIn ? in.readLine() : null;
            if (line == null) return null;
            words(line);
        }
    }

    private static void show(Host host, Bitmap bm, File dir, int n, String step) throws Exception {
        File f = new File(dir, String.format("%02d-%s.png", n, step));
        Host.png(bm, f.getPath());
        System.out.println("screen: " + f);
        if (host.activity.Mode == 3) System.out.println("board: " + Arrays.deepToString(host.activity.myview2.A));
    }
}
