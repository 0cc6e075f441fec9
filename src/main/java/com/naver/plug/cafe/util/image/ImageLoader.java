/*
 * Fetches an image on a new thread for each call, decodes it on that thread, and posts the bitmap
 * to the view's thread.
 */
package com.naver.plug.cafe.util.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Loads images off the main thread and sets them on their views.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void load(ImageView view, String url) {
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // setImageBitmap has to run on the UI thread, so it goes through view.post. A
                // stream that does not decode gives a null bitmap, which clears the image.
                view.post(() -> view.setImageBitmap(bitmap));
            } catch (IOException e) {
                Log.w("Glink", "Can't load image " + url + ": " + e);
            }
        }).start();
    }
}
