/*
 * Checks the licence states the game reaches and how its screens show them. Each test gets a fresh
 * Host before it and stops that Host's server after it. Each test calls host.start() itself, so it
 * can first change preferences or GAMES fields that the start reads. It covers a refused licence,
 * a demo-only answer from a second local server, the key screen with its device code and copy
 * button, and the lines shown for licensed states.
 */
package ru.solberen.puzzles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.SoundPool;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import ru.solberen.units.GAMES;

@RunWith(RobolectricTestRunner.class)
public class LicenceTest {
    /**
     * The colour sampled at (20, 40) wherever a test checks for the licence strip.
     */
    static final int STRIP = Color.rgb(255, 100, 100);
    Host host;
    MainActivity a;

    @Before
    public void standIn() throws Exception {
        host = new Host();
    }

    @After
    public void stopServer() {
        host.server.stop();
    }

    String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The first tap, from the board, reaches mode 4, the screen WorldTest also opens with it. The
     * second tap reaches mode 16. The buttonok click there leads on to the key screen that the
     * callers check, so a test must be on the board before calling this.
     */
    void openKeyScreen() {
        host.tap(715, 210);
        host.tap(650, 224);
        assertEquals(16, a.Mode);
        host.click("buttonok");
    }

    @Test
    public void refusedLicenceGivesDemoPlayAndTheStripOpensThePayPage() {
        a = host.start();
        assertEquals(2, GAMES.LicStat);
        assertTrue(GAMES.Demo);
        assertEquals(STRIP, host.screen.getPixel(20, 40));
        // The strip itself is the link: the tap starts an ACTION_VIEW intent for GAMES.LinkPay
        // while the game stays on the start screen, mode -1.
        host.tap(400, 48);
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        assertEquals(GAMES.LinkPay, pay.getDataString());
        assertTrue(GAMES.LinkPay.startsWith("http://"));
        assertEquals(-1, a.Mode);
    }

    @Test
    public void noAnswerOrTheAnswerNotFreeKeepDemoPlay() throws Exception {
        // A second local server with fixed answers. Its port goes into the Champions preference
        // PHPPath before start, so the game's licence query reaches it instead of Host's server.
        HttpServer demo = Host.answering("LicxXx1.6SDemo", "-");
        RuntimeEnvironment.getApplication().getSharedPreferences("Champions", Context.MODE_PRIVATE).edit()
                .putString("PHPPath", "http://127.0.0.1:" + demo.getAddress().getPort() + "/").commit();
        a = host.start();
        // Stopped right after the start, so the later ReadDemo call finds no server and LicStat
        // falls to 2, the same value a refused licence gives in the first test.
        demo.stop(0);
        assertEquals(3, GAMES.LicStat);
        assertTrue(GAMES.Demo);
        Bitmap withStrip = host.screen;
        assertEquals(STRIP, withStrip.getPixel(20, 40));
        GAMES.ReadDemo();
        assertEquals(2, GAMES.LicStat);             // nobody answers now
    }

    @Test
    public void keyScreenShowsTheDeviceCodeCopiesItAndAWrongOrEmptyKeyKeepsDemoPlay() {
        a = host.start();
        host.tap(400, 240);
        openKeyScreen();
        EditText code = a.findViewById(R.id.EditText01);
        assertEquals(View.VISIBLE, code.getVisibility());
        assertFalse(code.isEnabled());
        assertTrue(code.getText().toString().matches("\\d{5}-\\d{5}-\\d{5}"));
        assertEquals("Demo-version", text(R.id.TextView03));
        assertEquals(View.VISIBLE, a.findViewById(R.id.button2).getVisibility());
        host.click("button2");
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code.getText().toString(), clip.getPrimaryClip().getItemAt(0).getText().toString());
        SoundPool sounds = ReflectionHelpers.getField(a, "Sounds");
        // Two rounds, a wrong key and an empty one. Each round must bring the game back to mode 4
        // with DiDKey cleared, demo play kept and the demoli sound played. Clearing the played
        // list first ties that sound check to this round's key.
        for (String key : new String[] {"11111-22222-33333", ""}) {
            shadowOf(sounds).clearPlayed();
            host.type("EditText02", key);
            host.click("buttonok");
            assertEquals(4, a.Mode);
            assertEquals("", GAMES.DiDKey);
            assertTrue(GAMES.Demo);
            assertEquals(2, GAMES.LicStat);
            assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.demoli));
            // Reopens the key screen the way openKeyScreen does, minus its first tap, because the
            // game is already on mode 4.
            host.tap(650, 224);
            host.click("buttonok");
        }
    }

    @Test
    public void licensedStatesShowTheirLineOnTheKeyScreenAndFullHidesCopy() {
        a = host.start();
        host.tap(400, 240);
        String[] lines = {"License: Full", "License: FreeWare", "License: Online"};
        for (int s = 0; s <= 2; s++) {
            // s = 0, 1, 2 give LicStat 0, 1 and 2, with LicOnLine set only for s = 2. The third
            // row therefore checks the online line while LicStat holds the value a refused licence
            // gives.
            GAMES.LicStat = (byte) (s == 2 ? 2 : s);
            GAMES.LicOnLine = s == 2;
            openKeyScreen();
            assertEquals(lines[s], text(R.id.TextView03));
            // The copy button is hidden only in the first round, s = 0 (Full).
            assertEquals(s == 0 ? View.INVISIBLE : View.VISIBLE, a.findViewById(R.id.button2).getVisibility());
            host.click("buttonok");
            // Back from mode 4 to the board, so the next openKeyScreen starts where the first
            // round did.
            host.tap(100, 400);
        }
    }

    @Test
    public void licensedStartScreenShowsItsLineInsteadOfTheStrip() {
        GAMES.LicOnLine = true;
        a = host.start();
        assertFalse(GAMES.Demo);
        assertNotEquals(STRIP, host.screen.getPixel(20, 40));
        boolean line = false;
        // Any pure red pixel on row 44 between x = 250 and 549 counts as the licence line.
        for (int x = 250; x < 550; x++) line |= host.screen.getPixel(x, 44) == Color.RED;
        assertTrue(line);
    }
}
