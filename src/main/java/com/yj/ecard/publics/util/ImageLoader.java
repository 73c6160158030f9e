package com.yj.ecard.publics.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.target.ViewTarget;
import com.yj.ecard.R;
import com.yj.ecard.publics.http.volley.toolbox.RequestQueueManager;

import java.io.File;

/**
 * Shows images in ImageViews through Glide: a web address (ImageSource.NETWORK, taken through
 * RequestQueueManager.apiUrl) or a file on the device (ImageSource.LOCALPIC), with a placeholder while loading and an error image when it fails or there is
 * no address.
 */
public class ImageLoader {

    static {
        // Glide keeps its request in a keyed tag, so the adapters remain free to use setTag(Object).
        ViewTarget.setTagId(R.id.glide_tag);
    }

    /**
     * Loads the image at uri into imageView.
     *
     * @param source     NETWORK when uri is a web address, LOCALPIC when it is a file path
     * @param loadingRes drawable shown while loading (0: none)
     * @param failRes    drawable shown when the load fails or uri is empty (0: none)
     */
    public static void displayImage(Context context, ImageSource source, String uri, int loadingRes,
                                    int failRes, ImageView imageView) {
        // A radius of 0 means no transformation is added.
        displayImage(context, source, uri, loadingRes, failRes, imageView, 0);
    }

    /**
     * As {@link #displayImage(Context, ImageSource, String, int, int, ImageView)}, with the corners of the
     * image rounded by cornerRadius dp (0: square corners).
     */
    public static void displayImage(Context context, ImageSource source, String uri, int loadingRes,
                                    int failRes, ImageView imageView, int cornerRadius) {
        if (context == null || imageView == null) {
            return;
        }
        RequestManager manager;
        try {
            // Glide.with throws IllegalArgumentException for a destroyed activity, which is caught
            // below.
            manager = Glide.with(context);
        } catch (IllegalArgumentException e) {
            // The activity is already destroyed: nothing to show the image in.
            return;
        }
        if (TextUtils.isEmpty(uri)) {
            // Clearing first stops a load still running for a reused row from later replacing the
            // image set here.
            Glide.clear(imageView);
            if (failRes != 0) {
                imageView.setImageResource(failRes);
            } else {
                // With no fail image the view is emptied, so a reused row does not keep its
                // earlier picture.
                imageView.setImageDrawable(null);
            }
            return;
        }
        DrawableRequestBuilder<?> request;
        if (source == ImageSource.LOCALPIC) {
            request = manager.load(new File(uri));
        } else {
            // Any source other than LOCALPIC, null included, is treated as a web address.
            request = manager.load(RequestQueueManager.apiUrl(uri));
        }
        if (loadingRes != 0) {
            request.placeholder(loadingRes);
        }
        if (failRes != 0) {
            request.error(failRes);
        }
        if (cornerRadius > 0) {
            // dp to pixels: 8 dp at density 2.0 gives a 16 px radius.
            float radius = cornerRadius * context.getResources().getDisplayMetrics().density;
            request.bitmapTransform(new RoundedCorners(context, radius));
        }
        request.into(imageView);
    }

    /**
     * Stops any load into the view and lets go of its image.
     */
    public static void recycle(ImageView imageView, Context context) {
        if (imageView == null) {
            return;
        }
        Glide.clear(imageView);
        imageView.setImageDrawable(null);
    }

    /**
     * Draws the bitmap with rounded corners.
     */
    private static class RoundedCorners extends BitmapTransformation {

        private final float radius;

        RoundedCorners(Context context, float radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            int width = source.getWidth();
            int height = source.getHeight();
            // The result is the size of the source, not outWidth by outHeight. The pool may have
            // no bitmap of that size, hence the fallback.
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            // CLAMP only matters at the edges, since the rect covers the bitmap exactly; outside
            // the rounded corners nothing is drawn.
            canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide keys cached results on this id, so each radius is cached separately. The id
            // must change whenever the drawing does.
            return "ImageLoader.RoundedCorners(" + radius + ")";
        }
    }
}
