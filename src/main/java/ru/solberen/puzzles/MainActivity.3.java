package ru.solberen.puzzles;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.SoundPool;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import ru.solberen.units.GAMES;

public class MainActivity extends Activity {

	RadioButton Radio1,Radio2;
	EditText Edit1,Edit2,Edit3,Edit4,Edit5,Edit6;
	Button buttonA1,buttonA2,buttonA3,buttonA4;
	TextView TextViewA,TextViewB;
    byte           W_L=0;           // language index used as suffix of string resource names
	CheckBox CheckBox1;
	private SoundPool Sounds;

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
		 // Both CheckSA calls always run because "&" does not short-circuit; the button acts only
		 // when both return 3, otherwise the L_AcWr6 message is shown.
		 if (CheckSA(Edit1.getText().toString(),1)==3 & CheckSA(Edit2.getText().toString(),3)==3) {
			 // AcOpen 1 means logged out, so this branch logs in; any other value (2 or 3) falls
			 // to the log-out branch.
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
                 // Only a ResultPOST of "0" counts as a successful login.
                 if (GAMES.ResultPOST.equals("0")) {
                     GAMES.AcOpen=2;
                     Edit3.setText(GAMES.AcUser.EMail);
                     Edit4.setText(GAMES.AcUser.City);
                     Edit5.setText(GAMES.AcUser.Country1);
                     Edit6.setText(GAMES.AcUser.DateR);
                     // Only "M" checks Radio1; any other value, including an empty one, checks
                     // Radio2.
                     if (GAMES.AcUser.Sex.equals("M")) { Radio1.setChecked(true);
                     } else { Radio2.setChecked(true); }
                     // Disabling, hiding the cursor, dropping the key listener and blocking touch
                     // focus together make the field read-only; the log-out branch undoes all
                     // four.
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
                     // The second argument is true only for game numbers up to 80.
                     GAMES.LicOnLine=GAMES.IsOnLineLic(GAMES.N_G,GAMES.N_G<=80);
                     // Demo is set only when there is no online licence and LicStat is at least 2.
                     GAMES.Demo=(!GAMES.LicOnLine & GAMES.LicStat>=2);
                     // The checkbox that moves the account from state 2 to 3 is unusable in demo
                     // mode.
                     CheckBox1.setEnabled(!GAMES.Demo);
                     buttonA1.setEnabled(false);
                     buttonA2.setEnabled(true);
                     buttonA3.setEnabled(true);
                     buttonA4.setEnabled(false);
                     buttonA2.setText("Log Out");
                 } else {
                     // The resource name gets the language index as a suffix, e.g.
                     // "L_AcEnterErr_0" when W_L is 0.
                     TextViewB.setText( getResources().getIdentifier(
                             "L_AcEnterErr" + "_" + W_L , "string", getPackageName()));
                     // Put every field back, so a failed login leaves the previous account exactly
                     // as it was.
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
				 // Log out: state 1 draws the red lamp in ShowAcc and re-opens the fields for a
				 // new login.
				 GAMES.AcOpen=1;
				 Edit1.setEnabled(true);
				 Edit1.setCursorVisible(true);
				 // A fresh EditText supplies the default key listener, which undoes the
				 // setKeyListener(null) done at login.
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
				 // The checkbox is cleared so that the next login starts in state 2, not 3.
				 CheckBox1.setEnabled(false);
				 CheckBox1.setChecked(false);
				 buttonA1.setEnabled(true);
				 buttonA2.setEnabled(true);
				 buttonA3.setEnabled(true);
				 buttonA4.setEnabled(false);
				 buttonA2.setText("Log In");
				 // With LicOnLine false, Demo reduces to LicStat >= 2.
				 GAMES.LicOnLine=false;
				 GAMES.Demo=(!GAMES.LicOnLine & GAMES.LicStat>=2);
				 GAMES.AcUser.R04=0;
				 // Leaving the account drops a running AcGameOn game and tells the user so.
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

	public void OnMyButtonClickSave(View v) {
		 buttonA3 =(Button)findViewById(R.id.buttonsave);
		 buttonA4 =(Button)findViewById(R.id.buttondelete);
		 // Save and Delete are kept mutually exclusive: only one of the two buttons is enabled at
		 // a time.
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
	 * The checkbox only switches between states 2 and 3; in state 1 it changes nothing.
	 */
	public void CheckBoxClick(View view) {
		 CheckBox1 = (CheckBox) findViewById(R.id.checkBox1);
		 boolean Proch=CheckBox1.isChecked();
		 if (GAMES.AcOpen==2 & Proch) {GAMES.AcOpen=3;}
		 if (!CheckBox1.isChecked() & GAMES.AcOpen==3) {GAMES.AcOpen=2;}
		 // Unchecking while AcGameOn is set drops that game, the same way logging out does.
		 if (GAMES.AcGameOn & GAMES.AcOpen==2) {
			 TextViewB.setText( getResources().getIdentifier(
				 "L_ReiDown" + "_" + W_L , "string", getPackageName()));
			 GAMES.AcGameOn=false;
		 }
	}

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
		private Paint paint;

		//----------------------1------------------------------------
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		int  Res,Lines;
		byte N_G=11; //Код игры
		byte V_G=7;
		String VGT="1.6SL";
		String Version_G="V "+VGT;
		int L_G=100,
				PX, PY, WKv, HKv, Wi, Hi, Wkv;
		/**
		 * Entries in these three arrays are in the same language order, ten per array.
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
		byte  N_Link=1;
		boolean Slow=true;
		String KeyNews="NewsPuzzles2.5",
				LicKeyYYY="LicxXx1.6SYes",
				LicKeyNNN="LicxXx1.6SDemo",
				ShowAdvKeyL="ShowAdvxXx1.6S",
				LinkHelp="http://www.game-studio.example/progr/xxx.php#Label_Puzzles",
				LinkYandex=GAMES.LinkYandex;
		boolean Legal=true;
		//-----------------------------------------------------------
		int aCaption=90,bCaption=140,cCaption=390,dCaption=205,
			aSvitok1=10+0,bSvitok1=10,cSvitok1=790,dSvitok1=430,
			aPole=165,bPole=10,cPole=aPole+470,dPole=bPole+320,  //<====PAnel1
			aPict=165,bPict=10,cPict=aPict+470,dPict=bPict+320,  //<====PAnel1 pics
			aPole2=165,bPole2=340,cPole2=aPole2+470,dPole2=bPole2+95,
			aMode=5,bMode=250,cMode=aMode+155,dMode=bMode+85,
			aLevel=5,bLevel=340,cLevel=aLevel+155,dLevel=bLevel+85,
			aScore=640,bScore=250,cScore=aScore+155,dScore=bScore+85,
			aMoves=640,bMoves=340,cMoves=aMoves+155,dMoves=bMoves+85,

			aBut1=5,bBut1=10,cBut1=aBut1+155,dBut1=bBut1+40,    //<====1 Button menu
			aBut2=5,bBut2=65,cBut2=aBut2+155,dBut2=bBut2+40,    //<====2 Button menu
			aBut3=5,bBut3=120,cBut3=aBut3+155,dBut3=bBut3+40,    //<====3 Button menu
			aBut4=5,bBut4=175,cBut4=aBut4+155,dBut4=bBut4+40,    //<====4 Button menu
			aBut5=640,bBut5=10,cBut5=aBut5+155,dBut5=bBut5+40,    //<====5 Button menu
			aBut6=640,bBut6=65,cBut6=aBut6+155,dBut6=bBut6+40,    //<====6 Button menu
			aBut7=640,bBut7=120,cBut7=aBut7+155,dBut7=bBut7+40,    //<====7 Button menu
			aBut8=640,bBut8=175,cBut8=aBut8+155,dBut8=bBut8+40,    //<====8 Button menu

			aRamkaX=10,bRamkaX=10,cRamkaX=470,dRamkaX=710+40,

			aAbCap=20+155,bAbCap=140,cAbCap=521+104,dAbCap=215,
				   bAbVer=282-60,
				   bAbDate=282-27,
				   bAbMe=282+10,
				   bAbLink1=282+48,
			aAbLink3=20+220,bAbLink3=282+48,cAbLink3=521+39,dAbLink3=282+69,

			aAbFirma=0,bAbFirma=0,cAbFirma=0,dAbFirma=0,
			aAbIcon=0,bAbIcon=0,cAbIcon=0,dAbIcon=0,
			aHelp=0,bHelp=0,cHelp=0,dHelp=0,
			aThank=0,bThank=0,cThank=0,dThank=0,
			aStat=0,bStat=0,cStat=0,dStat=0,
			aKeyL=0,bKeyL=0,cKeyL=0,dKeyL=0,

			aAcc=740,bAcc=10,cAcc=790,dAcc=60,
			aBtnLike=230,bBtnLike=380,cBtnLike=570,dBtnLike=430,
			aFlag=95*2,bFlag=150,cFlag=aFlag+90,dFlag=bFlag+180,
			aSound=470,bSound=165,cSound=aSound+160,dSound=bSound+160,

			aBtnAc=0,bBtnAc=0,cBtnAc=0,dBtnAc=0,
			aBtnPr=20,bBtnPr=15,cBtnPr=aBtnPr+65,dBtnPr=bBtnPr+35,
			aBtnNe=0,bBtnNe=0,cBtnNe=0,dBtnNe=0,

			aAcDiDs1=0,bAcDiDs1=0,cAcDiDs1=0,dAcDiDs1=0,
			aAcDiDs2=0,bAcDiDs2=0,cAcDiDs2=0,dAcDiDs2=0,
			aReadWTAn=0,bReadWTAn=0,cReadWTAn=0,dReadWTAn=0,
			aReadWTAc=0,bReadWTAc=0,cReadWTAc=0,dReadWTAc=0,

			x_Fly1,y_Fly1,
		        x_FlyFrom1, y_FlyFrom1, x_FlyTo1, y_FlyTo1;
		boolean Move;
		float touchX = 0,      //<=====Touch
			  touchY = 0;
		boolean PleaseWait=true;
		float      KK=1.0f,
				   KKG=1.0f,      //<<<<<<<<<<<<<Scale
				   KKV=1.0f;

		//-----------------------------------------------------------------------
		String[][]  Cham = new String[4][3];    //Best players
		boolean O_SoundW=true;
		int  DeleteKey=0,
			NPlayer=0,
			xBtnEr=0,
			yBtnEr=0;
		int[]      Scores = new int[4],
				   Sco = new int[4],
				   Kon = new int[4],
				   Top = new int[4];

		boolean  First=true,
			FirstInMenu=true,
			FlagBeginGame=false,
			OWasRun=false,OWasLike=false;
		int NewMesto=0;

		//---------------------------------------------- System var
		String[][] Players = new String[4][4];
		/**
		 * A has the same 6 by 6 shape as BMPic.
		 */
		byte[][] A = new byte[6][6];
		byte    XMetka = 0,
				YMetka = 0,
				IMetka = 0,
				JMetka = 0,
				SaveA,
				O_Speed=5;
		int Moves=0;
		boolean Konez=true,WasTaDa=false,Win=false;

		public GraphicsView(Context context) {
			super(context);
		}

		/**
		 * Howzv is a sound id from the SoundPool; it plays at full volume on both channels,
		 * priority 1, no loop, normal rate, and only while O_SoundW is set.
		 */
		public void Zv_Sound(int Howzv) {
			if (O_SoundW){
				Sounds.play(Howzv, 1, 1, 1, 0, 1);
			}
		}

		// draws the account icon with a lamp showing the account state
		public Bitmap ShowAcc(Bitmap BMIn,byte LAcOpen){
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
			// The lamp fills the top-right quarter of the icon; with 740,10,790,60 that is
			// Rect(765,10,790,35). For any LAcOpen other than 1 to 3, BM is still the icon and is
			// drawn again in that quarter.
			c.drawBitmap(BM, null,
					new Rect(aAcc+(cAcc-aAcc)/2,bAcc,cAcc,bAcc+(dAcc-bAcc)/2), paint);
			return BMIn;
		}

	}
}
