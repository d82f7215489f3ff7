package ru.solberen.puzzles;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

import ru.solberen.units.GAMES;
import ru.solberen.units.XXX0;

/**
 * Activity that holds the game state shared by GraphicsView: picture set, level, language, player
 * name and result stage.
 */
public class MainActivity extends Activity {

    private MediaPlayer mediaPlayer;
    private int S_Tada;
    /**
     * Picks the picture set, 1 to 3; together with Level it selects one of the pic11..pic35
     * drawables.
     */
    byte ModeX = 1;

    int Level;//1 2 3 4 5
    /**
     * While true, the next draw of page 3 rebuilds the board, shuffles it and cuts the new
     * picture, then clears it.
     */
    boolean Nachalo1;

    byte Mode = 1;

    String NewName = "";

    String COUNTRY0 = "Russia";
    String CITY0 = "Moscow";
    String NOCONNECT0 = "No Connect";

    byte W_L = 0; // 0 - english, 1 - russian
    /**
     * Result stage used by DrawPage: 0 while playing, 1 after level 5 is won, 3 makes page 2
     * update the local top three, 4 and 5 are the two passes of page 6.
     */
    byte KONEZ = 0;

    /**
     * View that renders each screen into a bitmap through DrawPage.
     */
    public class GraphicsView extends View {

        Bitmap[][] BMPic;
        Bitmap BMDraw;
        Bitmap BMPole3;
        Bitmap BMBG;
        Bitmap BMBGAll;
        Bitmap BMCaption;
        Bitmap BMFirma;
        Bitmap BMEarth;
        Bitmap BMSoundY;
        Bitmap BMSoundN;
        Bitmap BMFlag;
        Bitmap BMClock;
        Bitmap BMIcon;
        Bitmap BMHelp;
        Bitmap BMThank;
        Bitmap BMStat;
        Bitmap BMKeyL;

        int Wi;
        int PX;
        int PY;
        int WKv;
        int HKv;

        int aSvitok1 = 10;
        int bSvitok1 = 10;
        int cSvitok1 = 790;

        String Version_G = "V 1.6SL";
        String[] L_Me = {"P. Petrov", "П.П. Петров", "P. Petrov", "P. Petrov", "P. Petrov", "P. Petrov", "P. Petrov", "P. Petrov", "P. Petrov", "P. Petrov"};

        String L_Link12 = "www.puzzles-author.example/progr/xxx.html";
        String L_Link22 = "www.games-studio.example/progr/xxx.php";
        byte N_Link = 1;
        boolean Legal = true;

        int aPict = 165;
        int bPict = 10;
        int cPict = aPict + 470;
        int dPict = bPict + 320;

        int aPole2 = 165;
        int bPole2 = 340;

        int aAbCap = 175;
        int bAbCap = 140;
        int cAbCap = 625;
        int dAbCap = 215;
        int bAbVer = 222;
        int bAbDate = 255;
        int bAbMe = 292;
        int bAbLink1 = 330;

        int aAbFirma = 0;
        int bAbFirma = 0;
        int cAbFirma = 0;
        int dAbFirma = 0;

        int aAbIcon = 0;
        int bAbIcon = 0;
        int cAbIcon = 0;
        int dAbIcon = 0;

        int aHelp = 0;
        int bHelp = 0;
        int cHelp = 0;
        int dHelp = 0;

        int aThank = 0;
        int bThank = 0;
        int cThank = 0;
        int dThank = 0;

        int aStat = 0;
        int bStat = 0;
        int cStat = 0;
        int dStat = 0;

        int aKeyL = 0;
        int bKeyL = 0;
        int cKeyL = 0;
        int dKeyL = 0;

        int aFlag = 190;
        int bFlag = 150;
        int cFlag = aFlag + 90;
        int dFlag = bFlag + 180;

        int aSound = 470;
        int bSound = 165;
        int cSound = aSound + 160;
        int dSound = bSound + 160;

        float KKG = 1.0F;
        float KKV = 1.0F;

        String[][] Cham;
        /**
         * Indices 1 to 3 hold the local top three in descending order; index 0 is not read here.
         */
        int[] Scores;
        int NewMesto;

        /**
         * Board indexed A[row][column], both 1 to 5. Rows 1 to 4 form the picture field and row 5
         * is the tray. A cell holds 0 when empty, else a piece number 1 to 20.
         */
        byte[][] A;

        /**
         * XMetka/YMetka are the column and row of the piece being moved and IMetka/JMetka those of
         * its target; 0 means not chosen.
         */
        byte XMetka, YMetka, IMetka, JMetka;
        int Moves, Lines;
        boolean Konez, WasTaDa, Win;
        boolean Move;//moving
        byte SaveA;
        int x_Fly1, y_Fly1, x_FlyFrom1, y_FlyFrom1, x_FlyTo1, y_FlyTo1;
        byte O_Speed;
        boolean O_SoundW;

        /**
         * Draws page N onto BM and returns the bitmap to show: 1 background, 2 top three, 3 game
         * board, 4 about, 6 result upload, 7 server state, 8 flag and sound. Pages that call
         * invalidate() are drawn again on the next frame, so they must leave state that ends the
         * repeat.
         */
        public Bitmap DrawPage(Bitmap BM, byte N) {

            Canvas c = new Canvas(BM);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setFilterBitmap(true);

            if (N == 1) {
                c.drawBitmap(BMBG, 0, 0, null);
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                }
                // Keeps page 1 redrawing, about one frame every 10 ms plus draw time.
                invalidate();//again
            }

            if (N == 2) {

                byte i;

                // Runs once per finished game, because KONEZ moves to 4 below and this page is
                // redrawn often.
                if ((KONEZ == 3) & (!GAMES.Demo)) {

                    // Ties go to the higher place. With Scores 1200, 900, 600 a score of 900 takes
                    // place 2 and 599 takes no place, which leaves the table unchanged.
                    NewMesto = 0;
                    if ((Lines >= Scores[1]) & (NewMesto == 0)) {
                        NewMesto = 1;
                    }
                    if ((Lines >= Scores[2]) & (Lines < Scores[1]) & (NewMesto == 0)) {
                        NewMesto = 2;
                    }
                    if ((Lines >= Scores[3]) & (Lines < Scores[2]) & (NewMesto == 0)) {
                        NewMesto = 3;
                    }

                    // Each insert shifts the lower entries down, and the old third entry is
                    // dropped.
                    if (NewMesto == 1) {

                        Cham[3][1] = Cham[2][1];
                        Cham[3][2] = Cham[2][2];
                        Scores[3] = Scores[2];
                        Cham[2][1] = Cham[1][1];
                        Cham[2][2] = Cham[1][2];
                        Scores[2] = Scores[1];
                        Cham[1][1] = NewName;
                        Cham[1][2] = "" + Lines;
                        Scores[1] = Lines;
                    }
                    if (NewMesto == 2) {

                        Cham[3][1] = Cham[2][1];
                        Cham[3][2] = Cham[2][2];
                        Scores[3] = Scores[2];
                        Cham[2][1] = NewName;
                        Cham[2][2] = "" + Lines;
                        Scores[2] = Lines;
                    }
                    if (NewMesto == 3) {

                        Cham[3][1] = NewName;
                        Cham[3][2] = "" + Lines;
                        Scores[3] = Lines;
                    }

                    SaveChampions();
                    KONEZ = 4;
                }

                c.drawBitmap(BMBG, 0, 0, null);

                c.drawBitmap(BMPole3, aSvitok1, bSvitok1, null);
                BM = MyWrite3D(BM, GetStr("L_Top3_", W_L), P(40), Color.BLUE, 0, Wi, KKTops(190, 40), (byte) 4);

                // Rows sit at base heights 235, 275 and 315 before KKTops scales them.
                for (i = 1; i <= 3; i++) {
                    BM = MyWrite3D(BM, Cham[i][1], P(30), Color.RED, P(120) + aSvitok1, 0, KKTops(i * 40 + 195, 30), (byte) 5);
                    BM = MyWrite3D(BM, Cham[i][2], P(30), Color.RED, 0, cSvitok1 - P(120), KKTops(i * 40 + 195, 30), (byte) 6);

                }
            }

            if (N == 3) {

                c.drawBitmap(BMBGAll, 0, 0, null);
                if (Nachalo1) // first time with all set
                {
                    Nachalo1 = false;
                    Move = false;//moving
                    WasTaDa = false;
                    // Score, moves and Win reset only at level 1, so Lines and Win carry over
                    // through levels 2 to 5.
                    if (Level == 1) {
                        Moves = 0;
                        Lines = 1500;
                        Win = false;
                    }

                    byte i, j;
                    XMetka = 0;
                    YMetka = 0;// own place
                    IMetka = 0;
                    JMetka = 0;// place to jump
                    // The whole 5x5 grid, tray included, is cleared before shuffleBoard fills it.
                    for (i = 1; i <= 5; i++)
                        for (j = 1; j <= 5; j++) {
                            A[i][j] = 0;
                        }
                    shuffleBoard();
                    Konez = false;
                    KONEZ = 0;

                    Bitmap BMPole_drawable = null;

                    // ModeX must be 1 to 3 and Level 1 to 5; any other pair leaves BMPole_drawable
                    // null.
                    if ((ModeX == 1) & (Level == 1)) {
                        BMPole_drawable = BitmapFactory.decodeResource(getResources(), R.drawable.pic11);
                    }
                    if ((ModeX == 1) & (Level == 2)) {
                        BMPole_drawable = BitmapFactory.decodeResource(getResources(), R.drawable.pic12);
                    }
                    if ((ModeX == 1) & (Level == 3)) {
                        BMPole_drawable = BitmapFactory.decodeResource(getResources(), R.drawable.pic13);
                    }
                    if ((ModeX == 1) & (Level == 4)) {
                        BMPole_drawable = BitmapFactory.decodeResource(getResources(), R.drawable.pic14);
                    }
                    if ((ModeX == 1) & (Level == 5)) {
                        BMPole_drawable = BitmapFactory.decodeResource(getResources(), R.drawable.pic15);
                    }
                    if ((ModeX == 2) & (Level == 1)) {
                        BMPole_drawable = BitmapFactory.decodeResource(getResources(), R.drawable.pic21);
                    }
                    if ((ModeX == 2) & (Level == 2)) {
                        BMPole_drawable = BitmapFactory.decodeResource(getResources(), R.drawable.pic22);
                    }
                    if ((ModeX == 2) & (Level == 3)) {
                        BMPole_drawable = BitmapFactory.decodeResource(getResources(), R.drawable.pic23);
                    }
                    if ((ModeX == 2) & (Level == 4)) {
                        BMPole_drawable = BitmapFactory.decodeResource(getResources(), R.drawable.pic24);
                    }
                    if ((ModeX == 2) & (Level == 5)) {
                        BMPole_drawable = BitmapFactory.decodeResource(getResources(), R.drawable.pic25);
                    }
                    if ((ModeX == 3) & (Level == 1)) {
                        BMPole_drawable = BitmapFactory.decodeResource(getResources(), R.drawable.pic31);
                    }
                    if ((ModeX == 3) & (Level == 2)) {
                        BMPole_drawable = BitmapFactory.decodeResource(getResources(), R.drawable.pic32);
                    }
                    if ((ModeX == 3) & (Level == 3)) {
                        BMPole_drawable = BitmapFactory.decodeResource(getResources(), R.drawable.pic33);
                    }
                    if ((ModeX == 3) & (Level == 4)) {
                        BMPole_drawable = BitmapFactory.decodeResource(getResources(), R.drawable.pic34);
                    }
                    if ((ModeX == 3) & (Level == 5)) {
                        BMPole_drawable = BitmapFactory.decodeResource(getResources(), R.drawable.pic35);
                    }

                    // cut the picture into the piece bitmaps
                    Canvas cc;
                    // Cuts 5 columns by 4 rows. The whole picture is drawn at its full size
                    // (cPict-aPict by dPict-bPict) but shifted left by (i-1)*WKv and up by
                    // (j-1)*HKv, so only piece (i,j) falls inside BMPic[i][j]. For example, with
                    // i=3 and j=2 the rect starts at (-2*WKv, -HKv).
                    for (i = 1; i <= 5; i++) {
                        for (j = 1; j <= 4; j++) {
                            cc = new Canvas(BMPic[i][j]);
                            cc.drawBitmap(BMPole_drawable, null, new Rect(-(i - 1) * WKv, -(j - 1) * HKv, cPict - aPict - (i - 1) * WKv, dPict - bPict - (j - 1) * HKv), paint);
                        }
                    }
                    // Row 5 of BMPic gets no part of the picture, so its bitmaps are recycled and
                    // must not be drawn after this.
                    for (i = 1; i <= 5; i++) {
                        for (j = 5; j <= 5; j++) {
                            BMPic[i][j].recycle();
                        }
                    }

                    // The first frame of a level only shows the fresh board; moves start on later
                    // frames.
                    BM = DrawPole(BM, A);
                    return BM;
                }

                // A flight starts only when both a source and a target are chosen.
                if (XMetka != 0 & IMetka != 0) {//Jump

                    // Rows 1 to 4 map into the picture area at aPict,bPict. Row 5 is the single
                    // tray row at aPole2+PX, bPole2+PY.
                    if (YMetka <= 4) {
                        x_FlyFrom1 = aPict + (XMetka - 1) * WKv;
                        y_FlyFrom1 = bPict + (YMetka - 1) * HKv;
                    }
                    if (YMetka == 5) {
                        x_FlyFrom1 = aPole2 + PX + (XMetka - 1) * WKv;
                        y_FlyFrom1 = bPole2 + PY;
                    }

                    if (JMetka <= 4) {
                        x_FlyTo1 = aPict + (IMetka - 1) * WKv;
                        y_FlyTo1 = bPict + (JMetka - 1) * HKv;
                    }
                    if (JMetka == 5) {
                        x_FlyTo1 = aPole2 + PX + (IMetka - 1) * WKv;
                        y_FlyTo1 = bPole2 + PY;
                    }

                    x_Fly1 = x_FlyFrom1;
                    y_Fly1 = y_FlyFrom1;

                    // The piece is taken out of the grid while it flies, so DrawPole does not also
                    // draw it at its source. It is written to the target on arrival.
                    SaveA = A[YMetka][XMetka];
                    A[YMetka][XMetka] = 0;

                    // Clearing the source keeps the next frame from starting the flight again. The
                    // target is kept until arrival.
                    XMetka = 0;
                    YMetka = 0;

                    Move = true;//moving
                }

                // Arrival is checked before stepping. The frame that reaches the target only
                // redraws, and the next frame drops the piece into A.
                if (Move & x_Fly1 == x_FlyTo1 & y_Fly1 == y_FlyTo1) {//arrived
                    Move = false;
                    A[JMetka][IMetka] = SaveA;
                    IMetka = 0;
                    JMetka = 0;
                    SaveA = 0;
                }

                if (Move) {
                    // Pixels moved per frame are (O_Speed-1)*10+1, so speed 1 gives 1 and speed 3
                    // gives 21.
                    for (byte i = 1; i <= (O_Speed - 1) * 10 + 1; i++) {//speed

                        // Steps one pixel along the longer axis and computes the other axis from
                        // the start point, so rounding does not build up. From (165,10) to
                        // (259,90), at x=212 the y value is 10+80*47/94 = 50.
                        if ((Math.abs(x_FlyTo1 - x_FlyFrom1) >= Math.abs(y_FlyTo1 - y_FlyFrom1)) & (x_FlyTo1 >= x_FlyFrom1)) {
                            x_Fly1 = x_Fly1 + 1;
                            y_Fly1 = y_FlyFrom1 + (y_FlyTo1 - y_FlyFrom1) * (x_Fly1 - x_FlyFrom1) / (x_FlyTo1 - x_FlyFrom1);
                        }

                        if ((Math.abs(x_FlyTo1 - x_FlyFrom1) >= Math.abs(y_FlyTo1 - y_FlyFrom1)) & (x_FlyTo1 < x_FlyFrom1)) {
                            x_Fly1 = x_Fly1 - 1;
                            y_Fly1 = y_FlyFrom1 + (y_FlyTo1 - y_FlyFrom1) * (x_Fly1 - x_FlyFrom1) / (x_FlyTo1 - x_FlyFrom1);
                        }

                        if ((Math.abs(x_FlyTo1 - x_FlyFrom1) < Math.abs(y_FlyTo1 - y_FlyFrom1)) & (y_FlyTo1 >= y_FlyFrom1)) {
                            y_Fly1 = y_Fly1 + 1;
                            x_Fly1 = x_FlyFrom1 + (x_FlyTo1 - x_FlyFrom1) * (y_Fly1 - y_FlyFrom1) / (y_FlyTo1 - y_FlyFrom1);
                        }

                        if ((Math.abs(x_FlyTo1 - x_FlyFrom1) < Math.abs(y_FlyTo1 - y_FlyFrom1)) & (y_FlyTo1 < y_FlyFrom1)) {
                            y_Fly1 = y_Fly1 - 1;
                            x_Fly1 = x_FlyFrom1 + (x_FlyTo1 - x_FlyFrom1) * (y_Fly1 - y_FlyFrom1) / (y_FlyTo1 - y_FlyFrom1);
                        }

                        // Stops inside the frame so that higher speeds land exactly on the target.
                        if ((x_Fly1 == x_FlyTo1) & (y_Fly1 == y_FlyTo1)) {
                            break;
                        }

                    }//Speed

                    BM = DrawPole(BM, A);
                    // Piece n is BMPic[(n-1)%5+1][(n-1)/5+1]; for example 7 is BMPic[2][2]. Only
                    // values 1 to 20 are drawn.
                    if (SaveA == 1) {
                        c.drawBitmap(BMPic[1][1], x_Fly1, y_Fly1, null);
                    }
                    if (SaveA == 2) {
                        c.drawBitmap(BMPic[2][1], x_Fly1, y_Fly1, null);
                    }
                    if (SaveA == 3) {
                        c.drawBitmap(BMPic[3][1], x_Fly1, y_Fly1, null);
                    }
                    if (SaveA == 4) {
                        c.drawBitmap(BMPic[4][1], x_Fly1, y_Fly1, null);
                    }
                    if (SaveA == 5) {
                        c.drawBitmap(BMPic[5][1], x_Fly1, y_Fly1, null);
                    }
                    if (SaveA == 6) {
                        c.drawBitmap(BMPic[1][2], x_Fly1, y_Fly1, null);
                    }
                    if (SaveA == 7) {
                        c.drawBitmap(BMPic[2][2], x_Fly1, y_Fly1, null);
                    }
                    if (SaveA == 8) {
                        c.drawBitmap(BMPic[3][2], x_Fly1, y_Fly1, null);
                    }
                    if (SaveA == 9) {
                        c.drawBitmap(BMPic[4][2], x_Fly1, y_Fly1, null);
                    }
                    if (SaveA == 10) {
                        c.drawBitmap(BMPic[5][2], x_Fly1, y_Fly1, null);
                    }
                    if (SaveA == 11) {
                        c.drawBitmap(BMPic[1][3], x_Fly1, y_Fly1, null);
                    }
                    if (SaveA == 12) {
                        c.drawBitmap(BMPic[2][3], x_Fly1, y_Fly1, null);
                    }
                    if (SaveA == 13) {
                        c.drawBitmap(BMPic[3][3], x_Fly1, y_Fly1, null);
                    }
                    if (SaveA == 14) {
                        c.drawBitmap(BMPic[4][3], x_Fly1, y_Fly1, null);
                    }
                    if (SaveA == 15) {
                        c.drawBitmap(BMPic[5][3], x_Fly1, y_Fly1, null);
                    }
                    if (SaveA == 16) {
                        c.drawBitmap(BMPic[1][4], x_Fly1, y_Fly1, null);
                    }
                    if (SaveA == 17) {
                        c.drawBitmap(BMPic[2][4], x_Fly1, y_Fly1, null);
                    }
                    if (SaveA == 18) {
                        c.drawBitmap(BMPic[3][4], x_Fly1, y_Fly1, null);
                    }
                    if (SaveA == 19) {
                        c.drawBitmap(BMPic[4][4], x_Fly1, y_Fly1, null);
                    }
                    if (SaveA == 20) {
                        c.drawBitmap(BMPic[5][4], x_Fly1, y_Fly1, null);
                    }

                    // Still flying: wait 3 ms and draw again. Arrived: draw again anyway so the
                    // arrival branch above places the piece.
                    if (!((x_Fly1 == x_FlyTo1) & (y_Fly1 == y_FlyTo1))) {
                        try {
                            Thread.sleep(3);
                        } catch (InterruptedException e) {
                        }
                        invalidate();//again
                        return BM;
                    }
                    if ((x_Fly1 == x_FlyTo1) & (y_Fly1 == y_FlyTo1)) {
                        invalidate();//again
                        return BM;
                    }

                }

                // solved when every cell of rows 1-4 holds its own piece number
                Konez = true;
                // Cell (r,c) must hold (r-1)*5+c; for example A[3][2] must be 12.
                Konez = Konez & A[1][1] == 1 & A[1][2] == 2 & A[1][3] == 3 & A[1][4] == 4 & A[1][5] == 5;
                Konez = Konez & A[2][1] == 6 & A[2][2] == 7 & A[2][3] == 8 & A[2][4] == 9 & A[2][5] == 10;
                Konez = Konez & A[3][1] == 11 & A[3][2] == 12 & A[3][3] == 13 & A[3][4] == 14 & A[3][5] == 15;
                Konez = Konez & A[4][1] == 16 & A[4][2] == 17 & A[4][3] == 18 & A[4][4] == 19 & A[4][5] == 20;

                // WasTaDa limits the fanfare to once per level. Levels 1 to 4 use the S_Tada
                // sound, and level 5 plays mediaPlayer only when sound is on.
                if (Level <= 4 & Konez & KONEZ == 0 & !WasTaDa & ModeX == 1) {
                    WasTaDa = true;//Get Only Once
                    Zv_Sound(S_Tada);
                }

                if (Level == 5 & Konez & KONEZ == 0 & !WasTaDa & ModeX == 1) {

                    WasTaDa = true;//Get Only Once
                    if (O_SoundW) {//check Sound is On
                        mediaPlayer.start();
                    }
                }

                if (Level <= 4 & Konez & KONEZ == 0 & !WasTaDa & (ModeX >= 2)) {
                    WasTaDa = true;//Get Only Once
                    Zv_Sound(S_Tada);

                }

                if (Level == 5 & Konez & KONEZ == 0 & !WasTaDa & (ModeX >= 2)) {

                    WasTaDa = true;//Get Only Once
                    if (O_SoundW) {//check Sound is On
                        mediaPlayer.start();
                    }
                }

                if (Konez) {
                    BM = DrawPole(BM, A);
                    BM = MyWrite(BM, GetStr("L_Level_", W_L) + " " + Level + " " + GetStr("L_Proi_", W_L), P(24), Color.RED, 0, Wi, P(37) + bPole2, (byte) 4);
                    if (Level <= 4) {
                        BM = MyWrite(BM, GetStr("L_Click_", W_L), P(24), Color.BLUE, 0, Wi, P(67) + bPole2, (byte) 4);
                    }

                    if ((Level == 5) & (ModeX == 2) & (!Legal)) {
                        BM = MyWrite(BM, "jscfpornogo", P(24), Color.BLUE, 0, Wi, P(67) + bPole2, (byte) 4);
                    }

                    // Win stays true until level 1 starts again, so the statistics and account
                    // check after the last level run only once.
                    if ((Level == 5) & (!Win)) {

                        // Marks which picture set was finished before the statistics are sent.
                        GAMES.NullStat();
                        if (ModeX == 1) {
                            GAMES.Stat[1] = 1;
                        }
                        if (ModeX == 2) {
                            GAMES.Stat[2] = 1;
                        }
                        if (ModeX == 3) {
                            GAMES.Stat[3] = 1;
                        }

                        GAMES.ServerWriteStat3(GAMES.Stat);
                        GAMES.WTAccount = false;

                        // WTAccount becomes true only for an account game that END_AC accepts; it
                        // later gates the bonus on page 6.
                        if (GAMES.AcGameOn) {
                            if (END_AC(Lines)) GAMES.WTAccount = true;
                        }

                        KONEZ = 1;
                        Win = true;

                        // Demo play stays on the board. Otherwise the view switches to the main
                        // layout in Mode 5.
                        if (!GAMES.Demo) {

                            setContentView(R.layout.main);
                            Mode = 5;
                        }
                        invalidate();
                    }
                    return BM;
                }

                BM = DrawPole(BM, A);
            }

            // About page: version (with " Demo" in demo play), author, link and the icon buttons.
            if (N == 4) {
                String LinkA;
                LinkA = L_Link12;
                if (N_Link == 2) {
                    LinkA = L_Link22;
                }
                String VG;
                VG = Version_G;
                if (GAMES.Demo) {
                    VG = VG + " Demo";
                }

                c.drawBitmap(BMBG, 0, 0, null);
                c.drawBitmap(BMPole3, aSvitok1, bSvitok1, null);
                c.drawBitmap(BMCaption, null, new Rect(aAbCap, bAbCap, cAbCap, dAbCap), paint);

                BM = GAMES.MyWrite3D(BM, VG, P(28), Color.RED, 0, Wi, bAbVer, (byte) 1);
                BM = GAMES.MyWrite3D(BM, L_Date[W_L], P(28), Color.BLUE, 0, Wi, bAbDate, (byte) 1);
                BM = GAMES.MyWrite3D(BM, L_Me[W_L], P(28), Color.RED, 0, Wi, bAbMe, (byte) 1);

                GAMES.MyWriteUL(BM, LinkA, P(16), Color.BLUE, 0, Wi, bAbLink1, (byte) 1);

                c.drawBitmap(BMFirma, null, new Rect(aAbFirma, bAbFirma, cAbFirma, dAbFirma), paint);
                c.drawBitmap(BMIcon, null, new Rect(aAbIcon, bAbIcon, cAbIcon, dAbIcon), paint);

                c.drawBitmap(BMThank, null, new Rect(aThank, bThank, cThank, dThank), paint);
                c.drawBitmap(BMHelp, null, new Rect(aHelp, bHelp, cHelp, dHelp), paint);

                c.drawBitmap(BMStat, null, new Rect(aStat, bStat, cStat, dStat), paint);
                c.drawBitmap(BMKeyL, null, new Rect(aKeyL, bKeyL, cKeyL, dKeyL), paint);

                BM = ShowAcc(BMDraw, GAMES.AcOpen);
            }

            if (N == 6) {

                c.drawBitmap(BMBG, 0, 0, null);
                c.drawBitmap(BMPole3, aSvitok1, bSvitok1, null);
                c.drawBitmap(BMEarth, null, new Rect(cSvitok1 - (int) (150 * KKG), bSvitok1 + (int) (100 * KKV), cSvitok1 - (int) (150 * KKG) + P(50), bSvitok1 + (int) (100 * KKV) + P(50)), paint);

                BM = MyWrite(BM, GetStr("L_Player_", W_L), P(30), Color.BLUE, aSvitok1, cSvitok1, bSvitok1 + P(170), (byte) 4);
                BM = MyWrite(BM, NewName, P(30), Color.RED, aSvitok1, cSvitok1, bSvitok1 + P(200), (byte) 4);
                BM = MyWrite(BM, GetStr("L_Score_", W_L), P(30), Color.BLUE, aSvitok1, cSvitok1, bSvitok1 + P(240), (byte) 4);
                BM = MyWrite(BM, "" + Lines, P(30), Color.RED, aSvitok1, cSvitok1, bSvitok1 + P(270), (byte) 4);

                // First pass: draw the clock, move to stage 5 and request a redraw, so the clock
                // is on screen before the server call runs on the next pass.
                if (KONEZ == 4) {//Waiting Result
                    c.drawBitmap(BMClock, null, new Rect(Wi / 2 - P(15), bSvitok1 + P(310), Wi / 2 + P(15), bSvitok1 + P(310) + P(30)), paint);

                    KONEZ = 5;
                    invalidate();//again
                    return BM;
                } else {

                    // Runs on every draw of this page whose stage is not 4. With no connection,
                    // the place text becomes NOCONNECT0.
                    GAMES.WTPlaceX = GAMES.ServerWriteRes(NewName, COUNTRY0, CITY0, "M", Lines, "#", "#");

                    if (!GAMES.WTGood) {
                        GAMES.WTPlaceX = NOCONNECT0;
                    }

                    BM = MyWrite(BM, GetStr("L_Place_", W_L), P(30), Color.BLUE, aSvitok1, cSvitok1, bSvitok1 + P(310), (byte) 4);
                    BM = MyWrite(BM, GAMES.WTPlaceX, P(30), Color.RED, aSvitok1, cSvitok1, bSvitok1 + P(340), (byte) 4);

                    // Place stays 0 without a connection, which is outside 1 to 10, so no bonus is
                    // given.
                    int Place = 0;//NO CONNECT = 0

                    if (GAMES.WTGood) {
                        Place = Integer.parseInt(GAMES.WTPlaceX);
                    }

                    // Bonus: place 1 earns Bonus1, places 2 to 10 earn Bonus2. Only account games
                    // outside demo play qualify.
                    if ((Place <= 10) & GAMES.WTAccount & (!GAMES.Demo) & (Place >= 1)) {

                        int GameOverDiDs = 0;
                        if (Place == 1) {
                            GameOverDiDs = XXX0.Bonus1;
                        }
                        if ((Place <= 10) & (Place >= 2)) {
                            GameOverDiDs = XXX0.Bonus2;
                        }

                        GAMES.UsersSaveDiDs(GameOverDiDs);

                        boolean Good = GAMES.WTGood;
                        Toast toast = Toast.makeText(getApplicationContext(), GetStr("L_AcDiDsWin_", W_L) + " " + GameOverDiDs + " DiDs!!!", Toast.LENGTH_LONG);
                        // The toast and the balance refresh happen only if saving the bonus set
                        // WTGood; the new balance goes to AcUser.R04.
                        if (Good) {
                            toast.show();

                            GAMES.UsersReadDiDs();

                            if (GAMES.WTGood) {
                                GAMES.AcUser.R04 = Integer.parseInt(GAMES.ResultPOST);
                            }

                        }

                    }
                    // Cleared so the next upload starts from a failed state.
                    GAMES.WTGood = false;

                }
            }//END (N == 6)

            if (N == 7) {
                BM = DrawReadWT(BMDraw, GAMES.WTState);

                // State 1 is drawn once, then moved to 2 and redrawn.
                if (GAMES.WTState == 1) {
                    GAMES.WTState = 2;
                    invalidate();
                }

            }//END (N == 7)

            if (N == 8) {

                c.drawBitmap(BMBG, 0, 0, null);
                c.drawBitmap(BMPole3, aSvitok1, bSvitok1, null);
                c.drawBitmap(BMFlag, null, new Rect(aFlag, bFlag, cFlag, dFlag), paint);

                // Exactly one sound icon is drawn, matching O_SoundW.
                if (O_SoundW) {
                    c.drawBitmap(BMSoundY, null, new Rect(aSound, bSound, cSound, dSound), paint);
                }
                if (!O_SoundW) {
                    c.drawBitmap(BMSoundN, null, new Rect(aSound, bSound, cSound, dSound), paint);
                }

            }//END (N == 8)
            return BM;
        }

    }

}
