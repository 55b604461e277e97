/*
 * Turns a RequestAppointment's Cal entries into hourly time labels for each weekday, starting at
 * the opening time, or a single "N/A" when start and end are equal. The constructor reads the data
 * through the static field that getInstance sets. The lists are built anew whenever getInstance is
 * given another RequestAppointment. A weekday missing from the data keeps an empty list.
 */
package com.utils;

import com.android.soap.Cal;
import com.android.soap.RequestAppointment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TimeList {

	public static final long SECOND_MILLIS = 1000;
    public static final long MINUTE_MILLIS = SECOND_MILLIS * 60;
    public static final long HOUR_MILLIS = MINUTE_MILLIS * 60;
	
	private static TimeList mTimeList = null;
	private static RequestAppointment mRequestAppointment = null;
	private ArrayList<String> mSun,mMon,mTue,mWed,mThr,mFri,mSat;
	
	private TimeList(){
		mSun = new ArrayList<String>(); 
		mMon = new ArrayList<String>(); 
		mTue = new ArrayList<String>(); 
		mWed = new ArrayList<String>(); 
		mThr = new ArrayList<String>(); 
		mFri = new ArrayList<String>(); 
		mSat = new ArrayList<String>(); 

		// Each Cal name must be a full English weekday in any case; a list built for any other
		// name is dropped. A later entry for the same day replaces an earlier one.
		for(int j=0;j<mRequestAppointment.getReqArrayList().size();j++){
			Cal mCal = mRequestAppointment.getReqArrayList().get(j);
			ArrayList<String> mDay = new ArrayList<String>();
			if(!mCal.getStartTime().equals(mCal.getEndTime())){
				
				System.out.println("start time string:"+mCal.getStartTime());
				// Times must read like "09:30 PM", with a two-digit hour. That example gives hour
				// 9, raised to 21, and minute 30, while "12:00 PM" stays 12 and "12:00 AM" is 0.
				// Any other shape throws from substring or parseInt.
				int mStartHour = Integer.parseInt(mCal.getStartTime().substring(0, 2));
				int mStartMin = Integer.parseInt(mCal.getStartTime().substring(3,5));
				
				if(mCal.getStartTime().substring(6).equals("PM")&& mStartHour!=12)
					mStartHour=mStartHour+12;
				else if(mCal.getStartTime().substring(6).equals("AM")&& mStartHour==12)
					mStartHour=0;
				
				// A minute of 60 rolls into the next hour, so "11:60 PM" becomes 23 then 24,
				// wrapped to 0:00.
				if(mStartMin==60){
					mStartHour++;
					mStartMin=0;
	
					if(mStartHour==24){
						mStartHour=0;
					}
				}
				
				int mEndHour = Integer.parseInt(mCal.getEndTime().substring(0, 2));
				int mEndMin = Integer.parseInt(mCal.getEndTime().substring(3,5));
				
				if(mCal.getEndTime().substring(6).equals("PM") && mEndHour!=12)
					mEndHour=mEndHour+12;
				else if(mCal.getEndTime().substring(6).equals("AM") && mEndHour==12)
					mEndHour=0;
				
				if(mEndMin==60){
					mEndHour++;
					mEndMin=0;
					if(mEndHour==24){
						mEndHour=0;
					}
				}
				Calendar mStartTime = Calendar.getInstance();
			    // Both times are placed on the same fixed day, so only hour and minute differ
			    // between them; an end earlier than the start gives a negative difference and no
			    // further labels.
			    mStartTime.set(2001, 1, 1, mStartHour, mStartMin);

			    Calendar mEndTime = Calendar.getInstance();
			    mEndTime.set(2001, 1, 1, mEndHour, mEndMin);
			    mDay.add(printTime(mStartTime));
			    // hoursDiff counts the whole hours between the two times: 9:30 to 17:00 gives 7,
			    // so seven labels follow the first: 10:30 through 16:30.
			    int HourDifference = hoursDiff(mStartTime.getTime(),mEndTime.getTime());
				for(int i=0;i<HourDifference;i++){
					System.out.println(mStartTime.get(Calendar.MINUTE));
						mStartTime.add(Calendar.HOUR, 1);
					System.out.println(mStartTime.get(Calendar.MINUTE));
					
					    mDay.add(printTime(mStartTime));
				}
			} else{
				mDay.add("N/A");
			}

		    if(mCal.getName().equalsIgnoreCase("Sunday")){
		    	mSun = mDay;
			}else if(mCal.getName().equalsIgnoreCase("Monday"))
		    	mMon = mDay;
			else if(mCal.getName().equalsIgnoreCase("Tuesday"))
		    	mTue = mDay;
			else if(mCal.getName().equalsIgnoreCase("Wednesday"))
		    	mWed = mDay;
			else if(mCal.getName().equalsIgnoreCase("Thursday"))
		    	mThr = mDay;
			else if(mCal.getName().equalsIgnoreCase("Friday"))
		    	mFri = mDay;
			else if(mCal.getName().equalsIgnoreCase("Saturday"))
		    	mSat = mDay;
		}
	}
	
	private int hoursDiff(Date earlierDate, Date laterDate)
	{
	    if (earlierDate == null || laterDate == null) 
	    	return 0;

	    return  (int)( (laterDate.getTime()/MINUTE_MILLIS) - (earlierDate.getTime()/MINUTE_MILLIS)) / 60;
	}
	
	/**
	 * Builds the lists on the first call and again whenever the argument is another
	 * RequestAppointment; the constructor reads it from the static field.
	 */
	public static TimeList getInstance(RequestAppointment iRequestAppointment){
		if(mTimeList == null || mRequestAppointment != iRequestAppointment){
			mRequestAppointment = iRequestAppointment;
			mTimeList = new TimeList();
		}
		return mTimeList;
	}

	private String printTime(Calendar calendar) {
	    // hh is the hour from 1 to 12, so noon prints as "12:00 PM" and 13:30 as "01:30 PM"; aa
	    // adds the locale's AM/PM marker.
	    SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa"); 
	    String date = sdf.format(calendar.getTime());
	    return date;
	}

	/**
	 * The getters return the stored lists themselves, so a caller's changes are seen by every
	 * later caller.
	 */
	public ArrayList<String> getSun() {
		return mSun;
	}

	public ArrayList<String> getMon() {
		return mMon;
	}

	public ArrayList<String> getTue() {
		return mTue;
	}

	public ArrayList<String> getWed() {
		return mWed;
	}

	public ArrayList<String> getThr() {
		return mThr;
	}

	public ArrayList<String> getFri() {
		return mFri;
	}

	public ArrayList<String> getSat() {
		return mSat;
	}
	
}
