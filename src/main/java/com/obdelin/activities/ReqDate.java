/*
 * Plain holder pairing a day string with a date string. Both are set in the constructor and can be
 * replaced through setters.
 */
package com.obdelin.activities;

public class ReqDate {
  private String mDay;
  private String mDate;
  public ReqDate(String iDay,String iDate )
  {
	  this.mDay = iDay;
	  this.mDate = iDate;
  }
  
  public void setDay(String iDay){
	  this.mDay = iDay;
  }
  
  public String getDay(){
	  return mDay;
  }
  public void setDate(String iDate){
	  this.mDate = iDate;
  }
  
  public String getDate(){
	  return mDate;
  }
}
