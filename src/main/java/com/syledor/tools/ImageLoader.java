package com.syledor.tools;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.syledor.tapatalkpro.activity.AvatarLoader;
import com.syledor.tapatalkpro.util.StringUtil;

/**
 * Loads images from urls into image views off the main thread.
 */
public class ImageLoader {

    /**
     * Shows the default image, then the image at the url once it is loaded. The url is kept as the
     * view's tag, so a load that ends after the view was given another url is dropped.
     */
    public static void loadImage(final String url, final ImageView imageView, int defaultResId) {
        imageView.setImageResource(defaultResId);
        // The tag is set before the empty check, so an empty url still makes any pending load for
        // this view get dropped.
        imageView.setTag(url);
        if (StringUtil.isEmpty(url)) {
            return;
        }
        // One thread per call; nothing limits how many run at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = AvatarLoader.loadAvatarBitmap(imageView.getContext(), url);
                if (bitmap == null) {
                    return;
                }
                // post runs the update on the main thread, the only thread that may change the
                // view.
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (url.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        }).start();
    }
}
