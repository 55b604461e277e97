/*
 * Posts a SOAP getMenuStructureV2 envelope carrying a member id to a fixed web service, buffers
 * the whole response and hands it to an XMLHandler for SAX parsing. A caller builds an instance
 * with the id and calls sendRequest, which runs parseXml, which in turn calls getSoapRequest for
 * the response stream. After a parse, the About and Home items are copied from the handler into
 * static fields and the instance itself is stored statically, so the static getters expose the
 * latest parse to the rest of the app. Most other lines print parsed values, including the More
 * and ContactUs singletons, to standard output.
 */
package com.android.soap;

import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.android.more.MenuItem;
import com.android.more.More;
import com.android.more.SubMenuItem;
import com.android.more.Videos;
import com.utils.DebugLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.Iterator;

/**
 * send soap request for server and parse xml soap the response
 */
public class SoapRequest {

	/**
	 * Shared ContactUs singleton, captured when the instance is created; parseXml only prints its
	 * fields.
	 */
	private ContactUs mContactUs	=	ContactUs.getInstance();
	private static final String TAG = "MenuApp: SoapRequest";
	/**
	 * Static results shared by every instance: each parse that gets this far overwrites them, and
	 * they stay null until the first one does.
	 */
	static HomeMenuItem mHomeMenuItem = null;
	static AboutMenuItem mAboutMenuItem = null;
	/**
	 * Set to this instance once a response has been parsed, before the About and Home items are
	 * read, so it can be non-null even when parseXml later returns false.
	 */
	static SoapRequest mSoapRequest	=	null;
	// Url for server
	private String URL = "http://services.menuapp.example/inforequests.asmx";

	// url for soap action
	private String SOAP_ACTION = "http://services.menuapp.example/getMenuStructureV2";
	/**
	 * A new handler is created on every parseXml call, so results from an earlier response never
	 * mix into the next one.
	 */
	private XMLHandler mXMLHandler = null;
	private String mMember_Id	=	 null;

	/**
	 * Constructor
	 * 
	 * @param Member_Id member id sent with the request
	 */
	public SoapRequest(String Member_Id) {
		mMember_Id = Member_Id;
	}

	/**
	 * Send Soap Request
	 * 
	 * @return true if the response was received and parsed
	 * @throws UnknownHostException
	 */
	public boolean sendRequest() throws UnknownHostException {
		// Delegates entirely to parseXml; the throws clause comes from it, although parseXml
		// catches every exception itself.
		return parseXml();
	}

	/**
	 * get Soap Request
	 * 
	 * @return response stream, or null on failure
	 */
	public InputStream getSoapRequest() {

		// Soap Xml message
		// escape the member id so it cannot alter the xml structure
		String escapedId = mMember_Id == null ? null : TextUtils.htmlEncode(mMember_Id);

		// htmlEncode turns characters such as < and & into entities. A null id is concatenated as
		// the text null between the memberId tags.
		String soapXML = "<?xml version='1.0' encoding='utf-8'?>"
				+ "<soap:Envelope xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' "
				+ "xmlns:xsd='http://www.w3.org/2001/XMLSchema' "
				+ "xmlns:soap='http://schemas.xmlsoap.org/soap/envelope/'>"
				+ "<soap:Body>" + "<getMenuStructureV2 xmlns='http://services.menuapp.example/'>"
				+ "<memberId>" + escapedId + "</memberId>"
				+ "</getMenuStructureV2>" + "</soap:Body>" + "</soap:Envelope>";

		Log.d("MEMBER ID", String.valueOf(mMember_Id));

		InputStream inputStream = null;
		// send soap request, 
		try {
			// Any failure from here on (bad URL, host lookup, connect or write error) lands in the
			// catch, so the method returns null instead of throwing.
			URL u = new URL(URL);

			DebugLog.Debug(TAG, URL);
			URLConnection cnn = u.openConnection();
			DebugLog.Debug(TAG,"cnn ----"+cnn);

			// Output must be enabled before getOutputStream is called. The cast below is needed to
			// set POST and would throw ClassCastException, which is caught, for a non-HTTP URL.
			cnn.setDoOutput(true);
			cnn.setDoInput(true);
			((HttpURLConnection) cnn).setRequestMethod("POST");
			cnn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			cnn.addRequestProperty("User-Agent", "");
			cnn.setRequestProperty("SOAPAction", SOAP_ACTION);

			OutputStream outStream = cnn.getOutputStream();
			outStream.write(soapXML.getBytes());
			outStream.flush();
			outStream.close();
			// HttpURLConnection throws here for an HTTP error status, so a stream is returned only
			// for a successful response.
			inputStream = cnn.getInputStream();
		} catch (Exception e) {
			e.printStackTrace();
			inputStream = null;
		}

		return inputStream;
	}

	/**
	 * parse xml soap response for menu item
	 * 
	 * @return true if the response was received and parsed
	 * @throws UnknownHostException
	 */
	public boolean parseXml() throws UnknownHostException {
		mXMLHandler = new XMLHandler();
		try {
			// A null stream means the request failed: the method returns false, nothing is parsed,
			// and the static results from any earlier call remain.
			InputStream is = getSoapRequest();
			if (is != null) {
				ByteArrayOutputStream buffer = new ByteArrayOutputStream();
				int read;
				// read returns the count of bytes read, 1 here, and -1 at end of stream, so the
				// loop buffers the entire body before parsing.
				byte[] temp = new byte[1];

				// read input stream for soap response data
				while ((read = is.read(temp)) >= 0) {
					buffer.write(temp, 0, read);
				}

				is.close();
				byte[] data = buffer.toByteArray();

				// Decoded with the platform default charset. Android's Xml.parse then drives
				// mXMLHandler's SAX callbacks, and a malformed body throws, so the method returns
				// false.
				String str = new String(data);

				System.out.println(str);
				
				//Parsing the soap response data 
				Xml.parse(str, mXMLHandler);


				// Reached only if parsing did not throw.
				mSoapRequest	=	this;
				

				System.out.println("^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^******************************");
				
				// Only prints the More singleton; no state changes.
				showMore();
				

				//getting About Menu Item
				mAboutMenuItem = mXMLHandler.getAboutMenuItem();
				System.out.println("Title About:"+mAboutMenuItem.getTitle());
				
				System.out.println("id about:"+mAboutMenuItem.getPage_master_id());
				// A null About item or sub-menu list throws NullPointerException here, and the
				// outer catch turns that into a false result.
				Iterator<AboutSubItem> mIterator2 =	mAboutMenuItem.getLinkedListSubMenu().iterator(); 
				
				while(mIterator2.hasNext()){
					AboutSubItem object = mIterator2.next();
					
					// For debugging
					
					System.out.println("sub menu id:"+object.getpage_master_id());
					System.out.println("sub menu title:"+object.getTitle());
					System.out.println("sub menu content"+object.getContent());
					System.out.println("submenu parent"+object.getChildOf());
					System.out.println("submenu level"+object.getLevel());
					System.out.println("submenu app id"+object.getApp_type_id());
					Iterator<String> mIterator3
					= object.getPhotoUrl().iterator();
					while(mIterator3.hasNext()){
						String object3 = mIterator3.next();
						System.out.println("sub menu photo"+object3);
					}
				}
				// Assigned only after the About loop completes, so a failure above leaves the Home
				// item from the previous parse.
				mHomeMenuItem = mXMLHandler.getHomeMenuItem();
				
				System.out.println("Appid"+mContactUs.getAppId());
				System.out.println("active"+mContactUs.getIsActive());
				System.out.println("title"+mContactUs.getTitle());
				System.out.println("master id"+mContactUs.getMasterId());
				System.out.println("show share"+mContactUs.getShowShare());
				
				//For debugging
				
				System.out.println("Title Home:"+mHomeMenuItem.getTitle());
				System.out.println("content:"+mHomeMenuItem.getContent());
				
				// image url
				System.out.println("Photourl:"+mHomeMenuItem.getPhotoUrl());
				
				// Menu item id
				System.out.println("pageMasterid:"+mHomeMenuItem.getPageMasterId());
				
				// true means a response arrived and both the About and Home items were read and
				// printed without an exception.
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;

	}

	
	/**
	 * Walks the More singleton's list and prints each entry according to its runtime type. The
	 * instanceof checks run in order, the first match wins, and entries of any other type are
	 * skipped.
	 */
	private void showMore(){

    	More mMore	=	More.getInstance();
    	
    	System.out.println("more: appid:"+mMore.getAppId());
    	System.out.println("more: getisactive:"+mMore.getIsActive());
    	System.out.println("more: get masterid:"+mMore.getMasterId());
    	System.out.println("more: getshowshare:"+mMore.getShowShare());
    	System.out.println("more: title:"+mMore.getTitle());
    	
    	System.out.println("&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&"+
    	mMore.getArrayList().size());
    	for(int i=0;i<mMore.getArrayList().size();i++){
        	
    		if(mMore.getArrayList().get(i) instanceof Address){
    			
    			Address mAddress	=	(Address)mMore.getArrayList().get(i);
    			System.out.println("more mAddress: appid:"+mAddress.getAppId());
    	    	System.out.println("more mAddress: getisactive:"+mAddress.getIsActive());
    	    	System.out.println("more mAddress: get masterid:"+mAddress.getMasterId());
    	    	System.out.println("more mAddress: getshowshare:"+mAddress.getShowShare());
    	    	System.out.println("more mAddress: title:"+mAddress.getTitle());
    	    	System.out.println("more mAddress: fromaddres:"+mAddress.getToAddress());
    	    	System.out.println("more mAddress: subject:"+mAddress.getSubject());
    	    	System.out.println("more mAddress: content:"+mAddress.getContent());
    		}
    		else if(mMore.getArrayList().get(i) instanceof MenuItem){
    			
    			MenuItem mMenuItem	=	(MenuItem)mMore.getArrayList().get(i);
    			System.out.println("more mMenuItem: appid:"+mMenuItem.getAppId());
    	    	System.out.println("more mMenuItem: getisactive:"+mMenuItem.getIsActive());
    	    	System.out.println("more mMenuItem: get masterid:"+mMenuItem.getMasterId());
    	    	System.out.println("more mMenuItem: getshowshare:"+mMenuItem.getShowShare());
    	    	System.out.println("more mMenuItem: title:"+mMenuItem.getTitle());
    		}
    		else if(mMore.getArrayList().get(i) instanceof SubMenuItem){
    			
    			SubMenuItem mSubMenuItem	=	(SubMenuItem)mMore.getArrayList().get(i);
    			System.out.println("more mSubMenuItem: appid:"+mSubMenuItem.getAppId());
    	    	System.out.println("more mSubMenuItem: getisactive:"+mSubMenuItem.getIsActive());
    	    	System.out.println("more mSubMenuItem: get masterid:"+mSubMenuItem.getMasterId());
    	    	System.out.println("more mSubMenuItem: getshowshare:"+mSubMenuItem.getShowShare());
    	    	System.out.println("more mSubMenuItem: title:"+mSubMenuItem.getTitle());
    	    	System.out.println("more mSubMenuItem: content:"+mSubMenuItem.getContent());
    	    	System.out.println("more mSubMenuItem: Url:"+mSubMenuItem.getUrl());
    	    	System.out.println("more mSubMenuItem: childof:"+mSubMenuItem.getChildOf());
    	    	
    	    	for(int j=0;j<mSubMenuItem.getPhotoUrl().size();j++){
    	    		System.out.println("Pics"+mSubMenuItem.getPhotoUrl().get(j));
    	    	}
    	    	
    		}
    		else if(mMore.getArrayList().get(i) instanceof Videos){
    			
    			Videos mVideo	=	(Videos)mMore.getArrayList().get(i);
    			System.out.println("more mVideo: appid:"+mVideo.getAppId());
    	    	System.out.println("more mVideo: getisactive:"+mVideo.getIsActive());
    	    	System.out.println("more mVideo: get masterid:"+mVideo.getMasterId());
    	    	System.out.println("more mVideo: getshowshare:"+mVideo.getShowShare());
    	    	System.out.println("more mVideo: title:"+mVideo.getTitle());
    	    	System.out.println("more mVideo: content:"+mVideo.getContent());
    	    	
    	    	System.out.println("mvmvmvmvmvmvmvmvmvmvmvmvmvmvmvmvmvmvmvmvmvm"+mVideo.getVideos().size());
    	    	for(int j=0;j<mVideo.getVideos().size();j++){
    	    		System.out.println("more video title"+mVideo.getVideos().get(j).getTitle());
    	    		System.out.println("more video link"+mVideo.getVideos().get(j).getLink());
    	    	}
    	    	
    	    	for(int j=0;j<mVideo.getPhotoUrl().size();j++){
    	    		System.out.println("Pics"+mVideo.getPhotoUrl().get(j));
    	    	}
    		}
    	}
    
	}
	
	/**
	 * Static, so any caller can read the Home item from the latest parse without holding an
	 * instance; null until a parse reaches that step.
	 */
	public static HomeMenuItem getHomeMenuItem() {
		return mHomeMenuItem;
	}

	/**
	 * get the parsed About menu item
	 * @return
	 */
	public static AboutMenuItem getAboutMenuItem() {
		return mAboutMenuItem;
	}

	/**
	 * get the last SoapRequest that parsed a response
	 * @return
	 */
	public static SoapRequest getSoap(){
		// Returns the instance stored by parseXml, or null if no response has been parsed yet.
		return mSoapRequest;
	}
}
