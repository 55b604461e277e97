/*
 * Performs blocking HTTP GET and form POST requests with the Apache HttpClient, and reports
 * whether a network is available. Both request methods build a fresh client with 10-second connect
 * and read timeouts. They read a 200 response body fully into a String through
 * convertStreamToString. They return null for any other status, for a missing entity, or after a
 * swallowed exception.
 */
package com.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * provide networking functionality to the application
 */
public class NetworkHelper {

	private static final String TAG = "EyeDoc: NetworkHelper";
	/**
	 * Set anew on every isOnline call; it only keeps the last ConnectivityManager looked up.
	 */
	private static ConnectivityManager mConManager = null;
	/**
	 * A new client per request, so no connection or cookie state carries over between calls.
	 */
	private static HttpClient provideNewHTTPClient()
	{
		HttpParams httpParameters = new BasicHttpParams();
		
		// Set the timeout in milliseconds until a connection is established.
		// The default value is zero, that means the timeout is not used.
		int TIMEOUT_CONNECTION = 10000;
		HttpConnectionParams.setConnectionTimeout(httpParameters, TIMEOUT_CONNECTION);
		
		// Set the default socket timeout (SO_TIMEOUT) 
		// in milliseconds which is the timeout for waiting for data.
		int TIMEOUT_SOCKET = 10000;
		HttpConnectionParams.setSoTimeout(httpParameters, TIMEOUT_SOCKET);
		
		HttpClient httpclient = new DefaultHttpClient( httpParameters );

		return httpclient;
	}
	
	/**
	 * Splits the argument at '?': "base?a=1&b=2" posts "a=1&b=2" to "base". Text after a second
	 * '?' is dropped. With no '?', parts has one element and parts[1] throws
	 * ArrayIndexOutOfBoundsException, which nothing here catches.
	 */
	public static String ExecuteNetworkHTTPPostRequest( String urlString )
	{
		String result = null;
        String postBodyString = null;
        
		HttpClient httpclient = provideNewHTTPClient();
		String[] parts = urlString.split("\\?");
		urlString = parts[0];
		postBodyString = parts[1];
		// Exceptions raised while sending are swallowed, so a failed request and a non-200 reply
		// both give null.
		try {
	        HttpPost httpPost = new HttpPost(urlString);
	        httpPost.setHeader("User-Agent", "Mozilla/5.0");
	        httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
	        // The body is sent exactly as given under a form-urlencoded content type, so field
	        // values must already be URL-encoded.
	        StringEntity input = new StringEntity( postBodyString );
	        httpPost.setEntity(input);

			HttpResponse response = httpclient.execute(httpPost);
			// Any status other than 200, even another 2xx such as 204, leaves result null.
			if( response.getStatusLine().getStatusCode() == 200 ) {
				HttpEntity resEntity = response.getEntity();
				if (resEntity != null) {
					try {
						InputStream instream = resEntity.getContent();
						String body = convertStreamToString(instream);
						instream.close();
						result = body;
					} catch (IOException e) {
					} catch (IllegalStateException e) {
					}
				}
			}
		} catch (IllegalArgumentException e) {
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
		} 

		httpclient.getConnectionManager().shutdown();
		return result;
	}

    /**
     * Same flow as the POST variant, but the URL is sent unchanged. A malformed URL makes HttpGet
     * throw IllegalArgumentException, which is caught and yields null.
     */
    public static String ExecuteNetworkHTTPGetRequest( String urlString )
    {
		String result = null;

		HttpClient httpclient = provideNewHTTPClient();
		try {
			HttpGet httpGet = new HttpGet(urlString);
			HttpResponse response = httpclient.execute(httpGet);
			if( response.getStatusLine().getStatusCode() == 200 ) {
				HttpEntity resEntity = response.getEntity();
				if (resEntity != null) {
					try {
						InputStream instream = resEntity.getContent();
						String body = convertStreamToString(instream);
						instream.close();
						result = body;
					} catch (IOException e) {
					} catch (IllegalStateException e) {
					}
				}
			}
		} catch (IllegalArgumentException e) {
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
		} 

		httpclient.getConnectionManager().shutdown();
		return result;
    }

	/**
	 * Decodes with the platform default charset, 8192 chars per read, until read returns -1. A
	 * read error is thrown, so a body cut off by a dropped connection is never taken as whole.
	 */
	private static String convertStreamToString(InputStream is) throws IOException {

	    StringBuilder body = new StringBuilder();
	    
	    InputStreamReader isr = new InputStreamReader(is);  
	    
	    BufferedReader reader = new BufferedReader(isr);
	    char[] buf = new char[8192];
	    int n = 0;
	    
	    // n starts at 0 so the first read always happens; a read of 0 chars appends nothing and
	    // the loop continues.
	    while (n >= 0) {
	        try 
	        {
	            n = reader.read(buf, 0, buf.length);
	            
	            if (n > 0)
	            {
	                try
	                {
	                    body.append(buf, 0, n);
	                }
	                catch (ArrayIndexOutOfBoundsException e)
	                {
	                    e.printStackTrace();
	                }
	            }
	        }
	        catch (IOException e1)
	        {
	        	e1.printStackTrace();
	        	throw e1;
	        }
	        catch (IndexOutOfBoundsException e2)
	        {
	        	e2.printStackTrace();
	        	break;
	        }
		}
        return body.toString();
	}
	
	//Calling this function will show you if internet connection is available or not, it will return the info
	public static Boolean isOnline(Context context) {
		
		Boolean ret = false;
		
		// Looked up from the given context on each call and kept in the static field.
		mConManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = mConManager.getActiveNetworkInfo();
	
		// A network that is still connecting counts as online, so true does not promise a request
		// will succeed; no active network gives false.
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			ret = true;
		} else {
			ret = false;
		}

	    return ret;
	  }
	
	
}
