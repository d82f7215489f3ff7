package ru.solberen.puzzles;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import gameserver.GameServer;

import com.sun.net.httpserver.HttpServer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import ru.solberen.units.GAMES;

/**
 * The host's part of a run under Robolectric: it starts the game-server stand-in, points the
 * PHPPath setting at it, starts MainActivity and draws the frames that the game view asks for.
 */
public class Host {
    public final GameServer server;
    public MainActivity activity;
    public Bitmap screen;

    public Host() throws IOException {
        server = new GameServer(0);
        GAMES.LicStat = 2;   // the statics of a run before this one start over
        GAMES.LicOnLine = false;
        GAMES.DiDKey = "";
        GAMES.AcUser = new GAMES.TDiDUser();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        RuntimeEnvironment.getApplication().getSharedPreferences("Champions", Context.MODE_PRIVATE)
                .edit().putString("PHPPath", server.url()).commit();
    }

    /** Starts the activity and shows its first frames: the wait screen, then the start screen. */
    public MainActivity start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        frames();
        return activity;
    }

    /** Draws the window, again as long as the game view asks for it; returns the last frame. */
    public Bitmap frames() {
        Bitmap bm = screen = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
        View game = activity.myview2;
        for (int n = 0; n < 5000; n++) {
            shadowOf(Looper.getMainLooper()).idle();
            activity.getWindow().getDecorView().draw(new Canvas(bm));
            if (!(game.isAttachedToWindow() && game.isDirty())) break;
        }
        return bm;
    }

    public Bitmap tap(float x, float y) {
        MotionEvent e = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
        activity.myview2.dispatchTouchEvent(e);
        e.recycle();
        return frames();
    }

    public Bitmap click(String id) {
        activity.findViewById(id(id)).performClick();
        return frames();
    }

    public Bitmap type(String id, String text) {
        ((EditText) activity.findViewById(id(id))).setText(text);
        return frames();
    }

    /** Taps the cell of row r (5 is the tray) and column c. */
    public Bitmap cell(int r, int c) {
        MainActivity.GraphicsView v = activity.myview2;
        return tap(v.aPict + (c - 1) * v.WKv + v.WKv / 2, (r <= 4 ? v.bPict + (r - 1) * v.HKv : v.bPole2 + v.PY) + v.HKv / 2);
    }

    /** Puts the pieces in their places as a player does: a tap on a piece, then one on its place. */
    public Bitmap solve() {
        Bitmap bm = null;
        for (int k = 1; k <= 20; k++) {
            int r = (k - 1) / 5 + 1, c = (k - 1) % 5 + 1;
            if (activity.myview2.A[r][c] == k) continue;
            if (activity.myview2.A[r][c] != 0) move(new int[] {r, c}, find(0));
            int[] from = find(k);
            cell(from[0], from[1]);
            bm = cell(r, c);
        }
        return bm;
    }

    private void move(int[] from, int[] to) {
        cell(from[0], from[1]);
        cell(to[0], to[1]);
    }

    int[] find(int piece) {
        for (int r = 1; r <= 5; r++)
            for (int c = 1; c <= 5; c++) if (activity.myview2.A[r][c] == piece) return new int[] {r, c};
        throw new AssertionError("no piece " + piece);
    }

    int id(String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    /** A server of the test's own: it answers every call with the answer, but refuses the act named. */
    static HttpServer answering(String answer, String refusedAct) throws IOException {
        HttpServer fake = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        fake.createContext("/", x -> {
            boolean refused = new String(x.getRequestBody().readAllBytes()).contains("act=" + refusedAct + "&");
            byte[] b = answer.getBytes();
            x.sendResponseHeaders(refused ? 403 : 200, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        fake.start();
        return fake;
    }

    static void png(Bitmap bm, String file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
