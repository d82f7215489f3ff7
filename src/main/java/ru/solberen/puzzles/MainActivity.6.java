package ru.solberen.puzzles;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

import ru.solberen.units.GAMES;

public class MainActivity extends Activity {

    int Level;
    byte ModeX = 1;
    String NOCONNECT0 = "No Connect";
    byte W_L = 0;

	// The board-drawing view of the activity: it paints buttons, the world top-ten and
	// statistics screens, the error screen and the playing field, and shuffles the initial board.
	public class GraphicsView extends View {

  	    private Paint paint;
  	    int Wi;
  	    
  	    int PY;
  	    int HKv;
  	    int WKv;
  	    
  	    int aSvitok1 = 10, bSvitok1 = 10, cSvitok1 = 790, dSvitok1 = 430;
  	    int aPict = 165, bPict = 10, bPole2 = 340;
        int aMode = 5, bMode = 250, cMode = aMode + 155;
        int aLevel = 5, bLevel = 340, cLevel = aLevel + 155;
        int aScore = 640, bScore = 250, cScore = aScore + 155;
        int aMoves = 640, bMoves = 340, cMoves = aMoves + 155;
        int aBtnLike = 230, bBtnLike = 380, cBtnLike = 570, dBtnLike = 430; 
        
  	    float KK = 1.0F, KKG = 1.0F, KKV = 1.0F;
  	    
  	    int xBtnEr, yBtnEr;
  	    
  	    byte[][] A;
  	    byte XMetka, YMetka;
  	    int Moves;
  	    int Lines;
  	    boolean OWasLike;
  	    
		Bitmap[][] BMPic; 
  	    Bitmap BMButtonGL, BMButtonGR, BMButtonGT, BMButtonRL, BMButtonRR, BMButtonRT, 
  	           BMButtonVL,	BMButtonVR, BMButtonVT,	BMButtonYL, BMButtonYR, BMButtonYT,
		       BMPole3, BMBG, BMClock, BMEarth, BMStat;
		       
  	    public Bitmap DrawButton(Bitmap BMIn, int x, int y, int W1, int H1, String S1, String S2, String S3, String Col, int Flag, boolean Enabled) {
  	    	int W = W1 - x, H = H1 - y;
  	    	Canvas c = new Canvas(BMIn);	
  	    	// Any colour name not matched below, including "aqua" and "navy", keeps the red
  	    	// pieces.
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
  	    	// End caps are H/1.5 wide, rounded up to even. For example, H = 29 gives 19, then 20.
  	    	// W must be at least 2j, or the middle rectangle turns inverted.
  	    	int j = (int)((double)H/1.5);
  	    	if (j % 2 == 1) j = j + 1;
	    	c.drawBitmap(BMLL, null, new Rect(x, y, x + j, y + H), paint);
	    	c.drawBitmap(BMRR, null, new Rect(x + W - j * 1, y, x + W, y + H), paint);
	    	c.drawBitmap(BMTT, null, new Rect(x + j, y, x + W - j, y + H), paint);
	    	paint.setAntiAlias(true);paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        	// F is 0.6 of the base size and serves as the text height for vertical centring. It is
        	// not recomputed when the size is reduced below.
        	float F = 20*KK; paint.setTextSize(F); F = 6 * F/10;
        	// These checks stack, so the last one that matches decides the size. For example, a
        	// 21-character label gets P(12).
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
        	// The like label always gets P(20), whatever its length or language.
        	if (S1.equals(GetStr("L_Like_", W_L))) paint.setTextSize(P(20));
        	if (Enabled) paint.setColor(Color.WHITE);
        	if (!Enabled) paint.setColor(Color.LTGRAY);
        	Rect bounds = new Rect(0, 0, 0, 0);
        	if (Flag == 0){
            	paint.getTextBounds(S1, 0, S1.length(), bounds);
            	c.drawText(S1, x + (W - bounds.width())/2, y + (H - F)/2 + F, paint);
    		}
        	// Flag 1 forces white text, so Enabled only affects Flag 0 and Flag 2.
        	if (Flag == 1){
            	paint.setColor(Color.WHITE);
            	paint.getTextBounds(S2, 0, S2.length(), bounds);
            	// S1 is left-aligned at 40*KK, and S2 is right-aligned to the same margin using
            	// its own bounds.
            	c.drawText(S1, x + 40 * KK, y + (H - F)/2 + F, paint);
            	c.drawText(S2, x + W - 40 * KK - bounds.width(), y + (H - F)/2 + F, paint);
    		}
        	if (Flag == 2){
        		if (Col.equals("aqua")) paint.setColor(Color.WHITE);
        		if (Col.equals("navy")) paint.setColor(Color.CYAN);
        		paint.getTextBounds(S2, 0, S2.length(), bounds);
            	c.drawText(S1, x + 30 * KK, y + (H - F)/2 + F, paint);
            	c.drawText(S2, x + W - 90 * KK - bounds.width(), y + (H - F)/2 + F, paint);
            	// bounds is reused, so here it holds S3's size for right-aligning the third
            	// column.
            	paint.getTextBounds(S3, 0, S3.length(), bounds);
            	c.drawText(S3, x + W - 30 * KK - bounds.width(), y + (H - F)/2 + F, paint);
    		}
	    	return BMIn;
  	    }
  	    
  	    public Bitmap DrawReadWT(Bitmap BMIn, byte State) {
    	    
    	    Canvas c = new Canvas(BMIn);
    	    Paint paint = new Paint();
        	paint.setAntiAlias(true);paint.setDither(true);paint.setFilterBitmap(true);        

    	    c.drawBitmap(BMBG, 0, 0, null); 
		    c.drawBitmap(BMPole3, aSvitok1, bSvitok1, null);	    	    
		    
        	// State 1 draws the clock with the title, and State 2 draws the fetched results. Other
        	// states draw only the background.
        	if (State == 1){
		       c.drawBitmap(BMClock, null, new Rect(Wi/2-P(15), P(220), Wi/2+P(15), P(220) + P(30)), paint);    	    	   
		       c.drawBitmap(BMEarth, null, new Rect(cSvitok1 - (int)(150.0F*KKG), bSvitok1 + (int)(100.0F*KKV), cSvitok1 - (int)(150.0F*KKG) + P(50), bSvitok1 + (int)(100.0F*KKV) + P(50)), paint);    	    	   
		       BMIn = MyWrite3D(BMIn, "" + "WORLD TOP TEN", P(28), Color.BLUE, 0, Wi, bSvitok1 + PV(165), (byte) 4);
        	}
        	if (State == 2){    
        		// The server reads run while the bitmap is being drawn. WTGood is tested after
        		// each read.
        		String K = GAMES.ServerReadKols(2);
        		if (GAMES.WTGood) BMIn = MyWrite(BMIn, getString(getResources().getIdentifier("L_WTAll_" + W_L, "string", getPackageName())) + " " + K, P(16), Color.BLUE, 0, Wi, dSvitok1 - P(88), (byte) 1);
    			if (!GAMES.WTGood) BMIn = MyWrite(BMIn, NOCONNECT0, P(16), Color.BLUE, 0, Wi, dSvitok1 - P(88), (byte) 1);
        		c.drawBitmap(BMEarth, null, new Rect(cSvitok1 - (int)(150.0F*KKG), bSvitok1 + (int)(100.0F*KKV), cSvitok1 - (int)(150.0F*KKG) + P(50), bSvitok1 + (int)(100.0F*KKV) + P(50)), paint);    	    	   
    			BMIn = MyWrite3D(BMIn, "" + "WORLD TOP TEN", P(28), Color.BLUE, 0, Wi, bSvitok1 + PV(165), (byte) 4);
        		GAMES.ServerReadTop10(2);
        		if (GAMES.WTGood){
	            	// WTNick, WTPlace and WTScore are read at indices 1..10. A nick of "#" leaves
	            	// that line empty.
	            	for(int i = 1; i <= 10; i++) {
	            		if (GAMES.WTNick[i].equals("#")) ;
	            		else {
	            			BMIn = MyWrite(BMIn, GAMES.WTPlace[i] + ".", P(16), Color.RED, aSvitok1 + P(160),            0, bSvitok1 + P(16 * i + 173), (byte) 5);	
	            			BMIn = MyWrite(BMIn, GAMES.WTNick[i]  + " ", P(16), Color.RED, aSvitok1 + P(190),            0, bSvitok1 + P(16 * i + 173), (byte) 5);	
	                		BMIn = MyWrite(BMIn, GAMES.WTScore[i] + " ", P(16), Color.RED,            0, cSvitok1 - P(160), bSvitok1 + P(16 * i + 173), (byte) 6);
	            		}
	            	}
            		// Returning here skips the no-connection text below.
            		return BMIn;
        		}
            	else BMIn = MyWrite(BMIn, NOCONNECT0, P(16), Color.RED, 0, Wi, dSvitok1 - P(88), (byte) 1);    			    	
        	}
  		    return BMIn;
  	    }
  	    
  	    public Bitmap DrawStat(Bitmap BMIn, byte State) {
    	    
    	    Canvas c = new Canvas(BMIn);
    	    Paint paint = new Paint();
        	paint.setAntiAlias(true);paint.setDither(true);paint.setFilterBitmap(true);        

    	    c.drawBitmap(BMBG, 0, 0, null); 
		    BMIn = GAMES.MyWrite3D(BMIn, "" + "WORLD STATS", P(40), Color.RED, 0, Wi, P(55), (byte) 4);
		    c.drawBitmap(BMStat, null, new Rect(P(110), P(20), P(110) + P(50), P(20) + P(50)), paint);
		    

        	if (State == 1){
 		       c.drawBitmap(BMClock, null, new Rect(Wi/2-P(15), P(200), Wi/2+P(15), P(200) + P(30)), paint);    	    	    	    	   
        	}
        	if (State == 2){    
        		GAMES.ServerReadStat();
        		if (GAMES.WTGood){
        		BMIn = GAMES.MyWrite(BMIn, GetStr("L_Stat1_", W_L), P(20), Color.YELLOW, P(80), Wi, PV(125), (byte) 5);
        		BMIn = GAMES.MyWrite(BMIn, GetStr("L_Stat2_", W_L), P(20), Color.YELLOW, P(80), Wi, PV(155), (byte) 5);
        		BMIn = GAMES.MyWrite(BMIn, GetStr("L_Stat3_", W_L), P(20), Color.GREEN,  P(80), Wi, PV(185), (byte) 5);
        		BMIn = GAMES.MyWrite(BMIn, GetStr("L_Stat4_", W_L), P(20), Color.GREEN,  P(80), Wi, PV(215), (byte) 5);
        		BMIn = GAMES.MyWrite(BMIn, GetStr("L_Stat5_", W_L) + " Normal", P(20), Color.CYAN,   P(80), Wi, PV(245), (byte) 5);
        		BMIn = GAMES.MyWrite(BMIn, GetStr("L_Stat5_", W_L) + " Extra", P(20), Color.CYAN,   P(80), Wi, PV(275), (byte) 5);
        		BMIn = GAMES.MyWrite(BMIn, GetStr("L_Stat5_", W_L) + " Super", P(20), Color.CYAN,   P(80), Wi, PV(305), (byte) 5);
        		BMIn = GAMES.MyWrite(BMIn, ""+GAMES.Stat1, P(20), Color.YELLOW, 0, Wi - P(80), PV(125), (byte) 6);
        		BMIn = GAMES.MyWrite(BMIn, ""+GAMES.Stat2, P(20), Color.YELLOW, 0, Wi - P(80), PV(155), (byte) 6);
        		BMIn = GAMES.MyWrite(BMIn, ""+GAMES.Stat3, P(20), Color.GREEN,  0, Wi - P(80), PV(185), (byte) 6);
        		BMIn = GAMES.MyWrite(BMIn, GAMES.Stat4, P(20), Color.GREEN,  0, Wi - P(80), PV(215), (byte) 6);
        		BMIn = GAMES.MyWrite(BMIn, ""+GAMES.Stat[1], P(20), Color.CYAN,   0, Wi - P(80), PV(245), (byte) 6);
        		BMIn = GAMES.MyWrite(BMIn, ""+GAMES.Stat[2], P(20), Color.CYAN,   0, Wi - P(80), PV(275), (byte) 6);
        		BMIn = GAMES.MyWrite(BMIn, ""+GAMES.Stat[3], P(20), Color.CYAN,   0, Wi - P(80), PV(305), (byte) 6); 
                		// The like button is greyed once OWasLike is set.
                		BMIn = DrawButton(BMIn, aBtnLike, bBtnLike, cBtnLike, dBtnLike, 
                			            GetStr("L_Like_", W_L), "" , "", "red", 0, !OWasLike);
        		}
            	else BMIn = GAMES.MyWrite(BMIn, NOCONNECT0, P(20), Color.RED, 0, Wi, PV(170), (byte) 1);
        	}
  		    return BMIn;
  	    }		
  	    
  	    public Bitmap DrawError(Bitmap BMIn) {
  	    	// The 190-px button is centred. Its position is kept in fields, so they hold the last
  	    	// drawn button location. Sizes on this screen are plain pixels, not scaled through P.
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
  	    void b1(){
  	    	int i, j, SkolkoC = 20;
  	    	// Size 41 leaves index 0 unused and lets slots 1..20 act as a zero-filled window
  	    	// before the picks in 21..40.
  	    	int arr[] = new int[41];
  	    	int PerArr[] = new int[41];
        	for(i = 1; i <= SkolkoC    ; i++) arr[i] = 0;        	
        	i = 1 + SkolkoC;
        	// Rejection sampling: draw 1..20 and keep it only if none of the previous 20 slots
        	// holds it. For i = 21 the window is slots 1..20, all zero, so the first draw is
        	// always kept; later draws also see every earlier pick. The last free value takes
        	// about 20 draws on average.
        	while (i <= 2*SkolkoC){
        		// Math.random() is in [0, 1), so the cast gives 1..20 inclusive.
        		arr[i] = (int) (Math.random() * SkolkoC + 1.0);
        		boolean Naiden = false;
        		for (j = 1; j <= 20; j++) if (arr[i] == arr[i-j]) Naiden = true;
        		if (!Naiden) {
        			PerArr[i] = arr[i];
        			i++;
        		}
        	}
        	for(i = 1; i <= SkolkoC    ; i++) arr[i] = PerArr[i + SkolkoC];    
        	// A is indexed [row][column] from 1, so it needs at least 5 rows and 6 columns.
        	// DrawPole also reads row 5, which b1 leaves unchanged.
        	A[1][1] = (byte) arr[1];A[1][2] = (byte) arr[2];A[1][3] = (byte) arr[3];A[1][4] = (byte) arr[4];A[1][5] = (byte) arr[5];
        	A[2][1] = (byte) arr[6];A[2][2] = (byte) arr[7] ;A[2][3] = (byte) arr[8];A[2][4] = (byte) arr[9];A[2][5] = (byte) arr[10];
        	A[3][1] = (byte) arr[11];A[3][2] = (byte) arr[12];A[3][3] = (byte) arr[13];A[3][4] = (byte) arr[14];A[3][5] = (byte) arr[15];
        	A[4][1] = (byte) arr[16];A[4][2] = (byte) arr[17];A[4][3] = (byte) arr[18];A[4][4] = (byte) arr[19];A[4][5] = (byte) arr[20];
  	     }         
  	    
  	    public Bitmap DrawPole(Bitmap BMIn, byte[][] board) {
  	    	Canvas c = new Canvas(BMIn);
  	    	int i, j;
    		for (i = 1; i <= 5; i++) 
  		    for (j = 1; j <= 4; j++) if (board[j][i] != 0) {
  		    	// Tile t maps to picture row j1 = (t-1)/5 + 1 and column t % 5, with 0 meaning 5.
  		    	// For example, t = 7 gives row 2, column 2, and t = 10 gives row 2, column 5.
  		    	int j1 = (board[j][i] - 1)/5  + 1, i1 = board[j][i] % 5;
  		    	if (i1 == 0) i1 = 5;
  	    	    c.drawBitmap(BMPic[i1][j1], aPict + (i-1) * WKv, bPict + (j-1) * HKv, null);   
  		    	// Three rectangles inset by 0, 1 and 2 px make a 3-px red frame. The colour and
  		    	// STROKE style stay on the shared paint after this call.
  		    	if (XMetka == i & YMetka == j){
  		    		paint.setColor(Color.RED);
  		    		paint.setStyle(Paint.Style.STROKE);
  		    	    c.drawRect(aPict + (i-1) * WKv + 2, bPict + (j-1) * HKv + 2, aPict + (i - 0) * WKv - 2, bPict + (j - 0) * HKv -2, paint);
  		    	    c.drawRect(aPict + (i-1) * WKv + 1, bPict + (j-1) * HKv + 1, aPict + (i - 0) * WKv - 1, bPict + (j - 0) * HKv -1, paint);
  		    	    c.drawRect(aPict + (i-1) * WKv    , bPict + (j-1) * HKv    , aPict + (i - 0) * WKv    , bPict + (j - 0) * HKv   , paint);
  		    	}
  		    }
  		    
	    	// Row 5 is a separate strip drawn at bPole2 + PY instead of following row 4.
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
  		    
	    	BMIn = MyWrite(BMIn, GetStr("L_Mode_", W_L), P(18), Color.BLUE, aMode, cMode, bMode + P(42), (byte) 4);
            // ModeX is expected to be 1..3. Any other value leaves the mode name blank.
            if (ModeX == 1) BMIn = MyWrite3D(BMIn, GetStr("L_Mode1_", W_L), P(18), Color.RED, aMode, cMode, bMode + P(62), (byte) 4);
            if (ModeX == 2) BMIn = MyWrite3D(BMIn, GetStr("L_Mode2_", W_L), P(18), Color.RED, aMode, cMode, bMode + P(62), (byte) 4);
            if (ModeX == 3) BMIn = MyWrite3D(BMIn, GetStr("L_Mode3_", W_L), P(18), Color.RED, aMode, cMode, bMode + P(62), (byte) 4);
	    	BMIn = MyWrite(BMIn, GetStr("L_Level_", W_L), P(18), Color.BLUE, aLevel, cLevel, bLevel + P(42), (byte) 4);
            BMIn = MyWrite3D(BMIn, "" + Level   , P(18), Color.RED, aLevel, cLevel, bLevel + P(62), (byte) 4);
	    	BMIn = MyWrite(BMIn, GetStr("L_Score_", W_L), P(18), Color.BLUE, aScore, cScore, bScore + P(42), (byte) 4);
            BMIn = MyWrite3D(BMIn, Lines + "", P(18), Color.RED, aScore, cScore, bScore + P(62), (byte) 4);
	    	BMIn = MyWrite(BMIn, GetStr("L_Moves_", W_L), P(18), Color.BLUE, aMoves, cMoves, bMoves + P(42), (byte) 4);
            BMIn = MyWrite3D(BMIn, Moves + "", P(18), Color.RED, aMoves, cMoves, bMoves + P(62), (byte) 4);
	    	return BMIn;
  	    }  	    
	}
}
