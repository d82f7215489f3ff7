package ru.solberen.puzzles;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

public class MainActivity extends Activity {

	public class GraphicsView extends View {
		int HKv;
		int Hi;
		int PX;
		int PY;
		int WKv;
		int Wi;
		private Paint paint;
		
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
		
		int aBtnAc=0, bBtnAc=0, cBtnAc=0,dBtnAc=0, aBtnPr=20, bBtnPr=15, cBtnPr=aBtnPr+65,dBtnPr=bBtnPr+35;
		int aBtnNe=0, bBtnNe=0, cBtnNe=0,dBtnNe=0;
		int aAcDiDs1=0, bAcDiDs1=0, cAcDiDs1=0,dAcDiDs1=0, aAcDiDs2=0, bAcDiDs2=0, cAcDiDs2=0,dAcDiDs2=0;
		float KK = 1;

		/**
		 * Boxes are stored as a,b = left,top and c,d = right,bottom. Each box is rescaled from its
		 * current values, so a second call would scale it again. Wi and Hi must be set before this
		 * runs.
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
			// Tries trimming 0 to 10 pixels off the field height until what is left after two PY
			// margins splits evenly into 4 rows. At the base size 320 this stops at onemm = 0 with
			// PY = 10, since 320 - 20 = 300 and 300 % 4 == 0. If no value fits, the loop ends with
			// onemm = 11 and that value is still used below.
			for (onemm = 0; onemm<=10; onemm++){ 
				PY = (int) (10*(dPole-bPole-onemm)/320f);
				if ((dPole-bPole-onemm-PY*2)%4==0) break;
			}
			// Cells are 6/5 as wide as they are high. At the base size HKv = 75 and WKv = 90.
			HKv = (dPole-bPole-onemm-PY*2) / 4;
			WKv = HKv*6/5;	
			dPole = dPole - onemm/1;	
			//выравнивание рисунка в pole
			for (onemm = 0; onemm<=10; onemm++){ 
				// Trims the width so that what is left after two PX margins equals exactly 5
				// cells. At the base size 470 - 20 = 450 = 90 * 5, so no pixels are trimmed.
				PX = (int) (10*(cPole-aPole-onemm)/470f);
				if ((cPole-aPole-onemm-PX*2)==WKv*5) break;
			}
			cPole = cPole - onemm/1;		
			aPole = aPole + onemm/2;
			// These must come after both trims, because the picture area is the trimmed field
			// minus the margins.
			aPict = aPole + PX;
			cPict = cPole - PX;
			dPict = dPole - PY;
			bPict = bPole + PY;
			// The second field takes the trimmed left and right edges of the first, so this must
			// follow them. Its height is one cell row plus two margins.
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
			
			// These rows keep only a top edge, so a fixed height is passed instead of d - b.
			bAbVer = KKTops(bAbVer,30);
			bAbDate = KKTops(bAbDate,40);
			bAbMe = KKTops(bAbMe,40);
			bAbLink1 = KKTops(bAbLink1,18);
			

			a=aAbLink3; b=bAbLink3; c=cAbLink3; d=dAbLink3;
			aAbLink3 = KKLeft(a,c-a);
			bAbLink3 = KKTops(b,d-b);
			cAbLink3 = (int)(aAbLink3 +(c-a)*KK);
			dAbLink3 = (int)(bAbLink3 +(d-b)*KK);
			
			// These boxes are placed relative to the scroll box, so they must come after it is
			// rescaled.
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

			// Anchored to the bottom of the view through Hi rather than to a fixed top.
			aBtnAc = P(10);
			bBtnAc = Hi-P(10)-P(40);
			cBtnAc = Wi-P(10);
			dBtnAc = bBtnAc + P(40);
				
			a=aBtnPr;  b=bBtnPr; c=cBtnPr; d=dBtnPr;
			aBtnPr = KKLeft(a,c-a);
			bBtnPr = KKTops(b,d-b);
			cBtnPr = (int)(aBtnPr +(c-a)*KK);
			dBtnPr = (int)(bBtnPr +(d-b)*KK);
			
			// Mirrors the BtnPr box across the view width, so it must follow the rescale of BtnPr.
			aBtnNe = Wi - cBtnPr;
			bBtnNe = bBtnPr;
			cBtnNe = Wi - aBtnPr;
			dBtnNe = dBtnPr;			
				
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
	 * Draws straight into BMIn, so the bitmap must be mutable. Each call also replaces the paint
	 * field.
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
		// Kak 1 to 3 treat y as the top of the text and add its height. Kak 4 to 6 treat y as the
		// baseline. Within each group the text is centred, left-aligned or right-aligned. Any
		// other Kak draws nothing and returns the bitmap unchanged.
		if (Kak==1) c.drawText(S, x1+(x2-x1-bounds.width())/2, y+bounds.height(), paint);
		if (Kak==2) c.drawText(S, x1, y+bounds.height(), paint);
		if (Kak==3) c.drawText(S, x2-bounds.width(), y+bounds.height(), paint);
		if (Kak==4) c.drawText(S, x1+(x2-x1-bounds.width())/2, y, paint);
		if (Kak==5) c.drawText(S, x1, y, paint);
		if (Kak==6) c.drawText(S, x2-bounds.width(), y, paint);
		return BMIn;
	}

	
	public Bitmap MyWrite3D(Bitmap BMIn, String S, int Size, int MyColor, int x1, int x2, int y,  byte Kak) {
		// Colours not listed below get this dark red shadow. For example, pure red 0xffff0000 maps
		// to (128,0,0).
		int Col = Color.argb(255,128,0,0);
		if (MyColor==0xffff0000) Col=Color.argb(255,128,0,0);
		if (MyColor==0xff00ff00) Col=Color.argb(255,0,128,0);
		if (MyColor==0xffffff00) Col=Color.argb(255,128,128,0);
		if (MyColor==0xff00ffff) Col=Color.argb(255,0,128,128);
		if (MyColor==0xff0000ff) Col=Color.argb(255,0,64,128);		
		// The shadow is drawn first, 2 pixels down and to the right, so the main text lands on top
		// of it. Shifting x2 as well keeps the centred and right-aligned modes lined up.
		BMIn = MyWrite(BMIn, S, Size, Col, x1+2, x2+2, y+2, Kak);
		return MyWrite(BMIn, S, Size, MyColor, x1, x2, y, Kak);
	}
	}
	

}
