package com.obdelin.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.soap.RequestAppointment;
import com.cyvidex.generic.R;
import com.utils.DateList;
import com.utils.TimeList;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * RequestActivity: Activity Represent Request Appointment Screen. 
 * It will get request appointment object, add user input and then pass to another app for mailing  
 *
 */
public class RequestActivity extends Activity implements
		android.view.View.OnClickListener, TextWatcher {

	private Spinner mDate = null;
	private Spinner mTime = null;
	private EfficiantAdapterTime mEfficiantAdapterTime = null;
	private ArrayList<String> mTimesOfDay = new ArrayList<String>();
	private Button mButtonBack = null;
	private static Button mButtonRequest = null;
	private ArrayList<String> mSun;
	private ArrayList<String> mSat;
	private ArrayList<String> mMon;
	private ArrayList<String> mTue;
	private ArrayList<String> mWed;
	private ArrayList<String> mThr;
	private ArrayList<String> mFri;
	private static String mOnTimeSelected;
	private static String mOnDateSelected;
	private static boolean mOnTimeSelectedForComparison = true;
	private EditText mEditTextFirstName = null;
	private EditText mEditTextLastName = null;
	private EditText mEditTextCellNo = null;
	private EditText mEditTextEmail = null;
	private EditText mEditTextNotes = null;
	private static Toast mToastNoInputError = null;
	private static RequestActivity mRequestActivity;
	private RequestAppointment mRequestAppointment = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.request);
		mDate = (Spinner) this.findViewById(R.id.mRequestSpinnerDate);
		mTime = (Spinner) this.findViewById(R.id.mRequestSpinnerTime);
		mEditTextFirstName = (EditText) findViewById(R.id.mRequestFirstName);
		mEditTextLastName = (EditText) findViewById(R.id.mRequestLastName);
		mEditTextCellNo = (EditText) findViewById(R.id.mRequestCellPhone);
		mEditTextEmail = (EditText) findViewById(R.id.mRequestEmail);
		mEditTextNotes = (EditText) findViewById(R.id.mRequestNotes);
		mRequestActivity = this;
		mToastNoInputError = null;	// toasts are made anew for this screen
		
		mRequestAppointment = (RequestAppointment) getIntent().getSerializableExtra("requestAppointment");
		
		TimeList iTimeList = TimeList.getInstance(mRequestAppointment); // Get single tone instance of TimeList
		mSun = iTimeList.getSun();
		mSat = iTimeList.getSat();
		mMon = iTimeList.getMon();
		mTue = iTimeList.getTue();
		mWed = iTimeList.getWed();
		mThr = iTimeList.getThr();
		mFri = iTimeList.getFri();
		doPrint();
		mDate.setAdapter(new EfficiantAdapter(this, DateList
				.getReqDateInstanceList()));
		mTime.setAdapter(mEfficiantAdapterTime = new EfficiantAdapterTime(this,
				mTimesOfDay));
		mButtonBack = (Button) findViewById(R.id.mRequestCancel);
		mButtonRequest = (Button) findViewById(R.id.mRequestButtonRequest);
		onTimeSelection();
		onDateSelection();
		mButtonBack.setOnClickListener(this);
		mButtonRequest.setOnClickListener(this);
		mEditTextFirstName.addTextChangedListener(this);
		// Text change listener
		mEditTextLastName.addTextChangedListener(this);
		// Filter to keep string to keep aplhabets only
		InputFilter filter = new InputFilter() {
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {
				for (int i = start; i < end; i++) {
					if (Character.isLetter(source.charAt(i))) {

					} else {
						showToast("Only alphabets are allowed");
						return "";
					}
				}
				return null;
			}
		};
		mEditTextFirstName.setFilters(new InputFilter[] { filter });
	}

	private void onTimeSelection() {
		mTime
				.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						mOnTimeSelected=parent.getItemAtPosition(position).toString();
					}

					public void onNothingSelected(AdapterView<?> parent) {
					}

				});
	}

	private void onDateSelection() {
		mDate.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				System.out
						.println("oooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooo"
								+ "nitem selected");
				
				ReqDate mReqDateLocal = (ReqDate) parent.getItemAtPosition(position);
				mOnTimeSelectedForComparison = true;
				mOnDateSelected = mReqDateLocal.getDate();
				System.out
						.println("oooooooooooooooooooooooooooooooooooooooooooooooooooooooooooooo"
								+ "nitem selected" + mOnDateSelected);
				mTimesOfDay.clear();
				mEfficiantAdapterTime.notifyDataSetChanged();

				if (mReqDateLocal.getDay().equalsIgnoreCase("sun")) {
					for (int i = 0; i < mSun.size(); i++) {
						mTimesOfDay.add(mSun.get(i));
					}
				} else{ if (mReqDateLocal.getDay().equalsIgnoreCase("mon")) {
					for (int i = 0; i < mMon.size(); i++) {
						mTimesOfDay.add(mMon.get(i));
					}
				} 
				else if (mReqDateLocal.getDay().equalsIgnoreCase("Tue")) {
					for (int i = 0; i < mTue.size(); i++) {
						mTimesOfDay.add(mTue.get(i));
					}
				} 
				else if (mReqDateLocal.getDay().equalsIgnoreCase("wed")) {
					for (int i = 0; i < mWed.size(); i++) {
						mTimesOfDay.add(mWed.get(i));
					}
				} 
				else if (mReqDateLocal.getDay().equalsIgnoreCase("thu")) {
					for (int i = 0; i < mThr.size(); i++) {
						System.out.println(mThr.get(i));
						mTimesOfDay.add(mThr.get(i));
					}
				} 
				else if (mReqDateLocal.getDay().equalsIgnoreCase("fri")) {
					for (int i = 0; i < mFri.size(); i++) {
						mTimesOfDay.add(mFri.get(i));
					}
				} 
				else if (mReqDateLocal.getDay().equalsIgnoreCase("sat")) {
					for (int i = 0; i < mSat.size(); i++) {
						mTimesOfDay.add(mSat.get(i));
					}
				} }
				System.out.println(mReqDateLocal.getDay());
				mEfficiantAdapterTime.notifyDataSetChanged();
				mOnTimeSelected = mTime.getItemAtPosition(0).toString();
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}

		});
	}

	private void doPrint() {
		System.out.println("msun size:" + mSun.size());
		for (int i = 0; i < mSun.size(); i++) {
			System.out.println("sun:" + mSun.get(i));
		}

		for (int i = 0; i < mMon.size(); i++) {
			System.out.println("mon:" + mMon.get(i));
		}

		for (int i = 0; i < mTue.size(); i++) {
			System.out.println("tue" + mTue.get(i));
		}

		for (int i = 0; i < mWed.size(); i++) {
			System.out.println("wed" + mWed.get(i));
		}

		for (int i = 0; i < mThr.size(); i++) {
			System.out.println("thr" + mThr.get(i));
		}

		for (int i = 0; i < mFri.size(); i++) {
			System.out.println("fri" + mFri.get(i));
		}

		for (int i = 0; i < mSat.size(); i++) {
			System.out.println("sat" + mSat.get(i));
		}

	}

	private static class EfficiantAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		ViewHolder holder;

		private ArrayList<ReqDate> mTitles = null;

		public EfficiantAdapter(Context context, ArrayList<ReqDate> mTitles) {
			// Cache the LayoutInflater to avoid asking for a new one for each
			// row.
			mInflater = LayoutInflater.from(context);
			this.mTitles = mTitles;
		}

		/**
		 * The number of items in the list is the number of dates in mTitles.
		 *
		 * @see android.widget.ListAdapter#getCount()
		 */
		public int getCount() {
			return mTitles.size();
		}

		/**
		 * Returns the date entry at the given position.
		 *
		 * @see android.widget.ListAdapter#getItem(int)
		 */
		public Object getItem(int position) {
			return mTitles.get(position);

		}

		/**
		 * Use the array index as a unique id.
		 *
		 * @see android.widget.ListAdapter#getItemId(int)
		 */
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Make a view to hold each row.
		 *
		 * @see android.widget.ListAdapter#getView(int, android.view.View,
		 * android.view.ViewGroup)
		 */
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// A ViewHolder keeps references to children views to avoid unneccessary calls
			// to findViewById() on each row.


			// When convertView is not null, we can reuse it directly, there is no need
			// to re-inflate it. We only inflate a new View when the convertView supplied
			// by ListView is null.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.reqrow, null);
				holder = new ViewHolder();
				holder.mText = (TextView) convertView
						.findViewById(R.id.mReqRow);
				convertView.setTag(holder);
			} else {
				// Get the ViewHolder back to get fast access to individual
				// sub-views
				holder = (ViewHolder) convertView.getTag();
			}
			holder.mText.setText(mTitles.get(position).getDate());

			return convertView;
		}

		class ViewHolder {
			TextView mText;

		}

	}

	private static class EfficiantAdapterTime extends BaseAdapter {
		private LayoutInflater mInflater;

		ViewHolder holder;

		private ArrayList<String> mTitles = null;

		public EfficiantAdapterTime(Context context, ArrayList<String> mTitles) {
			// Cache the LayoutInflater to avoid asking for a new one for each
			// row.
			mInflater = LayoutInflater.from(context);
			this.mTitles = mTitles;
		}

		/**
		 * The number of items in the list is the number of time slots in mTitles.
		 *
		 * @see android.widget.ListAdapter#getCount()
		 */
		public int getCount() {
			return mTitles.size();
		}

		/**
		 * Returns the time slot at the given position.
		 *
		 * @see android.widget.ListAdapter#getItem(int)
		 */
		public Object getItem(int position) {
			return mTitles.get(position);
		}

		/**
		 * Use the array index as a unique id.
		 *
		 * @see android.widget.ListAdapter#getItemId(int)
		 */
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Make a view to hold each row.
		 *
		 * @see android.widget.ListAdapter#getView(int, android.view.View,
		 * android.view.ViewGroup)
		 */
		public View getView(int position, View convertView, ViewGroup parent) {

			// A ViewHolder keeps references to children views to avoid unneccessary calls
			// to findViewById() on each row.

			// When convertView is not null, we can reuse it directly, there is no need
			// to re-inflate it. We only inflate a new View when the convertView supplied
			// by ListView is null.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.reqrow, null);
				holder = new ViewHolder();
				holder.mText = (TextView) convertView
						.findViewById(R.id.mReqRow);
				convertView.setTag(holder);
			} else {
				// Get the ViewHolder back to get fast access to individual
				// sub-views
				holder = (ViewHolder) convertView.getTag();
			}
			holder.mText.setText(mTitles.get(position).toString());

			System.out.println("ITEMS=="+mTitles.get(position).toString());
			notifyTime(mTitles.get(position).toString());

			return convertView;
		}

		class ViewHolder {
			TextView mText;

		}

	}

	public void onClick(View v) {

		if (v == mButtonBack) {
			onBackPressed();

		}
		if (v == mButtonRequest) {
			
			System.out.println("bbbbbbbbbbbbbbbbbbuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuuutttttttttttttttttt");
						String mErrorMessage = "";
						boolean mIsError = false;
						if (mEditTextFirstName.getText().length() == 0) {
							mErrorMessage += "First Name is mandatory\n";
							mIsError = true;
						}
						if (mEditTextLastName.getText().length() == 0) {
							mErrorMessage += "Last Name is mandatory\n";
							mIsError = true;
						}
						
						if (mEditTextCellNo.getText().length() == 0) {
							mErrorMessage += "Cell No is mandatory\n";
							mIsError = true;
						}
						if(mOnTimeSelected.equals("N/A")){
							
							mErrorMessage += "No appointment available on this day,\nplease select other day\n";
							mIsError = true;
						}
						if(mIsError){
							
							showToast(mErrorMessage);
							
						}else{
							String mText=null;
							
							if(mRequestAppointment.getContent()!=null&&mRequestAppointment.getContent().length()>0)
							{
								mText = mRequestAppointment.getContent()+"\n Name:"
								+ mEditTextFirstName.getText().toString()+" "+mEditTextLastName.getText().toString()+"\nCell No:"
										+ mEditTextCellNo.getText().toString()+"\nEmail:"+ mEditTextEmail.getText().toString()+"\nNotes:"+
								 mEditTextNotes.getText().toString()+
										"\nAppointment Time:"+mOnDateSelected+" "+mOnTimeSelected;
							}
							else
							{
								mText = "\n Name:"
									+ mEditTextFirstName.getText().toString()+" "+mEditTextLastName.getText().toString()+"\nCell No:"
											+ mEditTextCellNo.getText().toString()+"\nEmail:"+ mEditTextEmail.getText().toString()+"\nNotes:"+
									 mEditTextNotes.getText().toString()+
											"\nAppointment Time:"+mOnDateSelected+" "+mOnTimeSelected;
							}
							Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

							  emailIntent.setType("text/plain");

							  emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { mRequestAppointment.getToAddress()});

							  emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, mRequestAppointment.getSubject());

							  emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, mText);

							  startActivity(Intent.createChooser(emailIntent, "Send mail..."));
							
					  finish();
						}
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	private static void showToast(String mText) {
		if (mToastNoInputError == null) {
			mToastNoInputError = Toast
					.makeText(mRequestActivity, mText, Toast.LENGTH_LONG);
		} else {
			mToastNoInputError.cancel();
			mToastNoInputError.setText(mText);
		}
		mToastNoInputError.show();
	}
	
	public  static void notifyTime( String string){
		
		System.out.println("xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx"+"pppppppp"+mOnTimeSelected);
		if(string.equals("N/A")){
			if(mOnTimeSelectedForComparison){
				showToast("No appointment available on this day,\nplease select other day");
				mOnTimeSelected=string;
				mOnTimeSelectedForComparison=false;
			}
			
		}
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		System.out
				.println("aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		System.out
				.println("bbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb");

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// If non-alphabets are entered, delete the character before the cursor and show toast
		System.out.println(s);
		System.out.println("chhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhh"+mEditTextFirstName.getText().toString());
		boolean isMatch = Pattern.matches("\\p{L}*", s);
		if (!isMatch) {
			EditText mEditText = null;
			showToast("Only alphabets are allowed");
			if (mEditTextFirstName.isFocused()) {
				mEditText = mEditTextFirstName;
			} else if (mEditTextLastName.isFocused()) {
				mEditText = mEditTextLastName;
			}
			if (mEditText != null && mEditText.getSelectionStart() > 0) {
				int i = mEditText.getSelectionStart();
				String temp = mEditText.getText().toString();
				temp = temp.substring(0, i - 1) + temp.substring(i);// Just delete
				System.out.println("cccccccccccccccccccccccccccccccccccccuuuuuuuuuuuuuuuuuuuuuuuuuuuuu"+i);
				mEditText.setText(temp);
				mEditText.setSelection(i - 1);
			}
		}
	}

}
