package ru.solberen.puzzles;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.KeyEvent;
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

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import ru.solberen.units.GAMES;

public class MainActivity extends Activity {
    private MediaPlayer mediaPlayer;
    private MediaPlayer mediaPlayer2;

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

    int Level;

    byte Mode = 1;
    byte ModeAcc = 21;
    boolean Nachalo1;
    String NewName = "";

    byte MyStop = 0;


    byte Ok12 = 1;
    byte KONEZ = 0;
    byte MakePw = 0;
    String Pw = "";

    byte ModeX = 1;
    String WTSymbols1 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    String WTSymbols2 = "АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯабвгдеёжзийклмнопрстуфхцчшщъыьэюя";
    String WTSymbols3 = "0123456789_-().,?!@";

    String   NAME0 = "Newbie";
    String   COUNTRY0 = "Russia";
    String   CITY0 = "Moscow";
    String  NOCONNECT0 = "No Connect";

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

    SharedPreferences sPref;

    byte W_L = 0;

    private final UnityAdsListener unityAdsListener = new UnityAdsListener();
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
        mediaPlayer = MediaPlayer.create(this, R.raw.zpuend);
        mediaPlayer2 = new MediaPlayer();
        mediaPlayer2 = MediaPlayer.create(this, R.raw.zpubegin);

    }

    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }

    public void onDestroy() {
        super.onDestroy();
    }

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


    public boolean GoodSymbol(String Symbol){
        boolean Result = false;
        for (int k = 1; k <= WTSymbols1.length(); k++)  if (Symbol.equals(WTSymbols1.substring(k-1,k))) Result = true;
        for (int k = 1; k <= WTSymbols2.length(); k++)  if (Symbol.equals(WTSymbols2.substring(k-1,k))) Result = true;
        for (int k = 1; k <= WTSymbols3.length(); k++)  if (Symbol.equals(WTSymbols3.substring(k-1,k))) Result = true;
        return  Result;
    }

    public byte GoodSymbol2(String Symbol){
        byte Result = 0;
        for (int k = 1; k <= WTSymbols1.length(); k++)  if (Symbol.equals(WTSymbols1.substring(k-1,k))) Result = 1;
        for (int k = 1; k <= WTSymbols2.length(); k++)  if (Symbol.equals(WTSymbols2.substring(k-1,k))) Result = 2;
        for (int k = 1; k <= WTSymbols3.length(); k++)  if (Symbol.equals(WTSymbols3.substring(k-1,k))) Result = 3;
        return  Result;
    }

    public void OnMyButtonClick(View view) {

        Edit = (EditText) findViewById(R.id.EditText);
        TextView2 = (TextView) findViewById(R.id.textView2);

        if (KONEZ != 0 ) {

            if(KONEZ == 1) {
                Edit.setVisibility(View.VISIBLE);
                TextView2.setText("Enter Your Name:");
                TextView2.setVisibility(View.VISIBLE);
                Edit.setText(NewName);
            }
            if(KONEZ == 2) {
                NewName = Edit.getText().toString();

                Edit.setInputType(1);
                InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(Edit.getWindowToken(), 0);

                Edit.setVisibility(View.INVISIBLE);
                TextView2.setVisibility(View.INVISIBLE);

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
            if (KONEZ == 1) KONEZ = 2;  else  KONEZ = 3;

            if (KONEZ == 3) {
                Mode = 2;
                setContentView(myview2);
            }

        }

        if (MakePw != 0 ) {

            if(MakePw == 1) {
                Edit.setVisibility(View.VISIBLE);
                TextView2.setText("Enter Password:");
                TextView2.setVisibility(View.VISIBLE);
                Edit.setText("");
            }
            if(MakePw == 2) {
                Pw = Edit.getText().toString();

                Edit.setInputType(1);
                InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(Edit.getWindowToken(), 0);

                Edit.setVisibility(View.INVISIBLE);
                TextView2.setVisibility(View.INVISIBLE);
            }
            if (MakePw == 1) MakePw = 2;  else  MakePw = 3;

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

            Edit1.setText(GAMES.IMEIToCode1(GAMES.imei));
            Edit2.setText(GAMES.DiDKey);

            Edit1.setEnabled(false);
            Edit1.setCursorVisible(false);
            Edit1.setKeyListener(null);
            Edit1.setFocusableInTouchMode(false);

            if (GAMES.Cod1ToCode2(GAMES.IMEIToCode1(GAMES.imei)).equals(GAMES.DiDKey)) {
                Edit2.setEnabled(false);
                Edit2.setCursorVisible(false);
                Edit2.setKeyListener(null);
                Edit2.setFocusableInTouchMode(false);
            }

            if (GAMES.LicStat == 0)  button2.setVisibility(View.INVISIBLE);
            if ((GAMES.LicStat == 0) & GAMES.LicOnLine)  TextView3.setText("License: Online+Full");
            if ((GAMES.LicStat == 1) & GAMES.LicOnLine)  TextView3.setText("License: Online+FreeWare");
            if ((GAMES.LicStat >= 2) & GAMES.LicOnLine)  TextView3.setText("License: Online");
            if ((GAMES.LicStat == 0) & !GAMES.LicOnLine)  TextView3.setText("License: Full");
            if ((GAMES.LicStat == 1) & !GAMES.LicOnLine)  TextView3.setText("License: FreeWare");
            if ((GAMES.LicStat >= 2) & !GAMES.LicOnLine)  TextView3.setText("Demo-version");

        }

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

    public void OnMyButtonClickK2(View view) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.setText(GAMES.IMEIToCode1(GAMES.imei));
    }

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
            Result = 3;
            for (int k = 1; k <= BF.length(); k++) if (GoodSymbol2(BF.substring(k-1,k)) == 2)  Result = 2;
            for (int k = 1; k <= BF.length(); k++)  if (GoodSymbol2(BF.substring(k-1,k)) == 0)  Result = 1;
            if ((Kt == 1) & (Result == 2))  Result = 1;

            if ((Kt <= 4) & (Result == 2) & (Kt >= 3))  Result = 1;

            if ((Kt == 4) & (Result == 3)) {
                int k = BF.indexOf("@");
                if ((k < 1) | (k > BF.length() - 2)) Result = 1;
            }

        }

        return Result;
    }

    void SaveAcc(){

        // сохранили в файл
        sPref = getSharedPreferences("Account", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString("Nick", GAMES.AcUser.Nick);
        ed.putString("Pw", GAMES.AcUser.Pw);
        ed.commit();

    }

    void DeleteAcc(){

        sPref = getSharedPreferences("Account", MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString("Nick", "");
        ed.putString("Pw", "");
        ed.commit();

    }

}
