package ru.solberen.puzzles;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.ClipboardManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import ru.solberen.units.GAMES;

public class MainActivity extends Activity {
    byte Mode=1,ModeAcc=(byte)21;
	int Level; 
	boolean Nachalo1;
	String NewName = "";
	byte MyStop=0,Ok12=1,KONEZ=0,MakePw=0,ModeX=1;
	String NAME0="Newbie";
	byte W_L=0;
	private int S_Click1,S_Click2,S_Chpok,S_Down,S_DemoLi;
	public class GraphicsView extends View {
		boolean Move;
		int PY,WKv,HKv,Lines,Res;
		byte N_G = 11;
		String L_Link11 = "http://www.site-one.example/progr/xxx.html";
		String L_Link21 = "http://www.site-two.example/progr/xxx.php";
		byte N_Link = (byte)1;
		String LinkHelp = "http://www.site-two.example/progr/xxx.php#Label_Puzzles";	
		String LinkYandex = GAMES.LinkYandex;
		boolean Legal=true;
		int aPict=165, bPict=10;
		int cPict=aPict+470, dPict=bPict+320;
		int bPole2=340;
		int dPole2=bPole2+95;
		// Menu Buttons
		int aBut1=5, bBut1=10;
		int cBut1=aBut1+155, dBut1=bBut1+40;
		int aBut2=5, bBut2=65;
		int cBut2=aBut2+155, dBut2=bBut2+40;
		int aBut3=5, bBut3=120;
		int cBut3=aBut3+155, dBut3=bBut3+40;
		int aBut4=5, bBut4=175;
		int cBut4=aBut4+155, dBut4=bBut4+40;
		int aBut5=640, bBut5=10;
		int cBut5=aBut5+155, dBut5=bBut5+40;
		int aBut6=640, bBut6=65;
		int cBut6=aBut6+155, dBut6=bBut6+40;
		int aBut7=640, bBut7=120;
		int cBut7=aBut7+155, dBut7=bBut7+40;
		int aBut8=640, bBut8=175;
		int cBut8=aBut8+155, dBut8=bBut8+40;
		// Help Buttons
		int aAbCap=175, bAbCap=140;
		int cAbCap=625, dAbCap=215;
		int aAbLink3=240, bAbLink3=330;
		int cAbLink3=560, dAbLink3=351;
		// Acc Buttons
		int aAcDiDs2=0, bAcDiDs2=0;
		int cAcDiDs2=0, dAcDiDs2=0;
		int aAcDiDs1=0, bAcDiDs1=0;
		int cAcDiDs1=0, dAcDiDs1=0;
		int aBtnAc=0, bBtnAc=0;
		int cBtnAc=0, dBtnAc=0;
		int aBtnNe=0, bBtnNe=0;
		int cBtnNe=0, dBtnNe=0;
		int	aBtnPr=20, bBtnPr=15;
		int	cBtnPr=aBtnPr+65, dBtnPr=bBtnPr+35;
		int	aAcc=740, bAcc=10;
		int	cAcc=790, dAcc=60;
		int	aThank=0, bThank=0;
		int	cThank=0, dThank=0;
		int	aHelp=0, bHelp=0;
		int	cHelp=0, dHelp=0;
		int	aStat=0, bStat=0;
		int	cStat=0, dStat=0;
		int	aKeyL=0, bKeyL=0;
		int	cKeyL=0, dKeyL=0;
		int	aBtnLike=230, bBtnLike=380;
		int	cBtnLike=570, dBtnLike=430;
		int	aFlag=190, bFlag=150;
		int	cFlag=aFlag+90, dFlag=bFlag+180;
		int aSound=470, bSound=165;
		int	cSound=aSound+160, dSound=bSound+160;
		float touchX = 0,touchY = 0;
		int xBtnEr,yBtnEr;
		byte[][] A;
		byte XMetka,YMetka,IMetka,JMetka;
		int Moves;
		boolean Konez,O_SoundW;
		int DeleteKey;
		boolean OWasLike;
		@Override
		public boolean onTouchEvent(MotionEvent event){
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
					if (Mode==2 & DoIt) {
						DoIt=false; Mode=3;
						Zv_Sound(S_Click2);
						if(KONEZ==4){
							Mode=6; 
						}
					}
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
						if (!DoIt & (IMetka!=0)){
							Moves=Moves+1;	
							Lines=Lines-1;	
						}		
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
							Lines=Lines-1;	
						}
					}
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
						N_Link = (byte)(int)(Math.random() * 2 + 1); 
					}
					K1 = DoIt & Mode==6;
					if ((KONEZ==5) & K1){
						DoIt=false; 
						Mode=3; 
						Zv_Sound(S_Click2);
					}
					if ((Mode==7) & DoIt){
						DoIt=false; 
						Mode=3; 
						Zv_Sound(S_Click2);
					}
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
					if ((Mode==8) & DoIt){
						DoIt=false; Mode=3; 
						Zv_Sound(S_Click2);
						CreateBGAll();
					}
					K1 = DoIt & Mode==4 & touchX>aAcc & touchX<cAcc & touchY>bAcc;
					if ((touchY<dAcc) & K1){
						DoIt=false;
						Zv_Sound(S_Click2); 
						Mode=ModeAcc; 
						if (Mode==21){Ok12=1; setContentView(R.layout.macc);}
					}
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
						GAMES.ServerWriteStat2( 1,NewName );
						if (GAMES.WTGood){
							OWasLike = true; 
							SaveChampions(); 
							Zv_Sound(S_Chpok); 
							invalidate();
						} else {Zv_Sound(S_Down);}
					}
					K1 = DoIt & Mode==15;
					boolean inLike = (touchX>aBtnLike) & (touchX<cBtnLike) & (touchY>bBtnLike) & (touchY<dBtnLike);
					if (!inLike & K1){
						DoIt=false; Mode=4; 
						Zv_Sound(S_Click2);						
					}
					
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
					
					K1 = DoIt & Mode==4;
					boolean inCap = (touchX>aAbCap) & (touchX<cAbCap) & (touchY>bAbCap) & (touchY<dAbCap);
					if (!inCap & K1){ 	
						DeleteKey=0; 
					}
					if ((Mode==4) & DoIt){
						DoIt=false; Mode=3; 
						Zv_Sound(S_Click2);
					}
					K1 = DoIt & Mode==22 & touchX>aBtnPr & touchX<cBtnPr & touchY>bBtnPr;
					if ((touchY<dBtnPr) & K1){
						DoIt=false; Mode=21; 
						ModeAcc = (byte)21; Ok12=1;
						Zv_Sound(S_Click2); 
						setContentView(R.layout.macc);
					}
					K1 = DoIt & Mode==23 & touchX>aBtnPr & touchX<cBtnPr & touchY>bBtnPr;
					if ((touchY<dBtnPr) & K1){
						DoIt=false; Mode=22; 
						ModeAcc = (byte)22; 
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
								if (N_G==1) {L = "Y"+L.substring(1,L.length());}
								if (N_G==80 & L.length()==80) {L = L.substring(0,80-1)+"Y";}
								if (N_G==80 & L.length()>80) {L = L.substring(0,80-1)+"Y"+L.substring(80,L.length());}
								if (N_G > 1 & N_G < 80){L = L.substring(0,N_G-1)+"Y"+L.substring(N_G,L.length());}
								GAMES.UsersSaveLics(L,(N_G <= 80));
								boolean Good4 = GAMES.WTGood;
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

					if ( !DoIt ) invalidate();
				}
				
			}
			return true;
		}
	}
	private class UnityAdsListener implements IUnityAdsListener {
		@Override
		public void onUnityAdsReady(String zoneId) {
		}
		@Override
		public void onUnityAdsStart(String zoneId) {
		}
		@Override
		public void onUnityAdsFinish(String zoneId, UnityAds.FinishState result) {
		}
		@Override
		public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
		}
	}

}
