package ru.solberen.puzzles;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.Toast;

import ru.solberen.units.GAMES;
import ru.solberen.units.XXX0;

public class MainActivity extends Activity {
    String Pw="";
    byte W_L=0;
    public class GraphicsView extends View {
        int Hi;
        int Wi;
        /**
         * Indexed by W_L, so W_L must stay within 0..9 or the info page throws.
         */
        String[] L_Game={"Puzzles","Пазлы","Rätsel","Puzzles","Rompecabezas","謎題","Puzzle","Puzzle","パズル","퍼즐"};


        int aBtnAc=0;
        int bBtnAc=0;
        int cBtnAc=0;
        int dBtnAc=0;

        int aBtnPr=20;
        int bBtnPr=15;
        /**
         * Unscaled pixels: the previous-page arrow spans x 20 to 85 and y 15 to 50.
         */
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

        int [] Kon;

        public boolean BEGIN_AC() {
            boolean Bo=false;
            if(GAMES.AcOpen==3) {
                XXX0.UsersReadGameXXX(GAMES.AcUser.Nick,GAMES.AcUser.Pw,GAMES.AcGameID);
                Boolean InfoGGood1=false; if (XXX0.WTGood) InfoGGood1=true;
                if(InfoGGood1) {
                     int SaveK=XXX0.AcGame.Kon; double SaveR=XXX0.AcGame.Rating;
                    // One more game is counted, and the rating is lowered when the game starts.
                    // END_AC then raises it by the result.
                    XXX0.AcGame.Kon=XXX0.AcGame.Kon+1; XXX0.AcGame.Rating=GAMES.AcRatingDown(XXX0.AcGame.Rating,XXX0.AcGame.Kon,1.0,0.0,1.0);
                    XXX0.UsersSaveGameXXX(GAMES.AcUser.Nick,GAMES.AcUser.Pw,GAMES.AcGameID,XXX0.AcGame);
                    Bo=XXX0.WTGood;
                    // Put back the values kept above so that, when the save fails, the in-memory
                    // game still matches the last state that was read.
                    if(!Bo) {XXX0.AcGame.Kon=SaveK; XXX0.AcGame.Rating=SaveR;}
                }
                // END_AC does its work only when this is true, so a failed start also records no
                // result.
                GAMES.AcGameOn=Bo;
                if(Bo) {Toast toast = Toast.makeText(getApplicationContext(),GetStr("L_AcMes3_", W_L), Toast.LENGTH_LONG); toast.show();}
                if(Bo==false) {Toast toast = Toast.makeText(getApplicationContext(), "No Connect!", Toast.LENGTH_LONG); toast.show();}
            }
            return Bo;
        }
        public boolean END_AC(int Ress) {
            boolean Bo=false;
            if(GAMES.AcGameOn) {
                XXX0.UsersReadGameXXX(GAMES.AcUser.Nick,GAMES.AcUser.Pw,GAMES.AcGameID);
                Boolean InfoGGood1=false; if (XXX0.WTGood) InfoGGood1=true;
                if(InfoGGood1) {
                    int SaveB=XXX0.AcGame.Best; double SaveR=XXX0.AcGame.Rating;
                    XXX0.AcGame.Rating=GAMES.AcRatingUp(XXX0.AcGame.Rating,XXX0.AcGame.Kon,Ress,0.0,1.0);
                    // Best only ever rises; a lower Ress leaves it unchanged.
                    if(Ress>XXX0.AcGame.Best) XXX0.AcGame.Best=Ress;
                    XXX0.UsersSaveGameXXX(GAMES.AcUser.Nick,GAMES.AcUser.Pw,GAMES.AcGameID,XXX0.AcGame);
                    Bo=XXX0.WTGood;
                    // Same rollback as in BEGIN_AC: Best and Rating go back to the values that
                    // were read.
                    if(!Bo) {XXX0.AcGame.Best=SaveB; XXX0.AcGame.Rating=SaveR;}
                }
                if(Bo==false) {Toast toast = Toast.makeText(getApplicationContext(), GetStr("L_AcMes1_", W_L), Toast.LENGTH_LONG); toast.show();}
                // Cleared even when the save fails, so a second END_AC without a new BEGIN_AC does
                // nothing.
                GAMES.AcGameOn=false;
            }
            return Bo;
        }

        public Bitmap DrawAccount(Bitmap BMIn,int N) {
            Canvas c=new Canvas(BMIn);
            Paint paint=new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setFilterBitmap(true);
            int[] W=new int [10];
            P(90);
            P(55);
            P(38);
            P(55);
            Bitmap ACCOUNTBM;
            Bitmap BG0,BG1,ArL,BüchRef33;
            int Ris = P(160);
            String Place;
            boolean A,B,C;
            boolean InfoGGood;
            int T,H,F,O;
            Bitmap.createBitmap(Wi, Hi, Bitmap.Config.ARGB_8888);
            BG0 = BitmapFactory.decodeResource(getResources(), R.drawable.bga);
            c.drawBitmap(BG0,null, new Rect(0,0,Wi,Hi), paint);
            ACCOUNTBM=GAMES.MyWrite3D(BMIn,GetStr("L_AcClub1_",W_L),P(30),Color.YELLOW,0,Wi,P(30),(byte)4);

            // N picks the page: 22 is the game info, 23 is the top 10 and 24 is DiDs. The left
            // arrow shows on pages 22 to 24 and the right arrow on 22 and 23.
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
                // Two columns, label and value, split at the middle of the width.
                W[0]=P(10); W[1]=Wi/2; W[2]=Wi-P(10);
                // Each row is H tall and starts at T+H*i. For example, row 2 starts at
                // P(70)+2*P(44), and its text baseline is F below the row top.
                T=P(70); H=P(44); F=P(28); O=P(20);

                XXX0.UsersReadGameXXX(GAMES.AcUser.Nick,GAMES.AcUser.Pw,GAMES.AcGameID);
                InfoGGood=false; if (XXX0.WTGood) InfoGGood=true;

                    Boolean InfoGGood2=false; Place="-";
                    if(InfoGGood) {
                        Place=GAMES.UsersReadPlace(XXX0.AcGame.Rating,GAMES.AcGameID);
                        // Integer.parseInt throws if Place is not a decimal integer, and only
                        // GAMES.WTGood guards this call.
                        if(GAMES.WTGood) {XXX0.AcGame.Place=Integer.parseInt(Place); InfoGGood2=true;}
                    }


                ACCOUNTBM=GAMES.MyWrite3D(ACCOUNTBM,GetStr("L_AcInfoG_",W_L),P(24),Color.YELLOW,0,Wi,P(55),(byte)4);

                // Six rows: game, player, rating, place, games played and best. The row colours
                // alternate on odd and even i.
                for(int i=0; i<=5; i++)
                  {
                    if(i%2==1) GAMES.Gradient(ACCOUNTBM,255,100,100,255,255,255,W[0],T+H*i,W[2],T+(i+1)*H);
                    if(i%2==0) GAMES.Gradient(ACCOUNTBM,255,255,100,255,255,255,W[0],T+H*i,W[2],T+(i+1)*H);
                    paint.setColor(Color.argb(255, 128,0,0));
                    paint.setStyle(Paint.Style.STROKE);
                    for (int j=0; j<=1; j++) c.drawRect(W[j],H*i+T,W[j+1]+1,(i+1)*H+T+1,paint);
                    paint.setStyle(Paint.Style.FILL);
                    if(i==0) ACCOUNTBM=GAMES.MyWrite3D(ACCOUNTBM,GetStr("L_AcGame_",W_L)+":",P(24),Color.RED,W[0]+O,W[1],H*i+T+F,(byte)5);
                    if(i==0) ACCOUNTBM=GAMES.MyWrite3D(ACCOUNTBM,L_Game[W_L],P(24),Color.RED,W[1],W[2]-O,H*i+T+F,(byte)6);
                    if(i==1) ACCOUNTBM=GAMES.MyWrite3D(ACCOUNTBM,GetStr("L_AcPlayer_",W_L)+":" ,P(24),Color.RED,W[0]+O,W[1],H*i+T+F,(byte)5);
                    if(i==2) ACCOUNTBM=GAMES.MyWrite3D(ACCOUNTBM,GetStr("L_AcRating_",W_L)+":",P(24),Color.RED,W[0]+O,W[1],H*i+T+F,(byte)5);
                    if(i==3) ACCOUNTBM=GAMES.MyWrite3D(ACCOUNTBM,GetStr("L_AcPlace_",W_L)+":",P(24),Color.RED,W[0]+O,W[1],H*i+T+F,(byte)5);
                    if(i==4) ACCOUNTBM=GAMES.MyWrite3D(ACCOUNTBM,GetStr("L_AcKons_",W_L)+":",P(24),Color.RED,W[0]+O,W[1],H*i+T+F,(byte)5);
                    if(i==5) ACCOUNTBM=GAMES.MyWrite3D(ACCOUNTBM,GetStr("L_AcBest_",W_L)+":",P(24),Color.RED,W[0]+O,W[1],H*i+T+F,(byte)5);

                    boolean IsNick1=(GAMES.AcUser.Nick.equals("")==false);
                    boolean InfoGGood1=InfoGGood&IsNick1;
                    // Values appear only when AcOpen is at least 2, the read succeeded and Nick is
                    // non-empty. Nick must be non-null for the check above.
                    if((GAMES.AcOpen>=2)&(InfoGGood1)) {
                        if(i==1) ACCOUNTBM=GAMES.MyWrite3D(ACCOUNTBM,GAMES.AcUser.Nick,P(24),Color.RED,W[1],W[2]-O,H*i+T+F,(byte)6);
                        if(i==2) ACCOUNTBM=GAMES.MyWrite3D(ACCOUNTBM,GAMES.PlusZero2(XXX0.AcGame.Rating),P(24),Color.RED,W[1],W[2]-O,H*i+T+F,(byte)6);
                        if(i==3) ACCOUNTBM=GAMES.MyWrite3D(ACCOUNTBM,Place,P(24),Color.RED,W[1],W[2]-O,H*i+T+F,(byte)6);
                        if(i==4) ACCOUNTBM=GAMES.MyWrite3D(ACCOUNTBM,XXX0.AcGame.Kon+"",P(24),Color.RED,W[1],W[2]-O,H*i+T+F,(byte)6);
                        if(i==5) ACCOUNTBM=GAMES.MyWrite3D(ACCOUNTBM,XXX0.AcGame.Best+"",P(24),Color.RED,W[1],W[2]-O,H*i+T+F,(byte)6);
                    }
                    InfoGGood1=i>0;
                    // Rows 1 to 5 get this text in the value column whenever the place lookup
                    // failed. This includes a failed game read, even if values were already
                    // written there.
                    if(InfoGGood1&(InfoGGood2==false)) ACCOUNTBM=GAMES.MyWrite3D(ACCOUNTBM, "No Connect", P(24), Color.RED, W[1], W[2]-O, H*i+T+F, (byte) 6);
                }
            }
            //*****************************************************************************************
            if(N==23) {
                // Seven edges bound six columns: rank, nick, country, sex, city and rating.
                W[0]=P(10); W[1]=P(50); W[2]=P(220); W[3]=P(400); W[4]=P(440); W[5]=P(620); W[6]=Wi-P(10);
                 T=P(70); H=P(28);  F=P(20); O=P(8);

                GAMES.UsersReadTop10(GAMES.AcGameID);
                InfoGGood=false; if (GAMES.WTGood) InfoGGood=true;
                ACCOUNTBM=GAMES.MyWrite3D(ACCOUNTBM,GetStr("L_AcTop10R_",W_L),P(24),Color.YELLOW,0,Wi,P(55),(byte)4);

                // Row 0 is the header and rows 1 to 10 are ranks, so AcTop10 needs at least 11
                // entries. Index 0 is never read for data.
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
                        ACCOUNTBM=GAMES.MyWrite(ACCOUNTBM, "№",P(20),Color.argb(255, 128,0,0),W[0],W[1],H*i+T+F,(byte)4);
                        ACCOUNTBM=GAMES.MyWrite(ACCOUNTBM, GetStr("L_Ac1Nick_",W_L),P(20),Color.argb(255, 128,0,0),W[1],W[2],H*i+T+F,(byte)4);
                        ACCOUNTBM=GAMES.MyWrite(ACCOUNTBM, "C",P(20),Color.argb(255, 128,0,0),W[2],W[3],H*i+T+F,(byte)4);
                        ACCOUNTBM=GAMES.MyWrite(ACCOUNTBM, GetStr("L_Ac1Sex_",W_L),P(20),Color.argb(255, 128,0,0),W[3],W[4],H*i+T+F,(byte)4);
                        ACCOUNTBM=GAMES.MyWrite(ACCOUNTBM, GetStr("L_Ac1City_",W_L),P(20),Color.argb(255, 128,0,0),W[4],W[5],H*i+T+F,(byte)4);
                        ACCOUNTBM=GAMES.MyWrite(ACCOUNTBM, GetStr("L_AcRating_",W_L),P(20),Color.argb(255, 128,0,0),W[5],W[6],H*i+T+F,(byte)4);
                    }
                    // The && only keeps index 0 out, but the single & still calls Nick.equals for
                    // rows 1 to 10 when the read failed, so every AcTop10 entry from 1 to 10 must
                    // hold a non-null Nick. Rows with an empty Nick stay blank.
                    if((i >= 1) && (GAMES.AcTop10[i].Nick.equals("")==false) & (InfoGGood)) {
                        ACCOUNTBM=GAMES.MyWrite(ACCOUNTBM,i+".",P(20),Color.RED,W[0],W[1],H*i+T+F,(byte)4);
                        ACCOUNTBM=GAMES.MyWrite(ACCOUNTBM,GAMES.AcTop10[i].Nick,P(20),Color.RED,W[1]+O,W[2],H*i+T+F,(byte)5);
                        ACCOUNTBM=GAMES.MyWrite(ACCOUNTBM, GAMES.AcTop10[i].Country,P(20),Color.RED,W[2]+O,W[3],H*i+T+F,(byte)5);
                        ACCOUNTBM=GAMES.MyWrite(ACCOUNTBM, GAMES.AcTop10[i].Sex,P(20),Color.RED,W[3],W[4],H*i+T+F,(byte)4);
                        ACCOUNTBM=GAMES.MyWrite(ACCOUNTBM, GAMES.AcTop10[i].City,P(20),Color.RED,W[4] + O,W[5],H*i+T+F,(byte)5);
                        ACCOUNTBM=GAMES.MyWrite(ACCOUNTBM,GAMES.PlusZero2(GAMES.AcTop10[i].Rating),P(20),Color.RED,W[5],W[6]-P(10),H*i+T+F,(byte)6);
                    }

                    if((i>=1)&(InfoGGood==false)) {
                        ACCOUNTBM=GAMES.MyWrite(ACCOUNTBM, "No Connect",P(20),Color.RED,W[1],W[2],H*i+T+F,(byte)6);
                    }
                }
            }

            if(N==24) {

                ACCOUNTBM=GAMES.MyWrite3D(ACCOUNTBM,"DiDs",P(24),Color.YELLOW,0,Wi,P(55),(byte)4);

                BG1=Bitmap.createBitmap(P(64), P(64), Bitmap.Config.ARGB_8888);
                BG1 = BitmapFactory.decodeResource(getResources(), R.drawable.dids1);
                c.drawBitmap(BG1,null, new Rect(P(30),P(85),P(30)+P(64),P(85)+P(64)), paint);
                BüchRef33=Bitmap.createBitmap(Ris,Ris, Bitmap.Config.ARGB_8888);
                BüchRef33 = BitmapFactory.decodeResource(getResources(), R.drawable.dids2);
                c.drawBitmap(BüchRef33,null,new Rect(Wi/2-P(80),P(85),Wi/2+P(80),P(85)+Ris),paint);


                ACCOUNTBM=GAMES.MyWrite3D(ACCOUNTBM,GAMES.AcUser.R04+"",P(44),Color.YELLOW,0,Wi,P(170),(byte)4);

                // Buying is enabled only when the balance covers a non-zero price, AcOpen is at
                // least 2 and no licence is active yet.
                A=GAMES.AcUser.R04>=GAMES.Price; B=(GAMES.Price!=0)&A&(GAMES.AcOpen>=2);
                B=B&!GAMES.LicOnLine;
                // Topping up needs only AcOpen of at least 2.
                C=GAMES.AcOpen>=2;

                ACCOUNTBM=DrawButton(ACCOUNTBM,aAcDiDs1,bAcDiDs1,cAcDiDs1,dAcDiDs1,GetStr("L_AcPopol_", W_L),"red","","",0,C);
                ACCOUNTBM=DrawButton(ACCOUNTBM,aAcDiDs2,bAcDiDs2,cAcDiDs2,dAcDiDs2,GetStr("L_AcBuyLic_", W_L),"red","","",0,B);

                // At most one of these three lines is drawn. A negative Price with no active
                // licence draws none of them.
                if(GAMES.LicOnLine) ACCOUNTBM=GAMES.MyWrite(ACCOUNTBM,GetStr("L_AcDiDsBuyLic2_", W_L),P(24),Color.YELLOW,0,Wi,P(300+70),(byte)4);
                if(!GAMES.LicOnLine&(GAMES.Price>0)) ACCOUNTBM=GAMES.MyWrite(ACCOUNTBM,GetStr("L_AcDiDsLicSt_", W_L)+" "+GAMES.Price+" DiDs",P(24),Color.YELLOW,0,Wi,P(300+70),(byte)4);
                if(!GAMES.LicOnLine&(GAMES.Price==0)) ACCOUNTBM=GAMES.MyWrite(ACCOUNTBM,GetStr("L_AcDiDsLicRd_", W_L),P(24),Color.YELLOW,0,Wi,P(300+70),(byte)4);
            }

            // The Ok button is drawn on every page.
            ACCOUNTBM=DrawButton(ACCOUNTBM,aBtnAc,bBtnAc,cBtnAc,dBtnAc,"Ok","red","","",0,true);

            return ACCOUNTBM;
        }

    }

}
