package ru.solberen.puzzles;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import java.text.SimpleDateFormat;
import java.util.Date;

import ru.solberen.units.GAMES;

/*
 * Click handlers for the account screen: showing or hiding its controls, logging
 * in and out, and creating an account after validating the entered fields.
 */
public class MainActivity extends Activity 
{
	
	EditText Edit1;
	EditText Edit2;
	EditText Edit3;
	EditText Edit4;
	EditText Edit5;
	EditText Edit6;
	Button button2;
	Button buttonA1;
	Button buttonA2;
	Button buttonA3;
	Button buttonA4;
	TextView TextView1;
	TextView TextView2;
	TextView TextView3;
	TextView TextView4;
	TextView TextView5;
	TextView TextView6;
	TextView TextViewA;
	TextView TextViewB;
	RadioGroup Radio;
	RadioButton Radio1;
	RadioButton Radio2;
	CheckBox CheckBox1;
	GraphicsView myview2;

	byte Mode = 1;
	byte ModeAcc = 21;

	/**
	 * 1 means the next OnMyButtonClickA1 shows the account controls; 2 means it hides them.
	 */
	byte Ok12 = 1;// 1 - account
	
	// suffix of the localized string resource names
	byte W_L = 0;

    public void OnMyButtonClickA1(View view) 
    {
    	// Views are looked up again on each click because the content view may have been switched
    	// to myview2 in between.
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
     	// AcOpen 1 is the logged-out state. Profile fields are reset before display, but Nick and
     	// Pw keep their last values.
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
        // The box can be used only when logged in and either LicOnLine is set or LicStat is at
        // most 1.
        CheckBox1.setEnabled((GAMES.AcOpen >= 2) & ((GAMES.LicOnLine) | (GAMES.LicStat <= 1) ));
        CheckBox1.setChecked(GAMES.AcOpen == 3);
       
        String M = GAMES.UsersReadKolAc();
        // When WTGood is false after the read, the count shows as "?" instead of the returned
        // text.
        if (! GAMES.WTGood)
        	M = "?"; 
        TextViewA.setText("Members: " + M);
        buttonA1.setEnabled(GAMES.AcOpen ==1);
        buttonA2.setEnabled(true); 
        buttonA3.setEnabled((! GAMES.AcIsOnDisk) &  (GAMES.AcOpen >= 2));
        buttonA4.setEnabled(GAMES.AcIsOnDisk);
        if (GAMES.AcOpen == 1)
        	buttonA2.setText("Log In");
        else
        	buttonA2.setText("Log Out");
        // Once logged in, the profile is read-only. Disabling the field and removing its key
        // listener both block text entry.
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
        // The registration date is read-only in every state; it is only set by a successful
        // create.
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
    	// The keyboard is closed through Edit1's window token before the fields it may belong to
    	// become invisible.
    	imm.hideSoftInputFromWindow(Edit1.getWindowToken(), 0);
    	TextView1.setVisibility(View.INVISIBLE);
      	TextView2.setVisibility(View.INVISIBLE); 
    	TextView3.setVisibility(View.INVISIBLE);
    	TextView4.setVisibility(View.INVISIBLE);
    	TextView5.setVisibility(View.INVISIBLE); 
    	TextView6.setVisibility(View.INVISIBLE);
    	TextViewA.setVisibility(View.INVISIBLE);
    	TextViewA.setVisibility(View.INVISIBLE);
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
     
    	// Ok12 flips after each call, so calls alternate between showing (1) and hiding (2) the
    	// account screen.
    	if (Ok12 == 1)
    	{
    	Ok12 = 2;
    	}
    	else 
    	{
    		Ok12 = 1;
    	}
    	// Ok12 back at 1 means this call hid the screen, so control returns to myview2 in Mode 4.
    	if (Ok12 == 1)
    	{
    		Mode = 4;
    		setContentView(myview2);
    	}
    }

	
    /**
     * Hides the account screen and resets Ok12 so the next OnMyButtonClickA1 shows it again. Then
     * it switches to myview2 with Mode and ModeAcc 22.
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
     * Checks the entered fields. If all pass, it fills AcUser, sends it, and sets AcOpen, the
     * message and control states from ResultPOST.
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
    	
    	// Kinds 1 to 5 go to nick, city, password, e-mail and country, not in field order.
    	byte B1 = CheckSA(Edit1.getText().toString(),1); 
    	byte B2 = CheckSA(Edit4.getText().toString(),2); 
    	byte B3 = CheckSA(Edit2.getText().toString(),3);  
    	byte B4 = CheckSA(Edit3.getText().toString(),4); 
    	byte B5 = CheckSA(Edit5.getText().toString(),5); 
    	// All five checks run, since & does not short-circuit. Nick, password and e-mail must
    	// score 3; city and country pass with 2 or 3.
    	boolean Bo = (B1==3) & (B2>=2) & (B3==3) & (B4==3) & (B5>=2);
	
    	 // TextViewB and Edit5 are not looked up here. They must have been set by an earlier
    	 // OnMyButtonClickA1 or A2 call.
    	 TextViewB.setText("");
    	 if (Bo) 
    	 {
     		// The pattern gives a 2-digit day, 2-digit month and 4-digit year, the same shape as
     		// the "00.00.0000" placeholder.
     		SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");    	
     		String Date1 = sdf.format(new Date());
    		GAMES.AcUser.DateR = Date1;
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
    		// Country2 is always derived from Country1, never typed. The logged-out reset value is
    		// "1-000".
    		GAMES.AcUser.Country2 = GAMES.CountryToN(GAMES.AcUser.Country1);
    		String gend = "M";
    		GAMES.AcUser.Sex = gend;
    		// Radio1 means "M"; anything else is stored as "W". Line 123 maps it back the same
    		// way.
    		if ( Radio1.isChecked())
        		GAMES.AcUser.Sex = "M";
        	else
        		GAMES.AcUser.Sex = "W";

        	// ResultPOST "0" means created, "1" a taken nick, "2" not created. Any other value
        	// leaves the message empty, AcOpen unchanged and the fields editable.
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
        	// == binds tighter than &, so this reads as success and an unchecked box. With line
        	// 342 it maps the box to AcOpen 3 or 2, as line 128 reads back.
        	if ( (GAMES.ResultPOST.equals("0")) & (CheckBox1.isChecked()) == false )
            {
        	    GAMES.AcOpen = 2;
            }
        	if (  GAMES.ResultPOST.equals("1") |  GAMES.ResultPOST.equals("2") )
        	{
        		GAMES.AcOpen = 1;
        	}
        	// A failed create must not keep the date set above, so DateR returns to the same
        	// placeholder the logged-out screen uses.
        	if  (GAMES.ResultPOST.equals("1") |  GAMES.ResultPOST.equals("2") )
	        {
	    		GAMES.AcUser.DateR = "00.00.0000";
	        }
        	
           
            if (GAMES.ResultPOST.equals("0"))
            	buttonA2.setText("Log Out");
            
            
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
            	
            	// Demo mode creates the account but never lets the box be ticked.
            	CheckBox1.setEnabled( ! GAMES.Demo  );
            	buttonA1.setEnabled(false);
            	buttonA2.setEnabled(true); 
            	// Save on and delete off, as line 136 gives for a logged-in account with
            	// AcIsOnDisk false.
            	buttonA3.setEnabled(true);
            	buttonA4.setEnabled(false);
            }
            
            
            
            if (GAMES.ResultPOST.equals("0"))
            {	
                String M = GAMES.UsersReadKolAc();
                if (! GAMES.WTGood)
                	M = "?"; 
                TextViewA.setText("Members: " + M);
            }
    	 }
    	 
    	 
    	 if ( ! Bo) 
    	 {
    	 // Messages overwrite each other, so the last failing check shown here wins. Nick beats
    	 // password, password beats e-mail, then city, then country.
    	 if (B5==1)  TextViewB.setText(getString(getResources().getIdentifier("L_AcWr1_" + W_L, "string", getPackageName())));
    	 if (B2==1) TextViewB.setText(getString(getResources().getIdentifier("L_AcWr2_" + W_L, "string", getPackageName())));
    	 if (B4<=2) TextViewB.setText(getString(getResources().getIdentifier("L_AcWr3_" + W_L, "string", getPackageName())));
    	 if (B3<=2) TextViewB.setText(getString(getResources().getIdentifier("L_AcWr4_" + W_L, "string", getPackageName())));
    	 if (B1<=2) TextViewB.setText(getString(getResources().getIdentifier("L_AcWr5_" + W_L, "string", getPackageName())));
    	 }

    }
    
}
