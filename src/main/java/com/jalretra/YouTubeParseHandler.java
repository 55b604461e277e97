package com.jalretra;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a video feed and keeps the url of its first media thumbnail
 */
public class YouTubeParseHandler extends DefaultHandler {

	private static final String MEDIA_NAMESPACE = "http://search.yahoo.com/mrss/";
	private String mPhotoUrl = null;

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		if (mPhotoUrl == null && MEDIA_NAMESPACE.equals(uri) && localName.equalsIgnoreCase("thumbnail")) {
			mPhotoUrl = attributes.getValue("url");
		}
	}

	/**
	 * @return url of the first thumbnail, or null when the feed has none
	 */
	public String getPhotoUrl() {
		return mPhotoUrl;
	}
}
