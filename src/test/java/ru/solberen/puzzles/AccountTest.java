/*
 * Robolectric tests of the account form and the account pages, driven by Host's taps, clicks and
 * typing against the test game server that BoardTest starts before each test and stops after it.
 * The helpers build on each other: openForm reaches the form, createBob fills and creates an
 * account, createBobBehindTheLicence sets the licence first, and startRatingGame turns the rating
 * box on and starts a game from the board. The tests check the activity's Mode, the form's texts
 * and toasts, and the statics of GAMES and XXX0, which the Host constructor partly resets for each
 * run.
 */
package ru.solberen.puzzles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ru.solberen.units.GAMES;
import ru.solberen.units.XXX0;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends BoardTest {
    /**
     * Field ids in the form's order: nick, password, e-mail, city, country; fill types its values
     * into the first fields of this order only.
     */
    static final String[] FIELDS = {"EditTextA1", "EditTextA2", "EditTextA3", "EditTextA4", "EditTextA5"};


    /**
     * The tap at (765, 38) is the account icon and must reach Mode 21; the Ok click that follows
     * is what the later steps rely on for the edit fields to be shown.
     */
    void openForm() {
        host.tap(715, 210);
        host.tap(765, 38);
        assertEquals(21, a.Mode);
        host.click("buttonok");
    }

    void fill(String... values) {
        for (int i = 0; i < values.length; i++) host.type(FIELDS[i], values[i]);
    }

    /**
     * The same five values count as good in the create test, so this leaves Bob created and logged
     * in.
     */
    void createBob() {
        openForm();
        fill("Bob", "secret1", "bob@mail.example", "Moscow", "Russia");
        host.click("buttoncreate");
    }

    // a test that begins behind the licence sets it itself
    void createBobBehindTheLicence() {
        // The Host constructor sets LicStat back to 2 for each run, so a test that needs the full
        // licence must set it again here, before the form is opened.
        GAMES.LicStat = 0;
        GAMES.Demo = false;
        createBob();
    }

    /**
     * With AcOpen at 3 after the box is checked, the tap at (80, 30) on the board starts the
     * rating game, as ratingGameCountsAGame checks.
     */
    void startRatingGame() {
        createBobBehindTheLicence();
        host.click("checkBox1");
        backToTheBoard();
        host.tap(80, 30);
    }

    String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    void backToTheBoard() {
        host.click("buttonok");
        host.tap(100, 400);
        assertEquals(3, a.Mode);
    }

    /**
     * A fresh test server holds no accounts, hence "Members: 0".
     */
    @Test
    public void formShowsTheMemberCountAndTheNextClickReturnsToAbout() {
        openForm();
        assertEquals("Members: 0", text(R.id.TextViewA1));
        assertEquals(View.VISIBLE, a.findViewById(R.id.EditTextA1).getVisibility());
        host.click("buttonok");
        assertEquals(4, a.Mode);
        assertTrue(a.myview2.isAttachedToWindow());
    }

    @Test
    public void createChecksTheFieldsInTheCodesOrderThenCreatesAndANickIsTakenOnce() {
        openForm();
        String[] good = {"Bob", "secret1", "bob@mail.example", "Moscow", "Russia"};
        String[] messages = {"Wrong nick", "Wrong password", "Wrong e-mail", "Wrong city", "Wrong country"};
        // Fields before i already hold good values and fields after it are still empty, so each
        // message names field i only because the checks stop at the first bad field in this order.
        for (int i = 0; i < 5; i++) {
            host.type(FIELDS[i], "#");
            host.click("buttoncreate");
            assertEquals(messages[i], text(R.id.TextViewMes));
            host.type(FIELDS[i], good[i]);
        }
        host.click("buttoncreate");
        assertEquals("Account created", text(R.id.TextViewMes));
        assertEquals(new SimpleDateFormat("dd.MM.yyyy").format(new Date()), GAMES.AcUser.DateR);
        // CountryToN turns "Russia" into "1-" and its ISO 3166 numeric code.
        assertEquals("1-643", GAMES.AcUser.Country2);
        assertFalse(a.findViewById(R.id.EditTextA1).isEnabled());
        assertEquals("Log Out", text(R.id.buttonexit));
        assertEquals("Members: 1", text(R.id.TextViewA1));
        // After logging out, the same nick is sent again, and the server refuses it while AcOpen
        // stays at logged out.
        host.click("buttonexit");
        host.click("buttoncreate");
        assertEquals("Nick is taken", text(R.id.TextViewMes));
        assertEquals(1, GAMES.AcOpen);
    }

    @Test
    public void wrongPasswordKeepsTheAccountAsItWasAndTheRightOneLogsInAndLocksTheFields() {
        createBob();
        host.click("buttonexit");
        assertEquals("Log In", text(R.id.buttonexit));
        assertTrue(a.findViewById(R.id.EditTextA1).isEnabled());
        host.type("EditTextA2", "wrong1");
        host.click("buttonexit");
        assertEquals("Wrong nick or password", text(R.id.TextViewMes));
        // UsersReadAc replaces AcUser only when the server answers "0", so a wrong password leaves
        // the earlier account fields unchanged.
        assertEquals(1, GAMES.AcOpen);
        assertEquals("secret1", GAMES.AcUser.Pw);
        assertEquals("Moscow", GAMES.AcUser.City);
        assertEquals("bob@mail.example", GAMES.AcUser.EMail);
        host.type("EditTextA2", "secret1");
        // E-mail, city and country are cleared so that the city shown after login can only have
        // come from the server.
        fill("Bob", "secret1", "", "", "");
        host.click("buttonexit");
        assertEquals(2, GAMES.AcOpen);
        assertEquals("Moscow", text(R.id.EditTextA4));
        assertFalse(a.findViewById(R.id.EditTextA4).isEnabled());
        assertEquals("Log Out", text(R.id.buttonexit));
    }

    @Test
    public void savedAccountLogsInAtTheNextStartAndDeleteForgetsIt() {
        createBob();
        host.click("buttonsave");
        assertFalse(a.findViewById(R.id.buttonsave).isEnabled());
        // A second activity reads the same settings, so the saved account logs in at its start
        // without the form.
        a = host.activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        host.frames();
        assertEquals(2, GAMES.AcOpen);
        assertTrue(GAMES.AcIsOnDisk);
        // Gets past the start screen, as BoardTest's setup does.
        host.tap(400, 240);
        openForm();
        assertEquals("Bob", text(R.id.EditTextA1));
        host.click("buttondelete");
        a = host.activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        host.frames();
        assertEquals(1, GAMES.AcOpen);
        assertFalse(GAMES.AcIsOnDisk);
    }

    @Test
    public void ratingBoxTurnsTheRatingGameOnAndOffBehindTheLicence() {
        createBobBehindTheLicence();
        assertTrue(a.findViewById(R.id.checkBox1).isEnabled());
        host.click("checkBox1");
        assertEquals(3, GAMES.AcOpen);
        host.click("checkBox1");
        assertEquals(2, GAMES.AcOpen);
    }

    /**
     * The arrow at (747, 35) steps forward through pages 22 to 24, and the one at (52, 35) steps
     * back.
     */
    @Test
    public void accountPagesShowTheServersDataStepWithTheArrowsAndTopUpCopiesTheNick() {
        createBob();
        host.click("buttonA2");
        assertEquals(22, a.Mode);
        assertTrue(XXX0.WTGood);
        assertEquals(1, XXX0.AcGame.Place);
        host.tap(747, 35);
        assertEquals(23, a.Mode);
        host.tap(747, 35);
        assertEquals(24, a.Mode);
        host.tap(400, 270);
        assertEquals("Copied to the clipboard", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Bob#DiDs top-up", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(GAMES.LinkYandex, shadowOf(a).getNextStartedActivity().getDataString());
        host.tap(52, 35);
        assertEquals(23, a.Mode);
        host.tap(400, 450);
        assertEquals(4, a.Mode);
        host.tap(765, 38);                              // the account icon leads to the last page now
        assertEquals(23, a.Mode);
        host.tap(52, 35);
        host.tap(52, 35);
        assertEquals(21, a.Mode);
    }

    @Test
    public void gameInfoWithoutTheServerSaysNoConnect() {
        createBob();
        host.server.stop();
        Bitmap bm = host.click("buttonA2");
        boolean red = false;
        // The red text is looked for along one pixel row across x 630 to 689, where the page draws
        // its server status.
        for (int x = 630; x < 690; x++) red |= bm.getPixel(x, 138) == Color.RED;
        assertTrue(red);
        assertFalse(XXX0.WTGood);
    }

    @Test
    public void buyingALicenceIsRefusedByTheLicenceStandInAndTheBalanceStays() {
        createBob();
        host.click("buttonA2");
        host.tap(747, 35);
        host.tap(747, 35);
        // Sets the balance to exactly one licence's price before the buy tap at (400, 320).
        GAMES.AcUser.R04 = GAMES.Price;
        host.tap(400, 320);
        assertEquals("No Connect!", ShadowToast.getTextOfLatestToast());
        assertFalse(GAMES.LicOnLine);
        assertEquals(0, GAMES.AcUser.R04);
        GAMES.UsersReadDiDs();
        assertEquals("0", GAMES.ResultPOST);
    }

    @Test
    public void ratingGameCountsAGameAndLoggingOutDropsIt() {
        startRatingGame();
        assertEquals("Rating game started", ShadowToast.getTextOfLatestToast());
        assertTrue(GAMES.AcGameOn);
        // Kon is already 1 at the start, because a started game enters the mean before it is
        // finished.
        assertEquals(1, XXX0.AcGame.Kon);
        openForm();
        host.click("buttonexit");
        assertEquals("Rating game dropped", text(R.id.TextViewMes));
        assertFalse(GAMES.AcGameOn);
    }

    @Test
    public void finishedRatingGameEntersTheMeanAndAWorldPlaceBringsDiDs() {
        startRatingGame();
        for (int level = 1; level <= 5; level++) {
            host.solve();
            // Between levels, the tap at (400, 150) moves on to the next one; after level 5 the
            // game ends.
            if (level < 5) host.tap(400, 150);
        }
        int score = a.myview2.GameScore;
        assertFalse(GAMES.AcGameOn);
        assertTrue(GAMES.WTAccount);
        XXX0.UsersReadGameXXX("Bob", "secret1", GAMES.AcGameID);
        // With one game, the mean is that game's score, so Rating and Best both equal it.
        assertEquals(score, XXX0.AcGame.Rating, 1e-9);
        assertEquals(score, XXX0.AcGame.Best);
        host.click("button1");
        host.click("button1");
        host.tap(400, 240);
        assertEquals(6, a.Mode);
        // The world table was empty, so the result takes place 1 and earns Bonus1.
        assertEquals("1", GAMES.WTPlaceX);
        assertEquals("You won " + XXX0.Bonus1 + " DiDs!!!", ShadowToast.getTextOfLatestToast());
        assertEquals(XXX0.Bonus1, GAMES.AcUser.R04);
        a.myview2.invalidate();                   // a redraw of the page stores and pays nothing more
        host.frames();
        assertEquals("1", GAMES.ServerReadKols(2));
        assertEquals(XXX0.Bonus1, GAMES.AcUser.R04);
        assertEquals("1", GAMES.WTPlaceX);
    }

    @Test
    public void failedSaveOfARatingGameRollsBackKonAndRating() throws Exception {
        createBob();
        backToTheBoard();
        // Every call is answered with Kon 3, rating 1000.0 and best 1200, but SaveGame gets 403,
        // so Post returns null and the save fails.
        HttpServer fake = Host.answering("3\n1000.0\n1200", "SaveGame");
        GAMES.PHPPath = "http://127.0.0.1:" + fake.getAddress().getPort() + "/";
        // Sets the rating mode directly, skipping the box, so the board tap starts a rating game
        // against the fake server.
        GAMES.AcOpen = 3;
        host.tap(80, 30);
        fake.stop(0);
        assertFalse(GAMES.AcGameOn);
        assertEquals(3, XXX0.AcGame.Kon);
        assertEquals(1000.0, XXX0.AcGame.Rating, 0);
        assertEquals("Not a rating game", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkSAJudgesEachKindOfField() {
        // "ABCDEFGHIJKLMNOPQRSTU" has 21 letters, one over MaxNick, and "abc" is one short of
        // MinPw; Cyrillic text gives 2 as a city or country but 1 as a nick.
        String[][] cases = {    // text, kind (1 nick, 2 city, 3 password, 4 e-mail, 5 country), result
            {"Bob_1", "1", "3"}, {"", "1", "1"}, {"B", "1", "1"}, {"Bob#", "1", "1"}, {"Боб", "1", "1"},
            {"ABCDEFGHIJKLMNOPQRSTU", "1", "1"}, {"Москва", "2", "2"}, {"secret1", "3", "3"}, {"abc", "3", "1"},
            {"bob@mail.example", "4", "3"}, {"bob.mail.example", "4", "1"}, {"@mail", "4", "1"}, {"bob@", "4", "1"},
            {"Россия", "5", "2"}};
        for (String[] t : cases)
            assertEquals(t[0] + " as " + t[1], Byte.parseByte(t[2]), a.CheckSA(t[0], Integer.parseInt(t[1])));
    }

    @Test
    public void ratingIsTheMeanResultOfTheGames() {
        double r = 0;
        int[] results = {1300, 1100, 1450};
        for (int kon = 1; kon <= 3; kon++) {
            // With w 1, v 0 and s 1, Down scales r by (kon-1)/kon and Up adds res/kon: 0 → 1300,
            // then 650 → 1200, then 800 → 800 + 1450/3 = 3850/3.
            r = GAMES.AcRatingDown(r, kon, 1.0, 0.0, 1.0);
            r = GAMES.AcRatingUp(r, kon, results[kon - 1], 0.0, 1.0);
        }
        assertEquals((1300 + 1100 + 1450) / 3.0, r, 1e-9);
    }
}
