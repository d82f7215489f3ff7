/*
 * Runs a picture puzzle: on each of five levels an image is cut into 20 pieces and shuffled over a
 * 5 by 4 field above a five-cell tray, and the player marks a piece and taps an empty cell to fly
 * it there until every piece sits in place. MainActivity holds shared state (Mode, KONEZ, Ok12,
 * MakePw) and the click handlers of the XML layouts used for names, passwords, keys and the
 * account form. The inner GraphicsView paints the other screens from Mode in onDraw and changes
 * Mode in onTouchEvent. License, account and server state live in static fields of GAMES and XXX0.
 */
package ru.solberen.puzzles;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap.Config;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.text.SimpleDateFormat;
import java.util.Date;

import ru.solberen.units.GAMES;
import ru.solberen.units.XXX0;

public class MainActivity extends Activity {
    /**
     * Plays the zpuend sound when level 5 is solved; mediaPlayer2 plays zpubegin on the first menu
     * frame. onDestroy releases both, together with the SoundPool.
     */
    private MediaPlayer mediaPlayer;
    private MediaPlayer mediaPlayer2;

    /**
     * Widget fields are looked up again with findViewById inside each handler, because the content
     * view switches between the GraphicsView and several XML layouts. The same field can hold a
     * control from a different layout: Edit1 is EditText01 on the key screen but EditTextA1 on the
     * account form.
     */
    Button button1;
    Button button2;

    EditText Edit;
    EditText Edit1;
    EditText Edit2;
    RadioGroup Radio;
    RadioButton Radio1;
    RadioButton Radio2;

    EditText Edit3;
    EditText Edit4;
    EditText Edit5;
    EditText Edit6;

    CheckBox CheckBox1;

    ImageView ImageView1;

    TextView TextView1;
    TextView TextView2;
    TextView TextView3;
    TextView TextView4;
    TextView TextView5;
    TextView TextView6;

    TextView TextViewA;
    TextView TextViewB;

    Button buttonA1;
    Button buttonA2;
    Button buttonA3;
    Button buttonA4;

    GraphicsView myview2;

    /**
     * Rises by one each time a solved level 1 to 4 is tapped in onTouchEvent. Together with ModeX
     * it picks the picture resource pic{ModeX}{Level} in DrawPage.
     */
    int Level;//1 2 3 4 5

    /**
     * Chooses which screen onDraw paints and which touch branches apply: -1 start screen, 0 error,
     * 2 local top three, 3 board with menu, 4 about page, 5 name entry layout, 6 result upload, 7
     * world top ten, 8 options, 12 and 13 password entry, 15 stats, 16 key layout, 17 key check,
     * 21 account form, 22 to 24 account pages.
     */
    byte Mode = 1;
    /**
     * Account page to reopen from the account icon on page 4. The value 21 opens the macc layout,
     * while 22 to 24 are drawn by DrawAccount. It is updated each time the arrows move between
     * pages.
     */
    byte ModeAcc = 21;
    /**
     * When true, the next DrawPage(3) clears and reshuffles the board, cuts the current picture
     * into pieces and then sets this back to false, so a level is set up exactly once.
     */
    boolean Nachalo1;
    /**
     * Player name for the local top three, the world upload and the like; loaded from the "WTName"
     * preference and replaced by NAME0 when that is empty.
     */
    String NewName = "";

    byte MyStop = 0;


    /**
     * Two-step toggle for the key and account layouts: with 1, the next click fills and shows the
     * controls and the value becomes 2; with 2, the next click hides them, becomes 1 and hands
     * control back to the GraphicsView.
     */
    byte Ok12 = 1;
    /**
     * Result stage used by DrawPage: 0 while playing, 1 after level 5 is won, 3 makes page 2
     * update the local top three, 4 to 6 are the stages of page 6: clock, upload, place shown.
     */
    byte KONEZ = 0;
    /**
     * Password entry stage: 0 idle, 1 the next click shows the field, 2 the next click reads it,
     * after which the value is 3 and the entry is compared and reset to 0.
     */
    byte MakePw = 0;
    String Pw = "";

    /**
     * Picture set 1 to 3, picked by the three mode buttons. It selects the picture resources, the
     * mode text on the left panel and which GAMES.Stat slot records a finished game.
     */
    byte ModeX = 1;
    /**
     * Allowed name characters in three groups. GoodSymbol2 reports the group of a character: 1 for
     * Latin letters, 2 for Cyrillic letters, 3 for digits and the punctuation here. The groups
     * share no character, so at most one group matches.
     */
    String WTSymbols1 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    String WTSymbols2 = "АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯабвгдеёжзийклмнопрстуфхцчшщъыьэюя";
    String WTSymbols3 = "0123456789_-().,?!@";

    /**
     * Fallback name for empty or one-character names, the fixed country and city sent with a world
     * result, and the text shown in place of server data when a request fails.
     */
    String   NAME0 = "Newbie";
    String   COUNTRY0 = "Russia";
    String   CITY0 = "Moscow";
    String  NOCONNECT0 = "No Connect";

    /**
     * One SoundPool with up to ten streams; each S_ field holds the sound ID returned by load and
     * is passed to Zv_Sound.
     */
    private SoundPool Sounds;
    private int S_Chpok;
    private int S_Click1;
    private int S_Click2;
    private int S_Down;
    private int S_HaHa;
    private int S_OYes;
    private int S_Ston;
    private int S_Tada;
    private int S_Timer;
    private int S_Wall;
    private int S_DemoLi;

    /**
     * Reassigned to whichever preference file the current load or save uses, "Champions" or
     * "Account".
     */
    SharedPreferences sPref;

    // suffix of the localized string resource names
    byte W_L = 0; // 0 - english, 1 - russian

    private final UnityAdsListener unityAdsListener = new UnityAdsListener();
    /**
     * UnityAds.initialize needs a listener; every callback here is empty, so the outcome of an ad
     * is not used.
     */
    private class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(final String placementId) {}
        @Override
        public void onUnityAdsStart(final String placementId) {}
        @Override
        public void onUnityAdsFinish(final String placementId, final UnityAds.FinishState result) {}
        @Override
        public void onUnityAdsError(final UnityAds.UnityAdsError error, final String message) {}
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Loads every sound into the pool, starts the ad service, forces landscape and shows the
        // GraphicsView. requestWindowFeature has to come before setContentView, because the
        // platform rejects window features once content is set.
        super.onCreate(savedInstanceState);

        Sounds=new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        S_Chpok = Sounds.load(this, R.raw.chpok, 1);
        S_Click1 = Sounds.load(this, R.raw.click1, 1);
        S_Click2 = Sounds.load(this, R.raw.click2, 1);
        S_Down = Sounds.load(this, R.raw.down, 1);
        S_HaHa = Sounds.load(this, R.raw.haha, 1);
        S_OYes = Sounds.load(this, R.raw.oyes, 1);
        S_Ston = Sounds.load(this, R.raw.ston, 1);
        S_Tada = Sounds.load(this, R.raw.tada, 1);
        S_Timer = Sounds.load(this, R.raw.timer, 1);
        S_Wall = Sounds.load(this, R.raw.wall, 1);
        S_DemoLi = Sounds.load(this, R.raw.demoli, 1);

        UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", unityAdsListener);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);


        // Kept in myview2 so that handlers of the XML layouts can return to the same view, with
        // its loaded bitmaps and game state, instead of building a new one.
        final GraphicsView myview = new GraphicsView(this);
        setContentView(myview);

        myview2 = myview;

        button1 = (Button) findViewById(R.id.button1);
        button2 = (Button) findViewById(R.id.button2);
        Edit = (EditText) findViewById(R.id.EditText);
        Edit1 = (EditText) findViewById(R.id.EditText01);
        Edit2 = (EditText) findViewById(R.id.EditText02);

        ImageView1 = (ImageView) findViewById(R.id.imageView1);

        TextView1 = (TextView) findViewById(R.id.textView1);
        TextView2 = (TextView) findViewById(R.id.textView2);
        TextView3 = (TextView) findViewById(R.id.textView3);

        mediaPlayer = new MediaPlayer();
        mediaPlayer.release();
        mediaPlayer = MediaPlayer.create(this, R.raw.zpuend);
        mediaPlayer2 = new MediaPlayer();
        mediaPlayer2.release();
        mediaPlayer2 = MediaPlayer.create(this, R.raw.zpubegin);

    }

    /**
     * Adds nothing to the base class.
     */
    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }

    public void onDestroy() {
        super.onDestroy();
        mediaPlayer.release();
        mediaPlayer2.release();
        Sounds.release();
    }

    /**
     * Records the pause in MyStop; resuming sets it to 2 unless Mode is negative (start screen),
     * and any touch on the view sets it back to 0.
     */
    public void onPause() {
        super.onPause();

        MyStop = 1;

    }

    public void onResume() {
        super.onResume();

        if (Mode >= 0)   MyStop = 2;

    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is swallowed
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Checks whether Symbol equals one of the allowed characters by scanning all three sets
     * without stopping early. A string of zero or more than one character matches nothing and
     * gives false. Example: "Ж" gives true, "#" gives false.
     */
    public boolean GoodSymbol(String Symbol){
        boolean Result = false;
        for (int k = 1; k <= WTSymbols1.length(); k++)  if (Symbol.equals(WTSymbols1.substring(k-1,k))) Result = true;
        for (int k = 1; k <= WTSymbols2.length(); k++)  if (Symbol.equals(WTSymbols2.substring(k-1,k))) Result = true;
        for (int k = 1; k <= WTSymbols3.length(); k++)  if (Symbol.equals(WTSymbols3.substring(k-1,k))) Result = true;
        return  Result;
    }

    /**
     * Same scan as GoodSymbol but returns the group instead: 0 when the character is in no set.
     * Example: "q" gives 1, "я" gives 2, "7" gives 3, "#" gives 0.
     */
    public byte GoodSymbol2(String Symbol){
        byte Result = 0;
        for (int k = 1; k <= WTSymbols1.length(); k++)  if (Symbol.equals(WTSymbols1.substring(k-1,k))) Result = 1;
        for (int k = 1; k <= WTSymbols2.length(); k++)  if (Symbol.equals(WTSymbols2.substring(k-1,k))) Result = 2;
        for (int k = 1; k <= WTSymbols3.length(); k++)  if (Symbol.equals(WTSymbols3.substring(k-1,k))) Result = 3;
        return  Result;
    }

    /**
     * Click handler of the main layout. It drives two separate sequences: name entry after a won
     * game (KONEZ 1, then 2, then 3) and password entry for locked modes (MakePw 1, then 2, then
     * 3). The first click shows the edit field, the second reads it, hides the keyboard and
     * returns to the GraphicsView.
     */
    public void OnMyButtonClick(View view) {

        Edit = (EditText) findViewById(R.id.EditText);
        TextView2 = (TextView) findViewById(R.id.textView2);

        // KONEZ is 1 when DrawPage has just finished level 5 outside demo mode and switched to
        // this layout with Mode 5.
        if (KONEZ != 0 ) {

            if(KONEZ == 1) {
                Edit.setVisibility(View.VISIBLE);
                TextView2.setText("Enter Your Name:");
                TextView2.setVisibility(View.VISIBLE);
                Edit.setText(NewName);
            }
            if(KONEZ == 2) {
                // The name is read before the field is hidden, and the soft keyboard is closed
                // because the next screen is drawn by the GraphicsView.
                NewName = Edit.getText().toString();

                Edit.setInputType(InputType.TYPE_CLASS_TEXT);
                InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(Edit.getWindowToken(), 0);

                Edit.setVisibility(View.INVISIBLE);
                TextView2.setVisibility(View.INVISIBLE);

                // Builds a copy of the name of the same length, with each character outside the
                // allowed sets replaced by '_'. Names of length 0 or 1 become NAME0. Example:
                // "Bob#1" becomes "Bob_1"; "Иван" is kept, since Cyrillic is allowed here.
                String Stt = "";
                for (int k = 1; k <= NewName.length(); k++) Stt += " ";
                StringBuffer TT = new StringBuffer(Stt);
                if(NewName.length() <= 1) NewName = NAME0;
                else {
                    for (int k = 1; k <= NewName.length(); k++) {
                        if (!GoodSymbol(NewName.substring(k-1,k))) TT.setCharAt(k-1,'_');
                        else  TT.setCharAt(k-1,NewName.charAt(k-1));
                    }

                    NewName = TT.substring(0,TT.length());
                }
            }
            // After the second click KONEZ is 3, which makes DrawPage(2) insert GameScore into the
            // local top three; Mode 2 shows that page.
            if (KONEZ == 1) KONEZ = 2;  else  KONEZ = 3;

            if (KONEZ == 3) {
                Mode = 2;
                setContentView(myview2);
            }

        }

        // MakePw becomes 1 in onTouchEvent when Legal is false and mode button 2 or 3 is tapped;
        // Mode is then 12 or 13.
        if (MakePw != 0 ) {

            if(MakePw == 1) {
                Edit.setVisibility(View.VISIBLE);
                TextView2.setText("Enter Password:");
                TextView2.setVisibility(View.VISIBLE);
                Edit.setText("");
            }
            if(MakePw == 2) {
                Pw = Edit.getText().toString();

                Edit.setInputType(InputType.TYPE_CLASS_TEXT);
                InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(Edit.getWindowToken(), 0);

                Edit.setVisibility(View.INVISIBLE);
                TextView2.setVisibility(View.INVISIBLE);
            }
            if (MakePw == 1) MakePw = 2;  else  MakePw = 3;

            // Each matching branch sets Mode to 3 before the next test, so at most one of the four
            // branches runs. A correct password starts that mode at level 1; a wrong one returns
            // to the board with ModeX and Level unchanged.
            if (MakePw == 3) {
                if (Mode == 12 & Pw.equals("jscferos") )   {

                    Mode = 3;
                    Level = 1;
                    ModeX = 2;
                    Nachalo1 = true;

                    MakePw = 0;
                    setContentView(myview2);
                }
                if (Mode == 12 & !Pw.equals("jscferos") )   {

                    Mode = 3;

                    MakePw = 0;
                    setContentView(myview2);
                }
                if (Mode == 13 & Pw.equals("jscfpornogo") ) {

                    Mode = 3;
                    Level = 1;
                    ModeX = 3;
                    Nachalo1 = true;

                    MakePw = 0;
                    setContentView(myview2);
                }
                if (Mode == 13 & !Pw.equals("jscfpornogo") )   {

                    Mode = 3;

                    MakePw = 0;
                    setContentView(myview2);
                }
            }
        }

    }

    /**
     * Click handler of the key layout. With Ok12 1 it shows the device code (read-only), the key
     * field and the license status; with Ok12 2 it stores the typed key in GAMES.DiDKey, hides
     * everything and sets Mode 17, so the next onDraw checks and saves the key.
     */
    public void OnMyButtonClickK1(View view) {

        Edit1 = (EditText) findViewById(R.id.EditText01);
        Edit2 = (EditText) findViewById(R.id.EditText02);
        button2 = (Button) findViewById(R.id.button2);

        TextView1 = (TextView) findViewById(R.id.TextView01);
        TextView2 = (TextView) findViewById(R.id.TextView02);
        TextView3 = (TextView) findViewById(R.id.TextView03);

        if (Ok12 == 1) {

            TextView1.setVisibility(View.VISIBLE);
            TextView2.setVisibility(View.VISIBLE);
            TextView3.setVisibility(View.VISIBLE);

            button2.setVisibility(View.VISIBLE);
            Edit1.setVisibility(View.VISIBLE);
            Edit2.setVisibility(View.VISIBLE);

            // Shows the code derived from GAMES.imei. A key is accepted when Cod1ToCode2 of this
            // code equals the key, the same test onDraw uses at start and in Mode 17.
            Edit1.setText(GAMES.IMEIToCode1(GAMES.imei));
            Edit2.setText(GAMES.DiDKey);

            Edit1.setEnabled(false);
            Edit1.setCursorVisible(false);
            Edit1.setKeyListener(null);
            Edit1.setFocusableInTouchMode(false);

            // A key that already matches is locked against editing, so a valid license cannot be
            // overwritten from this screen.
            if (GAMES.Cod1ToCode2(GAMES.IMEIToCode1(GAMES.imei)).equals(GAMES.DiDKey)) {
                Edit2.setEnabled(false);
                Edit2.setCursorVisible(false);
                Edit2.setKeyListener(null);
                Edit2.setFocusableInTouchMode(false);
            }

            // The six tests cover every pair of LicStat (0 full, 1 freeware, 2 or more demo) and
            // LicOnLine exactly once, so exactly one text is set. Example: LicStat 3 without an
            // online license shows "Demo-version".
            if (GAMES.LicStat == 0)  button2.setVisibility(View.INVISIBLE);
            if ((GAMES.LicStat == 0) & GAMES.LicOnLine)  TextView3.setText("License: Online+Full");
            if ((GAMES.LicStat == 1) & GAMES.LicOnLine)  TextView3.setText("License: Online+FreeWare");
            if ((GAMES.LicStat >= 2) & GAMES.LicOnLine)  TextView3.setText("License: Online");
            if ((GAMES.LicStat == 0) & !GAMES.LicOnLine)  TextView3.setText("License: Full");
            if ((GAMES.LicStat == 1) & !GAMES.LicOnLine)  TextView3.setText("License: FreeWare");
            if ((GAMES.LicStat >= 2) & !GAMES.LicOnLine)  TextView3.setText("Demo-version");

        }

        // Stores the key without checking it; Mode 17 in onDraw checks it after the view is back
        // and clears it if it does not match.
        if (Ok12 == 2) {
            String TT = Edit2.getText().toString();
            GAMES.DiDKey = TT;

            InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(Edit1.getWindowToken(), 0);

            TextView1.setVisibility(View.INVISIBLE);
            TextView2.setVisibility(View.INVISIBLE);
            TextView3.setVisibility(View.INVISIBLE);

            button2.setVisibility(View.INVISIBLE);
            Edit1.setVisibility(View.INVISIBLE);
            Edit2.setVisibility(View.INVISIBLE);
        }

        if (Ok12 == 1)  Ok12 = 2;   else  Ok12 = 1;

        if (Ok12 == 1)  {
            Mode = 17;
            setContentView(myview2);
        }
        MyStop = 0;

    }

    /**
     * Copies the device code to the clipboard so it can be sent when asking for a key.
     */
    public void OnMyButtonClickK2(View view) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.setText(GAMES.IMEIToCode1(GAMES.imei));
    }

    /**
     * Validates an account field and returns 1 for invalid, 2 for valid with Cyrillic letters, 3
     * for valid with only Latin letters, digits and the listed punctuation. Kt selects the field:
     * 1 nick, 2 city, 3 password, 4 e-mail, 5 country, each with its GAMES length limit. An empty
     * string, or a one-character string when Kt is 1 or more, stays 1 because the last condition
     * needs Kt below 1 or a length above 1.
     */
    public byte CheckSA(String BF, int Kt) {
        byte Result = 1;


        if (BF.equals("")) Result = 1;
        else  if ((Kt == 1) & (BF.length() > GAMES.MaxNick))    Result = 1;
        else  if ((Kt == 2) & (BF.length() > GAMES.MaxCity))    Result = 1;
        else  if ((Kt == 3) & (BF.length() > GAMES.MaxPw))    Result = 1;
        else  if ((Kt == 3) & (BF.length() < GAMES.MinPw))    Result = 1;
        else  if ((Kt == 4) & (BF.length() > GAMES.MaxMail))    Result = 1;
        else  if ((Kt == 5) & (BF.length() > GAMES.MaxCountry))    Result = 1;
        else  if ((Kt < 1)     |    (BF.length() > 1)) {
            // Starts at 3, drops to 2 on any Cyrillic letter and to 1 on any character outside the
            // sets; the second loop runs last, so an unknown character always wins. Example:
            // CheckSA("Москва", 2) gives 2, CheckSA("Moscow", 2) gives 3, CheckSA("Mos#cow", 2)
            // gives 1.
            Result = 3;
            for (int k = 1; k <= BF.length(); k++) if (GoodSymbol2(BF.substring(k-1,k)) == 2)  Result = 2;
            for (int k = 1; k <= BF.length(); k++)  if (GoodSymbol2(BF.substring(k-1,k)) == 0)  Result = 1;
            // Nick, password and e-mail must not contain Cyrillic, so a 2 there becomes 1.
            // Example: CheckSA("Иван", 1) gives 1.
            if ((Kt == 1) & (Result == 2))  Result = 1;

            if ((Kt <= 4) & (Result == 2) & (Kt >= 3))  Result = 1;

            // An e-mail needs "@" neither first nor last. Example: "ab@c" has k 2 and length minus
            // 2 equal to 2, so it passes; "ab@" has k 2 against 1 and fails.
            if ((Kt == 4) & (Result == 3)) {
                int k = BF.indexOf("@");
                if ((k < 1) | (k > BF.length() - 2)) Result = 1;
            }

        }

        return Result;
    }

    /**
     * Writes the logged-in nick and password to the "Account" preferences; LoadAcc reads the same
     * keys at the next start. commit writes synchronously.
     */
    void SaveAcc(){

        // сохранили в файл
        sPref = getSharedPreferences("Account", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString("Nick", GAMES.AcUser.Nick);
        ed.putString("Pw", GAMES.AcUser.Pw);
        ed.commit();

    }

    /**
     * Overwrites both keys with empty strings, which LoadAcc treats as no saved account.
     */
    void DeleteAcc(){

        sPref = getSharedPreferences("Account", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString("Nick", "");
        ed.putString("Pw", "");
        ed.commit();

    }


/*
 * Click handlers for the account screen: showing or hiding its controls, logging
 * in and out, and creating an account after validating the entered fields.
 */
    public void OnMyButtonClickA1(View view) 
    {
    	// Runs on each click of the account form's toggle button: Ok12 1 fills and shows the form,
    	// Ok12 2 hides it, and both flip Ok12; after hiding, page 4 is drawn again.
    	Edit1 =  (EditText) findViewById(R.id.EditTextA1);
    	Edit2 =  (EditText) findViewById(R.id.EditTextA2); 
    	Edit3 =  (EditText) findViewById(R.id.EditTextA3); 
    	Edit4 =  (EditText) findViewById(R.id.EditTextA4); 
    	Edit5 =  (EditText) findViewById(R.id.EditTextA5); 
    	Edit6 =  (EditText) findViewById(R.id.EditTextA6); 
    	button2 = (Button) findViewById(R.id.buttonA2);
    	buttonA1 = (Button) findViewById(R.id.buttoncreate);
    	buttonA2 = (Button) findViewById(R.id.buttonexit);
    	buttonA3 = (Button) findViewById(R.id.buttonsave);
    	buttonA4 = (Button) findViewById(R.id.buttondelete);
    	TextView1 =  (TextView) findViewById(R.id.TextViewA01);
    	TextView2 =  (TextView) findViewById(R.id.TextViewA02); 
    	TextView3 =  (TextView) findViewById(R.id.TextViewA03); 
    	TextView4 =  (TextView) findViewById(R.id.TextViewA04); 
    	TextView5 =  (TextView) findViewById(R.id.TextViewA05); 
    	TextView6 =  (TextView) findViewById(R.id.TextViewA06);  
    	TextViewA = (TextView) findViewById(R.id.TextViewA1);
    	TextViewB = (TextView) findViewById(R.id.TextViewMes);
    	Radio = (RadioGroup) findViewById(R.id.radioGroupA1);
    	Radio1 = (RadioButton) findViewById(R.id.radioA0);
    	Radio2 = (RadioButton) findViewById(R.id.radioA1);
    	CheckBox1 = (CheckBox) findViewById(R.id.checkBox1);
    	if (Ok12 == 1)
    	//  set account to screen
    	{
    	TextView1.setVisibility(View.VISIBLE);
    	TextView2.setVisibility(View.VISIBLE); 
    	TextView3.setVisibility(View.VISIBLE);
    	TextView4.setVisibility(View.VISIBLE);
    	TextView5.setVisibility(View.VISIBLE); 
    	TextView6.setVisibility(View.VISIBLE);
    	TextViewA.setVisibility(View.VISIBLE);
    	TextViewB.setVisibility(View.VISIBLE);
    	button2.setVisibility(View.VISIBLE);
    	buttonA1.setVisibility(View.VISIBLE);
    	buttonA2.setVisibility(View.VISIBLE); 
    	buttonA3.setVisibility(View.VISIBLE);
    	buttonA4.setVisibility(View.VISIBLE);
    	Edit1.setVisibility(View.VISIBLE);
    	Edit2.setVisibility(View.VISIBLE); 
    	Edit3.setVisibility(View.VISIBLE);
    	Edit4.setVisibility(View.VISIBLE);
    	Edit5.setVisibility(View.VISIBLE);  
    	Edit6.setVisibility(View.VISIBLE);
    	CheckBox1.setVisibility(View.VISIBLE);
    	Radio.setVisibility(View.VISIBLE);
     	// GAMES.AcOpen is 1 when logged out, 2 when logged in, 3 when logged in with rated play
     	// checked. A logged-out form gets blank profile fields, while the nick and password keep
     	// their last values.
     	if (GAMES.AcOpen == 1)
        {	
    		GAMES.AcUser.City = "";
        	GAMES.AcUser.Country2 = "1-000";
        	GAMES.AcUser.Country1 = "";
        	GAMES.AcUser.Sex = "M";
        	GAMES.AcUser.EMail = "";
        	GAMES.AcUser.DateR = "00.00.0000";
         } 
        Edit1.setText(GAMES.AcUser.Nick); 
        Edit2.setText(GAMES.AcUser.Pw);
        Edit3.setText(GAMES.AcUser.EMail);
        Edit4.setText(GAMES.AcUser.City);
        Edit5.setText(GAMES.AcUser.Country1); 
        Edit6.setText(GAMES.AcUser.DateR);
        if (GAMES.AcUser.Sex.equals("M"))
        	Radio1.setChecked(true);
        else
        	Radio2.setChecked(true);
        // Rated play can be switched only when logged in and the game is licensed (online, full or
        // freeware); the box shows whether AcOpen is already 3.
        CheckBox1.setEnabled((GAMES.AcOpen >= 2) & ((GAMES.LicOnLine) | (GAMES.LicStat <= 1) ));
        CheckBox1.setChecked(GAMES.AcOpen == 3);
       
        // The member count comes from the server; when the request fails (WTGood false) a "?" is
        // shown instead.
        String M = GAMES.UsersReadKolAc();
        if (! GAMES.WTGood)
        	M = "?"; 
        TextViewA.setText("Members: " + M);
        // Create is offered only when logged out, save only when logged in and not yet on disk,
        // delete only when saved; Log In or Log Out is always available, and its caption follows
        // AcOpen.
        buttonA1.setEnabled(GAMES.AcOpen ==1);
        buttonA2.setEnabled(true); 
        buttonA3.setEnabled((! GAMES.AcIsOnDisk) &  (GAMES.AcOpen >= 2));
        buttonA4.setEnabled(GAMES.AcIsOnDisk);
        if (GAMES.AcOpen == 1)
        	buttonA2.setText("Log In");
        else
        	buttonA2.setText("Log Out");
        // A logged-in account cannot be edited: every field and both radio buttons are locked.
        if (GAMES.AcOpen >= 2)
        {
        	
        	Edit1.setEnabled(false);
        	Edit1.setCursorVisible(false);
        	Edit1.setKeyListener(null);
        	Edit1.setFocusableInTouchMode (false);
        	
        	Edit2.setEnabled(false);
        	Edit2.setCursorVisible(false);
        	Edit2.setKeyListener(null);
        	Edit2.setFocusableInTouchMode (false);
        	
        	Edit3.setEnabled(false);
        	Edit3.setCursorVisible(false);
        	Edit3.setKeyListener(null);
        	Edit3.setFocusableInTouchMode (false);
        	
        	Edit4.setEnabled(false);
        	Edit4.setCursorVisible(false);
        	Edit4.setKeyListener(null);
        	Edit4.setFocusableInTouchMode (false);
        	
        	Edit5.setEnabled(false);
        	Edit5.setCursorVisible(false);
        	Edit5.setKeyListener(null);
        	Edit5.setFocusableInTouchMode (false);
        	
        	Edit6.setEnabled(false);
        	Edit6.setCursorVisible(false);
        	Edit6.setKeyListener(null);
        	Edit6.setFocusableInTouchMode (false);
        	
        	Radio1.setEnabled(false);
        	Radio2.setEnabled(false);
        }
        // The registration date field is locked in every state, because it is only ever set by
        // account creation.
        Edit6.setEnabled(false);
    	Edit6.setCursorVisible(false);
    	Edit6.setKeyListener(null);
    	Edit6.setFocusableInTouchMode (false);
    	}
    	
    	if (Ok12 == 2)
    	//  clear account to screen
    	{
    	//SoftKey
    	InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);								
    	imm.hideSoftInputFromWindow(Edit1.getWindowToken(), 0);
    	TextView1.setVisibility(View.INVISIBLE);
      	TextView2.setVisibility(View.INVISIBLE); 
    	TextView3.setVisibility(View.INVISIBLE);
    	TextView4.setVisibility(View.INVISIBLE);
    	TextView5.setVisibility(View.INVISIBLE); 
    	TextView6.setVisibility(View.INVISIBLE);
    	TextViewA.setVisibility(View.INVISIBLE);
    	TextViewB.setVisibility(View.INVISIBLE);
    	button2.setVisibility(View.INVISIBLE);
    	buttonA1.setVisibility(View.INVISIBLE);
    	buttonA2.setVisibility(View.INVISIBLE); 
    	buttonA3.setVisibility(View.INVISIBLE);
    	buttonA4.setVisibility(View.INVISIBLE);
    	Edit1.setVisibility(View.INVISIBLE);
    	Edit2.setVisibility(View.INVISIBLE); 
    	Edit3.setVisibility(View.INVISIBLE);
    	Edit4.setVisibility(View.INVISIBLE);
    	Edit5.setVisibility(View.INVISIBLE);  
    	Edit6.setVisibility(View.INVISIBLE);
    	CheckBox1.setVisibility(View.INVISIBLE);
    	Radio.setVisibility(View.INVISIBLE);
    	}
     
    	if (Ok12 == 1)
    	{
    	Ok12 = 2;
    	}
    	else 
    	{
    		Ok12 = 1;
    	}
    	// After the hiding click Ok12 is back to 1, and the GraphicsView returns on page 4, the
    	// about page.
    	if (Ok12 == 1)
    	{
    		Mode = 4;
    		setContentView(myview2);
    	}
    }

	
    /**
     * Leaves the form for the first account page drawn by the GraphicsView. ModeAcc 22 makes the
     * account icon on page 4 reopen that page, and Ok12 is reset so the form starts with its
     * showing click next time.
     */
    public void OnMyButtonClickA2(View view) 
    {
    	Edit1 =  (EditText) findViewById(R.id.EditTextA1);
    	Edit2 =  (EditText) findViewById(R.id.EditTextA2); 
    	Edit3 =  (EditText) findViewById(R.id.EditTextA3); 
    	Edit4 =  (EditText) findViewById(R.id.EditTextA4); 
    	Edit5 =  (EditText) findViewById(R.id.EditTextA5); 
    	Edit6 =  (EditText) findViewById(R.id.EditTextA6); 
    	button2 = (Button) findViewById(R.id.buttonA2);
    	buttonA1 = (Button) findViewById(R.id.buttoncreate);
    	buttonA2 = (Button) findViewById(R.id.buttonexit);
    	buttonA3 = (Button) findViewById(R.id.buttonsave);
    	buttonA4 = (Button) findViewById(R.id.buttondelete);
    	TextView1 =  (TextView) findViewById(R.id.TextViewA01);
    	TextView2 =  (TextView) findViewById(R.id.TextViewA02); 
    	TextView3 =  (TextView) findViewById(R.id.TextViewA03); 
    	TextView4 =  (TextView) findViewById(R.id.TextViewA04); 
    	TextView5 =  (TextView) findViewById(R.id.TextViewA05); 
    	TextView6 =  (TextView) findViewById(R.id.TextViewA06);  
    	TextViewA = (TextView) findViewById(R.id.TextViewA1);
    	TextViewB = (TextView) findViewById(R.id.TextViewMes);
    	Radio = (RadioGroup) findViewById(R.id.radioGroupA1);
    	Radio1 = (RadioButton) findViewById(R.id.radioA0);
    	Radio2 = (RadioButton) findViewById(R.id.radioA1);
    	CheckBox1 = (CheckBox) findViewById(R.id.checkBox1);
    	
    	//SoftKey
    	InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);								
    	imm.hideSoftInputFromWindow(Edit1.getWindowToken(), 0);
    	TextView1.setVisibility(View.INVISIBLE);
      	TextView2.setVisibility(View.INVISIBLE); 
    	TextView3.setVisibility(View.INVISIBLE);
    	TextView4.setVisibility(View.INVISIBLE);
    	TextView5.setVisibility(View.INVISIBLE); 
    	TextView6.setVisibility(View.INVISIBLE);
    	TextViewA.setVisibility(View.INVISIBLE);
    	TextViewB.setVisibility(View.INVISIBLE);
    	button2.setVisibility(View.INVISIBLE);
    	buttonA1.setVisibility(View.INVISIBLE);
    	buttonA2.setVisibility(View.INVISIBLE); 
    	buttonA3.setVisibility(View.INVISIBLE);
    	buttonA4.setVisibility(View.INVISIBLE);
    	Edit1.setVisibility(View.INVISIBLE);
    	Edit2.setVisibility(View.INVISIBLE); 
    	Edit3.setVisibility(View.INVISIBLE);
    	Edit4.setVisibility(View.INVISIBLE);
    	Edit5.setVisibility(View.INVISIBLE);  
    	Edit6.setVisibility(View.INVISIBLE);
    	CheckBox1.setVisibility(View.INVISIBLE);
    	Radio.setVisibility(View.INVISIBLE);
    	Ok12 = 1;
    	Mode = 22;
    	ModeAcc = 22;
	    setContentView(myview2); 
		}
    
    /**
     * Creates an account from the form. Nick, password and e-mail must give 3 (Latin only), while
     * city and country may contain Cyrillic (2 or more). The outcome is read from
     * GAMES.ResultPOST: "0" created, "1" nick taken, "2" failed.
     */
    public void OnMyButtonClickCreate(View view) 
    {
    	Edit1 =  (EditText) findViewById(R.id.EditTextA1);
    	Edit2 =  (EditText) findViewById(R.id.EditTextA2); 
    	Edit3 =  (EditText) findViewById(R.id.EditTextA3); 
    	Edit4 =  (EditText) findViewById(R.id.EditTextA4); 
    	
    	Radio1 = (RadioButton) findViewById(R.id.radioA0);
    	Radio2 = (RadioButton) findViewById(R.id.radioA1);
    	CheckBox1 = (CheckBox) findViewById(R.id.checkBox1);
    	TextViewA = (TextView) findViewById(R.id.TextViewA1);
    	buttonA1 = (Button) findViewById(R.id.buttoncreate);
    	buttonA2 = (Button) findViewById(R.id.buttonexit);
    	buttonA3 = (Button) findViewById(R.id.buttonsave);
    	buttonA4 = (Button) findViewById(R.id.buttondelete);
    	
    	byte B1 = CheckSA(Edit1.getText().toString(),1); 
    	byte B2 = CheckSA(Edit4.getText().toString(),2); 
    	byte B3 = CheckSA(Edit2.getText().toString(),3);  
    	byte B4 = CheckSA(Edit3.getText().toString(),4); 
    	byte B5 = CheckSA(Edit5.getText().toString(),5); 
    	boolean Bo = (B1==3) & (B2>=2) & (B3==3) & (B4==3) & (B5>=2);
	
    	 TextViewB.setText("");
    	 if (Bo) 
    	 {
     		// Today's date in the same dd.MM.yyyy shape as the "00.00.0000" used for an account
     		// that was never created.
     		SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");    	
    		GAMES.AcUser.DateR = sdf.format(new Date());
    		GAMES.AcUser.R01="xxx";
    		GAMES.AcUser.R02="xxx";
    		GAMES.AcUser.R03="xxx";
    		GAMES.AcUser.R04=0;
    		GAMES.AcUser.R05=0;
    		GAMES.AcUser.R06=0;
    		GAMES.AcUser.Nick = Edit1.getText().toString();
    		GAMES.AcUser.Pw= Edit2.getText().toString(); 
    		GAMES.AcUser.EMail = Edit3.getText().toString();
    		GAMES.AcUser.City = Edit4.getText().toString(); 
    		GAMES.AcUser.Country1 = Edit5.getText().toString();
    		// Country2 is derived from the typed country name with GAMES.CountryToN.
    		GAMES.AcUser.Country2 = GAMES.CountryToN(GAMES.AcUser.Country1);
    		GAMES.AcUser.Sex = "M";
    		// Radio1 means "M"; anything else is stored as "W". OnMyButtonClickA1 maps it back the
    		// same way.
    		if ( Radio1.isChecked())
        		GAMES.AcUser.Sex = "M";
        	else
        		GAMES.AcUser.Sex = "W";

        	GAMES.UsersCreateAc(GAMES.AcUser);

        	if (GAMES.ResultPOST.equals("0"))
        		TextViewB.setText(getString(getResources().getIdentifier("L_AcCreateY_" + W_L, "string", getPackageName())));
        	if (GAMES.ResultPOST.equals("1"))
        		TextViewB.setText(getString(getResources().getIdentifier("L_AcEstNick_" + W_L, "string", getPackageName())));
        	if (GAMES.ResultPOST.equals("2"))
        		TextViewB.setText(getString(getResources().getIdentifier("L_AcCreateN_" + W_L, "string", getPackageName())));
        	
        	if ( (GAMES.ResultPOST.equals("0")) & CheckBox1.isChecked() )
        	{
        	    GAMES.AcOpen = 3;
        	}
        	// == binds tighter than &, so this reads as success and an unchecked box. With the
        	// check above it maps the box to AcOpen 3 or 2, as OnMyButtonClickA1 reads back.
        	if ( (GAMES.ResultPOST.equals("0")) & (CheckBox1.isChecked()) == false )
            {
        	    GAMES.AcOpen = 2;
            }
        	// On "1" or "2" the state goes back to logged out, and the date returns to the blank
        	// value, so the form does not show a creation date.
        	if (  GAMES.ResultPOST.equals("1") |  GAMES.ResultPOST.equals("2") )
        	{
        		GAMES.AcOpen = 1;
        	}
        	if  (GAMES.ResultPOST.equals("1") |  GAMES.ResultPOST.equals("2") )
	        {
	    		GAMES.AcUser.DateR = "00.00.0000";
	        }
        	
           
            if (GAMES.ResultPOST.equals("0"))
            	buttonA2.setText("Log Out");
            
            
            // On success the form is locked as OnMyButtonClickA1 does for a logged-in account, and
            // rated play may be ticked unless the game is in demo mode.
            if ( (GAMES.ResultPOST.equals("0")) )
            {
            	Edit1.setEnabled(false);
            	Edit1.setCursorVisible(false);
            	Edit1.setKeyListener(null);
            	Edit1.setFocusableInTouchMode (false);
            	
            	Edit2.setEnabled(false);
            	Edit2.setCursorVisible(false);
            	Edit2.setKeyListener(null);
            	Edit2.setFocusableInTouchMode (false);
            	
            	Edit3.setEnabled(false);
            	Edit3.setCursorVisible(false);
            	Edit3.setKeyListener(null);
            	Edit3.setFocusableInTouchMode (false);
            	
            	Edit4.setEnabled(false);
            	Edit4.setCursorVisible(false);
            	Edit4.setKeyListener(null);
            	Edit4.setFocusableInTouchMode (false);
            	
            	Edit5.setEnabled(false);
            	Edit5.setCursorVisible(false);
            	Edit5.setKeyListener(null);
            	Edit5.setFocusableInTouchMode (false);
            	
            	Radio1.setEnabled(false);
            	Radio2.setEnabled(false);
            	
            	CheckBox1.setEnabled( ! GAMES.Demo  );
            	buttonA1.setEnabled(false);
            	buttonA2.setEnabled(true); 
            	// Save on and delete off, as OnMyButtonClickA1 gives for a logged-in account with
            	// AcIsOnDisk false.
            	buttonA3.setEnabled(true);
            	buttonA4.setEnabled(false);
            }
            
            
            
            if (GAMES.ResultPOST.equals("0"))
            {	
                // The member count is re-read only on success, since only then has it changed.
                String M = GAMES.UsersReadKolAc();
                if (! GAMES.WTGood)
                	M = "?"; 
                TextViewA.setText("Members: " + M);
            }
    	 }
    	 
    	 
    	 // Each later test overwrites the message, so the one shown is for the highest-priority
    	 // failing field: nick, then password, e-mail, city, country. Example: a bad password and
    	 // a bad e-mail together show the password message. City and country fail only at 1,
    	 // because 2 is allowed for them.
    	 if ( ! Bo) 
    	 {
    	 if (B5==1)  TextViewB.setText(getString(getResources().getIdentifier("L_AcWr1_" + W_L, "string", getPackageName())));
    	 if (B2==1) TextViewB.setText(getString(getResources().getIdentifier("L_AcWr2_" + W_L, "string", getPackageName())));
    	 if (B4<=2) TextViewB.setText(getString(getResources().getIdentifier("L_AcWr3_" + W_L, "string", getPackageName())));
    	 if (B3<=2) TextViewB.setText(getString(getResources().getIdentifier("L_AcWr4_" + W_L, "string", getPackageName())));
    	 if (B1<=2) TextViewB.setText(getString(getResources().getIdentifier("L_AcWr5_" + W_L, "string", getPackageName())));
    	 }

    }

	/**
	 * Log In / Log Out button. Both directions first require a nick and password that CheckSA
	 * rates 3; otherwise only an error text is shown. AcOpen 1 tries to log in; any other value
	 * logs out.
	 */
	public void OnMyButtonClickExit(View v) {
		 Edit1=(EditText)findViewById(R.id.EditTextA1);
		 Edit2=(EditText)findViewById(R.id.EditTextA2);
		 Edit3=(EditText)findViewById(R.id.EditTextA3);
		 Edit4=(EditText)findViewById(R.id.EditTextA4);
		 Edit5=(EditText)findViewById(R.id.EditTextA5);
		 Edit6=(EditText)findViewById(R.id.EditTextA6);
         Radio1=(RadioButton)findViewById(R.id.radioA0);
         Radio2=(RadioButton)findViewById(R.id.radioA1);
		 CheckBox1 = (CheckBox) findViewById(R.id.checkBox1);
		 TextViewA=(TextView)findViewById(R.id.TextViewA1);
		 TextViewB=(TextView)findViewById(R.id.TextViewMes);
		 buttonA1 =(Button)findViewById(R.id.buttoncreate);
		 buttonA2 =(Button)findViewById(R.id.buttonexit);
		 buttonA3 =(Button)findViewById(R.id.buttonsave);
		 buttonA4 =(Button)findViewById(R.id.buttondelete);
		 //----------------------------
		 TextViewB.setText("");
		 if (CheckSA(Edit1.getText().toString(),1)==3 & CheckSA(Edit2.getText().toString(),3)==3) {
			 if (GAMES.AcOpen==1) {
                 // keep the current account to restore it if the login fails
                 GAMES.TDiDUser AcUserTemp = new GAMES.TDiDUser();
                 AcUserTemp.City = GAMES.AcUser.City;
                 AcUserTemp.Country1 = GAMES.AcUser.Country1;
                 AcUserTemp.Country2 = GAMES.AcUser.Country2;
                 AcUserTemp.DateR = GAMES.AcUser.DateR;
                 AcUserTemp.EMail = GAMES.AcUser.EMail;
                 AcUserTemp.Nick = GAMES.AcUser.Nick;
                 AcUserTemp.Pw = GAMES.AcUser.Pw;
                 AcUserTemp.Sex = GAMES.AcUser.Sex;
                 AcUserTemp.R01 = GAMES.AcUser.R01;
                 AcUserTemp.R02 = GAMES.AcUser.R02;
                 AcUserTemp.R03 = GAMES.AcUser.R03;
                 AcUserTemp.R04 = GAMES.AcUser.R04;
                 AcUserTemp.R05 = GAMES.AcUser.R05;
                 AcUserTemp.R06 = GAMES.AcUser.R06;
                 //----------------------
                 GAMES.AcUser.Nick=Edit1.getText().toString();
                 GAMES.AcUser.Pw=Edit2.getText().toString();
                 GAMES.UsersReadAc(GAMES.AcUser.Nick,GAMES.AcUser.Pw);
                 if (GAMES.ResultPOST.equals("0")) {
                     GAMES.AcOpen=2;
                     Edit3.setText(GAMES.AcUser.EMail);
                     Edit4.setText(GAMES.AcUser.City);
                     Edit5.setText(GAMES.AcUser.Country1);
                     Edit6.setText(GAMES.AcUser.DateR);
                     if (GAMES.AcUser.Sex.equals("M")) { Radio1.setChecked(true);
                     } else { Radio2.setChecked(true); }
                     Edit1.setEnabled(false);
                     Edit1.setCursorVisible(false);
                     Edit1.setKeyListener(null);
                     Edit1.setFocusableInTouchMode(false);
                     Edit2.setEnabled(false);
                     Edit2.setCursorVisible(false);
                     Edit2.setKeyListener(null);
                     Edit2.setFocusableInTouchMode(false);
                     Edit3.setEnabled(false);
                     Edit3.setCursorVisible(false);
                     Edit3.setKeyListener(null);
                     Edit3.setFocusableInTouchMode(false);
                     Edit4.setEnabled(false);
                     Edit4.setCursorVisible(false);
                     Edit4.setKeyListener(null);
                     Edit4.setFocusableInTouchMode(false);
                     Edit5.setEnabled(false);
                     Edit5.setCursorVisible(false);
                     Edit5.setKeyListener(null);
                     Edit5.setFocusableInTouchMode(false);
                     Radio1.setEnabled(false);
                     Radio2.setEnabled(false);
                     // A fresh login re-checks the online license for game N_G; the game is in
                     // demo mode only without an online license and with LicStat 2 or more.
                     GAMES.LicOnLine=GAMES.IsOnLineLic(GAMES.N_G,GAMES.N_G<=80);
                     GAMES.Demo=(!GAMES.LicOnLine & GAMES.LicStat>=2);
                     CheckBox1.setEnabled(!GAMES.Demo);
                     buttonA1.setEnabled(false);
                     buttonA2.setEnabled(true);
                     buttonA3.setEnabled(true);
                     buttonA4.setEnabled(false);
                     buttonA2.setText("Log Out");
                 } else {
                     // Passes the resource id itself; setText(int) resolves it to the string.
                     TextViewB.setText( getResources().getIdentifier(
                             "L_AcEnterErr" + "_" + W_L , "string", getPackageName()));
                     GAMES.AcUser.City    =AcUserTemp.City;
                     GAMES.AcUser.Country1=AcUserTemp.Country1;
                     GAMES.AcUser.Country2=AcUserTemp.Country2;
                     GAMES.AcUser.DateR   =AcUserTemp.DateR;
                     GAMES.AcUser.EMail   =AcUserTemp.EMail;
                     GAMES.AcUser.Nick    =AcUserTemp.Nick;
                     GAMES.AcUser.Pw      =AcUserTemp.Pw;
                     GAMES.AcUser.Sex     =AcUserTemp.Sex;
                     GAMES.AcUser.R01     =AcUserTemp.R01;
                     GAMES.AcUser.R02     =AcUserTemp.R02;
                     GAMES.AcUser.R03     =AcUserTemp.R03;
                     GAMES.AcUser.R04     =AcUserTemp.R04;
                     GAMES.AcUser.R05     =AcUserTemp.R05;
                     GAMES.AcUser.R06     =AcUserTemp.R06; }
			 } else {
				 // Logging out unlocks the form. A fresh EditText supplies the default key
				 // listener again, since locking set it to null. Rated play, the online license
				 // and the balance R04 are dropped, and a running rated game is cancelled with a
				 // notice.
				 GAMES.AcOpen=1;
				 Edit1.setEnabled(true);
				 Edit1.setCursorVisible(true);
				 Edit1.setKeyListener(new EditText(getApplicationContext())
						 .getKeyListener());
				 Edit1.setFocusableInTouchMode(true);
				 Edit2.setEnabled(true);
				 Edit2.setCursorVisible(true);
				 Edit2.setKeyListener(new EditText(getApplicationContext())
						 .getKeyListener());
				 Edit2.setFocusableInTouchMode(true);
				 Edit3.setEnabled(true);
				 Edit3.setCursorVisible(true);
				 Edit3.setKeyListener(new EditText(getApplicationContext())
						 .getKeyListener());
				 Edit3.setFocusableInTouchMode(true);
				 Edit4.setEnabled(true);
				 Edit4.setCursorVisible(true);
				 Edit4.setKeyListener(new EditText(getApplicationContext())
						 .getKeyListener());
				 Edit4.setFocusableInTouchMode(true);
				 Edit5.setEnabled(true);
				 Edit5.setCursorVisible(true);
				 Edit5.setKeyListener(new EditText(getApplicationContext())
						 .getKeyListener());
				 Edit5.setFocusableInTouchMode(true);
				 Radio1.setEnabled(true);
				 Radio2.setEnabled(true);
				 CheckBox1.setEnabled(false);
				 CheckBox1.setChecked(false);
				 buttonA1.setEnabled(true);
				 buttonA2.setEnabled(true);
				 buttonA3.setEnabled(true);
				 buttonA4.setEnabled(false);
				 buttonA2.setText("Log In");
				 GAMES.LicOnLine=false;
				 GAMES.Demo=(!GAMES.LicOnLine & GAMES.LicStat>=2);
				 GAMES.AcUser.R04=0;
				 if (GAMES.AcGameOn) {
					 TextViewB.setText( getResources().getIdentifier(
						 "L_ReiDown" + "_" + W_L , "string", getPackageName()));
					 GAMES.AcGameOn=false;
				 }
			 }
		 } else {
		 	    TextViewB.setText( getResources().getIdentifier(
                        "L_AcWr6" + "_" + W_L , "string", getPackageName()));
		      }
	}

	/**
	 * Saves the login to disk and swaps which of save and delete is enabled, matching the rules in
	 * OnMyButtonClickA1.
	 */
	public void OnMyButtonClickSave(View v) {
		 buttonA3 =(Button)findViewById(R.id.buttonsave);
		 buttonA4 =(Button)findViewById(R.id.buttondelete);
		 SaveAcc();
		 GAMES.AcIsOnDisk=true;
		 buttonA3.setEnabled(false);
		 buttonA4.setEnabled(true);
	}

	public void OnMyButtonClickDelete(View v) {
		 buttonA3 =(Button)findViewById(R.id.buttonsave);
		 buttonA4 =(Button)findViewById(R.id.buttondelete);
		 DeleteAcc();
		 GAMES.AcIsOnDisk=false;
		 buttonA3.setEnabled(true);
		 buttonA4.setEnabled(false);
	}

	/**
	 * Moves AcOpen between 2 and 3 with the box. Unticking while a rated game runs (AcGameOn) ends
	 * that game without a result and says so.
	 */
	public void CheckBoxClick(View view) {
		 CheckBox1 = (CheckBox) findViewById(R.id.checkBox1);
		 boolean Proch=CheckBox1.isChecked();
		 if (GAMES.AcOpen==2 & Proch) {GAMES.AcOpen=3;}
		 if (!CheckBox1.isChecked() & GAMES.AcOpen==3) {GAMES.AcOpen=2;}
		 if (GAMES.AcGameOn & GAMES.AcOpen==2) {
			 TextViewB.setText( getResources().getIdentifier(
				 "L_ReiDown" + "_" + W_L , "string", getPackageName()));
			 GAMES.AcGameOn=false;
		 }
	}

	// The board-drawing view of the activity: it paints buttons, the world top-ten and
	// statistics screens, the error screen and the playing field, and shuffles the initial board.
	public class GraphicsView extends View {

//-----------------------------------------------------------------------
		Bitmap  BMBGAll,BMFlag,BMIcon,BMCaption,
				BMSound,BMSoundY,BMSoundN,
				BMEarth,BMFirma,BMClock,
				BMDraw,
				BMButtonGL,                      //  Long Green
				BMButtonGR,                      //  Round Green
				BMButtonGT,                      //  Two Green
				BMButtonYL,                      //  Long Yellow
				BMButtonYR,                      //  Round Yellow
				BMButtonYT,                      //  Two Yellow
				BMButtonRL,                      //  Long Red
				BMButtonRR,                      //  Round Red
				BMButtonRT,                      //  Two Red
				BMButtonVL,                      //  Long Violet
				BMButtonVR,                      //  Round Violet
				BMButtonVT,                      //  Two Violet
				BMStat,BMPole,BMPict,BMPole2,    //     Panels
				BMBG,
				BMHelp,BMThank,BMKeyL,BMPole3,BMPole4,
				BMPic[][]=new Bitmap [6][6];
		/**
		 * Shared paint: MyWrite replaces it on every call, and DrawPole draws its red marker frame
		 * with whatever paint MyWrite left here.
		 */
		private Paint paint;

		//----------------------1------------------------------------
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		/**
		 * Set to 1500 when level 1 starts, lowered by 1 for every move and carried through levels
		 * 2 to 5. Its final value goes into the top three, the world upload and the rated result.
		 */
		int GameScore;
		/**
		 * Exit status for System.exit; it is never assigned, so it stays at the int default 0.
		 */
		int Res;
		//Код игры
		byte N_G = 11;
		byte V_G=7;
		String VGT="1.6SL";
		String Version_G="V "+VGT;
		int L_G = 100;
		/**
		 * Entries in these three arrays are in the same language order, ten per array.
		 * Indexed by W_L, so W_L must stay within 0..9 or the info page throws.
		 */
		String L_Me[]={"J. Doe","Дж. Доу","J. Doe","J. Doe",
					   "J. Doe","J. Doe","J. Doe","J. Doe","J. Doe","J. Doe"},
				L_Date[]={"December 12, 2022","12 Декабря, 2022","12. Dezember 2022",
						  "12 Décembre 2022","12 Diciembre 2022","2022 年 12 月 12 日",
						  "12 Dicembre 2022","12. Prosince 2022","2022 年 12 月 12 日",
						  "2022년 12월 12일"},
				L_Game[]={"Puzzles","Пазлы","Rätsel","Puzzles","Rompecabezas",
						  "謎題","Puzzle","Puzzle","パズル","퍼즐"},
                L_Link11="http://www.author-home.example/progr/xxx.html",
				L_Link12="www.author-home.example/progr/xxx.html",
				L_Link21="http://www.game-studio.example/progr/xxx.php",
				L_Link22="www.game-studio.example/progr/xxx.php";
		/**
		 * Picks which of the two link pairs the about page shows; redrawn as 1 or 2, with equal
		 * odds, each time the page opens.
		 */
		byte  N_Link=1;
		boolean Slow=true;
		/**
		 * Keys handed to GAMES for the news, license and ad lookups.
		 */
		String KeyNews="NewsPuzzles2.5",
				LicKeyYYY="LicxXx1.6SYes",
				LicKeyNNN="LicxXx1.6SDemo",
				ShowAdvKeyL="ShowAdvxXx1.6S",
				LinkHelp="http://www.game-studio.example/progr/xxx.php#Label_Puzzles",
				LinkYandex=GAMES.LinkYandex;
		/**
		 * With true, mode buttons 2 and 3 start their game directly; with false, they go through
		 * the password entry handled in OnMyButtonClick.
		 */
		boolean Legal=true;
		//-----------------------------------------------------------
		int HKv;
		int Hi;
		int PX;
		int PY;
		int WKv;
		int Wi;
		
		/**
		 * Each rectangle is written as a, b, c, d for left, top, right and bottom in an 800 by 440
		 * design space. RecountXY converts them to screen pixels once, in LoadBitmaps.
		 */
		int aCaption=90; 
		int bCaption=140;
		int cCaption=390; 
		int dCaption=205;
		
		int aSvitok1=10;
		int bSvitok1=10;
		int cSvitok1=790; 
		int dSvitok1=430;
		
		int aPole=165;  
		int bPole=10;
		int cPole=aPole+470; 
		int dPole=bPole+320;

		/**
		 * Picture area inside the board frame; RecountXY sets it to the frame minus the margins,
		 * exactly five cells wide and four high.
		 */
		int aPict=aPole; 
		int bPict=bPole;
		int cPict=cPole; 
		int dPict=dPole;
		
		int aPole2=165;  
		int bPole2=340;
		int cPole2=aPole2+470; 
		int dPole2=bPole2+95;
		
		int aMode=5;  
		int bMode=250;
		int cMode=aMode+155; 
		int dMode=bMode+85;

		int aLevel=5;  
		int bLevel=340;
		int cLevel=aLevel+155;
		int dLevel=bLevel+85;
		
		int aScore=640; 
		int bScore=250;
		int cScore=aScore+155;
		int dScore=bScore+85;

		int aMoves=640; 
		int bMoves=340;
		int cMoves=aMoves+155;
		int dMoves=bMoves+85;	
		int aBut1=5;
		int bBut1=10;
		int cBut1=aBut1+155;
		int dBut1=bBut1+40;

		int aBut2=5;
		int bBut2=65;
		int cBut2=aBut2+155;
		int dBut2=bBut2+40;
		
		int aBut3=5;
		int bBut3=120;
		int cBut3=aBut3+155;
		int dBut3=bBut3+40;
		
		int aBut4=5;
		int bBut4=175;
		int cBut4=aBut4+155;
		int dBut4=bBut4+40;
		
		int aBut5=640;
		int bBut5=10;
		int cBut5=aBut5+155;
		int dBut5=bBut5+40;
		
		int aBut6=640;
		int bBut6=65;
		int cBut6=aBut6+155;
		int dBut6=bBut6+40;
		
		int aBut7=640;
		int bBut7=120;
		int cBut7=aBut7+155;
		int dBut7=bBut7+40;
		
		int aBut8=640;
		int bBut8=175;
		int cBut8=aBut8+155;
		int dBut8=bBut8+40;
	    
		int aRamkaX=10;
		int bRamkaX=10;
		int cRamkaX=aRamkaX+460;
		int dRamkaX=bRamkaX+740;

		int aAbCap=175;  
		int bAbCap=140;
		int cAbCap=aAbCap+450; 
		int dAbCap=bAbCap+75;
		
		int bAbVer=222; 
		int bAbDate=255;  
		int bAbMe=292; 
		int bAbLink1=330;
		
		int aAbLink3=240;
		int bAbLink3=330;
		int cAbLink3=aAbLink3+320;
		int dAbLink3=bAbLink3+21;
		 
		/**
		 * These start at zero and are computed in RecountXY relative to the scroll frame, so they
		 * keep their place on any screen.
		 */
		int aAbFirma=0, bAbFirma=0, cAbFirma=0,dAbFirma=0, aAbIcon=0, bAbIcon=0, cAbIcon=0,dAbIcon=0;
		int aHelp=0, bHelp=0, cHelp=0,dHelp=0, aThank=0, bThank=0, cThank=0,dThank=0;
		int aStat=0, bStat=0, cStat=0,dStat=0, aKeyL=0, bKeyL=0, cKeyL=0,dKeyL=0;
		
		int aAcc=740;  
		int bAcc=10;
		int cAcc=aAcc+50; 
		int dAcc=bAcc+50;
		
		int aBtnLike=230;  
		int bBtnLike=380;
		int cBtnLike=aBtnLike+340; 
		int dBtnLike=bBtnLike+50;
		
		int aFlag = 190;
		int bFlag = 150;
		int cFlag = aFlag+90;
		int dFlag = bFlag+180;
		
		int aSound = 470;
		int bSound = 165;
		int cSound = aSound+160;
		int dSound = bSound+160;
		
        /**
         * The Ok bar, the next arrow and the two balance buttons depend on the view size, so
         * RecountXY computes them from Wi and Hi.
         */
        int aBtnAc=0;
        int bBtnAc=0;
        int cBtnAc=0;
        int dBtnAc=0;

        int aBtnPr=20;
        int bBtnPr=15;
        int cBtnPr=aBtnPr+65;
        int dBtnPr=bBtnPr+35;
        int aBtnNe=0;
        int bBtnNe=0;
        int cBtnNe=0;
        int dBtnNe=0;

        int aAcDiDs1=0;
        int bAcDiDs1=0;
        int cAcDiDs1=0;
        int dAcDiDs1=0;

        int aAcDiDs2=0;
        int bAcDiDs2=0;
        int cAcDiDs2=0;
        int dAcDiDs2=0;

		/**
		 * Flight of one piece: x_FlyFrom1/y_FlyFrom1 is the start pixel, x_FlyTo1/y_FlyTo1 the
		 * target, x_Fly1/y_Fly1 the current position.
		 */
		int aReadWTAn=0,bReadWTAn=0,cReadWTAn=0,dReadWTAn=0,
			aReadWTAc=0,bReadWTAc=0,cReadWTAc=0,dReadWTAc=0,

			x_Fly1,y_Fly1,
		        x_FlyFrom1, y_FlyFrom1, x_FlyTo1, y_FlyTo1;
		/**
		 * True while a piece is flying; onTouchEvent ignores board and menu taps until it lands.
		 */
		boolean Move;
		float touchX = 0,      //<=====Touch
			  touchY = 0;
		/**
		 * The first onDraw paints only the wait screen and clears this flag, so the slower
		 * start-screen work runs on the next frame.
		 */
		boolean PleaseWait=true;
		/**
		 * KKG is Wi/800, KKV is Hi/440 and KK the smaller of the two, so shapes scale without
		 * stretching. Example: 1280 by 720 gives KKG 1.6, KKV about 1.64, KK 1.6.
		 */
		float      KK=1.0f,
				   KKG=1.0f,      //<<<<<<<<<<<<<Scale
				   KKV=1.0f;

		//-----------------------------------------------------------------------
		String[][]  Cham = new String[4][3];    //Best players
		/**
		 * Sound option; Zv_Sound and the two media players play only while it is true.
		 */
		boolean O_SoundW=true;
		/**
		 * DeleteKey counts taps on the about caption that follow one another; xBtnEr and yBtnEr
		 * place the error screen's Ok button for both drawing and hit-testing.
		 */
		int  DeleteKey=0,
			NPlayer=0,
			xBtnEr=0,
			yBtnEr=0;
		/**
		 * Top is loaded from and saved to the "Top1" to "Top3" preferences.
		 */
		int[]      Scores = new int[4],
				   Sco = new int[4],
				   Kon = new int[4],
				   Top = new int[4];

		/**
		 * First guards the one-time setup spread over the start screen and the first game frame;
		 * FirstInMenu makes the intro music play once.
		 */
		boolean  First=true,
			FirstInMenu=true,
			FlagBeginGame=false,
			OWasRun=false,OWasLike=false;
		/**
		 * Place 1 to 3 that the last game took in the local top three, 0 when it did not qualify.
		 */
		int NewMesto=0;

		//---------------------------------------------- System var
		String[][] Players = new String[4][4];
		/**
		 * A has the same 6 by 6 shape as BMPic.
		 * Board indexed A[row][column], both 1 to 5. Rows 1 to 4 form the picture field and row 5
		 * is the tray. A cell holds 0 when empty, else a piece number 1 to 20.
		 */
		byte[][] A = new byte[6][6];
		/**
		 * XMetka and YMetka are the column and row of the marked piece (0 for none), IMetka and
		 * JMetka the chosen target cell, SaveA the piece in flight. O_Speed sets the pixel steps
		 * per frame.
		 */
		byte    XMetka = 0,
				YMetka = 0,
				IMetka = 0,
				JMetka = 0,
				SaveA,
				O_Speed=5;
		/**
		 * Konez is true while rows 1 to 4 are solved, WasTaDa once the solve sound has played, Win
		 * once the level 5 result has been recorded.
		 */
		int Moves=0;
		boolean Konez=true,WasTaDa=false,Win=false;

		public GraphicsView(Context context) {
			super(context);
		}

		/**
		 * Plays at full volume on both channels with priority 1, no loop and normal rate, only
		 * while sound is on.
		 */
		public void Zv_Sound(int Howzv) {
			if (O_SoundW){
				Sounds.play(Howzv, 1, 1, 1, 0, 1);
			}
		}

		// draws the account icon with a lamp showing the account state
		public Bitmap ShowAcc(Bitmap BMIn,byte LAcOpen){
			// Draws into BMIn itself: the star icon fills the Acc rectangle and the lamp its
			// upper-right quarter, red for 1, yellow for 2, green for 3. For any other value the
			// star bitmap is drawn again in that quarter.
			Canvas c = new Canvas(BMIn);
			Bitmap BM;
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setFilterBitmap(true);
			BM=BitmapFactory.decodeResource(getResources(), R.drawable.starac128);
			c.drawBitmap(BM, null, new Rect(aAcc,bAcc,cAcc,dAcc), paint);
			if (LAcOpen==1){BM=BitmapFactory.decodeResource(getResources(),R.drawable.lampr);}
			if (LAcOpen==2){BM=BitmapFactory.decodeResource(getResources(),R.drawable.lampy);}
			if (LAcOpen==3){BM=BitmapFactory.decodeResource(getResources(),R.drawable.lampg);}
			c.drawBitmap(BM, null,
					new Rect(aAcc+(cAcc-aAcc)/2,bAcc,cAcc,bAcc+(dAcc-bAcc)/2), paint);
			return BMIn;
		}


	/**
	 * Draws the caption and flag for language W_L into bitmaps of the scaled Caption and Flag
	 * sizes, so RecountXY must have run first. Called from LoadBitmaps and again when the flag
	 * changes the language; some languages reuse another language's caption.
	 */
	public void LoadCaption() {
		BitmapFactory.Options ops = new BitmapFactory.Options();
		ops.inScaled = false;
		Bitmap BM = null;
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setFilterBitmap(true);

		BMCaption = Bitmap.createBitmap(cCaption - aCaption, dCaption
				- bCaption, Config.ARGB_8888);
		if (W_L==0) BM = BitmapFactory.decodeResource(getResources(),R.drawable.caption_eng);
		if (W_L==1) BM = BitmapFactory.decodeResource(getResources(),R.drawable.caption_rus);
		if (W_L==2) BM = BitmapFactory.decodeResource(getResources(),R.drawable.caption_ger);
		if (W_L==3) BM = BitmapFactory.decodeResource(getResources(),R.drawable.caption_eng); //fra
		if (W_L==4) BM = BitmapFactory.decodeResource(getResources(),R.drawable.caption_spa); //es
		if (W_L==5) BM = BitmapFactory.decodeResource(getResources(),R.drawable.caption_chi);  
		if (W_L==6) BM = BitmapFactory.decodeResource(getResources(),R.drawable.caption_ita);
		if (W_L==7) BM = BitmapFactory.decodeResource(getResources(),R.drawable.caption_ita); //cze
		if (W_L==8) BM = BitmapFactory.decodeResource(getResources(),R.drawable.caption_jap);
		if (W_L==9) BM = BitmapFactory.decodeResource(getResources(),R.drawable.caption_kor);

		Canvas c = new Canvas(BMCaption);
		c.drawBitmap(
				BM,
				null,
				new Rect(0, 0, cCaption - aCaption, dCaption - bCaption),
				paint);

		// вывод флага

		BMFlag = Bitmap.createBitmap(cFlag - aFlag, dFlag - bFlag,
				Config.ARGB_8888);
		if (W_L==0) BM = BitmapFactory.decodeResource(getResources(),R.drawable.flag_eng);
		if (W_L==1) BM = BitmapFactory.decodeResource(getResources(),R.drawable.flag_rus);
		if (W_L==2) BM = BitmapFactory.decodeResource(getResources(),R.drawable.flag_ger);
		if (W_L==3) BM = BitmapFactory.decodeResource(getResources(),R.drawable.flag_fra);
		if (W_L==4) BM = BitmapFactory.decodeResource(getResources(),R.drawable.flag_spa); 
		if (W_L==5) BM = BitmapFactory.decodeResource(getResources(),R.drawable.flag_chi); 
		if (W_L==6) BM = BitmapFactory.decodeResource(getResources(),R.drawable.flag_ita); 
		if (W_L==7) BM = BitmapFactory.decodeResource(getResources(),R.drawable.flag_cze); 
		if (W_L==8) BM = BitmapFactory.decodeResource(getResources(),R.drawable.flag_jap); 
		if (W_L==9) BM = BitmapFactory.decodeResource(getResources(),R.drawable.flag_kor); 

		c = new Canvas(BMFlag);
		c.drawBitmap(
				BM,
				null,
				new Rect(0, 0, cFlag - aFlag, dFlag - bFlag),
				paint);

	}

	/**
	 * Stretches the background image to the whole view; every page starts by drawing this bitmap.
	 */
	public void LoadBG() {
		BitmapFactory.Options ops = new BitmapFactory.Options();
		ops.inScaled = false;
		Bitmap BM = BitmapFactory.decodeResource(getResources(), R.drawable.bg);
		BMBG = Bitmap.createBitmap(Wi, Hi, Config.ARGB_8888);
		Canvas c = new Canvas(BMBG);

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setFilterBitmap(true);

		c.drawBitmap(BM, null, new Rect(0, 0, Wi, Hi), paint);
	}

	/**
	 * Composes the fixed part of the board screen into BMBGAll: background, four info panels,
	 * board and tray frames with a light-green inside, and the eight menu buttons with labels in
	 * the current language. DrawPage(3) copies it each frame, and leaving the options page
	 * rebuilds it so new labels appear.
	 */
	public void CreateBGAll() {
		BitmapFactory.Options ops = new BitmapFactory.Options();
		ops.inScaled = false;

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setFilterBitmap(true);
		
		Canvas c = new Canvas(BMBGAll);
		c.drawBitmap(BMBG, 0, 0, null);

		c.drawBitmap(BMPole4, aMode, bMode , null);
		c.drawBitmap(BMPole4, aLevel, bLevel , null);
		c.drawBitmap(BMPole4, aScore, bScore , null);
		c.drawBitmap(BMPole4, aMoves, bMoves , null);
		
		c.drawBitmap(BMPole, aPole, bPole , null);
		c.drawBitmap(BMPole2, aPole2, bPole2, null);
		paint.setColor(Color.argb(255, 200, 255, 200));
		// The fill stops PX and PY inside each frame, so it covers exactly the picture area and
		// the tray cells.
		c.drawRect(aPole + PX, bPole + PY, cPole - PX, dPole - PY, paint);
		c.drawRect(aPole2 + PX, bPole2 + PY, cPole2 - PX, dPole2 - PY, paint);
		
		BMBGAll=DrawButton(BMBGAll,aBut1,bBut1,cBut1,dBut1,GetStr("L_Mode1_",W_L),"","","red",0,true);
		BMBGAll=DrawButton(BMBGAll,aBut2,bBut2,cBut2,dBut2,GetStr("L_Mode2_",W_L),"","","yellow",0,true);
		BMBGAll=DrawButton(BMBGAll,aBut3,bBut3,cBut3,dBut3,GetStr("L_Mode3_",W_L),"","","green",0,true);
		BMBGAll=DrawButton(BMBGAll,aBut4,bBut4,cBut4,dBut4,GetStr("L_Exit_",W_L),"","","violet",0,true);
		BMBGAll=DrawButton(BMBGAll,aBut5,bBut5,cBut5,dBut5,GetStr("L_Top3_",W_L),"","","red",0,true);
		BMBGAll=DrawButton(BMBGAll,aBut6,bBut6,cBut6,dBut6,GetStr("L_WT_",W_L),"","","yellow",0,true);
		BMBGAll=DrawButton(BMBGAll,aBut7,bBut7,cBut7,dBut7,GetStr("L_Opt_",W_L),"","","green",0,true);
		BMBGAll=DrawButton(BMBGAll,aBut8,bBut8,cBut8,dBut8,GetStr("L_About_",W_L),"","","violet",0,true);
		
	}

	/**
	 * Builds every bitmap at the view's measured size, so it runs from onDraw on the first game
	 * frame rather than in onCreate, when the view has no size yet. RecountXY runs before any
	 * bitmap is made, because the sizes come from the scaled rectangles.
	 */
	public void LoadBitmaps() {

		int i, j;
		Wi = getMeasuredWidth();
		Hi = getMeasuredHeight();

		BMDraw = Bitmap.createBitmap(Wi, Hi, Config.ARGB_8888);

		// Example: a 1600 by 880 view gives KKG 2 and KKV 2, so KK is 2 and every design value
		// doubles.
		KKG = (float) Wi / 800;
		KKV = (float) Hi /440;
		if (KKG>KKV) 
			KK = KKV;
		else KK = KKG;
		
		RecountXY();

		BitmapFactory.Options ops = new BitmapFactory.Options();
		ops.inScaled = false;

		LoadCaption();
		LoadBG();
 
		Bitmap BM;
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setFilterBitmap(true);

		BMPole = Bitmap.createBitmap(cPole - aPole, dPole - bPole, Config.ARGB_8888);
		Canvas c = new Canvas(BMPole);
		BM = BitmapFactory.decodeResource(getResources(), R.drawable.frame1);
		c.drawBitmap(BM, null, new Rect(0, 0, cPole - aPole, dPole - bPole), paint);

		BMPole2 = Bitmap.createBitmap(cPole2 - aPole2, dPole2 - bPole2, Config.ARGB_8888);
		Canvas c1 = new Canvas(BMPole2);
		BM = BitmapFactory.decodeResource(getResources(), R.drawable.frame2);
		c1.drawBitmap(BM, null, new Rect(0, 0, cPole2 - aPole2, dPole2 - bPole2), paint);

		BMPole3 = Bitmap.createBitmap(cSvitok1 - aSvitok1, dSvitok1 - bSvitok1, Config.ARGB_8888);
		Canvas c2 = new Canvas(BMPole3);
		BM = BitmapFactory.decodeResource(getResources(), R.drawable.frame3);
		c2.drawBitmap(BM, null, new Rect(0, 0, cSvitok1 - aSvitok1, dSvitok1 - bSvitok1), paint);

		BMPole4 = Bitmap.createBitmap(cMode - aMode, dMode - bMode, Config.ARGB_8888);
		Canvas c3 = new Canvas(BMPole4);
		BM = BitmapFactory.decodeResource(getResources(), R.drawable.frame3);
		c3.drawBitmap(BM, null, new Rect(0, 0, cMode - aMode, dMode - bMode), paint);
		
		BMBGAll = Bitmap.createBitmap(Wi, Hi, Config.ARGB_8888);
		Canvas c4 = new Canvas(BMBGAll);
		BM = BitmapFactory.decodeResource(getResources(), R.drawable.bg);
		c4.drawBitmap(BM, null, new Rect(0, 0, Wi, Hi), paint);

		
		// One WKv by HKv bitmap per piece, indexed [column][row]; DrawPage(3) paints the picture
		// into rows 1 to 4 and recycles row 5.
		for (i = 1; i <= 5; i++)
			for (j = 1; j <= 5; j++) {
				BMPic[i][j] = Bitmap.createBitmap(WKv, HKv,
						Config.ARGB_8888);
			}

		BMFirma = BitmapFactory.decodeResource(getResources(),R.drawable.ic_firma);
		BMIcon = BitmapFactory.decodeResource(getResources(),R.drawable.ic_icon);
		
		BMSoundY = BitmapFactory.decodeResource(getResources(),R.drawable.soundy);
		BMSoundN = BitmapFactory.decodeResource(getResources(),R.drawable.soundn);
		BMClock = BitmapFactory.decodeResource(getResources(),R.drawable.clock);
		BMEarth = BitmapFactory.decodeResource(getResources(),R.drawable.earth128);
		BMHelp = BitmapFactory.decodeResource(getResources(),R.drawable.help);

		BMThank = BitmapFactory.decodeResource(getResources(),R.drawable.baks);
		BMStat = BitmapFactory.decodeResource(getResources(),R.drawable.stats);
		BMKeyL = BitmapFactory.decodeResource(getResources(),R.drawable.keylic);

		BMButtonRL = BitmapFactory.decodeResource(getResources(),R.drawable.button_rl);
		BMButtonRR = BitmapFactory.decodeResource(getResources(),R.drawable.button_rr);
		BMButtonRT = BitmapFactory.decodeResource(getResources(),R.drawable.button_rt);

		BMButtonGL = BitmapFactory.decodeResource(getResources(),R.drawable.button_gl);
		BMButtonGR = BitmapFactory.decodeResource(getResources(),R.drawable.button_gr);
		BMButtonGT = BitmapFactory.decodeResource(getResources(),R.drawable.button_gt);

		BMButtonYL = BitmapFactory.decodeResource(getResources(),R.drawable.button_yl);
		BMButtonYR = BitmapFactory.decodeResource(getResources(),R.drawable.button_yr);
		BMButtonYT = BitmapFactory.decodeResource(getResources(),R.drawable.button_yt);

		BMButtonVL = BitmapFactory.decodeResource(getResources(),R.drawable.button_vl);
		BMButtonVR = BitmapFactory.decodeResource(getResources(),R.drawable.button_vr);
		BMButtonVT = BitmapFactory.decodeResource(getResources(),R.drawable.button_vt);
		
		// small screens switch to mode 0
		if ((Wi<760)|(Hi<480)) Mode = 0;		
		
	}

	/**
	 * Reads the top three, name, server path, sound, language, Top values, run and like flags and
	 * license key from the "Champions" preferences, with defaults for missing values.
	 * SaveChampions writes the same keys.
	 */
	void LoadChampions() {

		sPref = getSharedPreferences("Champions", MODE_PRIVATE);

		Cham[1][1] = sPref.getString("Cham01_Name", "");
		Cham[1][2] = sPref.getString("Cham01_Score", "");
		Cham[2][1] = sPref.getString("Cham02_Name", "");
		Cham[2][2] = sPref.getString("Cham02_Score", "");
		Cham[3][1] = sPref.getString("Cham03_Name", "");
		Cham[3][2] = sPref.getString("Cham03_Score", "");
		NewName = sPref.getString("WTName", "");
		String Opti = sPref.getString("PHPPath", "");
		if (!Opti.equals("")) GAMES.PHPPath=Opti;
		Opti = sPref.getString("Sound", "");
		if (Opti.equals("1")) O_SoundW=true;
		if (Opti.equals("0")) O_SoundW=false;
		Opti = sPref.getString("Lang", "");
		// The language is stored as its decimal text by SaveChampions, so Byte.parseByte reads it
		// back.
		if (!Opti.equals("")) 
			W_L=Byte.parseByte(Opti);

		for (int i = 1; i<=3;i++) {
		Opti = sPref.getString("Top"+i, "");
		if (Opti.equals("")) Top[i]=0; else Top[i] = Integer.parseInt(Opti);
		}
		
		NewName = sPref.getString("WTName", "");
		
		Opti = sPref.getString("OWasRun", "");
		if (Opti.equals("1")) OWasRun=true;
		if (Opti.equals("0")) OWasRun=false;
		if (Opti.equals("")) OWasRun=false;
		Opti = sPref.getString("OWasLike", "");
		if (Opti.equals("1")) OWasLike=true;
		if (Opti.equals("0")) OWasLike=false;
		if (Opti.equals("")) OWasLike=false;
		
		GAMES.DiDKey = sPref.getString("DiDKey", "");

		
		// если есть пустые
		if (Cham[1][1] == "") {
			Cham[1][1] = "Unknown";
			Cham[1][2] = "0";
		}
		if (Cham[2][1] == "") {
			Cham[2][1] = "Unknown";
			Cham[2][2] = "0";
		}
		if (Cham[3][1] == "") {
			Cham[3][1] = "Unknown";
			Cham[3][2] = "0";
		}
		if (NewName.equals("")) 
			NewName = NAME0;

		// Scores must mirror the text scores, because DrawPage(2) compares GameScore against them.
		Scores[1] = Integer.parseInt(Cham[1][2]);
		Scores[2] = Integer.parseInt(Cham[2][2]);
		Scores[3] = Integer.parseInt(Cham[3][2]);

	}

	/**
	 * Writes every key that LoadChampions reads. It is called on the first start, after option
	 * changes, after the key check, after a new top-three entry and after a like.
	 */
	void SaveChampions() {
		sPref = getSharedPreferences("Champions", MODE_PRIVATE);
		SharedPreferences.Editor ed = sPref.edit();

		ed.putString("Cham01_Name", Cham[1][1]);
		ed.putString("Cham01_Score", Cham[1][2]);
		ed.putString("Cham02_Name", Cham[2][1]);
		ed.putString("Cham02_Score", Cham[2][2]);
		ed.putString("Cham03_Name", Cham[3][1]);
		ed.putString("Cham03_Score", Cham[3][2]);
		ed.putString("WTName", NewName);
		ed.putString("PHPPath", GAMES.PHPPath);
		String Opti;
		if (O_SoundW) Opti="1"; else Opti="0";
		ed.putString("Sound", Opti);
		Opti = String.valueOf(W_L);
		ed.putString("Lang", Opti);
		
		for (int i = 1; i<=3;i++) 
			ed.putString("Top"+i, String.valueOf(Top[i]));
			   	
		if (OWasRun) Opti="1"; else Opti="0";
		ed.putString("OWasRun", Opti);
		if (OWasLike) Opti="1"; else Opti="0";
		ed.putString("OWasLike", Opti);
		Opti = GAMES.DiDKey;
		ed.putString("DiDKey", Opti);

		ed.commit();

	}

	/**
	 * Returns true when a nick was saved, and only then copies nick and password into GAMES.AcUser
	 * for the automatic login at start.
	 */
	public boolean LoadAcc(){
		sPref = getSharedPreferences("Account", MODE_PRIVATE);
		boolean LoadAcc;
		String LNick = sPref.getString("Nick", "");
		String LPw = sPref.getString("Pw", "");
		LoadAcc = false;
		if (!LNick.equals("")){
			GAMES.AcUser.Nick=LNick;
			GAMES.AcUser.Pw=LPw;
			LoadAcc = true;
		}
		return LoadAcc;
	}


 	/**
 	 * Scales the left edge by KKG but the width only by KK, then shifts by half the difference, so
 	 * a box keeps its shape and stays centred in its stretched slot. Example: KKG 2, KK 1.5, left
 	 * 100, width 200 gives 100*2 + 200*0.5/2 = 250; the box spans 250 to 550, centred on 400 =
 	 * 200*2.
 	 */
 	public int KKLeft(int LLeft,int LWidth) {
 		float k;
 		k = KKG - KK;
		return (int) (LLeft*KKG + LWidth*k/2);
	}
	
	/**
	 * Vertical counterpart of KKLeft, using KKV.
	 */
	public int KKTops(int LTop,int LHeight) {
		float k;
		k = KKV - KK; 
		return (int) (LTop*KKV + LHeight*k/2);
	}
	

 	/**
 	 * P scales by the shared factor KK, PG by KKG and PV by KKV, each rounded to the nearest
 	 * pixel.
 	 */
 	public int P(int x) {
		return Math.round(x * KK);
	}

 	public int PG(int x) {
		return Math.round(x * KKG);
	}

	public int PV(int y) {
		return Math.round(y * KKV);
	}
	


	/**
	 * Looks up the string resource named by the prefix plus the language digit. Example:
	 * GetStr("L_Exit_", 2) reads L_Exit_2. A missing name gives id 0, and getString then throws
	 * Resources.NotFoundException.
	 */
	public String GetStr(String SRes, byte WL) {
		return getString(getResources().getIdentifier(SRes+WL, "string", getPackageName()));
	}

		/**
		 * Converts every design rectangle in place: left and top through KKLeft and KKTops, width
		 * and height scaled by KK. It must run once only, since a second call would scale values
		 * that are already in pixels.
		 */
		void RecountXY(){
			int a=aCaption; int b=bCaption; int c=cCaption; int d=dCaption;
			aCaption = KKLeft(a,c-a);
			bCaption = KKTops(b,d-b);
			cCaption = (int)(aCaption +(c-a)*KK);
			dCaption = (int)(bCaption +(d-b)*KK);

			a=aSvitok1; b=bSvitok1; c=cSvitok1; d=dSvitok1;
			aSvitok1 = KKLeft(a,c-a);
			bSvitok1 = KKTops(b,d-b);
			cSvitok1 = (int)(aSvitok1 +(c-a)*KK);
			dSvitok1 = (int)(bSvitok1 +(d-b)*KK);
			
			a=aPole; b=bPole; c=cPole; d=dPole;
			aPole = KKLeft(a,c-a);
			bPole = KKTops(b,d-b);
			cPole = (int)(aPole +(c-a)*KK);
			dPole = (int)(bPole +(d-b)*KK);
			
			a=aPole2; b=bPole2; c=cPole2; d=dPole2;
			aPole2 = KKLeft(a,c-a);
			bPole2 = KKTops(b,d-b);
			cPole2 = (int)(aPole2 +(c-a)*KK);
			dPole2 = (int)(bPole2 +(d-b)*KK);
			//одно клеточное окошко части pole
			int onemm;
			// Trims 0 to 10 pixels from the frame height until the inside, after a margin of
			// 10/320 of the height on each side, divides into four equal rows. Example: height 320
			// with onemm 0 gives PY 10, inside 300, so HKv is 75 and WKv, six fifths of it, is 90.
			for (onemm = 0; onemm<=10; onemm++){ 
				PY = (int) (10*(dPole-bPole-onemm)/320f);
				if ((dPole-bPole-onemm-PY*2)%4==0) break;
			}
			HKv = (dPole-bPole-onemm-PY*2) / 4;
			WKv = HKv*6/5;	
			// Removes the trimmed pixels from the bottom, so the picture area is exactly four
			// cells high.
			dPole = dPole - onemm/1;	
			//выравнивание рисунка в pole
			for (onemm = 0; onemm<=10; onemm++){ 
				PX = (int) (10*(cPole-aPole-onemm)/470f);
				if ((cPole-aPole-onemm-PX*2)==WKv*5) break;
			}
			// Splits the trim between both sides: the left edge moves in by onemm/2 and the right
			// edge by the rest. Example: onemm 3 moves the left edge 1 and the right edge 2.
			cPole = cPole - onemm/1 + onemm/2;		
			aPole = aPole + onemm/2;
			aPict = aPole + PX;
			cPict = cPole - PX;
			dPict = dPole - PY;
			bPict = bPole + PY;
			// The tray uses the board's horizontal edges and is two margins plus one cell high, so
			// tray cells line up under the board columns.
			aPole2 = aPole;
			cPole2 = cPole;
			dPole2 = bPole2 + PY*2 + HKv;
			
		

			a=aBut1; b=bBut1; c=cBut1; d=dBut1;
			aBut1 = KKLeft(a,c-a);
			bBut1 = KKTops(b,d-b);
			cBut1 = (int)(aBut1 +(c-a)*KK);
			dBut1 = (int)(bBut1 +(d-b)*KK);

			a=aBut2; b=bBut2; c=cBut2; d=dBut2;
			aBut2 = KKLeft(a,c-a);
			bBut2 = KKTops(b,d-b);
			cBut2 = (int)(aBut2 +(c-a)*KK);
			dBut2 = (int)(bBut2 +(d-b)*KK);		
			
			a=aBut3; b=bBut3; c=cBut3; d=dBut3;
			aBut3 = KKLeft(a,c-a);
			bBut3 = KKTops(b,d-b);
			cBut3 = (int)(aBut3 +(c-a)*KK);
			dBut3 = (int)(bBut3 +(d-b)*KK);		
					
			a=aBut4; b=bBut4; c=cBut4; d=dBut4;
			aBut4 = KKLeft(a,c-a);
			bBut4 = KKTops(b,d-b);
			cBut4 = (int)(aBut4 +(c-a)*KK);
			dBut4 = (int)(bBut4 +(d-b)*KK);			

			a=aBut5; b=bBut5; c=cBut5; d=dBut5;
			aBut5 = KKLeft(a,c-a);
			bBut5 = KKTops(b,d-b);
			cBut5 = (int)(aBut5 +(c-a)*KK);
			dBut5 = (int)(bBut5 +(d-b)*KK);

			a=aBut6; b=bBut6; c=cBut6; d=dBut6;
			aBut6 = KKLeft(a,c-a);
			bBut6 = KKTops(b,d-b);
			cBut6 = (int)(aBut6 +(c-a)*KK);
			dBut6 = (int)(bBut6 +(d-b)*KK);		
			
			a=aBut7; b=bBut7; c=cBut7; d=dBut7;
			aBut7 = KKLeft(a,c-a);
			bBut7 = KKTops(b,d-b);
			cBut7 = (int)(aBut7 +(c-a)*KK);
			dBut7 = (int)(bBut7 +(d-b)*KK);		
					
			a=aBut8; b=bBut8; c=cBut8; d=dBut8;
			aBut8 = KKLeft(a,c-a);
			bBut8 = KKTops(b,d-b);
			cBut8 = (int)(aBut8 +(c-a)*KK);
			dBut8 = (int)(bBut8 +(d-b)*KK);						
			
			a=aLevel; b=bLevel; c=cLevel; d=dLevel;
			aLevel = KKLeft(a,c-a);
			bLevel = KKTops(b,d-b);
			cLevel = (int)(aLevel +(c-a)*KK);
			dLevel = (int)(bLevel +(d-b)*KK);

			a=aMode; b=bMode; c=cMode; d=dMode;
			aMode = KKLeft(a,c-a);
			bMode = KKTops(b,d-b);
			cMode = (int)(aMode +(c-a)*KK);
			dMode = (int)(bMode +(d-b)*KK);

			a=aScore; b=bScore; c=cScore; d=dScore;
			aScore = KKLeft(a,c-a);
			bScore = KKTops(b,d-b);
			cScore = (int)(aScore +(c-a)*KK);
			dScore = (int)(bScore +(d-b)*KK);
			
			a=aMoves; b=bMoves; c=cMoves; d=dMoves;
			aMoves = KKLeft(a,c-a);
			bMoves = KKTops(b,d-b);
			cMoves = (int)(aMoves +(c-a)*KK);
			dMoves = (int)(bMoves +(d-b)*KK);			

			
						
			a=aRamkaX; b=bRamkaX; c=cRamkaX; d=dRamkaX;
			aRamkaX = KKLeft(a,c-a);
			bRamkaX = KKTops(b,d-b);
			cRamkaX = (int)(aRamkaX +(c-a)*KK);
			dRamkaX = (int)(bRamkaX +(d-b)*KK);

			a=aAbCap; b=bAbCap; c=cAbCap; d=dAbCap;
			aAbCap = KKLeft(a,c-a);
			bAbCap = KKTops(b,d-b);
			cAbCap = (int)(aAbCap +(c-a)*KK);
			dAbCap = (int)(bAbCap +(d-b)*KK);
			
			// These are text positions only, so just their tops are scaled.
			bAbVer = KKTops(bAbVer,30);
			bAbDate = KKTops(bAbDate,40);
			bAbMe = KKTops(bAbMe,40);
			bAbLink1 = KKTops(bAbLink1,18);
			

			a=aAbLink3; b=bAbLink3; c=cAbLink3; d=dAbLink3;
			aAbLink3 = KKLeft(a,c-a);
			bAbLink3 = KKTops(b,d-b);
			cAbLink3 = (int)(aAbLink3 +(c-a)*KK);
			dAbLink3 = (int)(bAbLink3 +(d-b)*KK);
			
			// The about-page icons are placed relative to the scroll frame with the uniform
			// factor, so they stay square.
			aAbFirma = aSvitok1 + P(105);
			bAbFirma = bSvitok1 + P(240);
			cAbFirma = aAbFirma + P(70);
			dAbFirma = bAbFirma + P(70);
			
			aAbIcon = cSvitok1 - P(175);
			bAbIcon = bSvitok1 + P(240);
			cAbIcon = aAbIcon + P(70);
			dAbIcon = bAbIcon + P(70);
			
			aThank = aSvitok1 + P(115);
			bThank = bSvitok1 + P(115);
			cThank = aThank + P(50);
			dThank = bThank + P(50);

			aHelp = cSvitok1 - P(165);
			bHelp = bSvitok1 + P(115);
			cHelp = aHelp + P(50);
			dHelp = bHelp + P(50);
			
			aStat = aSvitok1 + P(115);
			bStat = bSvitok1 + P(170);
			cStat = aStat + P(50);
			dStat = bStat + P(50);

			aKeyL = cSvitok1 - P(165);
			bKeyL = bSvitok1 + P(170);
			cKeyL = aKeyL + P(50);
			dKeyL = bKeyL + P(50);
			

			a=aBtnLike; b=bBtnLike; c=cBtnLike; d=dBtnLike;
			aBtnLike = KKLeft(a,c-a);
			bBtnLike = KKTops(b,d-b);
			cBtnLike = (int)(aBtnLike +(c-a)*KK);
			dBtnLike = (int)(bBtnLike +(d-b)*KK);
			
			a=aAcc; b=bAcc; c=cAcc; d=dAcc;
			aAcc = KKLeft(a,c-a);
			bAcc = KKTops(b,d-b);
			cAcc = (int)(aAcc +(c-a)*KK);
			dAcc = (int)(bAcc +(d-b)*KK);

			// The Ok bar spans the width 10 scaled pixels from each side, just above the bottom
			// edge.
			aBtnAc = P(10);
			bBtnAc = Hi-P(10)-P(40);
			cBtnAc = Wi-P(10);
			dBtnAc = bBtnAc + P(40);
				
			a=aBtnPr;  b=bBtnPr; c=cBtnPr; d=dBtnPr;
			aBtnPr = KKLeft(a,c-a);
			bBtnPr = KKTops(b,d-b);
			cBtnPr = (int)(aBtnPr +(c-a)*KK);
			dBtnPr = (int)(bBtnPr +(d-b)*KK);
			
			// The next arrow mirrors the previous arrow across the vertical centre.
			aBtnNe = Wi - cBtnPr;
			bBtnNe = bBtnPr;
			cBtnNe = Wi - aBtnPr;
			dBtnNe = dBtnPr;			
				
			// The two balance buttons are centred, 300 scaled pixels wide.
			aAcDiDs1 = Wi/2 - P(150);
			bAcDiDs1 = P(250);
			cAcDiDs1 = Wi/2 + P(150);
			dAcDiDs1 = P(290);
			
			aAcDiDs2 = Wi/2 - P(150);
			bAcDiDs2 = P(300);
			cAcDiDs2 = Wi/2 + P(150);
			dAcDiDs2 = P(340);
			
			a=aFlag; b=bFlag; c=cFlag; d=dFlag;
			aFlag = KKLeft(a,c-a);
			bFlag = KKTops(b,d-b);
			cFlag = (int)(aFlag +(c-a)*KK);
			dFlag = (int)(bFlag +(d-b)*KK);
			
			a=aSound; b=bSound; c=cSound; d=dSound;
			aSound = KKLeft(a,c-a);
			bSound = KKTops(b,d-b);
			cSound = (int)(aSound +(c-a)*KK);
			dSound = (int)(bSound +(d-b)*KK);
			
			
		}
		
	
	/**
	 * Draws into BMIn itself and returns it. Kak 1 to 3 treat y as the top of the text (adding its
	 * height): 1 centres between x1 and x2, 2 starts at x1, 3 ends at x2. Kak 4 to 6 do the same
	 * with y as the baseline; any other value draws nothing. Example: Kak 1, x1 0, x2 800, text
	 * 100 wide starts at 350.
	 */
	public Bitmap MyWrite(Bitmap BMIn, String S, int Size, int MyColor, int x1, int x2, int y,  byte Kak) {
		//aligns text between x1 = left edge and x2 = right edge
		Canvas c = new Canvas(BMIn);
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		paint.setTextSize(Size);
		paint.setColor(MyColor);
		Rect bounds = new Rect(0, 0, 0, 0);
		paint.getTextBounds(S, 0, S.length(), bounds);
		if (Kak==1) c.drawText(S, x1+(x2-x1-bounds.width())/2, y+bounds.height(), paint);
		if (Kak==2) c.drawText(S, x1, y+bounds.height(), paint);
		if (Kak==3) c.drawText(S, x2-bounds.width(), y+bounds.height(), paint);
		if (Kak==4) c.drawText(S, x1+(x2-x1-bounds.width())/2, y, paint);
		if (Kak==5) c.drawText(S, x1, y, paint);
		if (Kak==6) c.drawText(S, x2-bounds.width(), y, paint);
		return BMIn;
	}

	
	/**
	 * Draws a shadow two pixels right and down in a darker shade of the colour, then the text
	 * itself; colours outside the list get a dark red shadow.
	 */
	public Bitmap MyWrite3D(Bitmap BMIn, String S, int Size, int MyColor, int x1, int x2, int y,  byte Kak) {
		int Col = Color.argb(255,128,0,0);
		if (MyColor==Color.RED) Col=Color.argb(255,128,0,0);
		if (MyColor==Color.GREEN) Col=Color.argb(255,0,128,0);
		if (MyColor==Color.YELLOW) Col=Color.argb(255,128,128,0);
		if (MyColor==Color.CYAN) Col=Color.argb(255,0,128,128);
		if (MyColor==Color.BLUE) Col=Color.argb(255,0,64,128);		
		BMIn = MyWrite(BMIn, S, Size, Col, x1+2, x2+2, y+2, Kak);
		return MyWrite(BMIn, S, Size, MyColor, x1, x2, y, Kak);
	}
		       
  	    /**
  	     * Builds a button from three slices: a left cap and a right cap each j wide and a
  	     * stretched middle. x,y is the top-left and W1,H1 the bottom-right corner. An unknown
  	     * colour name keeps the red slices. Flag 0 centres S1, 1 puts S1 and S2 at opposite ends,
  	     * 2 lays out three columns.
  	     */
  	    public Bitmap DrawButton(Bitmap BMIn, int x, int y, int W1, int H1, String S1, String S2, String S3, String Col, int Flag, boolean Enabled) {
  	    	int W = W1 - x, H = H1 - y;
  	    	Canvas c = new Canvas(BMIn);	
  	    	Bitmap BMLL = BMButtonRL, BMRR = BMButtonRR, BMTT = BMButtonRT;
  	    	if (Col.equals("red")){
  	    		BMLL = BMButtonRL; BMRR = BMButtonRR; BMTT = BMButtonRT; 
  	    	}
  	    	if (Col.equals("yellow")){
  	    		BMLL = BMButtonYL; BMRR = BMButtonYR; BMTT = BMButtonYT; 
  	    	}
  	    	if (Col.equals("green")){
  	    		BMLL = BMButtonGL; BMRR = BMButtonGR; BMTT = BMButtonGT; 
  	    	}
  	    	if (Col.equals("violet")){
  	    		BMLL = BMButtonVL; BMRR = BMButtonVR; BMTT = BMButtonVT; 
  	    	}
  	    	Paint paint = new Paint();
  	    	paint.setAntiAlias(true);paint.setDither(true);paint.setFilterBitmap(true);
  	    	// j is two thirds of the height, made even. Example: H 40 gives 26; H 41 gives 27,
  	    	// then 28.
  	    	int j = (int)(H/1.5);
  	    	if (j % 2 == 1) j = j + 1;
	    	c.drawBitmap(BMLL, null, new Rect(x, y, x + j, y + H), paint);
	    	c.drawBitmap(BMRR, null, new Rect(x + W - j * 1, y, x + W, y + H), paint);
	    	c.drawBitmap(BMTT, null, new Rect(x + j, y, x + W - j, y + H), paint);
	    	paint.setAntiAlias(true);paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        	// F, six tenths of the text size, stands in for the text height when centring
        	// vertically; long labels get smaller sizes, at shorter lengths when W_L is 8 or 9.
        	float F = 20*KK; paint.setTextSize(F); F = 6 * F/10;
        	if (S1.length() >= 14) paint.setTextSize(P(18)); 
        	if (S1.length() >= 16) paint.setTextSize(P(16)); 
        	if (S1.length() >= 18) paint.setTextSize(P(14)); 
        	if (S1.length() >= 20) paint.setTextSize(P(12)); 
        	if (S1.length() >= 22) paint.setTextSize(P(10));
        	if (W_L == 8) {
    	    	if (S1.length() >= 8) paint.setTextSize(P(15));
            }
        	if (W_L == 9) {
    	    	if (S1.length() >= 7) paint.setTextSize(P(15));
            }
        	if (S1.equals(GetStr("L_Like_", W_L))) paint.setTextSize(P(20));
        	if (Enabled) paint.setColor(Color.WHITE);
        	if (!Enabled) paint.setColor(Color.LTGRAY);
        	Rect bounds = new Rect(0, 0, 0, 0);
        	if (Flag == 0){
            	paint.getTextBounds(S1, 0, S1.length(), bounds);
            	c.drawText(S1, x + (W - bounds.width())/2, y + (H - F)/2 + F, paint);
    		}
        	if (Flag == 1){
            	paint.setColor(Color.WHITE);
            	paint.getTextBounds(S2, 0, S2.length(), bounds);
            	c.drawText(S1, x + 40 * KK, y + (H - F)/2 + F, paint);
            	c.drawText(S2, x + W - 40 * KK - bounds.width(), y + (H - F)/2 + F, paint);
    		}
        	if (Flag == 2){
        		if (Col.equals("aqua")) paint.setColor(Color.WHITE);
        		if (Col.equals("navy")) paint.setColor(Color.CYAN);
        		paint.getTextBounds(S2, 0, S2.length(), bounds);
            	c.drawText(S1, x + 30 * KK, y + (H - F)/2 + F, paint);
            	c.drawText(S2, x + W - 90 * KK - bounds.width(), y + (H - F)/2 + F, paint);
            	paint.getTextBounds(S3, 0, S3.length(), bounds);
            	c.drawText(S3, x + W - 30 * KK - bounds.width(), y + (H - F)/2 + F, paint);
    		}
	    	return BMIn;
  	    }
  	    
  	    /**
  	     * Works in two passes: State 1 draws only a clock, and the caller then sets WTState to 2
  	     * and invalidates; State 2 runs the server reads and draws the results. This puts the
  	     * clock on screen before the wait for the network.
  	     */
  	    public Bitmap DrawReadWT(Bitmap BMIn, byte State) {
    	    
    	    Canvas c = new Canvas(BMIn);
    	    Paint paint = new Paint();
        	paint.setAntiAlias(true);paint.setDither(true);paint.setFilterBitmap(true);        

    	    c.drawBitmap(BMBG, 0, 0, null); 
		    c.drawBitmap(BMPole3, aSvitok1, bSvitok1, null);	    	    
		    
        	if (State == 1){
		       c.drawBitmap(BMClock, null, new Rect(Wi/2-P(15), P(220), Wi/2+P(15), P(220) + P(30)), paint);    	    	   
		       c.drawBitmap(BMEarth, null, new Rect(cSvitok1 - (int)(150.0F*KKG), bSvitok1 + (int)(100.0F*KKV), cSvitok1 - (int)(150.0F*KKG) + P(50), bSvitok1 + (int)(100.0F*KKV) + P(50)), paint);    	    	   
		       BMIn = MyWrite3D(BMIn, "WORLD TOP TEN", P(28), Color.BLUE, 0, Wi, bSvitok1 + PV(165), (byte) 4);
        	}
        	if (State == 2){    
        		// The total count is shown when the read succeeded, otherwise NOCONNECT0.
        		String K = GAMES.ServerReadKols(2);
        		if (GAMES.WTGood) BMIn = MyWrite(BMIn, getString(getResources().getIdentifier("L_WTAll_" + W_L, "string", getPackageName())) + " " + K, P(16), Color.BLUE, 0, Wi, dSvitok1 - P(88), (byte) 1);
    			if (!GAMES.WTGood) BMIn = MyWrite(BMIn, NOCONNECT0, P(16), Color.BLUE, 0, Wi, dSvitok1 - P(88), (byte) 1);
        		c.drawBitmap(BMEarth, null, new Rect(cSvitok1 - (int)(150.0F*KKG), bSvitok1 + (int)(100.0F*KKV), cSvitok1 - (int)(150.0F*KKG) + P(50), bSvitok1 + (int)(100.0F*KKV) + P(50)), paint);    	    	   
    			BMIn = MyWrite3D(BMIn, "WORLD TOP TEN", P(28), Color.BLUE, 0, Wi, bSvitok1 + PV(165), (byte) 4);
        		GAMES.ServerReadTop10(2);
        		if (GAMES.WTGood){
	            	// Rows whose nick is "#" are skipped; place, nick and score sit in three
	            	// columns 16 scaled pixels apart.
	            	for(int i = 1; i <= 10; i++) {
	            		if (GAMES.WTNick[i].equals("#")) ;
	            		else {
	            			BMIn = MyWrite(BMIn, GAMES.WTPlace[i] + ".", P(16), Color.RED, aSvitok1 + P(160),            0, bSvitok1 + P(16 * i + 173), (byte) 5);	
	            			BMIn = MyWrite(BMIn, GAMES.WTNick[i]  + " ", P(16), Color.RED, aSvitok1 + P(190),            0, bSvitok1 + P(16 * i + 173), (byte) 5);	
	                		BMIn = MyWrite(BMIn, GAMES.WTScore[i] + " ", P(16), Color.RED,            0, cSvitok1 - P(160), bSvitok1 + P(16 * i + 173), (byte) 6);
	            		}
	            	}
            		// Returns as soon as the list is drawn; a failed read falls through and adds a
            		// no-connection line.
            		return BMIn;
        		}
            	else BMIn = MyWrite(BMIn, NOCONNECT0, P(16), Color.RED, 0, Wi, dSvitok1 - P(88), (byte) 1);    			    	
        	}
  		    return BMIn;
  	    }
  	    
  	    /**
  	     * Same two-pass scheme as DrawReadWT for the statistics page. The like button is drawn
  	     * enabled until a like has been sent.
  	     */
  	    public Bitmap DrawStat(Bitmap BMIn, byte State) {
    	    
    	    Canvas c = new Canvas(BMIn);
    	    Paint paint = new Paint();
        	paint.setAntiAlias(true);paint.setDither(true);paint.setFilterBitmap(true);        

    	    c.drawBitmap(BMBG, 0, 0, null); 
		    BMIn = MyWrite3D(BMIn, "WORLD STATS", P(40), Color.RED, 0, Wi, P(55), (byte) 4);
		    c.drawBitmap(BMStat, null, new Rect(P(110), P(20), P(110) + P(50), P(20) + P(50)), paint);
		    

        	if (State == 1){
 		       c.drawBitmap(BMClock, null, new Rect(Wi/2-P(15), P(200), Wi/2+P(15), P(200) + P(30)), paint);    	    	    	    	   
        	}
        	if (State == 2){    
        		GAMES.ServerReadStat();
        		if (GAMES.WTGood){
        		BMIn = MyWrite(BMIn, GetStr("L_Stat1_", W_L), P(20), Color.YELLOW, P(80), Wi, PV(125), (byte) 5);
        		BMIn = MyWrite(BMIn, GetStr("L_Stat2_", W_L), P(20), Color.YELLOW, P(80), Wi, PV(155), (byte) 5);
        		BMIn = MyWrite(BMIn, GetStr("L_Stat3_", W_L), P(20), Color.GREEN,  P(80), Wi, PV(185), (byte) 5);
        		BMIn = MyWrite(BMIn, GetStr("L_Stat4_", W_L), P(20), Color.GREEN,  P(80), Wi, PV(215), (byte) 5);
        		BMIn = MyWrite(BMIn, GetStr("L_Stat5_", W_L) + " Normal", P(20), Color.CYAN,   P(80), Wi, PV(245), (byte) 5);
        		BMIn = MyWrite(BMIn, GetStr("L_Stat5_", W_L) + " Extra", P(20), Color.CYAN,   P(80), Wi, PV(275), (byte) 5);
        		BMIn = MyWrite(BMIn, GetStr("L_Stat5_", W_L) + " Super", P(20), Color.CYAN,   P(80), Wi, PV(305), (byte) 5);
        		BMIn = MyWrite(BMIn, ""+GAMES.Stat1, P(20), Color.YELLOW, 0, Wi - P(80), PV(125), (byte) 6);
        		BMIn = MyWrite(BMIn, ""+GAMES.Stat2, P(20), Color.YELLOW, 0, Wi - P(80), PV(155), (byte) 6);
        		BMIn = MyWrite(BMIn, ""+GAMES.Stat3, P(20), Color.GREEN,  0, Wi - P(80), PV(185), (byte) 6);
        		BMIn = MyWrite(BMIn, GAMES.Stat4, P(20), Color.GREEN,  0, Wi - P(80), PV(215), (byte) 6);
        		BMIn = MyWrite(BMIn, ""+GAMES.Stat[1], P(20), Color.CYAN,   0, Wi - P(80), PV(245), (byte) 6);
        		BMIn = MyWrite(BMIn, ""+GAMES.Stat[2], P(20), Color.CYAN,   0, Wi - P(80), PV(275), (byte) 6);
        		BMIn = MyWrite(BMIn, ""+GAMES.Stat[3], P(20), Color.CYAN,   0, Wi - P(80), PV(305), (byte) 6); 
                		BMIn = DrawButton(BMIn, aBtnLike, bBtnLike, cBtnLike, dBtnLike, 
                			            GetStr("L_Like_", W_L), "" , "", "red", 0, !OWasLike);
        		}
            	else BMIn = MyWrite(BMIn, NOCONNECT0, P(20), Color.RED, 0, Wi, PV(170), (byte) 1);
        	}
  		    return BMIn;
  	    }		
  	    
  	    /**
  	     * Uses fixed pixel sizes rather than the scale factors; onTouchEvent tests the same 190 by
  	     * 29 button at xBtnEr, yBtnEr.
  	     */
  	    public Bitmap DrawError(Bitmap BMIn) {
  	    	xBtnEr  = (Wi - 190)/2;
  	    	yBtnEr  = 120;
    	    Canvas c = new Canvas(BMIn);
    	    Paint paint = new Paint();
        	paint.setAntiAlias(true);paint.setDither(true);paint.setFilterBitmap(true);        
    	    c.drawBitmap(BMBG, 0, 0, null); 
    	    BMIn = MyWrite(BMIn, getString(getResources().getIdentifier("error1", "string", getPackageName())), 14, Color.YELLOW, 0, Wi,  30, (byte) 1);
    	    BMIn = MyWrite(BMIn, getString(getResources().getIdentifier("error2", "string", getPackageName())), 14, Color.YELLOW, 0, Wi,  55, (byte) 1);
    	    BMIn = MyWrite(BMIn, getString(getResources().getIdentifier("error3", "string", getPackageName())), 14, Color.YELLOW, 0, Wi,  80, (byte) 1);
    	    BMIn = DrawButton(BMIn, xBtnEr, yBtnEr,  xBtnEr + 190, yBtnEr + 29, "Ok", "", "", "red", 0, true);
  		    return BMIn;
  	    }
		
  	    // Fills the 4x5 board with a random permutation of the tiles 1..20.
  	    void shuffleBoard(){
  	    	// Draws random values 1 to 20 into arr[21..40] and keeps a draw only when none of the
  	    	// 20 entries before it is equal. arr[1..20] are zero and no draw is zero, so only
  	    	// earlier kept values reject. Example: a first draw of 7 is kept; a second draw of 7
  	    	// meets arr[21] and is drawn again.
  	    	int i, j, SkolkoC = 20;
  	    	int arr[] = new int[41];
  	    	int PerArr[] = new int[41];
        	for(i = 1; i <= SkolkoC    ; i++) arr[i] = 0;        	
        	i = 1 + SkolkoC;
        	while (i <= 2*SkolkoC){
        		arr[i] = (int) (Math.random() * SkolkoC + 1.0);
        		boolean Naiden = false;
        		for (j = 1; j <= SkolkoC; j++) if (arr[i] == arr[i-j]) Naiden = true;
        		if (!Naiden) {
        			PerArr[i] = arr[i];
        			i++;
        		}
        	}
        	// Moves the permutation to arr[1..20] and lays it out row by row: arr[1..5] fill row
        	// 1, arr[6..10] row 2.
        	for(i = 1; i <= SkolkoC    ; i++) arr[i] = PerArr[i + SkolkoC];    
        	// A is indexed [row][column] from 1, so it needs at least 5 rows and 6 columns.
        	// DrawPole also reads row 5, which shuffleBoard leaves unchanged.
        	A[1][1] = (byte) arr[1];A[1][2] = (byte) arr[2];A[1][3] = (byte) arr[3];A[1][4] = (byte) arr[4];A[1][5] = (byte) arr[5];
        	A[2][1] = (byte) arr[6];A[2][2] = (byte) arr[7] ;A[2][3] = (byte) arr[8];A[2][4] = (byte) arr[9];A[2][5] = (byte) arr[10];
        	A[3][1] = (byte) arr[11];A[3][2] = (byte) arr[12];A[3][3] = (byte) arr[13];A[3][4] = (byte) arr[14];A[3][5] = (byte) arr[15];
        	A[4][1] = (byte) arr[16];A[4][2] = (byte) arr[17];A[4][3] = (byte) arr[18];A[4][4] = (byte) arr[19];A[4][5] = (byte) arr[20];
  	     }         
  	    
  	    /**
  	     * Draws each non-empty cell of board[row][column]. Piece p comes from BMPic[((p-1) mod 5)
  	     * + 1][(p-1)/5 + 1], the cell where it belongs. Example: piece 7 uses BMPic[2][2]. The
  	     * marked piece gets three nested red frames.
  	     */
  	    public Bitmap DrawPole(Bitmap BMIn, byte[][] board) {
  	    	Canvas c = new Canvas(BMIn);
  	    	int i, j;
    		for (i = 1; i <= 5; i++) 
  		    for (j = 1; j <= 4; j++) if (board[j][i] != 0) {
  		    	// The remainder 0 stands for column 5: piece 10 gives 10 mod 5 = 0, so it is drawn
  		    	// from column 5.
  		    	int j1 = (board[j][i] - 1)/5  + 1, i1 = board[j][i] % 5;
  		    	if (i1 == 0) i1 = 5;
  	    	    c.drawBitmap(BMPic[i1][j1], aPict + (i-1) * WKv, bPict + (j-1) * HKv, null);   
  		    	if (XMetka == i & YMetka == j){
  		    		paint.setColor(Color.RED);
  		    		paint.setStyle(Paint.Style.STROKE);
  		    	    c.drawRect(aPict + (i-1) * WKv + 2, bPict + (j-1) * HKv + 2, aPict + (i - 0) * WKv - 2, bPict + (j - 0) * HKv -2, paint);
  		    	    c.drawRect(aPict + (i-1) * WKv + 1, bPict + (j-1) * HKv + 1, aPict + (i - 0) * WKv - 1, bPict + (j - 0) * HKv -1, paint);
  		    	    c.drawRect(aPict + (i-1) * WKv    , bPict + (j-1) * HKv    , aPict + (i - 0) * WKv    , bPict + (j - 0) * HKv   , paint);
  		    	}
  		    }
  		    
	    	// Row 5 is the tray and is drawn at the tray top plus its margin instead of below row
	    	// 4.
	    	for (i = 1; i <= 5; i++) if (board[5][i] != 0) {
	    		j = 5;
	    		int j1 = (board[j][i] - 1)/5  + 1, i1 = board[j][i] % 5;
	    		if (i1 == 0) i1 = 5;
	    	    c.drawBitmap(BMPic[i1][j1], aPict + (i-1) * WKv, bPole2 + PY, null);   
	            if (XMetka == i & YMetka == j){
        		    paint.setColor(Color.RED);
        		    paint.setStyle(Paint.Style.STROKE);
    	            c.drawRect(aPict + (i-1) * WKv + 2, bPole2 + PY + 2, aPict + (i - 0) * WKv - 2, bPole2 + PY + HKv -2, paint);
    	            c.drawRect(aPict + (i-1) * WKv + 1, bPole2 + PY + 1, aPict + (i - 0) * WKv - 1, bPole2 + PY + HKv -1, paint);
    	            c.drawRect(aPict + (i-1) * WKv    , bPole2 + PY    , aPict + (i - 0) * WKv    , bPole2 + PY + HKv   , paint);
	            }	
  		    }
  		    
	    	// Fills the four side panels with the mode name, level, score and move count.
	    	BMIn = MyWrite(BMIn, GetStr("L_Mode_", W_L), P(18), Color.BLUE, aMode, cMode, bMode + P(42), (byte) 4);
            if (ModeX == 1) BMIn = MyWrite3D(BMIn, GetStr("L_Mode1_", W_L), P(18), Color.RED, aMode, cMode, bMode + P(62), (byte) 4);
            if (ModeX == 2) BMIn = MyWrite3D(BMIn, GetStr("L_Mode2_", W_L), P(18), Color.RED, aMode, cMode, bMode + P(62), (byte) 4);
            if (ModeX == 3) BMIn = MyWrite3D(BMIn, GetStr("L_Mode3_", W_L), P(18), Color.RED, aMode, cMode, bMode + P(62), (byte) 4);
	    	BMIn = MyWrite(BMIn, GetStr("L_Level_", W_L), P(18), Color.BLUE, aLevel, cLevel, bLevel + P(42), (byte) 4);
            BMIn = MyWrite3D(BMIn, "" + Level   , P(18), Color.RED, aLevel, cLevel, bLevel + P(62), (byte) 4);
	    	BMIn = MyWrite(BMIn, GetStr("L_Score_", W_L), P(18), Color.BLUE, aScore, cScore, bScore + P(42), (byte) 4);
            BMIn = MyWrite3D(BMIn, GameScore + "", P(18), Color.RED, aScore, cScore, bScore + P(62), (byte) 4);
	    	BMIn = MyWrite(BMIn, GetStr("L_Moves_", W_L), P(18), Color.BLUE, aMoves, cMoves, bMoves + P(42), (byte) 4);
            BMIn = MyWrite3D(BMIn, Moves + "", P(18), Color.RED, aMoves, cMoves, bMoves + P(62), (byte) 4);
	    	return BMIn;
  	    }  	    

        /**
         * Draws page N into BM and returns it; onDraw passes Mode as N. Only pages 1, 2, 3, 4, 6,
         * 7 and 8 draw anything, and any other N returns BM unchanged.
         */
        public Bitmap DrawPage(Bitmap BM, byte N) {

            Canvas c = new Canvas(BM);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setFilterBitmap(true);

            // Page 1 draws the background and asks for another frame after a short sleep.
            if (N == 1) {
                c.drawBitmap(BMBG, 0, 0, null);
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                }
                invalidate();//again
            }

            if (N == 2) {

                byte i;

                // After name entry (KONEZ 3) a non-demo score is inserted into the top three;
                // equal scores rank above the stored one, because the tests use >=. Example:
                // stored 900, 700, 500 and a score of 700 give place 2; the old second drops to
                // third and the old third is lost.
                if ((KONEZ == 3) & (!GAMES.Demo)) {

                    NewMesto = 0;
                    if ((GameScore >= Scores[1]) & (NewMesto == 0)) {
                        NewMesto = 1;
                    }
                    if ((GameScore >= Scores[2]) & (GameScore < Scores[1]) & (NewMesto == 0)) {
                        NewMesto = 2;
                    }
                    if ((GameScore >= Scores[3]) & (GameScore < Scores[2]) & (NewMesto == 0)) {
                        NewMesto = 3;
                    }

                    if (NewMesto == 1) {

                        Cham[3][1] = Cham[2][1];
                        Cham[3][2] = Cham[2][2];
                        Scores[3] = Scores[2];
                        Cham[2][1] = Cham[1][1];
                        Cham[2][2] = Cham[1][2];
                        Scores[2] = Scores[1];
                        Cham[1][1] = NewName;
                        Cham[1][2] = "" + GameScore;
                        Scores[1] = GameScore;
                    }
                    if (NewMesto == 2) {

                        Cham[3][1] = Cham[2][1];
                        Cham[3][2] = Cham[2][2];
                        Scores[3] = Scores[2];
                        Cham[2][1] = NewName;
                        Cham[2][2] = "" + GameScore;
                        Scores[2] = GameScore;
                    }
                    if (NewMesto == 3) {

                        Cham[3][1] = NewName;
                        Cham[3][2] = "" + GameScore;
                        Scores[3] = GameScore;
                    }

                    SaveChampions();
                    // KONEZ 4 means the result still has to be uploaded: the next tap on this page
                    // leads to page 6.
                    KONEZ = 4;
                }

                c.drawBitmap(BMBG, 0, 0, null);

                c.drawBitmap(BMPole3, aSvitok1, bSvitok1, null);
                BM = MyWrite3D(BM, GetStr("L_Top3_", W_L), P(40), Color.BLUE, 0, Wi, KKTops(190, 40), (byte) 4);

                // Names are left-aligned and scores right-aligned inside the scroll frame, one row
                // per 40 design pixels.
                for (i = 1; i <= 3; i++) {
                    BM = MyWrite3D(BM, Cham[i][1], P(30), Color.RED, P(120) + aSvitok1, 0, KKTops(i * 40 + 195, 30), (byte) 5);
                    BM = MyWrite3D(BM, Cham[i][2], P(30), Color.RED, 0, cSvitok1 - P(120), KKTops(i * 40 + 195, 30), (byte) 6);

                }
            }

            if (N == 3) {

                // The static layout from CreateBGAll is copied first and the board drawn on top,
                // so each frame starts clean.
                c.drawBitmap(BMBGAll, 0, 0, null);
                if (Nachalo1) // first time with all set
                {
                    Nachalo1 = false;
                    Move = false;//moving
                    WasTaDa = false;
                    // Score, moves and Win reset only at level 1, so GameScore and Win carry over
                    // through levels 2 to 5.
                    if (Level == 1) {
                        Moves = 0;
                        GameScore = 1500;
                        Win = false;
                    }

                    byte i, j;
                    XMetka = 0;
                    YMetka = 0;// own place
                    IMetka = 0;
                    JMetka = 0;// place to jump
                    // Clears all five rows before shuffling rows 1 to 4, so the tray starts empty
                    // and every piece starts on the field.
                    for (i = 1; i <= 5; i++)
                        for (j = 1; j <= 5; j++) {
                            A[i][j] = 0;
                        }
                    shuffleBoard();
                    Konez = false;
                    KONEZ = 0;

                    Bitmap BMPole_drawable = null;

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
                    // Each piece bitmap receives the whole picture scaled to the picture area and
                    // shifted left and up by its column and row offsets, so only its own cell
                    // lands inside. The area is exactly five cells by four, as RecountXY arranged.
                    for (i = 1; i <= 5; i++) {
                        for (j = 1; j <= 4; j++) {
                            cc = new Canvas(BMPic[i][j]);
                            cc.drawBitmap(BMPole_drawable, null, new Rect(-(i - 1) * WKv, -(j - 1) * HKv, cPict - aPict - (i - 1) * WKv, dPict - bPict - (j - 1) * HKv), paint);
                        }
                    }
                    for (i = 1; i <= 5; i++) {
                        for (j = 5; j <= 5; j++) {
                            BMPic[i][j].recycle();
                        }
                    }

                    // Returns right after setup, so the first frame of a level shows the fresh
                    // board with no move in progress.
                    BM = DrawPole(BM, A);
                    return BM;
                }

                // A jump starts once both a marked piece and a target cell are set. The start and
                // end pixels come from the field for rows 1 to 4 and from the tray for row 5. The
                // piece leaves A and travels in SaveA, so DrawPole leaves its cell empty during
                // the flight.
                if (XMetka != 0 & IMetka != 0) {//Jump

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

                    SaveA = A[YMetka][XMetka];
                    A[YMetka][XMetka] = 0;

                    XMetka = 0;
                    YMetka = 0;

                    Move = true;//moving
                }

                // The piece is written into its target only on the frame after the flight reaches
                // it, and then the target and SaveA are cleared.
                if (Move & x_Fly1 == x_FlyTo1 & y_Fly1 == y_FlyTo1) {//arrived
                    Move = false;
                    A[JMetka][IMetka] = SaveA;
                    IMetka = 0;
                    JMetka = 0;
                    SaveA = 0;
                }

                if (Move) {
                    // Advances (O_Speed - 1)*10 + 1 pixels per frame, 41 with O_Speed 5, along the
                    // longer axis; the other axis is interpolated from the start, so the path is
                    // straight. Example: a move from x 0 to 90 reaches 41, then 82, then stops at
                    // 90 on the third frame.
                    for (byte i = 1; i <= (O_Speed - 1) * 10 + 1; i++) {//speed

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

                        if ((x_Fly1 == x_FlyTo1) & (y_Fly1 == y_FlyTo1)) {
                            break;
                        }

                    }//Speed

                    BM = DrawPole(BM, A);
                    // Picks the bitmap of the flying piece with the same mapping as DrawPole:
                    // piece p uses BMPic[((p-1) mod 5) + 1][(p-1)/5 + 1].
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

                    // While in flight, the frame sleeps 3 ms and asks for the next one; on arrival
                    // it asks once more, so the landing step above runs.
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
                Konez = Konez & A[1][1] == 1 & A[1][2] == 2 & A[1][3] == 3 & A[1][4] == 4 & A[1][5] == 5;
                Konez = Konez & A[2][1] == 6 & A[2][2] == 7 & A[2][3] == 8 & A[2][4] == 9 & A[2][5] == 10;
                Konez = Konez & A[3][1] == 11 & A[3][2] == 12 & A[3][3] == 13 & A[3][4] == 14 & A[3][5] == 15;
                Konez = Konez & A[4][1] == 16 & A[4][2] == 17 & A[4][3] == 18 & A[4][4] == 19 & A[4][5] == 20;

                // The solve sound plays once per level: a short sound for levels 1 to 4, the
                // closing music for level 5. The ModeX 1 and ModeX 2 or more branches do the same
                // thing.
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

                // A solved board shows a banner; on levels 1 to 4 a prompt to tap, and
                // onTouchEvent then moves to the next level.
                if (Konez) {
                    BM = DrawPole(BM, A);
                    BM = MyWrite(BM, GetStr("L_Level_", W_L) + " " + Level + " " + GetStr("L_Proi_", W_L), P(24), Color.RED, 0, Wi, P(37) + bPole2, (byte) 4);
                    if (Level <= 4) {
                        BM = MyWrite(BM, GetStr("L_Click_", W_L), P(24), Color.BLUE, 0, Wi, P(67) + bPole2, (byte) 4);
                    }

                    // With Legal false, solving level 5 in mode 2 shows the password that
                    // OnMyButtonClick expects for mode 3.
                    if ((Level == 5) & (ModeX == 2) & (!Legal)) {
                        BM = MyWrite(BM, "jscfpornogo", P(24), Color.BLUE, 0, Wi, P(67) + bPole2, (byte) 4);
                    }

                    // The first solve of level 5 sends the game statistic for the current ModeX,
                    // ends a running rated game with the score, and, outside demo mode, opens the
                    // name layout with KONEZ 1. Win makes later frames skip this block.
                    if ((Level == 5) & (!Win)) {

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

                        if (GAMES.AcGameOn) {
                            if (END_AC(GameScore)) GAMES.WTAccount = true;
                        }

                        KONEZ = 1;
                        Win = true;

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

            // About page: version (with " Demo" in demo mode), date and author for the language,
            // one of two links, the four icons and the account icon with its lamp.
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

                BM = MyWrite3D(BM, VG, P(28), Color.RED, 0, Wi, bAbVer, (byte) 1);
                BM = MyWrite3D(BM, L_Date[W_L], P(28), Color.BLUE, 0, Wi, bAbDate, (byte) 1);
                BM = MyWrite3D(BM, L_Me[W_L], P(28), Color.RED, 0, Wi, bAbMe, (byte) 1);

                GAMES.MyWriteUL(BM, LinkA, P(16), Color.BLUE, 0, Wi, bAbLink1, (byte) 1);

                c.drawBitmap(BMFirma, null, new Rect(aAbFirma, bAbFirma, cAbFirma, dAbFirma), paint);
                c.drawBitmap(BMIcon, null, new Rect(aAbIcon, bAbIcon, cAbIcon, dAbIcon), paint);

                c.drawBitmap(BMThank, null, new Rect(aThank, bThank, cThank, dThank), paint);
                c.drawBitmap(BMHelp, null, new Rect(aHelp, bHelp, cHelp, dHelp), paint);

                c.drawBitmap(BMStat, null, new Rect(aStat, bStat, cStat, dStat), paint);
                c.drawBitmap(BMKeyL, null, new Rect(aKeyL, bKeyL, cKeyL, dKeyL), paint);

                BM = ShowAcc(BMDraw, GAMES.AcOpen);
            }

            // Result page, run as stages of KONEZ: 4 draws a clock, moves to 5 and asks for
            // another frame, so the clock shows before the blocking upload; 5 uploads once and
            // moves to 6; 6 only shows the stored place.
            if (N == 6) {

                c.drawBitmap(BMBG, 0, 0, null);
                c.drawBitmap(BMPole3, aSvitok1, bSvitok1, null);
                c.drawBitmap(BMEarth, null, new Rect(cSvitok1 - (int) (150 * KKG), bSvitok1 + (int) (100 * KKV), cSvitok1 - (int) (150 * KKG) + P(50), bSvitok1 + (int) (100 * KKV) + P(50)), paint);

                BM = MyWrite(BM, GetStr("L_Player_", W_L), P(30), Color.BLUE, aSvitok1, cSvitok1, bSvitok1 + P(170), (byte) 4);
                BM = MyWrite(BM, NewName, P(30), Color.RED, aSvitok1, cSvitok1, bSvitok1 + P(200), (byte) 4);
                BM = MyWrite(BM, GetStr("L_Score_", W_L), P(30), Color.BLUE, aSvitok1, cSvitok1, bSvitok1 + P(240), (byte) 4);
                BM = MyWrite(BM, "" + GameScore, P(30), Color.RED, aSvitok1, cSvitok1, bSvitok1 + P(270), (byte) 4);

                if (KONEZ == 4) {//Waiting Result
                    c.drawBitmap(BMClock, null, new Rect(Wi / 2 - P(15), bSvitok1 + P(310), Wi / 2 + P(15), bSvitok1 + P(310) + P(30)), paint);

                    KONEZ = 5;
                    invalidate();//again
                    return BM;
                } else {

                    // Stage 5 uploads the result once and ends in stage 6, whose draws show the
                    // place it got. With no connection, the place text becomes NOCONNECT0.
                    if (KONEZ == 5) {
                        GAMES.WTPlaceX = GAMES.ServerWriteRes(NewName, COUNTRY0, CITY0, "M", GameScore, "#", "#");

                        if (!GAMES.WTGood) {
                            GAMES.WTPlaceX = NOCONNECT0;
                        }
                    }

                    BM = MyWrite(BM, GetStr("L_Place_", W_L), P(30), Color.BLUE, aSvitok1, cSvitok1, bSvitok1 + P(310), (byte) 4);
                    BM = MyWrite(BM, GAMES.WTPlaceX, P(30), Color.RED, aSvitok1, cSvitok1, bSvitok1 + P(340), (byte) 4);

                    // Place stays 0 without a connection and in stage 6, which is outside 1 to 10,
                    // so no bonus is given.
                    int Place = 0;//NO CONNECT = 0

                    // The place is parsed only in the upload frame with a connection; in stage 6
                    // it stays 0, so the bonus cannot be paid twice.
                    if (GAMES.WTGood & KONEZ == 5) {
                        Place = Integer.parseInt(GAMES.WTPlaceX);
                    }

                    // A place from 1 to 10 in a recorded rated game outside demo mode pays
                    // XXX0.Bonus1 for first and XXX0.Bonus2 for second to tenth. With a
                    // connection, the new balance is read back into AcUser.R04.
                    if ((Place <= 10) & GAMES.WTAccount & (!GAMES.Demo) & (Place >= 1)) {

                        int GameOverDiDs = 0;
                        if (Place == 1) {
                            GameOverDiDs = XXX0.Bonus1;
                        }
                        if ((Place <= 10) & (Place >= 2)) {
                            GameOverDiDs = XXX0.Bonus2;
                        }

                        GAMES.UsersSaveDiDs(GameOverDiDs);

                        Toast toast = Toast.makeText(getApplicationContext(), GetStr("L_AcDiDsWin_", W_L) + " " + GameOverDiDs + " DiDs!!!", Toast.LENGTH_LONG);
                        if (GAMES.WTGood) {
                            toast.show();

                            GAMES.UsersReadDiDs();

                            if (GAMES.WTGood) {
                                GAMES.AcUser.R04 = Integer.parseInt(GAMES.ResultPOST);
                            }

                        }

                    }
                    // Clearing WTGood and setting KONEZ 6 ends the upload; a tap on page 6 then
                    // returns to the board.
                    GAMES.WTGood = false;
                    KONEZ = 6;

                }
            }//END (N == 6)

            // World top ten in two passes: after the clock frame, WTState 2 and a new frame
            // trigger the server read.
            if (N == 7) {
                BM = DrawReadWT(BMDraw, GAMES.WTState);

                if (GAMES.WTState == 1) {
                    GAMES.WTState = 2;
                    invalidate();
                }

            }//END (N == 7)

            // Options page: the flag for the language and an icon for the sound state; taps on
            // them are handled in onTouchEvent.
            if (N == 8) {

                c.drawBitmap(BMBG, 0, 0, null);
                c.drawBitmap(BMPole3, aSvitok1, bSvitok1, null);
                c.drawBitmap(BMFlag, null, new Rect(aFlag, bFlag, cFlag, dFlag), paint);

                if (O_SoundW) {
                    c.drawBitmap(BMSoundY, null, new Rect(aSound, bSound, cSound, dSound), paint);
                }
                if (!O_SoundW) {
                    c.drawBitmap(BMSoundN, null, new Rect(aSound, bSound, cSound, dSound), paint);
                }

            }//END (N == 8)
            return BM;
        }

        /**
         * Starts a rated game only when AcOpen is 3. It reads the game record, counts one more
         * game, recomputes the rating with GAMES.AcRatingDown and saves. A failed save restores
         * the old count and rating. AcGameOn records whether the game is running so END_AC can
         * apply the result, and a toast tells the outcome.
         */
        public boolean BEGIN_AC() {
            boolean Bo=false;
            if(GAMES.AcOpen==3) {
                XXX0.UsersReadGameXXX(GAMES.AcUser.Nick,GAMES.AcUser.Pw,GAMES.AcGameID);
                if(XXX0.WTGood) {
                     int SaveK=XXX0.AcGame.Kon; double SaveR=XXX0.AcGame.Rating;
                    XXX0.AcGame.Kon=XXX0.AcGame.Kon+1; XXX0.AcGame.Rating=GAMES.AcRatingDown(XXX0.AcGame.Rating,XXX0.AcGame.Kon,1.0,0.0,1.0);
                    XXX0.UsersSaveGameXXX(GAMES.AcUser.Nick,GAMES.AcUser.Pw,GAMES.AcGameID,XXX0.AcGame);
                    Bo=XXX0.WTGood;
                    if(!Bo) {XXX0.AcGame.Kon=SaveK; XXX0.AcGame.Rating=SaveR;}
                }
                GAMES.AcGameOn=Bo;
                if(Bo) {Toast toast = Toast.makeText(getApplicationContext(),GetStr("L_AcMes3_", W_L), Toast.LENGTH_LONG); toast.show();}
                if(Bo==false) {Toast toast = Toast.makeText(getApplicationContext(), "No Connect!", Toast.LENGTH_LONG); toast.show();}
            }
            return Bo;
        }
        /**
         * Finishes a running rated game: the rating is recomputed with GAMES.AcRatingUp from the
         * score and the best score kept, with the old values restored if the save fails. AcGameOn
         * is cleared in every case, so a game counts at most once.
         */
        public boolean END_AC(int Ress) {
            boolean Bo=false;
            if(GAMES.AcGameOn) {
                XXX0.UsersReadGameXXX(GAMES.AcUser.Nick,GAMES.AcUser.Pw,GAMES.AcGameID);
                if(XXX0.WTGood) {
                    int SaveB=XXX0.AcGame.Best; double SaveR=XXX0.AcGame.Rating;
                    XXX0.AcGame.Rating=GAMES.AcRatingUp(XXX0.AcGame.Rating,XXX0.AcGame.Kon,Ress,0.0,1.0);
                    if(Ress>XXX0.AcGame.Best) XXX0.AcGame.Best=Ress;
                    XXX0.UsersSaveGameXXX(GAMES.AcUser.Nick,GAMES.AcUser.Pw,GAMES.AcGameID,XXX0.AcGame);
                    Bo=XXX0.WTGood;
                    if(!Bo) {XXX0.AcGame.Best=SaveB; XXX0.AcGame.Rating=SaveR;}
                }
                if(Bo==false) {Toast toast = Toast.makeText(getApplicationContext(), GetStr("L_AcMes1_", W_L), Toast.LENGTH_LONG); toast.show();}
                GAMES.AcGameOn=false;
            }
            return Bo;
        }

        /**
         * Draws account page N: 22 info, 23 top ten by rating, 24 balance. Page 22 has both arrows
         * (back to the form, on to 23), 23 has both, 24 only the back arrow; the Ok bar returns to
         * page 4.
         */
        public Bitmap DrawAccount(Bitmap BMIn,int N) {
            Canvas c=new Canvas(BMIn);
            Paint paint=new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setFilterBitmap(true);
            int[] W=new int [10];
            Bitmap ACCOUNTBM;
            Bitmap BG0,BG1,ArL,BG2;
            int Ris = P(160);
            String Place;
            boolean A,B,C;
            boolean InfoGGood;
            int T,H,F,O;
            BG0 = BitmapFactory.decodeResource(getResources(), R.drawable.bga);
            c.drawBitmap(BG0,null, new Rect(0,0,Wi,Hi), paint);
            ACCOUNTBM=MyWrite3D(BMIn,GetStr("L_AcClub1_",W_L),P(30),Color.YELLOW,0,Wi,P(30),(byte)4);

            if(N>=22) {
                ArL=Bitmap.createBitmap(cBtnPr-aBtnPr, dBtnPr-bBtnPr, Bitmap.Config.ARGB_8888);
                ArL = BitmapFactory.decodeResource(getResources(), R.drawable.accl);
                c.drawBitmap(ArL,null, new Rect(aBtnPr,bBtnPr,cBtnPr,dBtnPr), paint);
            }
            if(N<=23) {
                ArL=Bitmap.createBitmap(cBtnNe-aBtnNe, dBtnNe-bBtnNe, Bitmap.Config.ARGB_8888);
                ArL = BitmapFactory.decodeResource(getResources(), R.drawable.accr);
                c.drawBitmap(ArL,null, new Rect(aBtnNe,bBtnNe,cBtnNe,dBtnNe), paint);
            }

            //*************************************************************************************
            if(N==22) {
                // Six rows of two columns split at the middle. Values appear only when logged in
                // and the game record was read; the right column shows "No Connect" on rows 1 to 5
                // when the place lookup failed.
                W[0]=P(10); W[1]=Wi/2; W[2]=Wi-P(10);
                T=P(70); H=P(44); F=P(28); O=P(20);

                XXX0.UsersReadGameXXX(GAMES.AcUser.Nick,GAMES.AcUser.Pw,GAMES.AcGameID);
                InfoGGood=false; if (XXX0.WTGood) InfoGGood=true;

                    Boolean InfoGGood2=false; Place="-";
                    if(InfoGGood) {
                        Place=GAMES.UsersReadPlace(XXX0.AcGame.Rating,GAMES.AcGameID);
                        if(GAMES.WTGood) {XXX0.AcGame.Place=Integer.parseInt(Place); InfoGGood2=true;}
                    }


                ACCOUNTBM=MyWrite3D(ACCOUNTBM,GetStr("L_AcInfoG_",W_L),P(24),Color.YELLOW,0,Wi,P(55),(byte)4);

                // Rows alternate between two gradients; each row gets a dark red frame around both
                // cells.
                for(int i=0; i<=5; i++)
                  {
                    if(i%2==1) GAMES.Gradient(ACCOUNTBM,255,100,100,255,255,255,W[0],T+H*i,W[2],T+(i+1)*H);
                    if(i%2==0) GAMES.Gradient(ACCOUNTBM,255,255,100,255,255,255,W[0],T+H*i,W[2],T+(i+1)*H);
                    paint.setColor(Color.argb(255, 128,0,0));
                    paint.setStyle(Paint.Style.STROKE);
                    for (int j=0; j<=1; j++) c.drawRect(W[j],H*i+T,W[j+1]+1,(i+1)*H+T+1,paint);
                    paint.setStyle(Paint.Style.FILL);
                    if(i==0) ACCOUNTBM=MyWrite3D(ACCOUNTBM,GetStr("L_AcGame_",W_L)+":",P(24),Color.RED,W[0]+O,W[1],H*i+T+F,(byte)5);
                    if(i==0) ACCOUNTBM=MyWrite3D(ACCOUNTBM,L_Game[W_L],P(24),Color.RED,W[1],W[2]-O,H*i+T+F,(byte)6);
                    if(i==1) ACCOUNTBM=MyWrite3D(ACCOUNTBM,GetStr("L_AcPlayer_",W_L)+":" ,P(24),Color.RED,W[0]+O,W[1],H*i+T+F,(byte)5);
                    if(i==2) ACCOUNTBM=MyWrite3D(ACCOUNTBM,GetStr("L_AcRating_",W_L)+":",P(24),Color.RED,W[0]+O,W[1],H*i+T+F,(byte)5);
                    if(i==3) ACCOUNTBM=MyWrite3D(ACCOUNTBM,GetStr("L_AcPlace_",W_L)+":",P(24),Color.RED,W[0]+O,W[1],H*i+T+F,(byte)5);
                    if(i==4) ACCOUNTBM=MyWrite3D(ACCOUNTBM,GetStr("L_AcKons_",W_L)+":",P(24),Color.RED,W[0]+O,W[1],H*i+T+F,(byte)5);
                    if(i==5) ACCOUNTBM=MyWrite3D(ACCOUNTBM,GetStr("L_AcBest_",W_L)+":",P(24),Color.RED,W[0]+O,W[1],H*i+T+F,(byte)5);

                    boolean IsNick1=(GAMES.AcUser.Nick.equals("")==false);
                    boolean InfoGGood1=InfoGGood&IsNick1;
                    if((GAMES.AcOpen>=2)&(InfoGGood1)) {
                        if(i==1) ACCOUNTBM=MyWrite3D(ACCOUNTBM,GAMES.AcUser.Nick,P(24),Color.RED,W[1],W[2]-O,H*i+T+F,(byte)6);
                        if(i==2) ACCOUNTBM=MyWrite3D(ACCOUNTBM,GAMES.PlusZero2(XXX0.AcGame.Rating),P(24),Color.RED,W[1],W[2]-O,H*i+T+F,(byte)6);
                        if(i==3) ACCOUNTBM=MyWrite3D(ACCOUNTBM,Place,P(24),Color.RED,W[1],W[2]-O,H*i+T+F,(byte)6);
                        if(i==4) ACCOUNTBM=MyWrite3D(ACCOUNTBM,XXX0.AcGame.Kon+"",P(24),Color.RED,W[1],W[2]-O,H*i+T+F,(byte)6);
                        if(i==5) ACCOUNTBM=MyWrite3D(ACCOUNTBM,XXX0.AcGame.Best+"",P(24),Color.RED,W[1],W[2]-O,H*i+T+F,(byte)6);
                    }
                    InfoGGood1=i>0;
                    if(InfoGGood1&(InfoGGood2==false)) ACCOUNTBM=MyWrite3D(ACCOUNTBM, "No Connect", P(24), Color.RED, W[1], W[2]-O, H*i+T+F, (byte) 6);
                }
            }
            //*****************************************************************************************
            if(N==23) {
                // Seven column edges give six columns: number, nick, country, sex, city, rating;
                // row 0 is the header.
                W[0]=P(10); W[1]=P(50); W[2]=P(220); W[3]=P(400); W[4]=P(440); W[5]=P(620); W[6]=Wi-P(10);
                 T=P(70); H=P(28);  F=P(20); O=P(8);

                GAMES.UsersReadTop10(GAMES.AcGameID);
                InfoGGood=false; if (GAMES.WTGood) InfoGGood=true;
                ACCOUNTBM=MyWrite3D(ACCOUNTBM,GetStr("L_AcTop10R_",W_L),P(24),Color.YELLOW,0,Wi,P(55),(byte)4);

                for(int i=0; i<=10; i++)
                {
                    if(i==0) GAMES.Gradient(ACCOUNTBM,255,100,100,255,255,255,W[0],T+H*i,W[6],T+(i+1)*H);
                    if((i>0)&(i%2==1)) GAMES.Gradient(ACCOUNTBM,100,255,100,255,255,255,W[0],T+H*i,W[6],T+(i+1)*H);
                    if((i>0)&(i%2==0)) GAMES.Gradient(ACCOUNTBM,255,255,100,255,255,255,W[0],T+H*i,W[6],T+(i+1)*H);
                    paint.setColor(Color.argb(255, 128,0,0));
                    paint.setStyle(Paint.Style.STROKE);
                    for (int j=0; j<=5; j++) c.drawRect(W[j],H*i+T,W[j+1]+1,(i+1)*H+T+1,paint);
                    paint.setStyle(Paint.Style.FILL);
                    if(i==0) {
                        ACCOUNTBM=MyWrite(ACCOUNTBM, "№",P(20),Color.argb(255, 128,0,0),W[0],W[1],H*i+T+F,(byte)4);
                        ACCOUNTBM=MyWrite(ACCOUNTBM, GetStr("L_Ac1Nick_",W_L),P(20),Color.argb(255, 128,0,0),W[1],W[2],H*i+T+F,(byte)4);
                        ACCOUNTBM=MyWrite(ACCOUNTBM, "C",P(20),Color.argb(255, 128,0,0),W[2],W[3],H*i+T+F,(byte)4);
                        ACCOUNTBM=MyWrite(ACCOUNTBM, GetStr("L_Ac1Sex_",W_L),P(20),Color.argb(255, 128,0,0),W[3],W[4],H*i+T+F,(byte)4);
                        ACCOUNTBM=MyWrite(ACCOUNTBM, GetStr("L_Ac1City_",W_L),P(20),Color.argb(255, 128,0,0),W[4],W[5],H*i+T+F,(byte)4);
                        ACCOUNTBM=MyWrite(ACCOUNTBM, GetStr("L_AcRating_",W_L),P(20),Color.argb(255, 128,0,0),W[5],W[6],H*i+T+F,(byte)4);
                    }
                    // Rows 1 to 10 are filled from GAMES.AcTop10 only where a nick exists and the
                    // read succeeded.
                    if((i >= 1) && (GAMES.AcTop10[i].Nick.equals("")==false) & (InfoGGood)) {
                        ACCOUNTBM=MyWrite(ACCOUNTBM,i+".",P(20),Color.RED,W[0],W[1],H*i+T+F,(byte)4);
                        ACCOUNTBM=MyWrite(ACCOUNTBM,GAMES.AcTop10[i].Nick,P(20),Color.RED,W[1]+O,W[2],H*i+T+F,(byte)5);
                        ACCOUNTBM=MyWrite(ACCOUNTBM, GAMES.AcTop10[i].Country,P(20),Color.RED,W[2]+O,W[3],H*i+T+F,(byte)5);
                        ACCOUNTBM=MyWrite(ACCOUNTBM, GAMES.AcTop10[i].Sex,P(20),Color.RED,W[3],W[4],H*i+T+F,(byte)4);
                        ACCOUNTBM=MyWrite(ACCOUNTBM, GAMES.AcTop10[i].City,P(20),Color.RED,W[4] + O,W[5],H*i+T+F,(byte)5);
                        ACCOUNTBM=MyWrite(ACCOUNTBM,GAMES.PlusZero2(GAMES.AcTop10[i].Rating),P(20),Color.RED,W[5],W[6]-P(10),H*i+T+F,(byte)6);
                    }

                    if((i>=1)&(InfoGGood==false)) {
                        ACCOUNTBM=MyWrite(ACCOUNTBM, "No Connect",P(20),Color.RED,W[1],W[2],H*i+T+F,(byte)6);
                    }
                }
            }

            if(N==24) {

                ACCOUNTBM=MyWrite3D(ACCOUNTBM,"DiDs",P(24),Color.YELLOW,0,Wi,P(55),(byte)4);

                BG1=Bitmap.createBitmap(P(64), P(64), Bitmap.Config.ARGB_8888);
                BG1 = BitmapFactory.decodeResource(getResources(), R.drawable.dids1);
                c.drawBitmap(BG1,null, new Rect(P(30),P(85),P(30)+P(64),P(85)+P(64)), paint);
                BG2=Bitmap.createBitmap(Ris,Ris, Bitmap.Config.ARGB_8888);
                BG2 = BitmapFactory.decodeResource(getResources(), R.drawable.dids2);
                c.drawBitmap(BG2,null,new Rect(Wi/2-P(80),P(85),Wi/2+P(80),P(85)+Ris),paint);


                ACCOUNTBM=MyWrite3D(ACCOUNTBM,GAMES.AcUser.R04+"",P(44),Color.YELLOW,0,Wi,P(170),(byte)4);

                // The buy button is enabled when a price is set, the balance covers it, the user
                // is logged in and the game has no online license; onTouchEvent uses the same
                // test.
                A=GAMES.AcUser.R04>=GAMES.Price; B=(GAMES.Price!=0)&A&(GAMES.AcOpen>=2);
                B=B&!GAMES.LicOnLine;
                C=GAMES.AcOpen>=2;

                ACCOUNTBM=DrawButton(ACCOUNTBM,aAcDiDs1,bAcDiDs1,cAcDiDs1,dAcDiDs1,GetStr("L_AcPopol_", W_L),"red","","",0,C);
                ACCOUNTBM=DrawButton(ACCOUNTBM,aAcDiDs2,bAcDiDs2,cAcDiDs2,dAcDiDs2,GetStr("L_AcBuyLic_", W_L),"red","","",0,B);

                // The line below tells whether the license is owned, its price, or that no price
                // is set.
                if(GAMES.LicOnLine) ACCOUNTBM=MyWrite(ACCOUNTBM,GetStr("L_AcDiDsBuyLic2_", W_L),P(24),Color.YELLOW,0,Wi,P(300+70),(byte)4);
                if(!GAMES.LicOnLine&(GAMES.Price>0)) ACCOUNTBM=MyWrite(ACCOUNTBM,GetStr("L_AcDiDsLicSt_", W_L)+" "+GAMES.Price+" DiDs",P(24),Color.YELLOW,0,Wi,P(300+70),(byte)4);
                if(!GAMES.LicOnLine&(GAMES.Price==0)) ACCOUNTBM=MyWrite(ACCOUNTBM,GetStr("L_AcDiDsLicRd_", W_L),P(24),Color.YELLOW,0,Wi,P(300+70),(byte)4);
            }

            ACCOUNTBM=DrawButton(ACCOUNTBM,aBtnAc,bBtnAc,cBtnAc,dBtnAc,"Ok","red","","",0,true);

            return ACCOUNTBM;
        }

  //---------------
  //Рисует экран запуска, состояние лицензии и страницы меню

    @Override
    protected void onDraw(Canvas canvas) {

      // onDraw runs in three phases: the wait frame, which also sets Mode to -1; the start screen
      // while Mode is -1, with the license check and the one-time loading; and afterwards the game
      // screens chosen by Mode.
      if (PleaseWait) {
        Mode = -1;
        int W= this.getMeasuredWidth();
        int H= this.getMeasuredHeight();

        String S="Please Wait...";
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);


        paint.setColor(Color.argb(255, 200, 255, 200));
        canvas.drawRect(0, 0, W, H, paint);

        paint.setColor(Color.RED);
        paint.setTextSize(30);
        Rect bounds = new Rect(0, 0, 0, 0);
        paint.getTextBounds(S, 0, S.length(), bounds);
        // The clock is decoded here because LoadBitmaps has not run yet.
        BMClock = BitmapFactory.decodeResource(getResources(), R.drawable.clock);
        canvas.drawBitmap(BMClock, W/2-24, H / 2-50, null);
        canvas.drawText(S, W / 2 - bounds.width() / 2, H / 2 - bounds.height() / 2+50, paint);

        PleaseWait=false;
        invalidate();
      } else if (Mode==-1) {

        String S6="Ok";
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);

        int W = this.getMeasuredWidth();
        int H = this.getMeasuredHeight();

        paint.setColor(Color.argb(255, 200, 255, 200));
        canvas.drawRect(0, 0, W, H, paint);
        paint.setColor(Color.argb(255, 255, 100, 100));
        canvas.drawRect(W / 4, H * 2 / 5, W * 3 / 4, H * 3 / 5, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize((W * 30 / 900));
        Rect bounds = new Rect(0, 0, 0, 0);
        paint.getTextBounds(S6, 0, S6.length(), bounds);
        canvas.drawText(S6, W / 2 - bounds.width() / 2, H * 5 / 10 + bounds.height() / 2, paint);

        // The start screen stays until a tap, since a new frame comes only from invalidate. Each
        // frame sets the device and license identifiers; First limits the game constants,
        // preference loading, link reads and launch statistic to the first frame. The launch is
        // reported as a first run or a repeat from OWasRun.
        GAMES.imei=GAMES.getDeviceName();
        GAMES.LicKeyY=LicKeyYYY;
        GAMES.LicKeyN=LicKeyNNN;
        if (First) {
          GAMES.N_G = N_G;
          GAMES.V_G = V_G;
          GAMES.L_G = L_G;
          GAMES.VGT = VGT;
          GAMES.X_G = 11;
        }
        if (First) {
          LoadChampions();
          GAMES.ReadLinkWT();
          GAMES.ReadLinkStat();
        }
        if (First && !NewName.equals("Alex-Sample")) { //запуски под этим именем не считаются в статистике
          if (OWasRun) {
            GAMES.ServerWriteStat1(1, 0);
          } else {
            GAMES.ServerWriteStat1(1, 1);
          }
        }
        OWasRun = true;
        // Saving OWasRun now makes every later start count as a repeat.
        SaveChampions();



        // One-time account setup: logged out by default. A saved login is tried, and on success
        // the online license is read from character N_G of the license string.
        if (First) {
          GAMES.AcOpen=1;
          GAMES.AcIsOnDisk=false;
          GAMES.AcGameID="xxxpz";
          GAMES.Index=XXX0.Index;
          GAMES.AcGameOn=false;
          GAMES.ShowAdvKey=ShowAdvKeyL;
          GAMES.ReadShowAdv();
          if (LoadAcc()) {   //Есть допуск
            GAMES.AcIsOnDisk=true;
            GAMES.UsersReadAc(GAMES.AcUser.Nick, GAMES.AcUser.Pw);
            if (GAMES.ResultPOST.equals("0")) {
              GAMES.AcOpen=2;  // А если ошибка чтения... то ничего страшного
            }
            if (GAMES.ResultPOST.equals("0")) {
              String L=(GAMES.UsersReadLics(N_G<=80));
              boolean z=GAMES.WTGood;
              if (L.length()>=80 & z) {
                GAMES.LicOnLine=L.substring(N_G-1,N_G).equals("Y");
              }
            }
          }



          // Creates the ten top-ten holders before DrawAccount reads them.
          for (int q=1; q<=10; q++) {
            GAMES.AcTop10[q]=new GAMES.TDiDTop10();
          }



          GAMES.KeyNews=KeyNews;
          GAMES.ReadPay();

        }


        //Лицензия
        {
          // Demo stays true unless the key matches the device (full license), LicStat is 1
          // (freeware) or an online license exists. ReadDemo runs only when the license is not
          // full.
          GAMES.Demo=true;
          if (GAMES.Cod1ToCode2(GAMES.IMEIToCode1(GAMES.imei)).equals(GAMES.DiDKey)) {
            GAMES.LicStat = 0; //0 - полная лицензия, 1 - FreeWare
          }
          if (GAMES.LicStat!=0) {
            GAMES.ReadDemo();
          }
          if (GAMES.LicStat==0) {
            GAMES.Demo = false;
          }
          if (GAMES.LicStat==1) {
            GAMES.Demo=false;
          }
          if (GAMES.LicOnLine) {
            GAMES.Demo=false;
          }
          if (GAMES.LicStat<=1 | GAMES.LicOnLine) {
            String S3="";
            // A licensed, logged-in account is switched to rated play, and its game record is
            // read.
            if (GAMES.AcOpen == 2) {
              GAMES.AcOpen=3;
              XXX0.UsersReadGameXXX(GAMES.AcUser.Nick,GAMES.AcUser.Pw,GAMES.AcGameID);
            }
            // Binary minus binds tighter than ==, so "LicStat==0 -0" is just LicStat == 0.
            if (GAMES.LicStat==0 -0 & GAMES.LicOnLine) {
              S3="License: Online+Full" ;
            }
            if (GAMES.LicStat==1 -0 & GAMES.LicOnLine) {
              S3="License: Online+FreeWare" ;
            }
            if (GAMES.LicStat>=2 -0 & GAMES.LicOnLine) {
              S3="License: Online" ;
            }
            if ( (GAMES.LicStat==0-0) & (!GAMES.LicOnLine)) {
              S3="License: Full" ;
            }
            if ( (GAMES.LicStat==1-0) & (!GAMES.LicOnLine)) {
              S3="License: FreeWare" ;
            }
            paint.setColor(Color.RED);
            paint.setTextSize((W * 25 / 900));
            paint.getTextBounds(S3, 0, S3.length(), bounds);
            canvas.drawText(S3, W / 2 - bounds.width() / 2, H * 9 / 100 + bounds.height() / 2, paint);
          }
          // Without any license a red strip is drawn with a sound; onTouchEvent treats a tap on it
          // as a link to the payment page.
          if (GAMES.LicStat>=2 -0 & (!GAMES.LicOnLine)) {
            Zv_Sound(S_DemoLi);
            String S3="";
            if (GAMES.LicStat == 2) {
              S3 = "I can not license the game! No Internet? Click me!";
            }
            if (GAMES.LicStat == 3) {
              S3 = "The game is no longer freeware! Click me!";
            }
            paint.setColor(Color.argb(255, 255, 100, 100));
            canvas.drawRect(10, H * 1 / 20, W - 10, H * 3 / 20, paint);
            paint.setColor(Color.WHITE);
            paint.setTextSize((W * 25 / 900));
            paint.getTextBounds(S3, 0, S3.length(), bounds);
            canvas.drawText(S3, W / 2 - bounds.width() / 2, H * 9 / 100 + bounds.height() / 2, paint);
          }
        }

      } else {
            // First game frame: bitmaps are built at the measured size, and Mode 3 with level 1 of
            // mode 1 is prepared, so DrawPage(3) shuffles the board.
            if (First) {
              LoadBitmaps();
              First = false;
              FirstInMenu = true;
              Mode = 3;
              {
                CreateBGAll();
                Nachalo1 = true;
                Level = 1;
                ModeX = 1;
                GameScore = 0;
              }
            }
            // Statistics page in two passes, as for the world top ten.
            if (Mode == 15) { //Статистика
              BMDraw = DrawStat(BMDraw, GAMES.WTState);
              canvas.drawBitmap(BMDraw, 0, 0, null);
              if (GAMES.WTState == 1) {
                GAMES.WTState = 2;
                invalidate();
              }
            }
            // Checks a key typed on the key layout: a match sets the full license (with a sound
            // when it was not full before), otherwise the key is cleared. The key is saved, and
            // page 4 is drawn in this same frame by DrawPage below.
            if (Mode == 17) { //Проверка введённого ключа
              if (GAMES.Cod1ToCode2(GAMES.IMEIToCode1(GAMES.imei)).equals(GAMES.DiDKey)) { //Авторизовывили
                if (GAMES.LicStat != 0) {
                  Zv_Sound(S_Tada);
                }
                GAMES.LicStat = 0; //0 - полная лицензия
                GAMES.Demo=false;
              } else {
                GAMES.DiDKey="";
                if (GAMES.LicStat>=2) {
                  Zv_Sound(S_DemoLi);
                }
              }
              SaveChampions();
              Mode=4;
            }

            // Account pages 22 to 24 are drawn by DrawAccount.
            if (Mode>=22 & Mode<=26) {
              //Аккаунты
              BMDraw = DrawAccount(BMDraw,Mode);
              canvas.drawBitmap(BMDraw, 0, 0, null);
            }
            // Every mode except 15 also goes through DrawPage, which leaves the bitmap unchanged
            // for modes without a page; the intro music plays on the first such frame.
            if (Mode != 15) {
              {
                BMDraw = DrawPage(BMDraw, Mode);
                canvas.drawBitmap(BMDraw, 0, 0, null);
                if (FirstInMenu) {
                  FirstInMenu=false;
                  if (O_SoundW) {
                    mediaPlayer2.start();
                  }
                }
              }
            }
            // The error screen is painted over whatever DrawPage left.
            if (Mode == 0) { //Ошибка
              BMDraw = DrawError(BMDraw);
              canvas.drawBitmap(BMDraw, 0, 0, null);
            }
            }
          }


		@Override
		public boolean onTouchEvent(MotionEvent event){
			// Only ACTION_DOWN is handled. DoIt is set false by the first action that applies, so
			// one tap triggers at most one action. The order of the tests matters, since several
			// actions change Mode and later tests read it.
			boolean K1;
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				touchX = event.getX();
                touchY = event.getY();
				boolean DoIt=true; 
				MyStop=0;
				int W=this.getMeasuredWidth();
				int H=this.getMeasuredHeight(); 
				// Tap in the middle of the start screen
				K1 = DoIt & Mode==-1 & touchX>(W/4) & touchX<(W*3/4) & touchY>(H*2/5);
				if ((touchY<(H*3/5)) & K1){
					DoIt=false;
					// From the start screen Mode becomes 6, but onDraw's first game frame replaces
					// it with Mode 3; a logged-in user without a rated game gets a reminder.
					Zv_Sound(S_Click2); Mode=6; 
					if ((GAMES.AcOpen>=2) & !GAMES.AcGameOn){
						Toast toast = Toast.makeText(getApplicationContext(), GetStr("L_AcMes5_", W_L), Toast.LENGTH_LONG);
						toast.show();
					}
				}
				// Tap on the top strip of the start screen opens the payment page
				K1 = DoIt & Mode==-1 & touchX>10 & touchX<(W-10) & touchY>(H*1/20) & touchY<(H*3/20) & GAMES.LicStat>=2;
				if (!GAMES.LicOnLine & K1){
					DoIt=false;
					Zv_Sound(S_Click2);
					String url = GAMES.LinkPay;
					Intent i1 = new Intent(Intent.ACTION_VIEW); i1.setData(Uri.parse(url));
					startActivity(i1);
				}
				if (Mode==-1) {
					invalidate();
				}else {
					// Any tap on the top-three page returns to the board, or to the result page
					// when an upload is pending (KONEZ 4).
					if (Mode==2 & DoIt) {
						DoIt=false; Mode=3;
						Zv_Sound(S_Click2);
						if(KONEZ==4){
							Mode=6; 
						}
					}
					// Mode button 1 starts mode 1 at level 1; with rated play on, BEGIN_AC starts
					// a rated game, and a toast appears if it fails.
					K1 = DoIt & Mode==3 & touchX>aBut1 & touchX<cBut1 & touchY>bBut1 & touchY<dBut1;
					if (!Move & K1){
						DoIt=false;	Nachalo1=true; Level=1; 
						ModeX=1; 
						Zv_Sound(S_Click2);
						if (GAMES.AcOpen==3 && !BEGIN_AC()){
							Toast toast = Toast.makeText(getApplicationContext(), GetStr("L_AcMes5_", W_L), Toast.LENGTH_LONG);
							toast.show();
						}		
					}
					// When Legal is false, mode buttons 2 and 3 open the password layout with Mode
					// 12 or 13 and MakePw 1; OnMyButtonClick finishes the entry.
					K1 = DoIt & Mode==3 & touchX>aBut2 & touchX<cBut2 & touchY>bBut2 & touchY<dBut2 & !Move;
					if (!Legal & K1){
						DoIt=false; Zv_Sound(S_Click2); 
						setContentView(R.layout.main);
						Mode=12; MakePw=1; KONEZ=0;
						if (GAMES.AcOpen==3 && !BEGIN_AC()){
							Toast toast = Toast.makeText(getApplicationContext(), GetStr("L_AcMes5_", W_L), Toast.LENGTH_LONG);
							toast.show();
						}		
					}
					K1 = DoIt & Mode==3 & touchX>aBut2 & touchX<cBut2 & touchY>bBut2 & touchY<dBut2;
					if (!Move & K1 & Legal){
						DoIt=false;	Nachalo1=true; Level=1; 
						ModeX=2; 
						Zv_Sound(S_Click2);
						if (GAMES.AcOpen==3 && !BEGIN_AC()){
							Toast toast = Toast.makeText(getApplicationContext(), GetStr("L_AcMes5_", W_L), Toast.LENGTH_LONG);
							toast.show();
						}		
					} 
					K1 = DoIt & Mode==3 & touchX>aBut3 & touchX<cBut3 & touchY>bBut3 & touchY<dBut3 & !Move;
					if (!Legal & K1){
						DoIt=false; Zv_Sound(S_Click2);
						setContentView(R.layout.main); 
						Mode=13; MakePw=1; KONEZ=0;
						if (GAMES.AcOpen==3 && !BEGIN_AC()){
							Toast toast = Toast.makeText(getApplicationContext(), GetStr("L_AcMes5_", W_L), Toast.LENGTH_LONG);
							toast.show();
						}		
					}
					K1 = DoIt & Mode==3 & touchX>aBut3 & touchX<cBut3 & touchY>bBut3 & touchY<dBut3;
					if (!Move & K1 & Legal){
						DoIt=false;	Nachalo1=true; Level=1; 
						ModeX=3; 
						Zv_Sound(S_Click2);
						if (GAMES.AcOpen==3 && !BEGIN_AC()){
							Toast toast = Toast.makeText(getApplicationContext(), GetStr("L_AcMes5_", W_L), Toast.LENGTH_LONG);
							toast.show();
						}		
					} 
					// Board cells
					K1 = DoIt & Mode==3 & touchX>aPict & touchX<cPict & touchY>bPict & touchY<dPict;
					if (!Move & K1){
						// Each tap on a cell applies the first matching rule: a tap on the marked
						// piece unmarks it; with no mark, a tap on a piece marks it; with a mark,
						// a tap on an empty cell chooses it as the target, and the jump starts on
						// the next frame; with a mark, a tap on another piece moves the mark.
						// Pieces never swap.
						for (byte i=1; i<=5; i++){
							for (byte j=1; j<=4; j++){
								boolean inCell = (touchX>(aPict+(i-1)*WKv)) & (touchX<(aPict+(i+0)*WKv))
										& (touchY>(bPict+(j-1)*HKv)) & (touchY<(bPict+(j+0)*HKv));
								if (!Konez & inCell){
									// Tap on the marked piece removes the mark
									K1 = DoIt & A[j][i]!=0 & XMetka==i & YMetka==j;
									if ((XMetka!=0) & K1) {
										DoIt=false; 
										XMetka=0; YMetka=0; 
										Zv_Sound(S_Click1);
									}
									K1 = DoIt & A[j][i]!=0;
									if ((XMetka==0) & K1) {
										DoIt=false; 
										XMetka=i; YMetka=j; 
										Zv_Sound(S_Click1);
									}
									// Empty cell is the move target
									K1 = DoIt & A[j][i]==0 & (XMetka!=i | YMetka!=j);
									if ((XMetka!=0) & K1) {
										DoIt=false; 
										IMetka=i; JMetka=j; 
										Zv_Sound(S_Click2);
									}
									K1 = DoIt & A[j][i]!=0 & (XMetka!=i | YMetka!=j);
									if ((XMetka!=0) & K1) {
										DoIt=false; 
										XMetka=i; YMetka=j; 
										Zv_Sound(S_Click1);
									}
								}
							}
						} 
						// Choosing a target counts as a move and costs one point. Example: level 1
						// starts at 1500, and 30 moves leave 1470.
						if (!DoIt & (IMetka!=0)){
							Moves=Moves+1;	
							GameScore=GameScore-1;	
						}		
						// A tap on a solved board of levels 1 to 4 goes to the next level. On
						// reaching level 2 an ad is shown when ads are enabled, ready and allowed
						// for the license state, except under one fixed test name.
						K1 = Konez;
						if ((Level<=4) & K1) {
							Level=Level+1;
							Nachalo1=true; 
							DoIt=false;
							Zv_Sound(S_Click2);
							if (Level==2){
								boolean ready = UnityAds.isReady();
								K1 = !NewName.equals("Tester-Name") & ready;
								K1 = GAMES.ShowAdv & K1 & (GAMES.LicStat>=1);
								if (!GAMES.LicOnLine & K1) {UnityAds.show(MainActivity.this);}
							}
						}
					}
					// Spare row below the board
					K1 = DoIt & Mode==3 & touchX>aPict & touchX<cPict & touchY>bPole2 & touchY<dPole2;
					// Tray taps follow the same four rules with row 5.
					if (!Move & K1){
						byte j=5;
						for (byte i=1; i<=5; i++){
							boolean inCell = (touchX>(aPict+(i-1)*WKv)) & (touchX<(aPict+(i+0)*WKv))
									& (touchY>bPole2+PY) & (touchY<bPole2+PY+HKv);
							if (!Konez & inCell){
								K1 = DoIt & A[j][i]!=0 & XMetka==i & YMetka==j;
								if ((XMetka!=0) & K1) {
									DoIt=false; 
									XMetka=0; YMetka=0; 
									Zv_Sound(S_Click1);
								}
								K1 = DoIt & A[j][i]!=0;
								if ((XMetka==0) & K1) {
									DoIt=false; 
									XMetka=i; YMetka=j; 
									Zv_Sound(S_Click1);
								}
								K1 = DoIt & A[j][i]==0 & (XMetka!=i | YMetka!=j);
								if ((XMetka!=0) & K1) {
									DoIt=false; 
									IMetka=i; JMetka=j; 
									Zv_Sound(S_Click2);
								}
								K1 = DoIt & A[j][i]!=0 & (XMetka!=i | YMetka!=j);
								if ((XMetka!=0) & K1) {
									DoIt=false; 
									XMetka=i; YMetka=j; 
									Zv_Sound(S_Click1);
								}
							}
						} 
						if (!DoIt & (IMetka!=0)){
							Moves=Moves+1;	
							GameScore=GameScore-1;	
						}
					}
					// Menu buttons: 5 opens the local top three, 6 the world top ten (WTState 1
					// starts with the clock frame), 4 exits, 7 opens options, 8 the about page
					// with a random link pair.
					K1 = DoIt & Mode==3 & touchX>aBut5 & touchX<cBut5 & touchY>bBut5 & touchY<dBut5;
					if (!Move & K1){
						DoIt=false; Mode=2;
						Zv_Sound(S_Click2);
					}
					K1 = DoIt & Mode==3 & touchX>aBut6 & touchX<cBut6 & touchY>bBut6 & touchY<dBut6;
					if (!Move & K1){
						DoIt=false; Zv_Sound(S_Click2);
						Mode=7; GAMES.WTState=1;
					}
					K1 = DoIt & Mode==3 & touchX>aBut4 & touchX<cBut4 & touchY>bBut4 & touchY<dBut4;
					if (!Move & K1) {
						DoIt=false;  //Exit
						System.exit( Res );
					} 
					K1 = DoIt & Mode==3 & touchX>aBut7 & touchX<cBut7 & touchY>bBut7 & touchY<dBut7;
					if (!Move & K1){
						DoIt=false; Zv_Sound(S_Click2);
						Mode=8; 
					}
					K1 = DoIt & Mode==3 & touchX>aBut8 & touchX<cBut8 & touchY>bBut8 & touchY<dBut8;
					if (!Move & K1){
						DoIt=false; Zv_Sound(S_Click2);
						Mode=4; 
						N_Link = (byte)(Math.random() * 2 + 1); 
					}
					// The result page can be left only after the upload stage has started (KONEZ 5
					// or more).
					K1 = DoIt & Mode==6;
					if ((KONEZ>=5) & K1){
						DoIt=false; 
						Mode=3; 
						Zv_Sound(S_Click2);
					}
					if ((Mode==7) & DoIt){
						DoIt=false; 
						Mode=3; 
						Zv_Sound(S_Click2);
					}
					// Each flag tap moves to the next of ten languages, wrapping after 9, reloads
					// the caption and flag and saves the choice; CreateBGAll runs only when
					// options are left, so the menu labels change then.
					K1 = DoIt & Mode==8 & touchX>aFlag & touchX<cFlag & touchY>bFlag;
					if ((touchY<dFlag) & K1){
						DoIt=false;
						W_L=(byte)(W_L+1);
						if  (W_L >= 10){W_L=0;}
						LoadCaption();
						SaveChampions();
						Zv_Sound(S_Click2);
					}
					K1 = DoIt & Mode==8 & touchX>aSound & touchX<cSound & touchY>bSound;
					if ((touchY<dSound) & K1){
						DoIt=false;
						O_SoundW=!(O_SoundW);
						SaveChampions(); Zv_Sound(S_Click2);
					}
					// Any other tap on options returns to the board and rebuilds the board layout
					// in the current language.
					if ((Mode==8) & DoIt){
						DoIt=false; Mode=3; 
						Zv_Sound(S_Click2);
						CreateBGAll();
					}
					// The account icon opens the remembered account page; 21 means the form
					// layout, which starts with its showing click (Ok12 1).
					K1 = DoIt & Mode==4 & touchX>aAcc & touchX<cAcc & touchY>bAcc;
					if ((touchY<dAcc) & K1){
						DoIt=false;
						Zv_Sound(S_Click2); 
						Mode=ModeAcc; 
						if (Mode==21){Ok12=1; setContentView(R.layout.macc);}
					}
					// The link text opens the site of the link pair chosen when the page opened.
					K1 = DoIt & Mode==4 & touchX>aAbLink3 & touchX<cAbLink3 & touchY>bAbLink3;
					if ((touchY<dAbLink3) & K1){
						DoIt=false; 
						String url = L_Link11;
						if (N_Link==2) {url = L_Link21;}
						Intent i1 = new Intent(Intent.ACTION_VIEW); i1.setData(Uri.parse(url));
						startActivity(i1);
					}
					K1 = DoIt & Mode==4 & touchX>aThank & touchX<cThank & touchY>bThank;
					if ((touchY<dThank) & K1){
						DoIt=false; 
						Zv_Sound(S_Click2);
						String url = LinkYandex;
						Intent i1 = new Intent(Intent.ACTION_VIEW); i1.setData(Uri.parse(url));
						startActivity(i1);
					}
					K1 = DoIt & Mode==4 & touchX>aHelp & touchX<cHelp & touchY>bHelp;
					if ((touchY<dHelp) & K1){
						DoIt=false; 
						Zv_Sound(S_Click2);
						String url = LinkHelp;
						Intent i1 = new Intent(Intent.ACTION_VIEW); i1.setData(Uri.parse(url));
						startActivity(i1);
					}
					K1 = DoIt & Mode==4 & touchX>aStat & touchX<cStat & touchY>bStat;
					if ((touchY<dStat) & K1){
						DoIt=false; Mode=15;
						GAMES.WTState=1; 
						Zv_Sound(S_Click2); 
					}
					// Like
					K1 = DoIt & Mode==15 & touchX>aBtnLike & touchX<cBtnLike & touchY>bBtnLike & touchY<dBtnLike;
					if (!OWasLike & K1){
						DoIt=false;
						String T1="";
						boolean B1=true;
						byte i;
						// Rewrites NewName for the like upload: only Latin letters, digits and
						// punctuation are kept, while Cyrillic and unknown characters become '_'.
						// If nothing was kept, or the name is shorter than two characters, NAME0
						// is used. Example: "Иван" becomes "____" and then NAME0.
						for (i=1; i<=NewName.length(); i++) {
							T1=T1+" ";
						} 
						StringBuffer S1=new StringBuffer(T1); 
						// Bad symbols are replaced with '_'
						if (NewName.length()<=1){ NewName=NAME0; } else {
							for (i=1; i<=NewName.length(); i++) {
								if ((GoodSymbol2(NewName.substring(i-1,i)) == 0) | (GoodSymbol2(NewName.substring(i-1,i)) == 2)) {
									S1.setCharAt(i-1, '_');
								} else { S1.setCharAt(i-1, NewName.charAt(i-1)); B1=false;}
							} 
						}
						NewName = S1.substring(0, S1.length()); 
						if (B1){NewName=NAME0;}
						// The like counts only when the upload succeeds; then OWasLike is saved,
						// so the button stays disabled.
						GAMES.ServerWriteStat2( 1,NewName );
						if (GAMES.WTGood){
							OWasLike = true; 
							SaveChampions(); 
							Zv_Sound(S_Chpok); 
							invalidate();
						} else {Zv_Sound(S_Down);}
					}
					// Any other tap on the statistics page returns to the about page.
					K1 = DoIt & Mode==15;
					boolean inLike = (touchX>aBtnLike) & (touchX<cBtnLike) & (touchY>bBtnLike) & (touchY<dBtnLike);
					if (!inLike & K1){
						DoIt=false; Mode=4; 
						Zv_Sound(S_Click2);						
					}
					
					// The key icon opens the key layout with Ok12 1, so the first click shows the
					// controls.
					K1 = DoIt & Mode==4 & touchX>aKeyL & touchX<cKeyL & touchY>bKeyL;
					if ((touchY<dKeyL) & K1){
						DoIt=false; Mode=16; Ok12=1; 
						setContentView(R.layout.mkey);
						Zv_Sound(S_Click2); 
					}
					
					// Twenty taps in a row on the caption switch to demo mode
					K1 = DoIt & Mode==4 & touchX>aAbCap & touchX<cAbCap & touchY>bAbCap;
					if ((touchY<dAbCap) & K1){
						DoIt=false; 
						DeleteKey++;  
						if (DeleteKey==20){GAMES.LicStat=3; GAMES.Demo=true; DeleteKey=0; Zv_Sound(S_DemoLi); 
						GAMES.DiDKey="";NewName="Tester-Name"; SaveChampions();}
					}
					
					// A tap elsewhere on the about page resets the counter. A caption tap has
					// already cleared DoIt, so it keeps the page open for the next tap.
					K1 = DoIt & Mode==4;
					boolean inCap = (touchX>aAbCap) & (touchX<cAbCap) & (touchY>bAbCap) & (touchY<dAbCap);
					if (!inCap & K1){ 	
						DeleteKey=0; 
					}
					// Any other tap on the about page returns to the board.
					if ((Mode==4) & DoIt){
						DoIt=false; Mode=3; 
						Zv_Sound(S_Click2);
					}
					// The arrows walk through the account pages: 22 back to the form layout (21),
					// 23 back to 22 and on to 24, 22 on to 23, 24 back to 23; ModeAcc remembers
					// the page.
					K1 = DoIt & Mode==22 & touchX>aBtnPr & touchX<cBtnPr & touchY>bBtnPr;
					if ((touchY<dBtnPr) & K1){
						DoIt=false; Mode=21; 
						ModeAcc = 21; Ok12=1;
						Zv_Sound(S_Click2); 
						setContentView(R.layout.macc);
					}
					K1 = DoIt & Mode==23 & touchX>aBtnPr & touchX<cBtnPr & touchY>bBtnPr;
					if ((touchY<dBtnPr) & K1){
						DoIt=false; Mode=22; 
						ModeAcc = 22; 
						Zv_Sound(S_Click2); 
					}
					K1 = DoIt & Mode==24 & touchX>aBtnPr & touchX<cBtnPr & touchY>bBtnPr;
					if ((touchY<dBtnPr) & K1){
						DoIt=false; Mode=23; 
						ModeAcc = 23; 
						Zv_Sound(S_Click2); 
					}
					K1 = DoIt & Mode==22 & touchX>aBtnNe & touchX<cBtnNe & touchY>bBtnNe;
					if ((touchY<dBtnNe) & K1){
						DoIt=false; Mode=23; 
						ModeAcc = 23; 
						Zv_Sound(S_Click2); 
					}
					K1 = DoIt & Mode==23 & touchX>aBtnNe & touchX<cBtnNe & touchY>bBtnNe;
					if ((touchY<dBtnNe) & K1){
						DoIt=false; Mode=24; 
						ModeAcc = 24; 
						Zv_Sound(S_Click2); 
					}
					
					// The top-up button copies the nick with a note to the clipboard and opens the
					// top-up link.
					K1 = DoIt & Mode==24 & touchX>aAcDiDs1 & touchX<cAcDiDs1 & touchY>bAcDiDs1 & touchY<dAcDiDs1;
					if ((GAMES.AcOpen >= 2) & K1){
						DoIt=false; 
						Zv_Sound(S_Click2);
						Toast toast = Toast.makeText(getApplicationContext(), GetStr("L_AcClip_", W_L), Toast.LENGTH_LONG);
						toast.show();
						ClipboardManager clipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
						clipboard.setText(GAMES.AcUser.Nick+"#"+GetStr("L_AcDiDsAdd_", W_L));

						String url = GAMES.LinkYandex;
						Intent i1 = new Intent(Intent.ACTION_VIEW); i1.setData(Uri.parse(url));
						startActivity(i1);
					}
					// Buying the game licence for the account's balance
					K1 = DoIt & Mode==24 & touchX>aAcDiDs2 & touchX<cAcDiDs2 & touchY>bAcDiDs2;
					if ((touchY<dAcDiDs2) & K1){
						// Repeats the enable test of DrawAccount. Before charging, the balance and
						// license string are read again; the charge needs both reads to succeed,
						// the game not yet owned and a balance that covers the price.
						boolean enough = GAMES.AcUser.R04 >= GAMES.Price;
						K1 = (GAMES.Price != 0) & enough & (GAMES.AcOpen >= 2);
						if (Boolean.valueOf(!GAMES.LicOnLine & K1)){
							DoIt=false; 
							Zv_Sound(S_Click2); 
							GAMES.UsersReadDiDs();
							boolean Good1 = GAMES.WTGood;
							int R0 = 0;
							if (Good1) {R0 = Integer.parseInt(GAMES.ResultPOST);}
							String L = GAMES.UsersReadLics(N_G <= 80);
							boolean Good2 = GAMES.WTGood;
							boolean Buy2=false;
							if (L.length() >= 80 & Good2) {Buy2 = L.substring(N_G-1,N_G).equals("Y");}
							if (Good1) {GAMES.AcUser.R04 = R0;}
							K1 = Good1 & Good2 & !Buy2;
							if ((GAMES.AcUser.R04 >= GAMES.Price) & K1){
								GAMES.UsersSaveDiDs(-GAMES.Price);
								boolean Good3 = GAMES.WTGood;
								// Sets character N_G of the license string to "Y", keeping the
								// rest: separate cases for the first position, the eightieth
								// (string of exactly 80 or longer) and anything between. Example:
								// N_G 11 gives L.substring(0, 10) + "Y" + L.substring(11).
								if (N_G==1) {L = "Y"+L.substring(1,L.length());}
								if (N_G==80 & L.length()==80) {L = L.substring(0,80-1)+"Y";}
								if (N_G==80 & L.length()>80) {L = L.substring(0,80-1)+"Y"+L.substring(80,L.length());}
								if (N_G > 1 & N_G < 80){L = L.substring(0,N_G-1)+"Y"+L.substring(N_G,L.length());}
								GAMES.UsersSaveLics(L,(N_G <= 80));
								boolean Good4 = GAMES.WTGood;
								// The online license is set only if both the charge and the
								// license save succeeded; the balance is then read again.
								if (Good3 & Good4) {
									GAMES.LicOnLine = true;
								}
								boolean Good5 = false;
								if (Good3) {GAMES.UsersReadDiDs();
								if (GAMES.WTGood) {R0 = Integer.parseInt(GAMES.ResultPOST);Good5 = GAMES.WTGood;}
								}
								if (Good5) {GAMES.AcUser.R04 = R0;}
							}
							if (!(Good2) | !(Good1)){
								Toast toast5 = Toast.makeText(getApplicationContext(), "No Connect!", Toast.LENGTH_LONG);
								toast5.show();
							}
							if (GAMES.LicOnLine){
								GAMES.Demo = false;
							}
						}
					}
					// The Ok bar on any account page returns to the about page.
					K1 = DoIt & Mode>=22 & Mode<=24 & touchX>aBtnAc & touchX<cBtnAc & touchY>bBtnAc;
					if ((touchY<dBtnAc) & K1){
						DoIt=false; Mode=4; 
						Zv_Sound(S_Click2);
					}

					// Exit button of the error screen
					K1 = DoIt & Mode==0 & touchX>xBtnEr & touchX<xBtnEr+190 & touchY>yBtnEr;
					if ((touchY<yBtnEr+29) & K1){
						DoIt=false; 
						System.exit( Res );
					}

					// Redraws only when some action ran.
					if ( !DoIt ) invalidate();
				}
				
			}
			// Returns true for every event, so the view keeps receiving the rest of each gesture.
			return true;
		}
	}
}
