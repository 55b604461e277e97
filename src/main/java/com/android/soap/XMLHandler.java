/*
 * Builds the app's menu model from a menu XML stream as a SAX handler. startElement reads the
 * attributes of MenuItem and SubMenuItem elements to choose the current section (home, about,
 * locate us or more) and creates the model object for each item. characters collects element text,
 * and endElement copies that text into whichever object the section flags and mAppId point at,
 * then attaches finished items to lists on shared singletons. Every callback reads and writes the
 * same instance fields, so results depend on element order. Office addresses are geocoded while
 * parsing, and callers read the home and about results through the two getters.
 */
package com.android.soap;

import android.content.Context;
import android.location.Geocoder;
import android.util.Log;

import com.NorneMex.NorneMex;
import com.android.locateus.LocateAddress;
import com.android.locateus.LocateUs;
import com.android.more.MenuItem;
import com.android.more.More;
import com.android.more.SubMenuItem;
import com.android.more.Video;
import com.android.more.Videos;
import com.utils.DebugLog;
import com.utils.NetworkHelper;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * All parse state lives in instance fields that startDocument leaves as they are, so an instance
 * keeps whatever an earlier parse left in them.
 */
public class XMLHandler extends DefaultHandler {
	private static final String TAG = XMLHandler.class.getSimpleName();

	/**
	 * bHomeMenuItem and bAboutItem choose which endElement branch takes an element's text;
	 * page_master_id 5 sets the first, 1 sets the second.
	 */
	private boolean bHomeMenuItem, bAboutItem, bAboutSub;

	/**
	 * Both are singletons that the handler fills in place rather than building new objects.
	 */
	private HomeMenuItem mHomeTab = HomeMenuItem.getInstance();
	private AboutMenuItem mAboutMenuItem = AboutMenuItem.getInstance();

	private String id;
	private Contact mContact = null;
	private AboutSubItem mAboutSubItem = null;

	private ArrayList<String> mPhotoUrl = new ArrayList<String>();

	/**
	 * Depth of the about sub item now open, used as a stack index into mAboutSubItemLinkedList;
	 * the root about item (id 1) never raises it, so it reaches -1 when the root closes.
	 */
	private int mlevel = 0;
	private LinkedList<AboutSubItem> mAboutSubItemLinkedList = null;

	/**
	 * mContent holds the last about Content text until the next MenuItem end; mContentFlag lets
	 * that text be used by one item only.
	 */
	private String mContent = " ";
	/**
	 * Parent id given to the next about sub item: the root id at first, then each opened sub
	 * item's id, and back to its parent id when it closes.
	 */
	private String mPrevId = null;
	private boolean mContentFlag = false;
	private ContactInformation mContactInformation = null;

	private Email mEmail = null;
	private Address mContactUsAddress = null;
	private Phone mPhone = null;

	private Cal mCal = null;
	private RequestAppointment mRequestAppointment = null;

	/**
	 * Items of the office being parsed: contact information, appointment, order address, email and
	 * phones, in the order their SubMenuItem elements end.
	 */
	private ArrayList<Object> mContactUsArrayList = new ArrayList<Object>();
	private More mMore = null;
	private com.android.more.Address mMoreAddress = null;
	private ArrayList<Object> mMoreArrayList = new ArrayList<Object>();

	private MenuItem mMoreMenuItem = null;
	private SubMenuItem mMoreSubMenuItem = null;
	/**
	 * page_master_id of the last top-level More item, stored as the parent of the sub items that
	 * follow it.
	 */
	private String mMoreParentId = null;
	private ArrayList<String> mMorePhotoSet = null;
	private ArrayList<Video> mMoreVideosSet = null;
	private Video mMoreVideo = null;
	private Videos mMoreVideos = null;

	private LocateUs mLocateUs = null;
	private String mStartTime;
	private String mEndTime;
	private LocateAddress mLocateAddress = null;
	/**
	 * Chooses which object endElement fills; it is set by the latest item start and holds until
	 * the next one, except that More item types 0 and 1 both map to 1.
	 */
	private int mAppId;
	/**
	 * Outputs of getloc, read straight after each call; they are empty strings when no location
	 * was found.
	 */
	private String mLatitude;
	private String mLongitude;
	private String mMenuId;

	/**
	 * mMoreFlag and mLocateUsFlag mark the more and locate sections; they are set at
	 * page_master_id 4 and 3 and cleared at the Menu end and at page 4.
	 */
	private boolean mMoreFlag;

	private boolean mLocateUsFlag;
	private String mMenuTitle;
	private boolean mPhotos;
	/**
	 * Text of the element being read, replaced at every element start and after most text is
	 * consumed.
	 */
	private StringBuffer mStringBuffer;

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		// Both are overwritten on every element start, and become null for elements that lack the
		// attribute.
		mMenuId = attributes.getValue("page_master_id");
		mMenuTitle = attributes.getValue("title");
		if (localName.equalsIgnoreCase("MenuItem")) {
			String pagemasterid = attributes.getValue("page_master_id");
			// The page_master_id of a MenuItem picks the section: 5 home, 1 about, 3 locate us, 4
			// more; other ids leave the flags as they are.
			if (pagemasterid.equalsIgnoreCase("5")) {
				bHomeMenuItem = true;
				bAboutItem = false;
				mHomeTab.setTitle(attributes.getValue("title"));
				mHomeTab.setPageMasterId(attributes.getValue("page_master_id"));
				id = attributes.getValue("page_master_id");

			} else if (pagemasterid.equalsIgnoreCase("1")) {
				bHomeMenuItem = false;
				bAboutItem = true;
				mAboutMenuItem.setTitle(attributes.getValue("title"));
				mAboutMenuItem.setPage_master_id(attributes.getValue("page_master_id"));
				// A fresh list for each about root, so sub items from an earlier about section are
				// not carried over.
				mAboutSubItemLinkedList = new LinkedList<AboutSubItem>();
				mAboutMenuItem.setIsActive(attributes.getValue("is_active"));
				mAboutMenuItem.setshow_share_link(Boolean.parseBoolean(attributes.getValue("show_share_link")));
				mAboutMenuItem.setApp_type_id(attributes.getValue("app_type_id"));
				// The root id becomes the parent of the first-level sub items.
				mPrevId = mAboutMenuItem.getPage_master_id();

			} else if (pagemasterid.equalsIgnoreCase("3")) {
				mLocateAddress = new LocateAddress();
				bAboutItem = false;
				// The about sub item list reaches mAboutMenuItem only here, when a locate-us item
				// (id 3) starts, so an about section without a following id 3 item never gets its
				// sub items attached.
				mAboutMenuItem.setLinkedListSubMenu(mAboutSubItemLinkedList);
				mLocateUs = LocateUs.getInstance();
				mLocateUs.setAppId(attributes.getValue("app_type_id"));
				mLocateUs.setIsActive(attributes.getValue("is_active"));
				mLocateUs.setMasterId(attributes.getValue("page_master_id"));
				mLocateUs.setTitle(attributes.getValue("title"));
				mLocateUs.setShowShare(attributes.getValue("show_share_link"));
				mLocateUsFlag = true;
				DebugLog.Debug(TAG, "Locatelocates shown");

			} else if (pagemasterid.equalsIgnoreCase("4")) {
				bHomeMenuItem = false;
				mLocateUsFlag = false;
				DebugLog.Debug(
						TAG,
						"11111111111111111111111111111111111111111111111111111111more");
				mMore = More.getInstance();
				DebugLog.Debug(TAG, "mmore-----------------------------------------------" + mMore);
				mMore.setAppId(attributes.getValue("app_type_id"));
				mMore.setIsActive(attributes.getValue("is_active"));
				mMore.setMasterId(attributes.getValue("page_master_id"));
				mMore.setShowShare(attributes.getValue("show_share_link"));
				mMore.setTitle(attributes.getValue("title"));
				mMoreFlag = true;
			}

			// Nested MenuItems under the about root become sub items. Each is inserted at index
			// mlevel-1: children A then C give [A] and then [C, A], while A with a grandchild B
			// gives [A, B].
			if (bAboutItem && !attributes.getValue("page_master_id").equals("1")) {
				mlevel++;
				mAboutSubItem = new AboutSubItem();
				mAboutSubItem.setIs_Active(Boolean.parseBoolean(attributes.getValue("is_active")));
				mAboutSubItem.setChildOf(mPrevId);
				mAboutSubItem.setLevel(mlevel);
				mAboutSubItem.setApp_type_id(attributes.getValue("app_type_id"));
				mAboutSubItem.setShowShareLink(Boolean.parseBoolean(attributes.getValue("show_share_link")));
				mAboutSubItem.setTitle(attributes.getValue("title"));
				mAboutSubItem.setpage_master_id(attributes.getValue("page_master_id"));
				mAboutSubItemLinkedList.add(mlevel-1, mAboutSubItem);
				mPrevId = attributes.getValue("page_master_id");

			}
			// Inside locate us, a non-root MenuItem of app type 12 starts a new office; other
			// types fall through the switch. A missing or non-numeric app_type_id makes parseInt
			// throw NumberFormatException, which ends the parse.
			if (mLocateUsFlag && !attributes.getValue("page_master_id").equals("3")) {
				DebugLog.Debug(TAG, Integer.parseInt(attributes.getValue("app_type_id")) + "KKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKKK");
				Log.v("Locate", attributes.getValue("app_type_id"));
				switch (Integer.parseInt(attributes.getValue("app_type_id"))) {
				case 12:
					// Locate
					mAppId = 12;
					// Contact us holds the first office, the practice's main one; later offices' items stay out of it
					if (mContact == null)
						ContactUs.getInstance().setArrayList(mContactUsArrayList);
					else
						mContactUsArrayList = new ArrayList<Object>();
					// The new Contact replaces the previous one in mContact; a Contact joins
					// mLocateUs's contact list only when its appointment sub item (type 5) ends.
					mContact = new Contact();
					mContact.setAppId(attributes.getValue("app_type_id"));
					mContact.setIsActive(attributes.getValue("is_active"));
					mContact.setTitle(attributes.getValue("title"));
					mContact.setMasterId(attributes.getValue("page_master_id"));
					mContact.setShowShare(attributes.getValue("show_share_link"));
					DebugLog.Debug(TAG, "Locatecontact created " + localName);
					break;

				}
			}
			// More
			if (mMoreFlag && !attributes.getValue("page_master_id").equals("4")) {
				switch (Integer.parseInt(attributes.getValue("app_type_id"))) {
				// A top-level item is listed at once and becomes the parent of the following sub
				// items. mAppId is set to 1, so its text and end are then handled by the sub item
				// case in endElement.
				case 0:
					mAppId = 1;
					mMoreMenuItem = new MenuItem();
					mMoreMenuItem.setAppId(attributes.getValue("app_type_id"));
					mMoreMenuItem.setIsActive(attributes.getValue("is_active"));
					mMoreMenuItem.setMasterId(attributes.getValue("page_master_id"));
					mMoreMenuItem.setShowShare(attributes.getValue("show_share_link"));
					mMoreMenuItem.setTitle(attributes.getValue("title"));
					mMoreParentId = attributes.getValue("page_master_id");
					mMoreArrayList.add(mMoreMenuItem);
					break;
				case 1:
					// submenu item
					mAppId = 1;
					// The sub item is added to mMoreArrayList only when its MenuItem ends, after
					// content, photos and URL are filled.
					mMoreSubMenuItem = new SubMenuItem();

					mMoreSubMenuItem.setAppId(attributes.getValue("app_type_id"));
					mMoreSubMenuItem.setIsActive(attributes.getValue("is_active"));
					mMoreSubMenuItem.setMasterId(attributes.getValue("page_master_id"));
					mMoreSubMenuItem.setShowShare(attributes.getValue("show_share_link"));
					mMoreSubMenuItem.setTitle(attributes.getValue("title"));
					mMoreSubMenuItem.setChildOf(mMoreParentId);

					break;
				case 2:
					// address
					mAppId = 2;
					// Like the videos item below, the address is listed only at its MenuItem end.
					mMoreAddress = new com.android.more.Address();
					mMoreAddress.setAppId(attributes.getValue("app_type_id"));
					mMoreAddress.setIsActive(attributes.getValue("is_active"));
					mMoreAddress.setMasterId(attributes.getValue("page_master_id"));
					mMoreAddress.setShowShare(attributes.getValue("show_share_link"));
					mMoreAddress.setTitle(attributes.getValue("title"));

					break;
				case 11:
					mAppId = 11;
					// Videos
					mMoreVideos = new Videos();
					mMoreVideos.setAppId(attributes.getValue("app_type_id"));
					mMoreVideos.setIsActive(attributes.getValue("is_active"));
					mMoreVideos.setMasterId(attributes.getValue("page_master_id"));
					mMoreVideos.setShowShare(attributes.getValue("show_share_link"));
					mMoreVideos.setTitle(attributes.getValue("title"));

					break;
				}

			}
			
		}
		// In locate us, each SubMenuItem of type 13, 5, 6, 7 or 8 starts one contact detail object
		// for the current office; other types leave mAppId unchanged.
		if (mLocateUsFlag && localName.equalsIgnoreCase("SubMenuItem")) {
			switch (Integer.parseInt(attributes.getValue("app_type_id"))) {
			case 13:
				mAppId = 13;
				mContactInformation = new ContactInformation();
				mContactInformation.setAppId(attributes.getValue("app_type_id"));
				mContactInformation.setIsActive(attributes.getValue("is_active"));
				mContactInformation.setTitle(attributes.getValue("title"));
				mContactInformation.setMasterId(attributes.getValue("page_master_id"));
				mContactInformation.setShowShare(attributes.getValue("show_share_link"));
				break;
			case 5:
				mAppId = 5;
				mRequestAppointment = new RequestAppointment();
				mRequestAppointment.setAppId(attributes.getValue("app_type_id"));
				mRequestAppointment.setIsActive(attributes.getValue("is_active"));
				mRequestAppointment.setTitle(attributes.getValue("title"));
				mRequestAppointment.setMasterId(attributes.getValue("page_master_id"));
				mRequestAppointment.setShowShare(attributes.getValue("show_share_link"));
				DebugLog.Debug(TAG, "?????????????????????????????????????????");
				break;
				
			case 6:
				mAppId = 6;
				mContactUsAddress = new Address();
				mContactUsAddress.setAppId(attributes.getValue("app_type_id"));
				mContactUsAddress.setIsActive(attributes.getValue("is_active"));
				mContactUsAddress.setTitle(attributes.getValue("title"));
				mContactUsAddress.setMasterId(attributes.getValue("page_master_id"));
				mContactUsAddress.setShowShare(attributes.getValue("show_share_link"));
				break;
			case 7:
				mAppId = 7;
				mEmail = new Email();
				mEmail.setAppId(attributes.getValue("app_type_id"));
				mEmail.setIsActive(attributes.getValue("is_active"));
				mEmail.setTitle(attributes.getValue("title"));
				mEmail.setMasterId(attributes.getValue("page_master_id"));
				mEmail.setShowShare(attributes.getValue("show_share_link"));
				break;
			case 8:
				mAppId = 8;
				mPhone = new Phone();
				mPhone.setAppId(attributes.getValue("app_type_id"));
				mPhone.setIsActive(attributes.getValue("is_active"));
				mPhone.setTitle(attributes.getValue("title"));
				mPhone.setMasterId(attributes.getValue("page_master_id"));
				mPhone.setShowShare(attributes.getValue("show_share_link"));
				break;
			}
		}
		if (localName.equalsIgnoreCase("PageContent") && bAboutItem) {
			// Each about PageContent starts a new photo list, so photos group by page; an about
			// item with no PageContent of its own gets the list created last.
			mPhotoUrl = new ArrayList<String>();
		}
		// every element's text starts anew, so the white space between tags is not kept
		mStringBuffer = new StringBuffer();

		if (bHomeMenuItem) {
			if (localName.equalsIgnoreCase("Ad")) {
			}
		}
		// Photo and video lists are created when their container starts and filled by child
		// elements ending inside it.
		if (mMoreFlag && localName.equalsIgnoreCase("Photos")) {
			mMorePhotoSet = new ArrayList<String>();
		}
		if (mMoreFlag && localName.equalsIgnoreCase("Videos")) {
			mMoreVideosSet = new ArrayList<Video>();
		}
		if (mMoreFlag && localName.equalsIgnoreCase("Video")) {
			mMoreVideo = new Video();
			// A Video's title comes from its attribute and its link from its text at the end tag.
			mMoreVideo.setTitle(attributes.getValue("title"));
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		// A parser may split one text node into several calls, so the pieces are appended; the
		// buffer then holds only text read since the latest start tag.
		mStringBuffer.append(ch, start, length);

		DebugLog.Debug(TAG, "getMenu : " + mStringBuffer);

	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);

		DebugLog.Debug(TAG, "end element localname" + localName);
		DebugLog.Debug(TAG, "end element qname" + qName);
		// Only the first flag that is set handles an element, checked in the order home, about,
		// locate us, more; a home flag left set would keep later text from the other branches.
		if (bHomeMenuItem) {// homemenu item
			if (localName.equalsIgnoreCase("Content")) {
				// Home keeps Content and Photo text; the Image and DestinationURL text is dropped
				// by clearing the buffer.
				mHomeTab.setContent(mStringBuffer.toString());
				mStringBuffer = new StringBuffer();
			} else if (localName.equalsIgnoreCase("Image")) {
				mStringBuffer = new StringBuffer();
			} else if (localName.equalsIgnoreCase("Photo")) {
				mHomeTab.setPhotoUrl(mStringBuffer.toString());
				mStringBuffer = new StringBuffer();
			} else if (localName.equalsIgnoreCase("DestinationURL")) {
				mStringBuffer = new StringBuffer();
			} else if (localName.equalsIgnoreCase("Ad")) {
			}
		} 
		else if (bAboutItem) { // about menu item
			if (localName.equalsIgnoreCase("Photo")) {
				DebugLog.Debug(TAG, "photo:" + mPhotos );
				// Photos go into the current page's list, which the next closing about MenuItem
				// takes.
				mPhotoUrl.add(mStringBuffer.toString());
				DebugLog.Debug(TAG, "photo adding:" + mStringBuffer.toString());
				mStringBuffer = new StringBuffer();
			}
			else if (localName.equalsIgnoreCase("Content")) {
				// Content is held, not stored, because the target sub item is only known when its
				// MenuItem closes.
				mContent = mStringBuffer.toString();
				DebugLog.Debug(TAG, "content adding:" + mStringBuffer.toString());
				DebugLog.Debug(TAG, "content localname" + localName);
				DebugLog.Debug(TAG, "content qname" + qName);
				DebugLog.Debug(TAG, "######" + mContent);
				mContentFlag = true;
				mStringBuffer = new StringBuffer();
			}
			else if (localName.equalsIgnoreCase("MenuItem")) {
				DebugLog.Debug(TAG, "MenuiTem " + bAboutSub);
				
				// Pops the stack: with A at depth 1 and grandchild B at depth 2, B's end lowers
				// mlevel to 1 and reads index 1 (B), then A's end reads index 0; the root's end
				// gives -1 and is skipped.
				mlevel--;
				if (mlevel >= 0) {
					DebugLog.Debug(TAG, "leeeeeeeeevel" + mlevel);
					mAboutSubItem = mAboutSubItemLinkedList.get(mlevel);
					DebugLog.Debug(TAG, "@@@@@@@@@@@@@@" + mContent);
					DebugLog.Debug(TAG, "SubMenuITem " + mAboutSubItem);
					// An item that ends with no Content since the previous MenuItem end gets a
					// single space.
					if (mContentFlag) {
						mAboutSubItem.setContent(mContent);
						 mContentFlag = false;
					} else {
						mAboutSubItem.setContent(" ");
					}
					 DebugLog.Debug(TAG, "tttttttttttttttttttttttttttttttttmenu title"+mAboutSubItem.getTitle());
					mAboutSubItem.setPhotoUrl(mPhotoUrl);
					 mAboutSubItemLinkedList.set(mlevel,mAboutSubItem);
					// Restores the parent id so the next sibling is recorded as a child of the
					// same parent.
					mPrevId = mAboutSubItem.getChildOf();
					DebugLog.Debug(TAG, "no...adding sub menu localname" + localName);
					DebugLog.Debug(TAG, "no...adding sub menu qname" + qName);

				}
			}	
			
		
		} else if (mLocateUsFlag) {// locate us
			// Address lines and photo belong to locate us itself only while the current item is
			// not an office (12) or contact information (13); with those types the switch below
			// sends the lines to mContact or mContactInformation instead.
			if (mAppId != 12 && mAppId != 13) {// Locate us
				if (localName.equalsIgnoreCase("Photo")) {
					mLocateUs.setPhoto(mStringBuffer.toString());
					mStringBuffer = new StringBuffer();
					Log.v("Locate", "Photo of locate");
				} else if (localName.equalsIgnoreCase("Line1")) {
					mLocateAddress.setLine1(mStringBuffer.toString());
					mStringBuffer = new StringBuffer();
				} else if (localName.equalsIgnoreCase("Line2")) {
					mLocateAddress.setLine2(mStringBuffer.toString());
					mStringBuffer = new StringBuffer();
				} else if (localName.equalsIgnoreCase("City")) {
					mLocateAddress.setCity(mStringBuffer.toString());
					mStringBuffer = new StringBuffer();
				} else if (localName.equalsIgnoreCase("State")) {
					mLocateAddress.setState(mStringBuffer.toString());
					mStringBuffer = new StringBuffer();
				} else if (localName.equalsIgnoreCase("Zip")) {
					mLocateAddress.setZip(mStringBuffer.toString());
					mStringBuffer = new StringBuffer();
				} else if (localName.equalsIgnoreCase("Country")) {
					mLocateAddress.setCountry(mStringBuffer.toString());
					mStringBuffer = new StringBuffer();
				} else if (localName.equalsIgnoreCase("Address")) {
					// A finished Address is appended, and a new LocateAddress takes the next
					// address's lines.
					mLocateUs.getAddress().add(mLocateAddress);
					mLocateAddress = new LocateAddress();
					
				}
			}
			DebugLog.Debug(TAG,mAppId+"WWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWW");
			switch (mAppId) {
			case 12:
				DebugLog.Debug(TAG, "Locatedata added to contact");
				if (localName.equalsIgnoreCase("Line1")) {
					mContact.setLine1(mStringBuffer.toString());
					mStringBuffer = new StringBuffer();
				} else if (localName.equalsIgnoreCase("Line2")) {
					mContact.setLine2(mStringBuffer.toString());
					mStringBuffer = new StringBuffer();
				} else if (localName.equalsIgnoreCase("City")) {
					mContact.setCity(mStringBuffer.toString());
					mStringBuffer = new StringBuffer();
				} else if (localName.equalsIgnoreCase("State")) {
					mContact.setState(mStringBuffer.toString());
					mStringBuffer = new StringBuffer();
				} else if (localName.equalsIgnoreCase("Zip")) {
					mContact.setZip(mStringBuffer.toString());
					mStringBuffer = new StringBuffer();
				} else if (localName.equalsIgnoreCase("Country")) {
					mContact.setCountry(mStringBuffer.toString());
					mStringBuffer = new StringBuffer();
					// add lat and long
				} else if (localName.equalsIgnoreCase("Address")) {
					// The office address is joined with commas and geocoded; append writes "null"
					// for any part that is null. getloc blocks while it looks the address up, so
					// parsing waits for it.
					this.getloc(new StringBuilder(String.valueOf(mContact.getLine1())).append(",")
							.append(mContact.getLine2()).append(",")
							.append(mContact.getCity()).append(",")
							.append(mContact.getState()).append(",")
							.append(mContact.getZip()).append(",")
							.append(mContact.getCountry()).toString());
					// The coordinates may be empty strings when the lookup found nothing.
					mContact.setLongitude(mLongitude);
					mContact.setLatitude(mLatitude);
				}
				break;
			case 13:
				if (localName.equalsIgnoreCase("Line1")) {
					mContactInformation.setLine1(mStringBuffer.toString());
					mStringBuffer = new StringBuffer();
				} else if (localName.equalsIgnoreCase("Line2")) {
					mContactInformation.setLine2(mStringBuffer.toString());
					mStringBuffer = new StringBuffer();
				} else if (localName.equalsIgnoreCase("City")) {
					mContactInformation.setCity(mStringBuffer.toString());
					mStringBuffer = new StringBuffer();
				} else if (localName.equalsIgnoreCase("State")) {
					mContactInformation.setState(mStringBuffer.toString());
					mStringBuffer = new StringBuffer();
				} else if (localName.equalsIgnoreCase("Zip")) {
					mContactInformation.setZip(mStringBuffer.toString());
					mStringBuffer = new StringBuffer();
				} else if (localName.equalsIgnoreCase("Country")) {
					mContactInformation.setCountry(mStringBuffer.toString());
					mStringBuffer = new StringBuffer();
				}
				else if (localName.equalsIgnoreCase("Content")) {
					mContactInformation.setContent(mStringBuffer.toString());
					mStringBuffer = new StringBuffer();
					// add lat and long
				} else if (localName.equalsIgnoreCase("Photo")) {
					mContactInformation.setPhoto(mStringBuffer.toString());
					mStringBuffer = new StringBuffer();
				} else if (localName.equalsIgnoreCase("SubMenuItem")) {
					//Add lat and lng
					this.getloc(new StringBuilder(String.valueOf(mContactInformation.getLine1())).append(",")
									.append(mContactInformation.getLine2()).append(",")
									.append(mContactInformation.getCity()).append(",")
									.append(mContactInformation.getState()).append(",")
									.append(mContactInformation.getZip()).append(",")
									.append(mContactInformation.getCountry()).toString());
					mContactInformation.setLongitude(mLongitude);
					mContactInformation.setLatitude(mLatitude);
					mContact.setContactInformation(mContactInformation);
					mContactUsArrayList.add(mContactInformation);
				}
				break;
			// add request appointment
			case 5:
				DebugLog.Debug(TAG, "??????????????????????????????");
				if (localName.equalsIgnoreCase("ToAddress")) {
					mRequestAppointment.setToAddress(mStringBuffer.toString());
					mStringBuffer = new StringBuffer();
				} else if (localName.equalsIgnoreCase("Subject")) {
					mRequestAppointment.setSubject(mStringBuffer.toString());
					mStringBuffer = new StringBuffer();
				} else if (localName.equalsIgnoreCase("Content")) {
					mRequestAppointment.setContent(mStringBuffer.toString());
					mStringBuffer = new StringBuffer();
				} else if (localName.equalsIgnoreCase("StartTime")) {
					// Times are kept in fields and copied into each weekday entry. With StartTime
					// 9:00 and EndTime 17:00, a Monday end adds Cal Monday 9:00–17:00, and later
					// days reuse those times until new ones arrive.
					mStartTime = mStringBuffer.toString();
					mStringBuffer = new StringBuffer();
				} else if (localName.equalsIgnoreCase("EndTime")) {
					mEndTime = mStringBuffer.toString();
					mStringBuffer = new StringBuffer();
				} else if (localName.equalsIgnoreCase("Sunday")
						|| localName.equalsIgnoreCase("Monday")
						|| localName.equalsIgnoreCase("Tuesday")
						|| localName.equalsIgnoreCase("Wednesday")
						|| localName.equalsIgnoreCase("Thursday")
						|| localName.equalsIgnoreCase("Friday")
						|| localName.equalsIgnoreCase("Saturday")) {
					mCal = new Cal();
					mCal.setName(localName);
					mCal.setStartTime(mStartTime);
					mCal.setEndTime(mEndTime);
					mRequestAppointment.getReqArrayList().add(mCal);
				} else if (localName.equalsIgnoreCase("SubMenuItem")) {
					mContact.setRequestAppointment(mRequestAppointment);
					mContactUsArrayList.add(mRequestAppointment);
					mLocateUs.getContacts().add(mContact);
				}
				break;
			// add order a delivery
			case 6:
				if (localName.equalsIgnoreCase("ToAddress")) {
					mContactUsAddress.setToAddress(mStringBuffer.toString());
					mStringBuffer = new StringBuffer();
				}

				else if (localName.equalsIgnoreCase("Subject")) {
					mContactUsAddress.setSubject(mStringBuffer.toString());
					mStringBuffer = new StringBuffer();

				} else if (localName.equalsIgnoreCase("Content")) {
					mContactUsAddress.setContent(mStringBuffer.toString());

					mStringBuffer = new StringBuffer();

				} else if (localName.equalsIgnoreCase("SubMenuItem")) {
					// The order address is stored on the office and in the contact-us list.
					mContact.setOrderContacts(mContactUsAddress);
					mContactUsArrayList.add(mContactUsAddress);
				}
				break;
			// email
			case 7:
				if (localName.equalsIgnoreCase("ToAddress")) {
					mEmail.setToAddress(mStringBuffer.toString());
					mStringBuffer = new StringBuffer();
				}
				if (localName.equalsIgnoreCase("Subject")) {
					mEmail.setSubject(mStringBuffer.toString());
					mStringBuffer = new StringBuffer();
				} else if (localName.equalsIgnoreCase("SubMenuItem")) {
					mContact.setEmail(mEmail);
					mContactUsArrayList.add(mEmail);
				}
				break;
			// phone
			case 8:
				if (localName.equalsIgnoreCase("PhoneNumber")) {
					mPhone.setPhonenumber(mStringBuffer.toString());
					mStringBuffer = new StringBuffer();
				} else if (localName.equalsIgnoreCase("SubMenuItem")) {
					// Phones are appended, so one office can hold several.
					mContact.getPhones().add(mPhone);
					mContactUsArrayList.add(mPhone);
				}
				break;

			}
		} else if (mMoreFlag) {
			// Uses mAppId from the latest More item start to choose which More object gets the
			// text.
			switch (mAppId) {
			case 1:
				if (localName.equalsIgnoreCase("Content")) {
					mMoreSubMenuItem.setContent(mStringBuffer.toString());
					mStringBuffer = new StringBuffer();
				} else if (localName.equalsIgnoreCase("Photo")) {
					mMorePhotoSet.add(mStringBuffer.toString());
					mStringBuffer = new StringBuffer();
				}else if (localName.equalsIgnoreCase("Photos")) {
					// The photo set built since Photos started is handed to the sub item as a
					// whole.
					mMoreSubMenuItem.setPhotoUrl(mMorePhotoSet);
				}
				else if (localName.equalsIgnoreCase("URL")) {
					mMoreSubMenuItem.setUrl(mStringBuffer.toString());
					mStringBuffer = new StringBuffer();
				}
				else if (localName.equalsIgnoreCase("MenuItem")) {
					mMoreArrayList.add(mMoreSubMenuItem);
					// Resetting to 0 makes the enclosing top-level item's end match no case, so
					// the sub item is not listed twice.
					mAppId = 0;
				}
				break;
			case 2:
				if (localName.equalsIgnoreCase("FromAddress")) {
					mMoreAddress.setToAddress(mStringBuffer.toString());
					mStringBuffer = new StringBuffer();
				} else if (localName.equalsIgnoreCase("Subject")) {
					mMoreAddress.setSubject(mStringBuffer.toString());
					mStringBuffer = new StringBuffer();
				} else if (localName.equalsIgnoreCase("Content")) {
					mMoreAddress.setContent(mStringBuffer.toString());
					mStringBuffer = new StringBuffer();
				} else if (localName.equalsIgnoreCase("MenuItem")) {
					mMoreArrayList.add(mMoreAddress);
				}

				break;
			case 11:
				if (localName.equalsIgnoreCase("Content")) {
					mMoreVideos.setContent(mStringBuffer.toString());
					mStringBuffer = new StringBuffer();
				} else if (localName.equalsIgnoreCase("Photo")) {
					mMorePhotoSet.add(mStringBuffer.toString());
					mStringBuffer = new StringBuffer();
				}

				else if (localName.equalsIgnoreCase("Photos")) {
					mMoreVideos.setPhotoUrl(mMorePhotoSet);
				}

				else if (localName.equalsIgnoreCase("Video")) {
					// The Video's link is set from its text before it is added to the current
					// video set.
					mMoreVideo.setLink(mStringBuffer.toString());
					mStringBuffer = new StringBuffer();
					mMoreVideosSet.add(mMoreVideo);
				}

				else if (localName.equalsIgnoreCase("Videos")) {
					mMoreVideos.setVideos(mMoreVideosSet);
				}
				else if (localName.equalsIgnoreCase("MenuItem")) {
					// The videos item is listed once its MenuItem ends, after its photos and
					// videos are set.
					mMoreArrayList.add(mMoreVideos);
				}

				break;

			}
		}

		// The Menu end closes the more section and publishes its list; this assumes a page 4 item
		// set mMore earlier.
		if (localName.equalsIgnoreCase("Menu")) {
			mMoreFlag = false;
			DebugLog.Debug(TAG, "MoreList " + mMoreArrayList);
			mMore.setArrayList(mMoreArrayList);
			if (mContact == null)	// a menu without offices
				ContactUs.getInstance().setArrayList(mContactUsArrayList);
		}
	}

	/**
	 * Fills mLatitude and mLongitude for an address. It asks the platform Geocoder for one result
	 * and, if that gives none, calls the public JSON geocoding web service and reads the first
	 * result's geometry.location. A failure is printed and leaves the empty values.
	 */
	private void getloc(String locationAddress) {
		// stays empty when the address is not found, which hides Map it and Get directions
		mLatitude = "";
		mLongitude = "";

		Geocoder geocoder;
		List<android.location.Address> addresses;
		Context ctx = NorneMex.getAppContext();
		// Locale.US fixes the language the Geocoder uses for the lookup.
		geocoder = new Geocoder(ctx, Locale.US);

		try {
			// An IOException here jumps to the catch below, so the web fallback is skipped as
			// well.
			addresses = geocoder.getFromLocationName(locationAddress, 1);
			// Only a null or empty result triggers the web fallback.
			if (addresses == null || addresses.size() <= 0) {
				// URLEncoder escapes the commas and spaces of the joined address for the query
				// string; the UTF-8 encoding error it declares is an IOException caught below.
				String url = String
						.format(Locale.US,
								"http://maps.googleapis.com/maps/api/geocode/json?address=%s&sensor=false",
								URLEncoder.encode(locationAddress, "UTF-8"));
					String result = NetworkHelper.ExecuteNetworkHTTPGetRequest(url);
					// A null or empty response leaves both values empty.
					if (result != null && result.length() > 0) {
						try {
							JSONObject locObj = new JSONObject(result);
							// An empty "results" array makes getJSONObject(0) throw JSONException,
							// which is caught and leaves the values empty.
							JSONObject jLoc = locObj.getJSONArray("results").getJSONObject(0);
							JSONObject jLatLng = jLoc.getJSONObject("geometry").getJSONObject("location");
							mLatitude = String.valueOf(jLatLng.getDouble("lat"));
							mLongitude = String.valueOf(jLatLng.getDouble("lng"));
						} catch (JSONException e1) {
							e1.printStackTrace();
					
					}
				}
			} else {
				// Only the first match is used.
				mLatitude = String.valueOf(addresses.get(0).getLatitude());
				mLongitude = String.valueOf(addresses.get(0).getLongitude());
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	/**
	 * Returns the home item filled during parsing.
	 */
	public HomeMenuItem getHomeMenuItem() {
		return mHomeTab;
	}

	/**
	 * Returns the about item, whose sub item list is set only once a locate-us item has been read.
	 */
	public AboutMenuItem getAboutMenuItem() {
		return mAboutMenuItem;
	}
}
