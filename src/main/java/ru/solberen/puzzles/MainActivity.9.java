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

import ru.solberen.units.GAMES;
import ru.solberen.units.XXX0;

public class MainActivity extends Activity {
  int Level;
  boolean Nachalo1;
  private MediaPlayer mediaPlayer2;
  byte Mode = 1;
  String NewName = "";
  String Pw = "";

  byte ModeX=1;

  private int S_DemoLi,S_Tada;


  //---------------
  //Рисует экран запуска, состояние лицензии и страницы меню
  public class GraphicsView extends  View {

    Bitmap BMClock;
    Bitmap BMDraw;
    int Lines;
    private Paint paint;
    byte N_G = 11;
    byte V_G = 7;
    String VGT = "1.6SL";
    int L_G = 100;

    String KeyNews = "NewsPuzzles2.5";

    String LicKeyYYY="LicxXx1.6SYes";
    String LicKeyNNN="LicxXx1.6SDemo";
    String ShowAdvKeyL="ShowAdvxXx1.6S";

    boolean PleaseWait=true, First, FirstInMenu, O_SoundW, OWasRun;

    @Override
    protected void onDraw(Canvas canvas) {

      // The first frame only paints the wait screen, then switches to Mode -1 and asks for a
      // redraw, so the slow loading below runs on the next frame, after the wait screen has been
      // shown.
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
        BMClock = BitmapFactory.decodeResource(getResources(), R.drawable.clock);
        canvas.drawBitmap(BMClock, W/2-24, H / 2-50, null);
        canvas.drawText(S, W / 2 - bounds.width() / 2, H / 2 - bounds.height() / 2+50, paint);

        // The flag must be cleared before invalidate(), or the next frame would paint the wait
        // screen again.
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
        // Centred box half the screen wide; at W=1080, H=1920 it spans x 270..810 and y 768..1152.
        // Integer division rounds down, so at W=1080 the text size is 36.
        canvas.drawRect(W / 4, H * 2 / 5, W * 3 / 4, H * 3 / 5, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize((W * 30 / 900));
        Rect bounds = new Rect(0, 0, 0, 0);
        paint.getTextBounds(S6, 0, S6.length(), bounds);
        canvas.drawText(S6, W / 2 - bounds.width() / 2, H * 5 / 10 + bounds.height() / 2, paint);

        GAMES.imei=GAMES.getDeviceName();
        GAMES.LicKeyY=LicKeyYYY;
        GAMES.LicKeyN=LicKeyNNN;
        // First is cleared only in the menu branch, so this setup runs on every Mode -1 frame
        // until then.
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
          // OWasRun picks the second argument, 0 or 1. It is set to true before SaveChampions
          // runs.
          if (OWasRun) {
            GAMES.ServerWriteStat1(1, 0);
          } else {
            GAMES.ServerWriteStat1(1, 1);
          }
        }
        OWasRun = true;
        SaveChampions();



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
            // A ResultPOST of "0" marks a successful read. On any other value AcOpen stays 1 and
            // the online licence is not checked.
            if (GAMES.ResultPOST.equals("0")) {
              GAMES.AcOpen=2;  // А если ошибка чтения... то ничего страшного
            }
            if (GAMES.ResultPOST.equals("0")) {
              String L=(GAMES.UsersReadLics(N_G<=80));
              boolean z=GAMES.WTGood;
              // The licence string needs at least 80 characters. The character at 1-based position
              // N_G belongs to this game: for N_G=11 that is substring(10,11). Single & evaluates
              // both sides.
              if (L.length()>=80 & z) {
                GAMES.LicOnLine=L.substring(N_G-1,N_G).equals("Y");
              }
            }
          }



          // Only slots 1..10 are filled, so AcTop10 needs at least 11 entries.
          for (int q=1; q<=10; q++) {
            GAMES.AcTop10[q]=new GAMES.TDiDTop10();
          }



          GAMES.KeyNews=KeyNews;
          GAMES.ReadPay();

        }


        //Лицензия
        {
          // Demo starts as true on each pass. Only a full licence (0), FreeWare (1) or an online
          // licence clears it.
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
            // Moving AcOpen from 2 to 3 makes UsersReadGameXXX run only once per login.
            if (GAMES.AcOpen == 2) {
              GAMES.AcOpen=3;
              XXX0.UsersReadGameXXX(GAMES.AcUser.Nick,GAMES.AcUser.Pw,GAMES.AcGameID);
            }
            // "==" binds looser than "-", so "0 -0" is just 0. The test is LicStat==0 & LicOnLine.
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
          // This block covers exactly the cases the block above excludes. A LicStat above 3 leaves
          // S3 empty.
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
            // Bitmaps load only once, on the first frame after the licence screen, and that frame
            // opens page 3.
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
                Lines = 0;
              }
            }
            if (Mode == 15) { //Статистика
              BMDraw = DrawStat(BMDraw, GAMES.WTState);
              canvas.drawBitmap(BMDraw, 0, 0, null);
              // Moving WTState from 1 to 2 with invalidate() forces a second DrawStat pass in
              // state 2.
              if (GAMES.WTState == 1) {
                GAMES.WTState = 2;
                invalidate();
              }
            }
            if (Mode == 17) { //Проверка введённого ключа
              if (GAMES.Cod1ToCode2(GAMES.IMEIToCode1(GAMES.imei)).equals(GAMES.DiDKey)) { //Авторизовывили
                if (GAMES.LicStat != 0) {
                  // The sound plays only when the licence is newly gained.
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
              // Mode 4 is drawn by DrawPage in this same frame.
              Mode=4;
            }

            if (Mode>=22 & Mode<=26) {
              //Аккаунты
              BMDraw = DrawAccount(BMDraw,Mode);
              canvas.drawBitmap(BMDraw, 0, 0, null);
            }
            // Account modes 22..26 also reach DrawPage, and its bitmap is drawn over the account
            // one.
            if (Mode != 15) {
              {
                BMDraw = DrawPage(BMDraw, Mode);
                canvas.drawBitmap(BMDraw, 0, 0, null);
                if (FirstInMenu) {
                  FirstInMenu=false;
                  // Menu music starts once, on the first menu frame, and only when O_SoundW is
                  // set.
                  if (O_SoundW) {
                    mediaPlayer2.start();
                  }
                }
              }
            }
            if (Mode == 0) { //Ошибка
              BMDraw = DrawError(BMDraw);
              canvas.drawBitmap(BMDraw, 0, 0, null);
            }
            }
          }


  }
}
