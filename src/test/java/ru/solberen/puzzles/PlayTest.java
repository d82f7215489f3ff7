/*
 * Tests board play, building on BoardTest, which supplies host and the activity a already on the
 * board (mode 3). They cover starting a set from the menu, marking and flying pieces, passing
 * levels, finishing a set with and without demo play, placing a result in the top 3, and cleaning
 * up a typed name. A is read as 20 pieces in rows 1 to 4 and columns 1 to 5, with row 5 as the
 * tray.
 */
package ru.solberen.puzzles;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.view.KeyEvent;
import android.widget.EditText;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import ru.solberen.units.GAMES;

@RunWith(RobolectricTestRunner.class)
public class PlayTest extends BoardTest {
    MainActivity.GraphicsView v;

    @Before
    public void view() {
        v = a.myview2;
    }

    @Test
    public void menuStartsLevelOneOfEachSetWithAShuffledBoardAndAnEmptyTray() {
        // The menu buttons stand at x = 80 with y = 30, 90 and 150 for sets 1, 2 and 3.
        int[] menuY = {30, 90, 150};
        for (int set = 1; set <= 3; set++) {
            host.tap(80, menuY[set - 1]);
            assertEquals(set, a.ModeX);
            assertEquals(1, a.Level);
            int[] pieces = new int[20];
            // k / 5 + 1 and k % 5 + 1 walk rows 1 to 4 and columns 1 to 5; for example, k = 7
            // reads A[2][3].
            for (int k = 0; k < 20; k++) pieces[k] = v.A[k / 5 + 1][k % 5 + 1];
            Arrays.sort(pieces);
            // After sorting, value k + 1 at place k means each piece 1 to 20 appears exactly once.
            for (int k = 0; k < 20; k++) assertEquals(k + 1, pieces[k]);
            for (int c = 1; c <= 5; c++) assertEquals(0, v.A[5][c]);
            assertEquals(1500, v.GameScore);
            assertEquals(0, v.Moves);
        }
    }

    @Test
    public void tapsMarkAPieceMoveOrDropTheMarkAndAFlightCountsOneMove() {
        // Kept so the flight can be checked: the piece must arrive in the tray, and its cell must
        // end up 0.
        byte piece = v.A[1][1];
        host.cell(1, 1);
        // XMetka follows the column given to cell and YMetka the row, as the move to (1, 2) below
        // shows.
        assertEquals(1, v.XMetka);
        assertEquals(1, v.YMetka);
        host.cell(1, 2);                          // another piece: the mark moves there
        assertEquals(2, v.XMetka);
        host.cell(1, 2);                          // the marked piece: the mark is off
        assertEquals(0, v.XMetka);
        assertEquals(0, v.Moves);
        host.cell(1, 1);
        host.cell(5, 3);                          // an empty tray cell: the piece flies there
        assertEquals(piece, v.A[5][3]);
        assertEquals(0, v.A[1][1]);
        assertEquals(1, v.Moves);
        // One move costs one point: 1500 becomes 1499.
        assertEquals(1499, v.GameScore);
        assertFalse(v.Move);
    }

    @Test
    public void solvedLevelIsPassedWithItsFanfareAndATapStartsTheNextLevel() {
        host.solve();
        assertTrue(v.Konez);
        SoundPool sounds = ReflectionHelpers.getField(a, "Sounds");
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.tada));
        int score = v.GameScore;
        host.tap(400, 150);
        assertEquals(2, a.Level);
        assertFalse(v.Konez);
        assertEquals(score, v.GameScore);             // the score goes on through the set
        for (int c = 1; c <= 5; c++) assertEquals(0, v.A[5][c]);
    }

    @Test
    public void finishedSetInDemoPlayIsCountedAndStaysOnTheBoard() {
        // The tap that starts the next level is skipped after the fifth solve, so the loop ends on
        // a finished set rather than on a level 6.
        for (int level = 1; level <= 5; level++) {
            host.solve();
            if (level < 5) host.tap(400, 150);
        }
        assertEquals(3, a.Mode);
        assertTrue(v.isAttachedToWindow());
        // Re-reads the counters from the server. After one finished set, only index 1 of
        // GAMES.Stat is 1.
        GAMES.ServerReadStat();
        assertArrayEquals(new int[] {0, 1, 0, 0}, GAMES.Stat);
    }

    @Test
    public void finishedSetBehindTheLicenceTakesTheNameThenTop3ThenTheWorldPlace() {
        // With demo play off, the finished set leads to name entry (mode 5) instead of staying on
        // the board.
        GAMES.Demo = false;
        for (int level = 1; level <= 5; level++) {
            host.solve();
            if (level < 5) host.tap(400, 150);
        }
        assertEquals(5, a.Mode);
        host.click("button1");
        host.type("EditText", "Ann Lee");
        host.click("button1");
        assertEquals(2, a.Mode);
        // Row 1 of Cham is first place, with the name in column 1 and the score, as text, in
        // column 2. The space in "Ann Lee" comes back as an underscore.
        assertEquals("Ann_Lee", v.Cham[1][1]);
        assertEquals("" + v.GameScore, v.Cham[1][2]);
        host.tap(400, 240);
        assertEquals(6, a.Mode);
        assertEquals("1", GAMES.WTPlaceX);
        // One result now stands in the server's table for this game.
        assertEquals("1", GAMES.ServerReadKols(2));
        host.tap(400, 240);
        assertEquals(3, a.Mode);
    }

    @Test
    public void top3IsReadBackWhenTheActivityStartsAgain() throws Exception {
        v.Cham[1][1] = "Ann";
        v.Cham[1][2] = "1400";
        v.SaveChampions();
        // A new activity has to read the top 3 back from what SaveChampions stored; tapping (715,
        // 30) after the start screen opens it as mode 2.
        a = host.activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        host.frames();
        host.tap(400, 240);
        host.tap(715, 30);
        assertEquals(2, a.Mode);
        assertEquals("Ann", a.myview2.Cham[1][1]);
        assertEquals(1400, a.myview2.Scores[1]);
    }

    @Test
    public void backKeyDoesNothing() {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(a.isFinishing());
        assertEquals(3, a.Mode);
    }

    @Test
    public void top3PlacesAResultTiesGoingToTheHigherPlace() {
        GAMES.Demo = false;
        // Each case holds a new score, then the expected scores of places 1 to 3 against a table
        // of 1200, 900 and 600. For example, 900 ties second place and takes it, pushing the old
        // 900 down to third and dropping 600. A score of 599 fits nowhere, so the table is
        // unchanged.
        int[][] cases = {{1300, 1300, 1200, 900}, {900, 1200, 900, 900}, {600, 1200, 900, 600}, {599, 1200, 900, 600}};
        for (int[] t : cases) {
            String[] names = {"", "A", "B", "C"};
            for (int i = 1; i <= 3; i++) {
                v.Cham[i][1] = names[i];
                // Index 0 of each array is unused; places run from 1 to 3.
                v.Cham[i][2] = "" + new int[] {0, 1200, 900, 600}[i];
                v.Scores[i] = new int[] {0, 1200, 900, 600}[i];
            }
            v.GameScore = t[0];
            a.NewName = "New";
            // The placing step is set up directly, with KONEZ 3 on mode 2. The redraw in frames()
            // runs it, and KONEZ then reads 4.
            a.KONEZ = 3;
            a.Mode = 2;
            v.invalidate();
            host.frames();
            assertEquals(4, a.KONEZ);
            assertArrayEquals(new int[] {0, t[1], t[2], t[3]}, v.Scores);
            // "New" must be in the table exactly when the score reaches the 600 of third place,
            // ties included.
            assertEquals(t[0] >= 600, Arrays.asList(v.Cham[1][1], v.Cham[2][1], v.Cham[3][1]).contains("New"));
        }
    }

    @Test
    public void nameOfOneSymbolOrNoneIsNewbieAndABadSymbolBecomesAnUnderscore() {
        // An empty or one-symbol name becomes Newbie, '#' becomes '_', and Cyrillic letters and
        // '-' stay.
        String[][] cases = {{"", "Newbie"}, {"A", "Newbie"}, {"Bob#1", "Bob_1"}, {"Иван-2", "Иван-2"}};
        for (String[] t : cases) {
            // Each round sets the main layout again, with KONEZ 1, so button1 opens the name
            // prompt anew.
            a.setContentView(R.layout.main);
            a.KONEZ = 1;
            host.click("button1");
            assertEquals("Enter Your Name:", ((android.widget.TextView) a.findViewById(R.id.textView2)).getText().toString());
            ((EditText) a.findViewById(R.id.EditText)).setText(t[0]);
            host.click("button1");
            assertEquals(t[1], a.NewName);
        }
    }
}
