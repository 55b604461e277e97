package com.obdelin.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.cyvidex.generic.R;

import java.io.InputStream;
import java.net.URL;

/**
 * ShowPic: Activity showing an image loaded from the URL passed in the "name" extra
 *
 */
public class ShowPic extends Activity {
	ShowPic mShowPic = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent mIntent = getIntent();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mShowPic = this;
		setContentView(R.layout.pic);
		final ImageView iv = (ImageView)findViewById(R.id.mPicImage);
		// the picture is downloaded off the UI thread, which may not use the network
		new AsyncTask<String, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(String... iUrl) {
				return LoadImageFromWebOperations(iUrl[0]);
			}

			@Override
			protected void onPostExecute(Bitmap bm) {
				iv.setImageBitmap(bm);
			}
		}.execute(mIntent.getStringExtra("name"));
		
		Button mButton  = (Button)findViewById(R.id.mPicBackButton);
			mButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					onBackPressed();
					
				}
			});

	}
		
	 @Override
		public void onBackPressed() {
			super.onBackPressed();
		}
	 // Downloads and decodes the image at the given URL; returns null on failure.
	 private Bitmap LoadImageFromWebOperations(String url)
	 {
	 Bitmap bitmap = null;
		try {
		    InputStream is = (InputStream)new URL(url).getContent();
		    bitmap = BitmapFactory.decodeStream(is);
		    is.close();
		    } catch (Exception e) {
		        System.out.println("Exc="+e); 
		    }
		    return bitmap ;
	 }
    
}
