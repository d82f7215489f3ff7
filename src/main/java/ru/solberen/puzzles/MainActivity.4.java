package ru.solberen.puzzles;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import ru.solberen.units.GAMES;

public class MainActivity extends Activity {

	SharedPreferences sPref;
	byte Mode = 1;
	String NewName = "";
	String Pw = "";
	String NAME0 = "Newbie";
	byte W_L = 0;

	public class GraphicsView extends View {

    Bitmap BMDraw, BMBG, BMBGAll, BMCaption, BMFlag;
	Bitmap BMIcon,BMFirma,BMPole,BMPole2,BMPole3,BMPole4;
	Bitmap BMSoundY,BMSoundN,BMClock,BMEarth,BMHelp,BMThank,BMStat,BMKeyL;
	Bitmap BMButtonRL,BMButtonRR,BMButtonRT;
	Bitmap BMButtonGL,BMButtonGR,BMButtonGT;
	Bitmap BMButtonYL,BMButtonYR,BMButtonYT;
	Bitmap BMButtonVL,BMButtonVR,BMButtonVT;
	

	int aCaption = 90, bCaption = 140, cCaption = 390, dCaption = 205;
	int aSvitok1 = 10, bSvitok1 = 10, cSvitok1 = 790, dSvitok1 = 430;
	int aPole = 165, bPole = 10, cPole = aPole + 470, dPole = bPole + 320;
	int aPole2 = 165, bPole2 = 340, cPole2 = aPole2 + 470, dPole2 = bPole2 + 95;
	int aMode = 5,bMode = 250,cMode = aMode + 155,dMode = bMode + 85;
	int aLevel = 5,bLevel = 340;
	int aScore = 640,bScore = 250;
	int aMoves = 640,bMoves = 340;
	int aBut1 = 5,bBut1 = 10,cBut1 = aBut1 + 155,dBut1 = bBut1 + 40,aBut2 = 5,bBut2 = 65,cBut2 = aBut2 + 155,dBut2 = bBut2 + 40;
	int aBut3 = 5,bBut3 = 120,cBut3 = aBut3 + 155,dBut3 = bBut3 + 40,aBut4 = 5,bBut4 = 175,cBut4 = aBut4 + 155,dBut4 = bBut4 + 40;
	int aBut5 = 640,bBut5 = 10,cBut5 = aBut5 + 155,dBut5 = bBut5 + 40,aBut6 = 640,bBut6 = 65,cBut6 = aBut6 + 155,dBut6 = bBut6 + 40;
	int aBut7 = 640,bBut7 = 120,cBut7 = aBut7 + 155,dBut7 = bBut7 + 40,aBut8 = 640,bBut8 = 175,cBut8 = aBut8 + 155,dBut8 = bBut8 + 40;
	
	int aFlag = 190, bFlag = 150, cFlag = aFlag + 90, dFlag = bFlag + 180;
	int PX,PY;
	int WKv, HKv;
	
	int Wi,Hi;

	float KK = 1, KKG=1,KKV=1 ;

	boolean O_SoundW,OWasRun,OWasLike;
	String[][] Cham;
	int[] Scores,Top;

	
	Bitmap[][] BMPic;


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
		// W_L must be 0..9. BM is assigned only for those values and is drawn without a check.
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
	 * Needs LoadBitmaps first, because BMBGAll, BMBG and the BMPole bitmaps are drawn here. Later
	 * draws cover earlier ones: background, then frames, then the green fills inset by PX/PY, then
	 * buttons on top.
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
		c.drawRect(aPole + PX, bPole + PY, cPole - PX, dPole - PY, paint);
		c.drawRect(aPole2 + PX, bPole2 + PY, cPole2 - PX, dPole2 - PY, paint);
		
		// DrawButton returns the bitmap to keep using, so each result is reassigned before the
		// next button.
		BMBGAll=DrawButton(BMBGAll,aBut1,bBut1,cBut1,dBut1,GetStr("L_Mode1_",W_L),"","","red",0,true);
		BMBGAll=DrawButton(BMBGAll,aBut2,bBut2,cBut2,dBut2,GetStr("L_Mode2_",W_L),"","","yellow",0,true);
		BMBGAll=DrawButton(BMBGAll,aBut3,bBut3,cBut3,dBut3,GetStr("L_Mode3_",W_L),"","","green",0,true);
		BMBGAll=DrawButton(BMBGAll,aBut4,bBut4,cBut4,dBut4,GetStr("L_Exit_",W_L),"","","violet",0,true);
		BMBGAll=DrawButton(BMBGAll,aBut5,bBut5,cBut5,dBut5,GetStr("L_Top3_",W_L),"","","red",0,true);
		BMBGAll=DrawButton(BMBGAll,aBut6,bBut6,cBut6,dBut6,GetStr("L_WT_",W_L),"","","yellow",0,true);
		BMBGAll=DrawButton(BMBGAll,aBut7,bBut7,cBut7,dBut7,GetStr("L_Opt_",W_L),"","","green",0,true);
		BMBGAll=DrawButton(BMBGAll,aBut8,bBut8,cBut8,dBut8,GetStr("L_About_",W_L),"","","violet",0,true);
		
	}

	public void LoadBitmaps() {

		int i, j;
		// Must run after the view is measured. A zero width or height makes Bitmap.createBitmap
		// throw IllegalArgumentException.
		Wi = getMeasuredWidth();
		Hi = getMeasuredHeight();

		BMDraw = Bitmap.createBitmap(Wi, Hi, Config.ARGB_8888);

		// The layout is designed for 800x440. KK is the smaller of the two axis factors, so
		// scaling by KK fits both ways without distortion. Example: 1600x440 gives KKG=2, KKV=1,
		// KK=1.
		KKG = (float) Wi / 800;
		KKV = (float) Hi /440;
		if (KKG>KKV) 
			KK = KKV;
		else KK = KKG;
		
		// Coordinates must be recounted before any bitmap below is sized from them, since every
		// size here is a difference of those fields.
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

		
		// Indices run 1..5, so BMPic needs at least 6x6 slots. WKv and HKv must be positive by
		// now.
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
		boolean MM1;
		MM1= ((Wi<480)|(Hi<760));
		if (MM1) Mode = 0;		
		
	}

	/**
	 * Cham needs rows 1..3 and column 2, and Top and Scores need index 3. The keys must match
	 * those written by SaveChampions.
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
		// A stored path replaces GAMES.PHPPath only when non-empty; otherwise the current value
		// stays.
		if (!Opti.equals("")) GAMES.PHPPath=Opti;
		Opti = sPref.getString("Sound", "");
		// A missing "Sound" value leaves O_SoundW as it was.
		if (Opti.equals("1")) O_SoundW=true;
		if (Opti.equals("0")) O_SoundW=false;
		Opti = sPref.getString("Lang", "");
		if (!Opti.equals("")) 
			W_L=Byte.parseByte(Opti);

		for (int i = 1; i<=3;i++) {
		Opti = sPref.getString("Top"+i, "");
		// An absent entry counts as 0. Any other text must be an integer or parseInt throws.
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

		// Each score string must be integer text by now, or parseInt throws NumberFormatException.
		Scores[1] = Integer.parseInt(Cham[1][2]);
		Scores[2] = Integer.parseInt(Cham[2][2]);
		Scores[3] = Integer.parseInt(Cham[3][2]);

	}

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
		// Booleans are stored as "1"/"0" strings, the form LoadChampions reads back.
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

		// commit writes synchronously on the calling thread, so the values are on disk when this
		// returns.
		ed.commit();

	}

	/**
	 * Returns true only when a non-empty Nick is stored. The password is copied as stored, even if
	 * empty.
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
 	 * Keeps a uniformly scaled element centred in its stretched slot. The left edge scales by KKG,
 	 * then half the extra width is added. Example: Wi=1600, Hi=440 gives KKG=2 and KK=1;
 	 * LLeft=640, LWidth=155 gives 1280 + 155*1/2 = 1357.
 	 */
 	public int KKLeft(int LLeft,int LWidth) {
 		float k;
 		k = KKG - KK;
		return (int) (LLeft*KKG + LWidth*k/2);
	}
	
	/**
	 * Vertical twin of KKLeft: the top scales by KKV, plus half of LHeight*(KKV-KK) to centre the
	 * element.
	 */
	public int KKTops(int LTop,int LHeight) {
		float k;
		k = KKV - KK; 
		return (int) (LTop*KKV + LHeight*k/2);
	}
	

 	/**
 	 * Rounds to nearest rather than truncating, so 155 at KK=1.5 gives 233, not 232.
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
	 * The resource name is the prefix plus the language digit, e.g. "L_Mode1_" with W_L=2 gives
	 * "L_Mode1_2". An absent name yields id 0, and getString then throws
	 * Resources.NotFoundException.
	 */
	public String GetStr(String SRes, byte WL) {
		return getString(getResources().getIdentifier(SRes+WL, "string", getPackageName()));
	}

	}
	
}
