/*
 * Fills in a thumbnail URL for each video held by the shared More instance. createYouTubeData
 * walks the list from More.getInstance().getArrayList(). For each Videos entry, it passes every
 * Video's link to getYouTubePhotoUrl. That helper takes the video id from the link, fetches a feed
 * for it and lets YouTubeParseHandler pull out the thumbnail URL.
 */
package com.jalretra;

import android.util.Xml;

import com.android.more.More;
import com.android.more.Video;
import com.android.more.Videos;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;

public class ParseYouTubeXml {
	private ParseYouTubeXml mParseYouTubeXml = null;
	private Videos mMoreObject_Videos = null;
	private More mMore = null;

	public void createYouTubeData() throws UnknownHostException {
		try {
			System.out.println("PPPPPPPPPPPPPPPPPPPPAAAAAAAAAAAAAAAAAAAAAAAAARRRRRRRRRRRRRRR" + mParseYouTubeXml);
			// Only the first call on this object does any work, because the field is set on the
			// next line and later calls skip the block.
			if (mParseYouTubeXml == null) {
				mParseYouTubeXml = new ParseYouTubeXml();
				mParseYouTubeXml.mMore = More.getInstance();

				for (int i = 0; i < mParseYouTubeXml.mMore.getArrayList().size(); i++) {
					System.out.println("VVVVIIIIIIIIIIIIDEEEEEEEEEEEEEEEEOOOXXXXXXXXXXXXOOOOOOOOOO FFFFFFFFXXXXXXX");
					if (mParseYouTubeXml.mMore.getArrayList().get(i) instanceof Videos) {
						System.out.println("VVVVIIIIIIIIIIIIDEEEEEEEEEEEEEEEEOOOOOOOOOOOOOOOOOOOOOO FFFFFFFF");
						mParseYouTubeXml.mMoreObject_Videos = (Videos)mParseYouTubeXml.mMore.getArrayList().get(i);
						for (int j = 0; j < mParseYouTubeXml.mMoreObject_Videos.getVideos().size(); j++) {
							Video mVideo = mParseYouTubeXml.mMoreObject_Videos.getVideos().get(j);
							String mPhoto = getYouTubePhotoUrl(mVideo.getLink());
							System.out.println("***************MMMMMMMMMMMPPPPPPPPPPPPPPPPPPPPPPP" + mVideo.getLink() + " (((( " + mPhoto);
							// A null result means the link had no id marker or the fetch or parse
							// failed; such videos get "N/A" instead.
							if(mPhoto != null)
								mVideo.setPhotoUrl(mPhoto);
							else
								mVideo.setPhotoUrl("N/A");
							mParseYouTubeXml.mMoreObject_Videos.getVideos().set(j, mVideo);
						}
						mParseYouTubeXml.mMore.getArrayList().set(i, mParseYouTubeXml.mMoreObject_Videos);
					}
				}
			}
		} catch (Exception e) {
			// An exception ends the walk early: videos already handled keep their new URL, and the
			// rest stay unchanged.
			e.printStackTrace();
		}
	}

	private static String getYouTubePhotoUrl(String link) throws UnknownHostException {

		String mPhotoUrl = null;
		try {
			// Whichever marker is present wins, and the later one wins if both are; for example,
			// "watch?v=..." gives the index of "?v=". The result is -1 when neither occurs.
			int mIndexOfV = Math.max(link.indexOf("?v="), link.indexOf("&v="));
			// If fewer than 11 characters follow the marker, substring throws, and the catch below
			// turns that into a null result.
			if (mIndexOfV >= 0) {
				// the 11-character video id follows the "?v=" or "&v=" in the link
				final String URL1 = "http://gdata.jalretra.com/feeds/api/videos/"
						+ link.substring(mIndexOfV + 3, (mIndexOfV + 3) + 11)
						+ "?alt=rss&gd:fields=entry(@gd:media:thumbnail)";

				System.out.println("&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&");
				System.out.println("&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&");
				System.out.println("&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&");
				System.out.println("&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&" + URL1);
				URL mURL = new URL(URL1);
				URLConnection mURLConnection = mURL.openConnection();
				mURLConnection.setDoOutput(false);	// the feed is read with GET
				mURLConnection.setDoInput(true);
				InputStream mInputStream = mURLConnection.getInputStream();
				YouTubeParseHandler mYouTubeParseHandler = new YouTubeParseHandler();
				Xml.parse(mInputStream, Xml.Encoding.UTF_8, mYouTubeParseHandler);
				mInputStream.close();
				mPhotoUrl = mYouTubeParseHandler.getPhotoUrl();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Null unless the fetch and parse completed; otherwise it is whatever the handler
		// recorded.
		return mPhotoUrl;

	}

}
