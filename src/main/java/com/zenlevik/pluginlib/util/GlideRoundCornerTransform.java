/*
 * Glide transformation that first scales and crops the source to exactly outWidth x outHeight. It
 * then draws the result into a second bitmap as a rounded rectangle. The corner radius is
 * converted from dp to pixels once, at construction. Both steps take their target bitmaps from
 * Glide's pool first and fall back to new ARGB_8888 bitmaps.
 */
package com.zenlevik.pluginlib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Glide 3 transformation: centre-crops the image to the target size and rounds its corners. The
 * radius is given in dp (4 dp by default).
 */
public class GlideRoundCornerTransform extends BitmapTransformation {

    private static final int DEFAULT_RADIUS_DP = 4;

    private final float radius;
    private final int radiusDp;

    public GlideRoundCornerTransform(Context context) {
        this(context, DEFAULT_RADIUS_DP);
    }

    public GlideRoundCornerTransform(Context context, int radiusDp) {
        super(context);
        this.radiusDp = radiusDp;
        // Converts dp to pixels. At density 3, the default 4 dp gives a 12 px radius, and the 2 dp
        // that AudioControlBar asks for gives 6 px.
        this.radius = context.getResources().getDisplayMetrics().density * radiusDp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // This may be null, and then centerCrop makes its own target bitmap.
        Bitmap recycled = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Bitmap cropped = TransformationUtils.centerCrop(recycled, toTransform, outWidth, outHeight);
        // When centerCrop did not draw into the pooled bitmap, that bitmap is handed back to the
        // pool. If the pool refuses it, it is recycled instead.
        if (recycled != null && recycled != cropped && !pool.put(recycled)) {
            recycled.recycle();
        }
        return roundCrop(pool, cropped);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        // The result has the same size as the cropped image, so the rounded rectangle covers it
        // edge to edge.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rect = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        // The shader maps the source one to one onto the rectangle, so only the rounded corners
        // are left out.
        canvas.drawRoundRect(rect, radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The dp radius is part of the key, so transforms of different radii are cached apart. For
        // example, a 2 dp instance and a 4 dp instance give different ids.
        return getClass().getName() + radiusDp;
    }
}
