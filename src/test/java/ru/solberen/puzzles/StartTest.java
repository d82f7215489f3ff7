/*
 * Walks the first start from the wait screen, drawn by hand, through the start screen to the
 * board. It also checks that the launch reached the server's statistics.
 */
package ru.solberen.puzzles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.solberen.units.GAMES;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    Host host;

    @After
    public void stopServer() {
        host.server.stop();
    }

    @Test
    public void waitScreenThenStartScreenThenBoardWithMenu() throws Exception {
        host = new Host();
        // The activity is built directly rather than through host.start(). That way the first
        // frame can be drawn once by hand and checked before host.frames() runs the rest.
        MainActivity a = host.activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Bitmap bm = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
        a.getWindow().getDecorView().draw(new Canvas(bm));
        assertEquals(-1, a.Mode);                     // the wait screen asks for the next frame
        assertTrue(a.myview2.isDirty());
        bm = host.frames();
        assertEquals(Color.rgb(255, 100, 100), bm.getPixel(300, 260));    // the Ok box
        assertEquals(Color.rgb(255, 100, 100), bm.getPixel(20, 40));      // the licence strip
        bm = host.tap(400, 240);
        assertEquals(3, a.Mode);
        assertEquals(1, a.Level);
        assertEquals(Color.rgb(200, 255, 200), bm.getPixel(400, 420));    // the empty tray
        assertTrue(Color.red(bm.getPixel(14, 30)) > 150);                  // menu button 1, red
        // The counters are read back from the server, so they must already have been sent during
        // the start.
        GAMES.ServerReadStat();
        assertEquals(1, GAMES.Stat1);                 // the launch, from a new device
        assertEquals(1, GAMES.Stat2);
    }
}
