/*
 * Tests the screens reached from the board's right-hand menu against the server Host runs: the
 * world top ten with and without a server, the statistics screen and its like button, the options,
 * and the about screen. Several tests build a new activity part-way to check that a setting or a
 * like was kept.
 */
package ru.solberen.puzzles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.solberen.units.GAMES;

@RunWith(RobolectricTestRunner.class)
public class WorldTest extends BoardTest {
    MainActivity.GraphicsView v;

    @Before
    public void view() {
        v = a.myview2;
    }

    // whether the box holds a pixel of pure red, as the "No Connect" lines are drawn
    static boolean red(Bitmap bm, int x1, int y1, int x2, int y2) {
        // Scans x from x1 up to x2 - 1 and y from y1 up to y2 - 1, stopping at the first match.
        for (int x = x1; x < x2; x++)
            for (int y = y1; y < y2; y++) if (bm.getPixel(x, y) == Color.RED) return true;
        return false;
    }

    @Test
    public void worldTopTenShowsTheClockThenTheServersResultsAndATapGoesBack() {
        // Two results written straight to the server give the table data. Bob, with 1400, must
        // come first and Ann second, and the unfilled third row must read "#".
        GAMES.ServerWriteRes("Ann", "Russia", "Moscow", "M", 1300, "#", "#");
        GAMES.ServerWriteRes("Bob", "Russia", "Moscow", "M", 1400, "#", "#");
        // A raw touch plus one frame drawn by hand, instead of host.tap. This lets the clock frame
        // of mode 7 be checked before frames() shows the fetched results.
        MotionEvent e = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 715, 90, 0);
        v.dispatchTouchEvent(e);
        Bitmap bm = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
        a.getWindow().getDecorView().draw(new Canvas(bm));
        assertEquals(7, a.Mode);
        assertEquals(0xff37474f, bm.getPixel(400, 235));   // the clock
        bm = host.frames();
        assertEquals("Bob", GAMES.WTNick[1]);
        assertEquals("1300", GAMES.WTScore[2]);
        assertEquals("#", GAMES.WTNick[3]);
        assertFalse(red(bm, 300, 355, 500, 385));
        assertTrue(red(bm, 170, 180, 400, 230));           // the rows
        host.tap(400, 240);
        assertEquals(3, a.Mode);
    }

    @Test
    public void worldTopTenWithTheServerStoppedShowsNoConnect() {
        // With the server stopped before the tap, the read fails: WTGood is false and the "No
        // Connect" box turns red.
        host.server.stop();
        Bitmap bm = host.tap(715, 90);
        assertFalse(GAMES.WTGood);
        assertTrue(red(bm, 300, 355, 500, 385));
    }

    @Test
    public void statisticsComeFromTheServerAndALikeCountsOnceAndIsKept() {
        // The tap at (715, 210) opens mode 4, the about screen. The tap at (150, 224) there opens
        // statistics, mode 15.
        host.tap(715, 210);
        host.tap(150, 224);
        assertEquals(15, a.Mode);
        assertEquals(1, GAMES.Stat1);
        assertEquals(0, GAMES.Stat3);
        // The space and both Cyrillic letters each become '_', giving "Bob___". Name entry in
        // PlayTest keeps Cyrillic letters.
        a.NewName = "Bob Ли";
        host.tap(400, 441);
        // The second tap must not count again: Stat3 stays 1.
        host.tap(400, 441);
        assertEquals(1, GAMES.Stat3);
        assertEquals("Bob___", GAMES.Stat4);
        assertTrue(v.OWasLike);
        host.tap(400, 100);
        assertEquals(4, a.Mode);
        a = host.activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        host.frames();
        assertTrue(a.myview2.OWasLike);
    }

    @Test
    public void likeOfANameThatIsAllBadSymbolsSendsNewbie() {
        host.tap(715, 210);
        host.tap(150, 224);
        // All three symbols are bad, so the name sent falls back to Newbie.
        a.NewName = "Ли#";
        host.tap(400, 441);
        assertEquals("Newbie", GAMES.Stat4);
    }

    @Test
    public void likeWithoutAnAnswerCountsNothingAndTheButtonStays() {
        host.tap(715, 210);
        host.tap(150, 224);
        host.server.stop();
        host.tap(400, 441);
        assertFalse(v.OWasLike);
        assertEquals(15, a.Mode);
    }

    @Test
    public void optionsStepTheLanguageAndTurnTheSoundAndBothAreKept() throws Exception {
        // Sampled before the language changes, to show later that the menu image was redrawn in
        // the new language.
        int label = v.BMBGAll.getPixel(60, 32);
        host.tap(715, 150);
        assertEquals(8, a.Mode);
        int flag = host.screen.getPixel(235, 260);
        host.tap(235, 260);
        assertEquals(1, a.W_L);
        assertNotEquals(flag, host.screen.getPixel(235, 260));
        host.tap(550, 267);
        assertFalse(v.O_SoundW);
        host.tap(400, 50);
        assertEquals(3, a.Mode);
        assertNotEquals(label, v.BMBGAll.getPixel(60, 32));   // the menu's words, now in Russian
        assertEquals("1", a.getSharedPreferences("Champions", Context.MODE_PRIVATE).getString("Lang", ""));
        a = host.activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        host.frames();
        assertEquals(1, a.W_L);
        assertFalse(a.myview2.O_SoundW);
        host.tap(400, 240);
        host.tap(715, 150);
        // Nine more taps from language 1: eight reach 9, and the ninth wraps to 0.
        for (int i = 2; i <= 10; i++) host.tap(235, 260);
        assertEquals(0, a.W_L);                            // after 9 comes 0
    }

    @Test
    public void aboutLinksOpenTheBrowserAndTwentyCaptionTapsSetDemoPlay() {
        host.tap(715, 210);
        assertEquals(4, a.Mode);
        host.tap(400, 370);
        Intent link = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The data string must be one of the two pages on either host.
        assertTrue(link.getDataString().matches("http://www\\.(author-home|game-studio)\\.example/progr/xxx\\.(html|php)"));
        host.tap(150, 169);
        assertEquals(GAMES.LinkYandex, shadowOf(a).getNextStartedActivity().getDataString());
        host.tap(650, 169);
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().endsWith("#Label_Puzzles"));
        GAMES.DiDKey = "123";
        // Twenty taps on the caption set demo play with LicStat 3, clear the DiDKey set just
        // before, and set the player name to "Tester-Name".
        for (int i = 1; i <= 20; i++) host.tap(400, 190);
        assertEquals(3, GAMES.LicStat);
        assertTrue(GAMES.Demo);
        assertEquals("", GAMES.DiDKey);
        assertEquals("Tester-Name", a.NewName);
        // The same tap that returns LicenceTest from mode 4 to the board.
        host.tap(100, 400);
        assertEquals(3, a.Mode);
    }
}
