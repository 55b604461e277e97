/*
 * Shows either a list of contacts or the details of one contact in this one activity, swapping
 * layouts with setContentView instead of starting a new screen. onCreate picks the screen from how
 * many contacts the LocateUs singleton holds. Tapping a list row fills the details layout, and
 * going back from details rebuilds the list when there are several contacts. While the details
 * layout is filled, the call, emergency, email and order-contact values are stored in fields that
 * onClick reads later. Buttons confirm and place calls, open a mail chooser, or start the map,
 * directions, request and share screens.
 */
package com.obdelin.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.locateus.GetDirections;
import com.android.locateus.LocateUs;
import com.android.locateus.LocateUsNewMainLstViewAdapter;
import com.android.locateus.LocateUsShare;
import com.android.locateus.MapItV2;
import com.android.locateus.PictureLoaderTask;
import com.android.soap.Address;
import com.android.soap.Contact;
import com.android.soap.Email;
import com.android.soap.HomeMenuItem;
import com.android.soap.Phone;
import com.cyvidex.generic.R;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.util.ArrayList;
import java.util.Random;

/**
 * One instance listens for both list-row taps and every button click, so onClick tells views apart
 * by comparing references with the fields bound by the last inflated layout.
 */
public class LocateNewActivity extends Activity implements AdapterView.OnItemClickListener,View.OnClickListener{


	private GoogleAnalyticsTracker mGoogleAnalyticsTracker = null;	
	private LocateUs mLocateUs = null;
	private HomeMenuItem mHomeMenuItem = null;
	
	//main screen 
	private TextView mMainScreenTitle = null;
	private ImageView mPhoto = null;
	private Button mMainScreenBttnBack = null;
	private String mMainScreenTitleText = null;
	private ListView mLstViewLocationList = null;
	private ProgressBar mProgressBarFormPhoto = null;
	private LocateUsNewMainLstViewAdapter mMainLstViewAdapter = null;
	private ImageView mAddMainImageView;
	private ProgressBar mAddMainProgressBar;
	
	
	//details screen
	private TextView mDetailScreenTitle;
	private TextView mTxtViewDetailsAddress;
	private Button mBttnDeatilScrBack;
	private Button mBttnDetailsCallOff; 
	private Button mBttnDetailsEmailOff;
	private Button mBttnDetailsGetDirection;
	private Button mBttnDetailsShare;
	private Button mBttnDetailsMapIt;
	private Button mBttnDetailsOrderContacts;
	private Button mBttnDetailsRequestAppoint;
	private Button mBttnDetailsEmergencyNum;
	private ImageView mAddDetailsImageView;
	
	// LocateUs.MAINSCREEN or LocateUs.DETAILSSCREEN
	private int mScreenShown ;
	
	/**
	 * Each of these is set only when the matching item of the shown contact is active and has
	 * data. A null value means the button was hidden or the tap does nothing.
	 */
	private String mCallOffice;
	private Email mEmailOffice;
	private String mEmergencyNumber;
	private Address mOrderContacts;
	private Contact mSelectedContact;
	private LocateUsShare mLocateUsShare;
	
	int mAddNo = 0 ;
	private Random mRandom = new Random();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		/*
		 * Google Analytics are init with here
		 */
		mGoogleAnalyticsTracker = GoogleAnalyticsTracker.getInstance();
		mLocateUs = LocateUs.getInstance();
		mHomeMenuItem = HomeMenuItem.getInstance();
		
		mLocateUsShare = new LocateUsShare(this);
		
		// More than one contact opens the list. Otherwise the first contact goes straight to
		// details, and the list adapter is never built.
		if (mLocateUs.getContacts().size() > 1){
			mScreenShown = LocateUs.MAINSCREEN;
			mMainLstViewAdapter = new LocateUsNewMainLstViewAdapter(this, mLocateUs.getContacts());
			
		showLocateUsMainScreen();
		}
		else
		{
			mScreenShown = LocateUs.DETAILSSCREEN;
			mSelectedContact = mLocateUs.getContacts().get(0);		
			String iTitle = mSelectedContact.getTitle();
			initializeDetailsLayoutViews(iTitle);
			
		}
		
		super.onCreate(savedInstanceState);
	}

	/**
	 * Inflates the list layout again on every call, so all main-screen view fields are bound again
	 * and the logo is downloaded again each time the list comes back.
	 */
	private void showLocateUsMainScreen() {
		setContentView(R.layout.locate_us_new_main);		
		mScreenShown = LocateUs.MAINSCREEN;
		mMainScreenTitleText = mHomeMenuItem.getContent();
		initializeMainLayoutViews(mMainLstViewAdapter, mMainScreenTitleText);
		
      /*
       * asycn call for downloading of logo
       */
		String iPhotoUrl =  HomeMenuItem.getInstance().getPhotoUrl();		
		// The loader gets the photo view and progress bar just bound by initializeMainLayoutViews,
		// so that call has to come first.
		PictureLoaderTask iPictureLoaderTask = new PictureLoaderTask(iPhotoUrl, mPhoto, mProgressBarFormPhoto);											
		iPictureLoaderTask.execute((Void)null);  
		
		// The details setters only assign these fields and never clear them. Resetting them here
		// stops the next contact from picking up a number or address left by the previous one.
		mCallOffice = null;
		mEmailOffice = null;
		mEmergencyNumber = null;
		mOrderContacts = null;
	}

	/**
	 * Binds every details view and sets its listener first, because the rest of this method reads
	 * and hides those buttons.
	 */
	private void initializeDetailsLayoutViews(String iTitle) {
		
		if(mSelectedContact!=null)
		{
			setContentView(R.layout.locate_us_new_details_modified);
			mAddDetailsImageView = (ImageView)findViewById(R.id.LocateUsNewDataAddImageView);
			 mScreenShown = LocateUs.DETAILSSCREEN;
			mDetailScreenTitle = (TextView)findViewById(R.id.LocateUsNewDataTxtViewTitle);
			mTxtViewDetailsAddress = (TextView)findViewById(R.id.LocateUsNewDataTxtViewAddrss);
			mBttnDeatilScrBack = (Button)findViewById(R.id.LocateUsNewDataBttnBack);
			mBttnDetailsCallOff = (Button)findViewById(R.id.LocateUsNewDataBttnCall);
			mBttnDetailsEmailOff = (Button)findViewById(R.id.LocateUsNewDataBttnEmail);
			mBttnDetailsGetDirection = (Button)findViewById(R.id.LocateUsNewDataBttnGetDir);
			mBttnDetailsShare = (Button)findViewById(R.id.LocateUsNewDataBttnShare);
			mBttnDetailsMapIt = (Button)findViewById(R.id.LocateUsNewDataBttnMapIt);
			mBttnDetailsOrderContacts = (Button)findViewById(R.id.LocateUsNewDataBttnOdrContact);
			mBttnDetailsRequestAppoint = (Button)findViewById(R.id.LocateUsNewDataBttnReqAppnt);
			mBttnDetailsEmergencyNum = (Button)findViewById(R.id.LocateUsNewDataBttnEmergencyNum);
			
			mDetailScreenTitle.setText(iTitle);
			
			mBttnDeatilScrBack.setOnClickListener(this);
			mBttnDetailsCallOff.setOnClickListener(this);
			mBttnDetailsEmailOff.setOnClickListener(this);			
			mBttnDetailsGetDirection.setOnClickListener(this);
			mBttnDetailsOrderContacts.setOnClickListener(this);
			mBttnDetailsRequestAppoint.setOnClickListener(this);
			mBttnDetailsEmergencyNum.setOnClickListener(this);
	        mBttnDetailsMapIt.setOnClickListener(this);
	        mBttnDetailsShare.setOnClickListener(this);
	        
			String iAddress =  generateAddress(mSelectedContact.getLine1(),mSelectedContact.getLine2(), mSelectedContact.getCity(), mSelectedContact.getState(),mSelectedContact.getZip(), mSelectedContact.getCountry());
			mTxtViewDetailsAddress.setText(iAddress);
		
			handlePhoneNumbers(mSelectedContact.getPhones());
		
			Email  iEmail = mSelectedContact.getEmail();
			// Email is configured only when the email's app id equals "7". For any other id the
			// button keeps its layout text and mEmailOffice stays null, so a tap does nothing.
			if (iEmail.getAppId().equals("7")){
				if (Boolean.parseBoolean(iEmail.getIsActive())&& iEmail.getToAddress().length()>0){
					mEmailOffice = iEmail;
					mBttnDetailsEmailOff.setText(iEmail.getTitle());
				}
				else{
					mBttnDetailsEmailOff.setVisibility(View.GONE);
				}
			}
							
			Address iOrderContact =  mSelectedContact.getOrderContacts();		
			// Shown when active and either the to-address or the subject is non-empty. The
			// layout's default label is replaced only by a non-empty title.
			if (Boolean.parseBoolean(iOrderContact.getIsActive())&&( iOrderContact.getToAddress().length() >0  ||iOrderContact.getSubject().length() >0) ){
					mOrderContacts = iOrderContact;
					if (iOrderContact.getTitle() != null &&iOrderContact.getTitle().length() >0)
						mBttnDetailsOrderContacts.setText(iOrderContact.getTitle());														
				}
				else{
					mBttnDetailsOrderContacts.setVisibility(View.GONE);
					}
			
		  }
			// Map and directions both need the coordinates, so a null or empty latitude or
			// longitude hides both. INVISIBLE keeps their space in the layout, unlike GONE.
			if (mSelectedContact.getLatitude()==null || mSelectedContact.getLongitude()==null || !(mSelectedContact.getLatitude().length() > 0 && mSelectedContact.getLongitude().length()>0)){
				mBttnDetailsMapIt.setVisibility(View.INVISIBLE);			
				mBttnDetailsGetDirection.setVisibility(View.INVISIBLE);			
			}
			
			if (!Boolean.parseBoolean(mSelectedContact.getShowShare()))
				mBttnDetailsShare.setVisibility(View.INVISIBLE);
			
			// The appointment button is never hidden here. A non-empty title only replaces its
			// label.
			if (mSelectedContact.getRequestAppointment().getTitle() != null && mSelectedContact.getRequestAppointment().getTitle().length() >0)
				mBttnDetailsRequestAppoint.setText(mSelectedContact.getRequestAppointment().getTitle());
	}
		
		
	/**
	 * With no phones, both buttons are hidden. With one phone, a title containing "emergency" (any
	 * case) goes to the emergency button and any other to call-office. The unused button stays
	 * visible with a null field, so tapping it does nothing. With two or more phones, the first
	 * "emergency" match and one other phone are used. Example: titles Main, Emergency Line, Fax
	 * give emergency index 1 and call-office index 0. With no match, index 0 becomes emergency and
	 * index 1 call-office.
	 */
	private void handlePhoneNumbers(ArrayList<Phone> iPhones) {
		if (iPhones.size() == 0 ){
			mBttnDetailsEmergencyNum.setVisibility(View.GONE);
			mBttnDetailsCallOff.setVisibility(View.GONE);						

		}
		else if (iPhones.size() == 1){
			Phone  iPhone = mSelectedContact.getPhones().get(0);
			if (iPhone.getTitle() != null && iPhone.getTitle().toLowerCase().contains("emergency")){
				setEmergencyButton(iPhone);	
			}
			else {
				setCallOfficeButton(iPhone);	
			}
		}		
		else if (iPhones.size() >=2 ){
			int iPhoneIndexForEmerengencyNumber = checkIfEmergemcyNumberIsAvailable(iPhones);
			if (iPhoneIndexForEmerengencyNumber != -1){
				
				Phone iPhoneEmergency = iPhones.get(iPhoneIndexForEmerengencyNumber);
				setEmergencyButton(iPhoneEmergency);
				
				int iPhoneIndex = getRndNumAsIndexOthrThanEmerNumIndex(iPhoneIndexForEmerengencyNumber ,iPhones.size());
				Phone iPhoneCallOffice = iPhones.get(iPhoneIndex);				
				setCallOfficeButton(iPhoneCallOffice);						
			}
			else{
				Phone iPhoneEmergency = iPhones.get(0);
				setEmergencyButton(iPhoneEmergency);				
				Phone iPhoneCallOffice = iPhones.get(1);
				setCallOfficeButton(iPhoneCallOffice);				
			}			
		}			
	}

	/**
	 * The result is not random. The loop moves past index 0 only when the emergency index is 0.
	 * Example: emergency 0, size 3 gives 0 then 1, which is returned. Emergency 2 returns 0 at
	 * once. The size bound keeps the result below the list size.
	 */
	private int getRndNumAsIndexOthrThanEmerNumIndex(int iPhoneIndexForEmerengencyNumber, int iMaxSize) {
		int iIndexNumber = 0;        
		while(iIndexNumber == iPhoneIndexForEmerengencyNumber && iIndexNumber< iMaxSize-1){
			iIndexNumber ++;
		}
		return iIndexNumber;
	}

	/**
	 * Boolean.parseBoolean accepts only "true" in any case, so a null or other active flag hides
	 * the button with GONE. The number is stored only when it is non-empty.
	 */
	private void setCallOfficeButton(Phone iPhone) {
		if (Boolean.parseBoolean(iPhone.getIsActive()) && iPhone.getPhonenumber().length()>0){
			mCallOffice = iPhone.getPhonenumber();
			if (iPhone.getTitle() != null && iPhone.getTitle().length() >0)
				mBttnDetailsCallOff.setText(iPhone.getTitle());			
		}
		else{
			mBttnDetailsCallOff.setVisibility(View.GONE);			
		}	
	}

	/**
	 * Same rules as setCallOfficeButton, but for the emergency field and button.
	 */
	private void setEmergencyButton(Phone iPhone) {
		if (Boolean.parseBoolean(iPhone.getIsActive()) && iPhone.getPhonenumber().length()>0){
			mEmergencyNumber = iPhone.getPhonenumber();
			if (iPhone.getTitle() != null && iPhone.getTitle().length() >0)
				mBttnDetailsEmergencyNum.setText(iPhone.getTitle());			
		}
		else{
			mBttnDetailsEmergencyNum.setVisibility(View.GONE);
		}
	}

	/**
	 * Linear scan that returns the index of the first title containing "emergency" in any case, or
	 * -1 when none matches.
	 */
	private int checkIfEmergemcyNumberIsAvailable(ArrayList<Phone> iPhones) {
		int iCounter = 0;		
		while(iCounter <iPhones.size()){
			Phone iPhone = iPhones.get(iCounter);
			if (iPhone.getTitle()!= null && iPhone.getTitle().toLowerCase().contains("emergency"))
				return iCounter;
			iCounter++;
		}
		return -1;
	}

	/**
	 * Joins the non-empty parts with newlines. The city gets a trailing comma and the state is
	 * appended directly with its own comma. The zip follows a space when a state exists, otherwise
	 * it starts a new line. Example: "1 Main St", null, "Springfield", "IL", "62701", "USA" gives
	 * "1 Main St\nSpringfield,IL, 62701\nUSA". An empty line1 makes the result start with a
	 * newline.
	 */
	private String generateAddress(String iLine1, String iLine2, String iCity,String iState, String iZip, String iCountry) {
		String iAddress = "";				
		if(iLine1 != null && iLine1.length() >0  ){
			iAddress = iLine1;
		}
		if (iLine2 != null && iLine2.length() >0){
			iAddress = iAddress + "\n" + iLine2;
		}
		if (iCity != null && iCity.length() >0){
			iAddress = iAddress + "\n" + iCity + ",";
		}
		if (iState != null && iState.length() >0){
			iAddress = iAddress + iState + ",";
		}
		if (iZip !=null && iZip.length() >0){
			if (iState !=null && iState.length() >0)
				iAddress = iAddress + " " + iZip;
			else
				iAddress = iAddress + "\n" + iZip;
		}
		if (iCountry != null && iCountry.length() >0){
			iAddress =  iAddress + "\n" + iCountry;
		}		
		return iAddress;
	}

	private void initializeMainLayoutViews(BaseAdapter iBaseAdapter, String iScreenTitle) {
		mMainScreenTitle = (TextView)findViewById(R.id.LocateUsNewMainTxtViewName);
		mPhoto = (ImageView)findViewById(R.id.LocateUsNewMainImgViewPhoto);
		mProgressBarFormPhoto = (ProgressBar)findViewById(R.id.LocateUsNewMainProresss);
		mMainScreenBttnBack = (Button)findViewById(R.id.LocateUsNewMainBttnBack);
		mLstViewLocationList = (ListView)findViewById(R.id.LocateUsNewMainListView);
		
		mAddMainImageView = (ImageView)findViewById(R.id.LocateUsNewMainAddImageView);
		mAddMainProgressBar = (ProgressBar)findViewById(R.id.LocateUsNewMainAddProgressBar);
	
		
		// A cache color hint of 0 (transparent) keeps the list background from being painted over
		// with a solid color while scrolling.
		mLstViewLocationList.setCacheColorHint(0);
		mLstViewLocationList.setAdapter(iBaseAdapter);
		mLstViewLocationList.setOnItemClickListener(this);
		mMainScreenBttnBack.setOnClickListener(this);		
		mMainScreenTitle.setText(iScreenTitle);
	}
	
	@Override
	public void onItemClick(AdapterView<?> iAdapterView, View iView, int iPosition,	long iId) {
		// The row position indexes the contact list directly, because the adapter was built over
		// that same list in onCreate.
		mSelectedContact = mLocateUs.getContacts().get(iPosition);
		String iTitle = mSelectedContact.getTitle();
		initializeDetailsLayoutViews(iTitle);
	}

	@Override
	public void onClick(View iView) {
		if (iView == mBttnDetailsCallOff)
		{
			// Calls go through a confirmation dialog and only when a number was stored while the
			// details were filled.
			if (mCallOffice != null && mCallOffice.length() >0)
				showCallNumberDialog(this, mCallOffice);

		} else if (iView == mBttnDetailsEmergencyNum)
		{
			if(mEmergencyNumber != null && mEmergencyNumber.length()>0)
				showCallNumberDialog(this, mEmergencyNumber);
		}else if (iView == mBttnDetailsEmailOff)
		{
			if(mEmailOffice != null)
				SendEmail(mEmailOffice.getToAddress(), mEmailOffice.getSubject());
		}else if (iView == mBttnDetailsOrderContacts)
		{
			if(mOrderContacts !=  null)
				SendEmail(mOrderContacts.getToAddress(), mOrderContacts.getSubject());
		}
		else if (iView == mBttnDetailsGetDirection)
		{
			Intent iIntent = new Intent(this, GetDirections.class);	
			// Coordinates are passed as the contact's raw strings. This button is hidden when
			// either one is missing.
			iIntent.putExtra("latitude", mSelectedContact.getLatitude());
			iIntent.putExtra("longitude", mSelectedContact.getLongitude());
			startActivity(iIntent);						
		}
		else if (iView == mBttnDetailsMapIt)
		{
			Intent iIntent = new Intent(this, MapItV2.class);					
			iIntent.putExtra("latitude", mSelectedContact.getLatitude());
			iIntent.putExtra("longitude", mSelectedContact.getLongitude());
			// Each address part is added only when non-null. An empty string is still passed.
			if (mSelectedContact.getLine1() != null)
				iIntent.putExtra("line1", mSelectedContact.getLine1());
			if (mSelectedContact.getLine2() != null)
				iIntent.putExtra("line2", mSelectedContact.getLine2());
		    if (mSelectedContact.getCity() != null)
		    	iIntent.putExtra("city",mSelectedContact.getCity() );
		    if (mSelectedContact.getState() != null)
		    	iIntent.putExtra("state",mSelectedContact.getState());
		    if (mSelectedContact.getZip() != null)
		    	iIntent.putExtra("zip",mSelectedContact.getZip());
		    if (mSelectedContact.getCountry() != null)
		    	iIntent.putExtra("country",mSelectedContact.getCountry());
			startActivity(iIntent);						
		}
		else if (iView == mBttnDeatilScrBack){
			// Goes through onBackPressed so that, with several contacts, the back button returns
			// to the list instead of finishing.
			onBackPressed();
		}
		else if (iView == mBttnDetailsRequestAppoint)
		{
			Intent iIntent = new Intent(this, RequestActivity.class);					
			iIntent.putExtra("requestAppointment", mSelectedContact.getRequestAppointment());
			startActivity(iIntent);						
		} else if (iView == mMainScreenBttnBack)
		{
			try{
			// The main screen has only one contact list, so back here finishes the activity
			// through the default handling.
			onBackPressed();
		}
			catch (Exception iEx) {
				iEx.printStackTrace();
			}
		}
		else if (iView == mBttnDetailsShare)
		{
			// Only the call-office number is shared. When none was stored, "Phone - " is followed
			// by nothing.
			String iPhoneNumber = "";
			if(mCallOffice != null && mCallOffice.length() > 0)
				iPhoneNumber = mCallOffice;
		
			// Uses the five-argument address format. Example: "1 Main St", null, "Springfield",
			// "IL", "62701" gives "1 Main St\nSpringfield,  IL 62701", with no country.
			mLocateUsShare.makeDialog("Share Location", mSelectedContact.getTitle(),generateAddress(mSelectedContact.getLine1(),mSelectedContact.getLine2(), mSelectedContact.getCity(), mSelectedContact.getState(),mSelectedContact.getZip())+ "\n"+ "Phone - " + iPhoneNumber, null);
		}
	}

	@Override
	public void onBackPressed() {
		// Returns to the list only from details when there are several contacts. Otherwise the
		// default back handling finishes the activity.
		if (mScreenShown == LocateUs.DETAILSSCREEN && mLocateUs.getContacts().size() > 1)
			goBack();
		else
			super.onBackPressed();
	}


	/**
	 * Differs from the six-argument version: line2 joins with a space, the state follows two
	 * spaces without a trailing comma, and there is no country.
	 */
	private String generateAddress(String iLine1, String iLine2, String iCity,String iState, String iZip) {
		String iAddress = "";				
		if(iLine1 != null && iLine1.length() >0  ){
			iAddress = iLine1;
		}
		if (iLine2 != null && iLine2.length() >0){
			iAddress = iAddress + " " + iLine2;
		}
		if (iCity != null && iCity.length() >0){
			iAddress = iAddress + "\n" + iCity + ",";
		}
		if (iState != null && iState.length() >0){
			iAddress = iAddress + "  " + iState;
		}
		if (iZip !=null && iZip.length() >0){
			if (iState !=null && iState.length() >0)
				iAddress = iAddress + " " + iZip;
			else
				iAddress = iAddress + "\n" + iZip;
		}
		return iAddress;
	}
	
	/**
	 * Recipient and subject are added only when non-null, and the body is a single space. The
	 * system picks which app handles ACTION_SEND.
	 */
	private void SendEmail(String iToAddress,String iSubject) {
		  Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		  emailIntent.setType("text/plain");
		  if (iToAddress != null) 
			  emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {iToAddress});
		  if (iSubject != null)
		  	emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, iSubject);
		  emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, " ");
		  startActivity(emailIntent);			  		
	  }
	
	/**
	 * The dialog cannot be dismissed by back or by tapping outside it. Call starts ACTION_CALL
	 * with a tel: URI, which dials at once and needs the CALL_PHONE permission.
	 */
	private void showCallNumberDialog(Context iContext, final String iContactNumber) {
		AlertDialog.Builder builder = new AlertDialog.Builder(iContext);
		builder.setMessage(iContactNumber).setCancelable(false)
				.setPositiveButton("Call", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						Intent mIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ iContactNumber));
						startActivity(mIntent);
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result is handed to the share helper's Facebook client before the default
		// handling.
		mLocateUsShare.getFacebookClient().authorizeCallback(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	/**
	 * The only transition handled is details to list. Any other screen state does nothing.
	 */
	private void goBack() {
		if (mLocateUs.getContacts().size() > 1){
			switch(mScreenShown) {
				case LocateUs.DETAILSSCREEN:
					showLocateUsMainScreen();
					break;					
			}
		}		
	}
	
	@Override
	protected void onResume() {
		// The tracker is fetched again if missing. The event value comes from the MEMBER_ID string
		// resource, which must hold integer text or Integer.parseInt throws.
		if (mGoogleAnalyticsTracker == null)
			mGoogleAnalyticsTracker = GoogleAnalyticsTracker.getInstance();
		if (mGoogleAnalyticsTracker !=null ){
			mGoogleAnalyticsTracker.trackEvent("View Screen", "Android", "Locate Us", Integer.parseInt(getResources().getString(R.string.MEMBER_ID)));
			mGoogleAnalyticsTracker.dispatch();
		}
		super.onResume();
	}
}
