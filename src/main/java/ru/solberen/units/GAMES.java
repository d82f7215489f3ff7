package ru.solberen.units;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.icu.util.Region;
import android.os.Build;
import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * State shared by the games of the series, the licence, the accounts and the calls to the game
 * server at PHPPath. Each server call is one HTTP POST, answered at once: ResultPOST holds the
 * first line of the answer ("" when none) and WTGood is true only when the server answered and
 * accepted the call.
 */
public class GAMES {

    // limits of the account fields, checked by CheckSA
    public static final int MaxNick = 20, MaxCity = 30, MaxPw = 20, MinPw = 4, MaxMail = 40, MaxCountry = 30;

    public static class TDiDUser {
        public String Nick = "", Pw = "", EMail = "", City = "", Country1 = "", Country2 = "1-000",
                Sex = "M", DateR = "00.00.0000", R01 = "", R02 = "", R03 = "";
        public int R04, R05, R06;   // R04 is the DiDs balance
    }

    public static class TDiDTop10 {
        public String Nick = "", Country = "", Sex = "", City = "";
        public double Rating;
    }

    // the game
    public static byte N_G, V_G, X_G;
    public static int L_G;
    public static String VGT = "";

    // the game server; LoadChampions reads PHPPath from the settings, SaveChampions writes it
    public static String PHPPath = "http://www.game-studio.example/progr/puzzles.php";
    public static String ResultPOST = "";
    public static boolean WTGood;
    private static String LinkWT = "", LinkStat = "";
    private static final int WTable = 2;   // the world table the results go to and are read from

    // world statistics
    public static int[] Stat = new int[4];
    public static int Stat1, Stat2, Stat3;
    public static String Stat4 = "";

    // world top ten: "#" is an empty place
    public static String[] WTNick = new String[11], WTPlace = new String[11], WTScore = new String[11];
    static {
        Arrays.fill(WTNick, "#");
        Arrays.fill(WTPlace, "#");
        Arrays.fill(WTScore, "#");
    }
    public static byte WTState;
    public static boolean WTAccount;
    public static String WTPlaceX = "";

    // licence: LicStat 0 full licence, 1 freeware, 2 no answer from the licence server, 3 demo
    public static byte LicStat = 2;
    public static boolean LicOnLine, Demo = true;
    public static String imei = "", DiDKey = "", LicKeyY = "", LicKeyN = "";

    // adverts and payment
    public static boolean ShowAdv;
    public static String ShowAdvKey = "", KeyNews = "", LinkPay = "";
    public static String LinkYandex = "http://www.game-studio.example/progr/pay.php";
    public static int Price;

    // accounts
    public static byte AcOpen = 1;   // 1 logged out, 2 logged in, 3 logged in and playing for rating
    public static boolean AcIsOnDisk, AcGameOn;
    public static String AcGameID = "";
    public static int Index;
    public static TDiDUser AcUser = new TDiDUser();
    public static TDiDTop10[] AcTop10 = new TDiDTop10[11];

    //------------------------------------------------------------------ licence

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** The device code shown on the key screen. */
    public static String IMEIToCode1(String imei) {
        return Code("1:" + imei);
    }

    /** The key that a device code wants. */
    public static String Cod1ToCode2(String Code1) {
        return Code("2:" + Code1);
    }

    // fifteen digits in groups of five, taken from the SHA-256 of S
    private static String Code(String S) {
        try {
            byte[] H = MessageDigest.getInstance("SHA-256").digest(S.getBytes("UTF-8"));
            StringBuilder B = new StringBuilder();
            for (int i = 0; i < 15; i++) B.append(i > 0 && i % 5 == 0 ? "-" : "").append((H[i] & 0xff) % 10);
            return B.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    //------------------------------------------------------------------ rating: the mean result

    /** A new game enters the mean with the value v. */
    public static double AcRatingDown(double r, int kon, double w, double v, double s) {
        return (r * (kon - w) + v * s) / kon;
    }

    /** The result of the game replaces its value v in the mean. */
    public static double AcRatingUp(double r, int kon, double res, double v, double s) {
        return r + (res - v) * s / kon;
    }

    //------------------------------------------------------------------ drawing and text

    /** Writes S underlined, placed by Kak as the view's MyWrite places it. */
    public static Bitmap MyWriteUL(Bitmap BMIn, String S, int Size, int MyColor, int x1, int x2, int y, byte Kak) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        paint.setTextSize(Size);
        paint.setColor(MyColor);
        paint.setUnderlineText(true);
        Rect bounds = new Rect(0, 0, 0, 0);
        paint.getTextBounds(S, 0, S.length(), bounds);
        int k = (Kak - 1) % 3;   // 0 centred, 1 left-aligned, 2 right-aligned
        float x = k == 0 ? x1 + (x2 - x1 - bounds.width()) / 2 : k == 1 ? x1 : x2 - bounds.width();
        if (Kak >= 1 & Kak <= 6) new Canvas(BMIn).drawText(S, x, Kak <= 3 ? y + bounds.height() : y, paint);
        return BMIn;
    }

    /** Fills the box with colour 1 at its top fading to colour 2 at its bottom. */
    public static void Gradient(Bitmap BM, int r1, int g1, int b1, int r2, int g2, int b2, int x1, int y1, int x2, int y2) {
        Paint paint = new Paint();
        paint.setShader(new LinearGradient(0, y1, 0, y2, Color.rgb(r1, g1, b1), Color.rgb(r2, g2, b2), Shader.TileMode.CLAMP));
        new Canvas(BM).drawRect(x1, y1, x2, y2, paint);
    }

    public static String PlusZero2(double x) {
        return String.format(Locale.US, "%.2f", x);
    }

    public static void NullStat() {
        Stat[1] = 0;
        Stat[2] = 0;
        Stat[3] = 0;
    }

    private static final String[] Languages = {"en", "ru", "de", "fr", "es", "zh", "it", "cs", "ja", "ko"};

    /** The code of a country named in one of the game's languages: "1-" and its ISO 3166 number. */
    public static String CountryToN(String Name) {
        for (String C : Locale.getISOCountries())
            for (String L : Languages)
                if (new Locale("", C).getDisplayCountry(new Locale(L)).equalsIgnoreCase(Name.trim()))
                    return String.format(Locale.US, "1-%03d", Region.getInstance(C).getNumericCode());
        return "1-000";
    }

    //------------------------------------------------------------------ the game server

    // One POST of the name/value pairs to Link; the lines of the answer, or null when there is none.
    static String[] Post(String Link, String... KV) {
        ResultPOST = "";
        WTGood = false;
        // the callers read the answer at once, on the UI thread too
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
        try {
            StringBuilder B = new StringBuilder();
            for (int i = 0; i < KV.length; i += 2)
                B.append(i == 0 ? "" : "&").append(KV[i]).append('=').append(URLEncoder.encode(KV[i + 1], "UTF-8"));
            HttpURLConnection C = (HttpURLConnection) new URL(Link).openConnection();
            C.setConnectTimeout(5000);
            C.setReadTimeout(10000);
            C.setDoOutput(true);
            try (OutputStream O = C.getOutputStream()) {
                O.write(B.toString().getBytes("UTF-8"));
            }
            if (C.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
            ArrayList<String> A = new ArrayList<>();
            try (BufferedReader R = new BufferedReader(new InputStreamReader(C.getInputStream(), "UTF-8"))) {
                for (String S; (S = R.readLine()) != null; ) A.add(S);
            }
            if (A.isEmpty()) A.add("");
            ResultPOST = A.get(0).trim();
            WTGood = true;
            return A.toArray(new String[0]);
        } catch (Exception e) {
            return null;
        }
    }

    private static String WT() {
        return LinkWT.equals("") ? PHPPath : LinkWT;
    }

    private static String Stat() {
        return LinkStat.equals("") ? PHPPath : LinkStat;
    }

    public static void ReadLinkWT() {
        Post(PHPPath, "act", "LinkWT");
        if (WTGood) LinkWT = ResultPOST;
    }

    public static void ReadLinkStat() {
        Post(PHPPath, "act", "LinkStat");
        if (WTGood) LinkStat = ResultPOST;
    }

    public static void ReadShowAdv() {
        Post(PHPPath, "act", "ShowAdv", "key", ShowAdvKey);
        ShowAdv = WTGood && ResultPOST.equals("1");
    }

    /** The price of a licence in DiDs and the payment page, for KeyNews. */
    public static void ReadPay() {
        String[] A = Post(PHPPath, "act", "Pay", "key", KeyNews);
        try {
            Price = Integer.parseInt(A[0].trim());
            LinkPay = A[1].trim();
        } catch (RuntimeException e) {
            WTGood = false;
        }
    }

    /** LicStat from the licence server: 1 freeware now, 3 demo, 2 when it does not answer. */
    public static void ReadDemo() {
        Post(PHPPath, "act", "Demo", "g", "" + N_G, "v", VGT);
        LicStat = (byte) (!WTGood ? 2 : ResultPOST.equals(LicKeyY) ? 1 : ResultPOST.equals(LicKeyN) ? 3 : 2);
    }

    public static void ServerWriteStat1(int Kol, int First) {
        Post(Stat(), "act", "WriteStat1", "g", "" + N_G, "kol", "" + Kol, "first", "" + First);
    }

    public static void ServerWriteStat2(int Kol, String Name) {
        Post(Stat(), "act", "WriteStat2", "g", "" + N_G, "kol", "" + Kol, "name", Name);
    }

    public static void ServerWriteStat3(int[] S) {
        Post(Stat(), "act", "WriteStat3", "g", "" + N_G, "s1", "" + S[1], "s2", "" + S[2], "s3", "" + S[3]);
    }

    public static void ServerReadStat() {
        String[] A = Post(Stat(), "act", "ReadStat", "g", "" + N_G);
        try {
            Stat1 = Integer.parseInt(A[0].trim());
            Stat2 = Integer.parseInt(A[1].trim());
            Stat3 = Integer.parseInt(A[2].trim());
            Stat4 = A[3];
            for (int i = 1; i <= 3; i++) Stat[i] = Integer.parseInt(A[3 + i].trim());
        } catch (RuntimeException e) {
            WTGood = false;
        }
    }

    /** How many results world table T holds. */
    public static String ServerReadKols(int T) {
        Post(WT(), "act", "ReadKols", "g", "" + N_G, "t", "" + T);
        return ResultPOST;
    }

    public static void ServerReadTop10(int T) {
        String[] A = Post(WT(), "act", "ReadTop10", "g", "" + N_G, "t", "" + T);
        for (int i = 1; i <= 10; i++) {
            String[] F = A != null && i <= A.length ? A[i - 1].split("\t") : new String[0];
            boolean Row = F.length == 3;
            WTPlace[i] = Row ? F[0] : "#";
            WTNick[i] = Row ? F[1] : "#";
            WTScore[i] = Row ? F[2] : "#";
        }
    }

    /** Stores a result in the world table and returns its place there. */
    public static String ServerWriteRes(String Nick, String Country, String City, String Sex, int Score, String a, String b) {
        Post(WT(), "act", "WriteRes", "g", "" + N_G, "t", "" + WTable, "nick", Nick, "country", Country,
                "city", City, "sex", Sex, "score", "" + Score, "a", a, "b", b);
        return ResultPOST;
    }

    //------------------------------------------------------------------ accounts

    public static String UsersReadKolAc() {
        Post(PHPPath, "act", "ReadKolAc");
        return ResultPOST;
    }

    /** ResultPOST "0" created, "1" the nick is taken, "2" not created. */
    public static void UsersCreateAc(TDiDUser U) {
        Post(PHPPath, "act", "CreateAc", "nick", U.Nick, "pw", U.Pw, "email", U.EMail, "city", U.City,
                "country1", U.Country1, "country2", U.Country2, "sex", U.Sex, "dater", U.DateR,
                "r01", U.R01, "r02", U.R02, "r03", U.R03, "r04", "" + U.R04, "r05", "" + U.R05, "r06", "" + U.R06);
    }

    /** ResultPOST "0" when nick and password fit; then AcUser holds the account. */
    public static void UsersReadAc(String Nick, String Pw) {
        String[] A = Post(PHPPath, "act", "ReadAc", "nick", Nick, "pw", Pw);
        if (!ResultPOST.equals("0")) return;
        try {
            TDiDUser U = new TDiDUser();
            U.Nick = Nick;
            U.Pw = Pw;
            U.EMail = A[1];
            U.City = A[2];
            U.Country1 = A[3];
            U.Country2 = A[4];
            U.Sex = A[5];
            U.DateR = A[6];
            U.R01 = A[7];
            U.R02 = A[8];
            U.R03 = A[9];
            U.R04 = Integer.parseInt(A[10].trim());
            U.R05 = Integer.parseInt(A[11].trim());
            U.R06 = Integer.parseInt(A[12].trim());
            AcUser = U;
        } catch (RuntimeException e) {
            ResultPOST = "";
            WTGood = false;
        }
    }

    /** ResultPOST is the DiDs balance of AcUser. */
    public static void UsersReadDiDs() {
        Post(PHPPath, "act", "ReadDiDs", "nick", AcUser.Nick, "pw", AcUser.Pw);
    }

    /** Adds D to the DiDs balance of AcUser. */
    public static void UsersSaveDiDs(int D) {
        Post(PHPPath, "act", "SaveDiDs", "nick", AcUser.Nick, "pw", AcUser.Pw, "d", "" + D);
    }

    /** The place of that rating among the accounts in the game. */
    public static String UsersReadPlace(double Rating, String Game) {
        Post(PHPPath, "act", "ReadPlace", "game", Game, "rating", "" + Rating);
        return ResultPOST;
    }

    /** Fills AcTop10[1..10] by rating; an empty place has the Nick "". */
    public static void UsersReadTop10(String Game) {
        String[] A = Post(PHPPath, "act", "UsersTop10", "game", Game);
        try {
            for (int i = 1; i <= 10; i++) {
                TDiDTop10 T = new TDiDTop10();
                String[] F = A != null && i <= A.length ? A[i - 1].split("\t") : new String[0];
                if (F.length == 5) {
                    T.Nick = F[0];
                    T.Country = F[1];
                    T.Sex = F[2];
                    T.City = F[3];
                    T.Rating = Double.parseDouble(F[4]);
                }
                AcTop10[i] = T;
            }
        } catch (RuntimeException e) {
            WTGood = false;
        }
    }

    /** The account's licences, one Y or N a game: games 1 to 80, or the ones after them. */
    public static String UsersReadLics(boolean First80) {
        Post(PHPPath, "act", "ReadLics", "nick", AcUser.Nick, "pw", AcUser.Pw, "first80", First80 ? "1" : "0");
        return ResultPOST;
    }

    public static void UsersSaveLics(String L, boolean First80) {
        Post(PHPPath, "act", "SaveLics", "nick", AcUser.Nick, "pw", AcUser.Pw, "lics", L, "first80", First80 ? "1" : "0");
    }

    /** Whether the account holds a licence of game N. */
    public static boolean IsOnLineLic(int N, boolean First80) {
        String L = UsersReadLics(First80);
        int k = First80 ? N : N - 80;
        return WTGood & k >= 1 & L.length() >= k && L.charAt(k - 1) == 'Y';
    }
}
