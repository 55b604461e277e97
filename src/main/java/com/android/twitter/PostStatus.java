/*
 * Posts a message to Twitter in 130-character pieces on a background thread while a progress
 * dialog covers the calling activity. When it finishes, it shows a toast with the result and
 * closes the activity.
 */
package com.android.twitter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import twitter4j.Twitter;

/*
 * Utility class to Tweet
 */
public class PostStatus extends AsyncTask<Void, Void, String> 
{
	
	private Twitter mTwitter;
	private String  mMessage;
	private ProgressDialog mProgressDialog;
	private Activity mActivity;
	
	public PostStatus(Twitter iTwitter, String iMessage, Activity iActivity)
	{
		mTwitter = iTwitter;
		mMessage = iMessage;
		mActivity = iActivity;
		mProgressDialog = new ProgressDialog(mActivity);
		mProgressDialog.setMessage("Please Wait");
	}

	@Override
	protected void onPreExecute() 
	{
		mProgressDialog.show();
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(Void... params) 
	{
		try
		{
			// Ceiling division: for 300 characters, 300/130 = 2, and the 40-character remainder
			// adds one more, giving three posts: [0,130), [130,260) and [260,300). An empty
			// message posts nothing and reports success.
			int iTotalTweetMessages = mMessage.length() / 130;
			if((mMessage.length()%130) > 0) {
				iTotalTweetMessages++;
			}
			
			int iStart = 0;
			int iEnd = 130;
			String iMesssagePortion;
			for (int iCounter = 0; iCounter < iTotalTweetMessages; iCounter++) {
				if(iEnd > mMessage.length()) {
					iEnd = mMessage.length();
				}
				iMesssagePortion = mMessage.substring(iStart, iEnd);
				// Pieces are sent one after another. If one fails, the earlier pieces stay posted.
				mTwitter.updateStatus(iMesssagePortion);
				iStart = iEnd;
				iEnd += 130;
			}
			return null;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return catchPattern(e.getMessage(), "error -", ".");
		}
	}

	/**
	 * Returns the text between the first patternStar and the next patternEnd, or the whole body if
	 * either is absent. For example, "x error - too long." yields " too long".
	 */
	private static String catchPattern(String body, String patternStar,
						String patternEnd) {
		int start = body.indexOf(patternStar);
		int end = body.indexOf(patternEnd, start);
		System.out.println("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
		System.out.println("++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++"+patternStar+start+"         "+end);
		return (start >= 0 && end >= 0) ? body.substring(start + patternStar.length(),end) : body;
	}

	@Override
	protected void onPostExecute(String result) 
	{
		if(mProgressDialog != null)
		{
			mProgressDialog.dismiss();
		}
		
		if(result!=null)
		Toast.makeText(mActivity, result, Toast.LENGTH_SHORT).show();
		else
			Toast.makeText(mActivity, "Post Sucessful", Toast.LENGTH_SHORT).show();
		// The activity is finished whether or not the post succeeded.
		mActivity.finish();
		super.onPostExecute(result);
	}
}
