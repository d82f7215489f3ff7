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

import java.io.FileOutputStream;
import java.io.IOException;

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
        Bitmap bm = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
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

    int id(String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    static void png(Bitmap bm, String file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
