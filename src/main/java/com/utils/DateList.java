/*
 * Builds, once per process, a shared list of ReqDate entries for today and each following day,
 * each pairing the short weekday name with a full date string formatted in the default locale.
 */
package com.utils;

import com.obdelin.activities.ReqDate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class DateList {

	private static ArrayList<ReqDate> reqList= new ArrayList<ReqDate>();
	private Calendar mCalendar;

	/**
	 * Fills the list only while it is empty, because constructing a DateList is what appends the
	 * entries; later calls return the same list.
	 */
	public static ArrayList<ReqDate> getReqDateInstanceList(){
		if(reqList.size()==0){
			new DateList();
		}
		return reqList;
	}

	private DateList() {
		mCalendar = Calendar.getInstance();
		// i runs from 0 to 165 inclusive, giving 166 consecutive days starting with today, since
		// the calendar advances only after each add.
		for(int i=0;i<=165;i++){	
			reqList.add(new ReqDate(printDay(mCalendar),printCalendar(mCalendar)));
		    mCalendar.add(Calendar.DATE, 1);
		}
	}

	private String printCalendar(Calendar calendar) {
	    SimpleDateFormat sdf = new SimpleDateFormat("EEE d MMM yyyy"); 
	    String date = sdf.format(calendar.getTime());
	    return date;
	}

	private String printDay(Calendar calendar) {
		//a -> AM/PM KK -> hr mm -> min EEE -> Day
	    SimpleDateFormat sdf = new SimpleDateFormat("EEE"); 
	    String date = sdf.format(calendar.getTime());
System.out.println(date);
	    return date;
	}
}
