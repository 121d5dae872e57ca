/*
 * Fetches an image on a new thread for each call, decodes it with BitmapFactory and posts the
 * bitmap to the main thread, where views may be touched. The caller sets the ImageView's tag to
 * the URL before calling.
 */
package com.milero.sdk.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.milero.sdk.util.LogUtil;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads an image URL off the main thread and sets it on the ImageView if the view's tag still
 * names that URL (rows are recycled).
 */
public class AsyncImageLoader {
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public AsyncImageLoader(Context context) {
    }

    public void loadImage(final ImageView imageView, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = new URL(url).openStream();
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The tag check drops a result for a view that was reused for another
                            // URL in the meantime; a null bitmap, from data that would not decode,
                            // leaves the view unchanged.
                            if (bitmap != null && url.equals(imageView.getTag())) {
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Network and decode errors are only logged, and the view keeps its current
                    // image.
                    LogUtil.e("load image failed: " + url + " " + e);
                }
            }
        }).start();
    }
}
