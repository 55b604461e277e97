/*
 * Builds the Contact Us screen from the shared ContactUs item list. onCreate binds the views, then
 * showAddress sorts the list's entries by type into fields and fills or hides each address line
 * and button, and the click handlers later read those same fields. Each section appears only when
 * its entry exists and its active flag parses as true. The office photo is fetched off the UI
 * thread by InitTaskContentPic, and onResume reports a screen view to Google Analytics.
 */
package com.obdelin.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.locateus.GetDirections;
import com.android.soap.Address;
import com.android.soap.ContactInformation;
import com.android.soap.ContactUs;
import com.android.soap.Email;
import com.android.soap.Phone;
import com.android.soap.RequestAppointment;
import com.cyvidex.generic.R;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class ContactActivity extends Activity
{
	private ContactUs mContactUs = null;
	private TextView mContactUsTitle = null;
	private ImageView mOfficePic = null;
	private TextView mTextViewLine1 = null;
	private TextView mTextViewLine2 = null;
	private TextView mTextViewCity  = null;
	private TextView mTextViewState = null;
	private TextView mTextViewZip   = null;
	/**
	 * Holds the photo and the address lines; it is hidden as a whole when there is no contact
	 * information or it is inactive.
	 */
	private TableLayout mContactUsDispPic = null;
	
	private ContactInformation mContactInformation =null;
	/**
	 * Takes the first Phone entry in the list; later Phone entries go to mEmergencyPhone instead.
	 */
	private Phone mOfficePhone = null;
	private Phone mEmergencyPhone = null;
	/**
	 * This Address entry drives the order-contact email button, not the postal lines shown on
	 * screen, which come from mContactInformation.
	 */
	private Address mOrderContact = null;
	private Email mEmail = null;
	private RelativeLayout mContactUsRelativeLayout = null;
	private RequestAppointment mRequestAppointment = null;
	private Button mButtonOfficeCall = null;
	private Button mButtonRequestAppointment = null;
	private Button mButtonOrderContact = null;
	private Button mButtonAfterHoursEmergencyNumber = null;
	private Button mButtonEmailOffice = null;
	private Button mButtonBack = null;
	private Button mButtonGetDirection = null;
	
	/**
	 * Spinner shown in place of the office photo while it downloads.
	 */
	private ProgressBar mContactUsProgressOfficePhoto = null;
	private GoogleAnalyticsTracker mGoogleAnalyticsTracker = null;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contactus);
		
		mGoogleAnalyticsTracker = GoogleAnalyticsTracker.getInstance();
		mContactUsTitle = (TextView)findViewById(R.id.mContactUsTitleName);
		mOfficePic = (ImageView)findViewById(R.id.mContactUsmImageViewOfficePhoto);
		mTextViewLine1 = (TextView)findViewById(R.id.mContactUsTextViewAddressLine1);
		mTextViewLine2 = (TextView)findViewById(R.id.mContactUsTextViewAddressLine2);
		mTextViewCity  = (TextView)findViewById(R.id.mConatactUsTextViewAddressCity);
		mTextViewState = (TextView)findViewById(R.id.mContactUsTextViewAddressState);
		mTextViewZip   = (TextView)findViewById(R.id.mContactUsTextViewAddressZip);
		mContactUsDispPic = (TableLayout)findViewById(R.id.mContactusDispPPicture);
		
		mButtonOfficeCall = (Button)findViewById(R.id.mContactUsButtonCallOffice);
		mButtonRequestAppointment = (Button)findViewById(R.id.mContactUsButtonRequestAppointment);
		mButtonOrderContact = (Button)findViewById(R.id.mContactUsButtonOrderContact);
		mButtonAfterHoursEmergencyNumber = (Button)findViewById(R.id.mContactUsButtonHourEmergency);
		mButtonEmailOffice = (Button)findViewById(R.id.mContactUsButtonEmailOffice);
		
		// showAddress reads this shared list, so it has to be fetched before that call.
		mContactUs = ContactUs.getInstance();
		mButtonBack = (Button)findViewById(R.id.mContactUsBackButton);
		mContactUsProgressOfficePhoto = (ProgressBar)findViewById(R.id.mContactUsProgressOfficePhoto);
		mContactUsRelativeLayout = (RelativeLayout)findViewById(R.id.mContactUsRelativeLayout);
		mButtonGetDirection = (Button)findViewById(R.id.mContactUsGetDirections);
		
		mButtonGetDirection.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(ContactActivity.this , GetDirections.class);
				startActivity(mIntent);		
			}
		});
		// showAddress uses the views looked up above, so it must run after all of the findViewById
		// calls.
		showAddress();
		back();
	}
	private void back(){
		mButtonBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}
	private void showAddress()
	{
		// The title is the third item of the hometablistvalues array; that array needs at least
		// three items or this throws ArrayIndexOutOfBoundsException.
		mContactUsTitle.setText(getResources().getStringArray(R.array.hometablistvalues)[2]);
		
		
		for(int i = 0 ; i < mContactUs.getArrayList().size() ; i++)
		{
			// Each entry lands in the first branch whose type it matches; for ContactInformation,
			// Email, RequestAppointment and Address a later entry of the same type replaces an
			// earlier one.
			if(mContactUs.getArrayList().get(i) instanceof ContactInformation)
			{
				mContactInformation = (ContactInformation)mContactUs.getArrayList().get(i);
		 	}
			else if (mContactUs.getArrayList().get(i) instanceof Phone) 
			{
				// The first Phone fills the office slot and every later one overwrites the
				// emergency slot, so with three phones P1, P2, P3 the office is P1 and the
				// emergency number is P3.
				if(mOfficePhone == null)
					mOfficePhone = (Phone)mContactUs.getArrayList().get(i);
				else
					mEmergencyPhone = (Phone)mContactUs.getArrayList().get(i);
			}
			else if (mContactUs.getArrayList().get(i) instanceof Email)
			{
				mEmail = (Email)mContactUs.getArrayList().get(i);
			}
			else if(mContactUs.getArrayList().get(i) instanceof RequestAppointment)
			{
				mRequestAppointment = (RequestAppointment)mContactUs.getArrayList().get(i);
			}
			else if(mContactUs.getArrayList().get(i) instanceof Address)
			{
				mOrderContact = (Address)mContactUs.getArrayList().get(i);
			}
		}
		if(mContactInformation !=null )
		{
			// Boolean.parseBoolean is true only for "true" in any letter case; "yes", "1" or null
			// count as inactive and hide the section.
			if (Boolean.parseBoolean(mContactInformation.getIsActive())) 
			{
				// The task takes varargs, so the photo URL is wrapped in a one-element array that
				// doInBackground reads as params[0].
				String mString[] = new String[1];
				mString[0] = mContactInformation.getPhoto();
				new InitTaskContentPic().execute(mString);
				
				System.out.println("*"+mContactInformation.getLine2()+"*");
				// An address part that is an empty string is hidden instead of leaving a blank
				// line.
				if(mContactInformation.getLine1().length() != 0)
				{
					mTextViewLine1.setText(mContactInformation.getLine1());
				}
				else
					mTextViewLine1.setVisibility(View.GONE);
				
				if(mContactInformation.getLine2().length() != 0)
				{
					mTextViewLine2.setText(mContactInformation.getLine2());
				}
				else
					mTextViewLine2.setVisibility(View.GONE);
				
				if(mContactInformation.getCity().length() != 0)
				{
					mTextViewCity.setText(mContactInformation.getCity());
				}
				else
					mTextViewCity.setVisibility(View.GONE);
					
				if(mContactInformation.getState().length() != 0)
				{
					mTextViewState.setText(mContactInformation.getState());
				}
				else
					mTextViewState.setVisibility(View.GONE);
					
				if(mContactInformation.getZip().length() != 0)
				{
					mTextViewZip.setText(mContactInformation.getZip());
				}
					else
						mTextViewZip.setVisibility(View.GONE);
			}
			else
				mContactUsDispPic.setVisibility(View.GONE);
		}
		else 
			mContactUsDispPic.setVisibility(View.GONE);
		
		if (mOfficePhone != null) 
		{
			if(Boolean.parseBoolean(mOfficePhone.getIsActive()))
			{
				mButtonOfficeCall.setText(mOfficePhone.getTitle());
				mButtonOfficeCall.setOnClickListener(new View.OnClickListener() 
				{
					
					@Override
					public void onClick(View arg0) {
						// Tapping shows a dialog that cannot be dismissed by back or outside
						// touch; only the Call button places the call, Cancel closes it.
						AlertDialog.Builder builder = new AlertDialog.Builder(ContactActivity.this);
						builder.setMessage(mOfficePhone.getPhonenumber())
						       .setCancelable(false)
						       .setPositiveButton("Call", new DialogInterface.OnClickListener() {
						           public void onClick(DialogInterface dialog, int id) {
						        	   // ACTION_CALL dials right away with the tel: URI instead of
						        	   // opening the dialer first, which needs the CALL_PHONE
						        	   // permission.
						        	   Intent mIntent=new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+mOfficePhone.getPhonenumber()));
						        	   startActivity(mIntent);
						       }
					        })
					       .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						           public void onClick(DialogInterface dialog, int id) {
						               dialog.cancel();
						           }
						       });
						AlertDialog alert = builder.create();
						alert.show();
				}
			});
			}
			else
				mButtonOfficeCall.setVisibility(View.GONE);
		}
		else
			mButtonOfficeCall.setVisibility(View.GONE);
		
		if(mRequestAppointment!=null )
		{
			if(Boolean.parseBoolean(mRequestAppointment.getIsActive()))
			{
				mButtonRequestAppointment.setText(mRequestAppointment.getTitle());
				mButtonRequestAppointment.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
					
						Intent mIntent = new Intent(ContactActivity.this, RequestActivity.class);
						// The whole RequestAppointment object goes along as the
						// "requestAppointment" extra for RequestActivity to read.
						mIntent.putExtra("requestAppointment", mRequestAppointment);
						startActivity(mIntent);
					}
				});
				
			}
			else
				mButtonRequestAppointment.setVisibility(View.GONE);
		}
		else
			mButtonRequestAppointment.setVisibility(View.GONE);
		
		if(mOrderContact != null )
		{
			if(Boolean.parseBoolean(mOrderContact.getIsActive()))
			{
				System.out.println("address order:"+mOrderContact.getToAddress());
				System.out.println("content order:"+mOrderContact.getContent());
				mButtonOrderContact.setText(mOrderContact.getTitle());
				mButtonOrderContact.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						// Composes a plain-text email to the entry's address with its subject and
						// content; the chooser lets the user pick the mail app on each tap.
						Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);  
			    		emailIntent.setType("text/plain");
			    		// EXTRA_EMAIL takes an array of recipients, so the single address is
			    		// wrapped in a one-element array.
			    		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{mOrderContact.getToAddress()});
			    		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, mOrderContact.getSubject());
			    		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, mOrderContact.getContent());
						startActivity(Intent.createChooser(emailIntent, "Send mail..."));
					}
				});
			
			}
			else
				mButtonOrderContact.setVisibility(View.GONE);
		}
		else
			mButtonOrderContact.setVisibility(View.GONE);
		
		// Non-null only when the list holds at least two Phone entries.
		if( mEmergencyPhone!=null)
		{
			if( Boolean.parseBoolean(mEmergencyPhone.getIsActive()))
			{
				mButtonAfterHoursEmergencyNumber.setText(mEmergencyPhone.getTitle());
				mButtonAfterHoursEmergencyNumber.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						AlertDialog.Builder builder = new AlertDialog.Builder(ContactActivity.this);
						builder.setMessage(mEmergencyPhone.getPhonenumber())
						       .setCancelable(false)
						       .setPositiveButton("Call", new DialogInterface.OnClickListener() {
						           public void onClick(DialogInterface dialog, int id) {
						        	   // Same immediate call as the office number, using the
						        	   // emergency entry's number.
						        	   Intent mIntent=new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+mEmergencyPhone.getPhonenumber()));
						        	   startActivity(mIntent);
						       }
					        })
					       .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						           public void onClick(DialogInterface dialog, int id) {
						               dialog.cancel();
						           }
						       });
						AlertDialog alert = builder.create();
						alert.show();
				}
			});
			}
			else
				mButtonAfterHoursEmergencyNumber.setVisibility(View.GONE);
		}
		else
			mButtonAfterHoursEmergencyNumber.setVisibility(View.GONE);
		
		if(mEmail != null )
		{
			if(Boolean.parseBoolean(mEmail.getIsActive()))
			{
				mButtonEmailOffice.setText(mEmail.getTitle());
				System.out.println("address email:"+mEmail.getToAddress());
				mButtonEmailOffice.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);  
						emailIntent.setType("text/plain");
			    		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{mEmail.getToAddress()});
			    		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, mEmail.getSubject());
			    		// Unlike the order-contact button, the body is a single space rather than
			    		// content from the entry.
			    		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, " " );
			    		PackageManager pm = getPackageManager();
				        // Lists the apps able to handle the send intent and prints them to
				        // standard output; the result does not change what is started.
				        List<ResolveInfo> activityList = pm.queryIntentActivities(emailIntent,0);
				        for (int ii=0;ii<activityList.size();ii++)
				            System.out.println(activityList.get(ii).toString());

						startActivity(Intent.createChooser(emailIntent, "Send mail..."));	
					}
				});
			}
			else
				mButtonEmailOffice.setVisibility(View.GONE);
		}
		else
			mButtonEmailOffice.setVisibility(View.GONE);
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	  /** Loads the office photo in a background (non-UI) thread */
		
	class InitTaskContentPic extends AsyncTask<String,Void, Bitmap>{
		
		/**
		 * Runs on the UI thread before the download: hides the image and shows the spinner in its
		 * place.
		 */
		@Override
		protected void onPreExecute() 
		{
			mOfficePic.setVisibility(View.INVISIBLE);
			mContactUsProgressOfficePhoto.setVisibility(View.VISIBLE);
		}

			@Override
			protected Bitmap doInBackground(String... params) {
				Bitmap bm = null;
				try
				{
					URL aURL = new URL(params[0]);
				    InputStream is = (InputStream)aURL.getContent();
				    bm = BitmapFactory.decodeStream(is);
				    is.close();
				}
				catch (MalformedURLException e) 
				{
					e.printStackTrace();
				}
				catch (Exception e) 
				{
					e.printStackTrace();
				}
				return bm;
			}
			@Override
			@SuppressLint("ResourceAsColor")
			protected void onPostExecute(Bitmap result) {
				super.onPostExecute(result);
				// A null result means the download or decode failed: the spinner is removed, the
				// image stays invisible and a toast reports the failure.
				if(result == null)
				{	
					mOfficePic.setVisibility(View.INVISIBLE);
					mContactUsProgressOfficePhoto.setVisibility(View.GONE);
					Toast.makeText(getApplicationContext(), "Unable to connect to internet", Toast.LENGTH_SHORT).show();
				}
				else
				{
					mOfficePic.setImageBitmap(result);
					mContactUsProgressOfficePhoto.setVisibility(View.GONE);
					mOfficePic.setVisibility(View.VISIBLE);
				}
				// The background turns white whether or not the photo loaded.
				mContactUsRelativeLayout.setBackgroundColor(getResources().getColor(R.color.white));
			}
		}
	
	protected void onResume() {
		// Runs each time the screen returns to the front, so a view is counted on every return;
		// MEMBER_ID must hold an integer or Integer.parseInt throws NumberFormatException.
		super.onResume();
		// Google Analytics screen view
		mGoogleAnalyticsTracker.trackEvent("View Screen",  // Category 
        "Android",  // Action
        "Contact Us",  // Label
         Integer.parseInt(this.getResources().getString(R.string.MEMBER_ID)));       // Value
        // Sends the queued tracking events.
        mGoogleAnalyticsTracker.dispatch();
	}
	
}
