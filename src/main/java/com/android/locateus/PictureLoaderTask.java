/*
 * Downloads an image from a URL on a background thread, decodes it into a Bitmap, and on the UI
 * thread puts it into the given ImageView while hiding the given ProgressBar.
 */
package com.android.locateus;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.InputStream;
import java.net.URL;

public class PictureLoaderTask extends AsyncTask<Void, Void, Bitmap> {

    private String mPhotoUrl = null;

    private ImageView mPhotoHolder = null;

    private ProgressBar mProgressBar = null;

    public PictureLoaderTask(String iPhotoUrl, ImageView iPhotoHolder, ProgressBar iProgressBar) {
        this.mPhotoUrl = iPhotoUrl;
        mPhotoHolder = iPhotoHolder;
        mProgressBar = iProgressBar;
    }

    @Override
    protected Bitmap doInBackground(Void... arg0) {
        Bitmap bitmap = null;

        try {

            // Any failure, whether a bad URL, network error or unreadable stream, is caught below
            // and leaves the bitmap null.
            InputStream in = (InputStream) new URL(mPhotoUrl).getContent();
            bitmap = BitmapFactory.decodeStream(in);
            in.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap iResult) {

        // On a null result nothing changes, so the progress bar stays visible.
        if (iResult != null) {

            // Both views are required. If either is null, the downloaded image is not shown.
            if (mPhotoHolder != null && mProgressBar != null) {
                mPhotoHolder.setImageBitmap(iResult);

                mProgressBar.setVisibility(View.INVISIBLE);
            }
        }

        super.onPostExecute(iResult);
    }

}
