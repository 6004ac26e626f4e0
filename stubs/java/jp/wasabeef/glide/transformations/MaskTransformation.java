// Stand-in for glide-transformations' jp.wasabeef.glide.transformations.MaskTransformation (Glide 3 API, only what the plug-in uses).
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Keeps the picture only where the mask drawable (stretched over the whole picture) is opaque,
 * with the mask's alpha: the picture is drawn, then the mask over it in DST_IN mode.
 */
public class MaskTransformation extends BitmapTransformation {

    private static final Paint MASKING_PAINT = new Paint();

    static {
        MASKING_PAINT.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    private final Context context;
    private final int maskId;

    public MaskTransformation(Context context, int maskId) {
        super(context);
        this.context = context.getApplicationContext();
        this.maskId = maskId;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();

        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Drawable maskDrawable = ContextCompat.getDrawable(context, maskId);
        maskDrawable.setBounds(0, 0, width, height);
        maskDrawable.draw(new Canvas(mask));

        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        result.eraseColor(0);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(toTransform, 0, 0, null);
        canvas.drawBitmap(mask, 0, 0, MASKING_PAINT);
        mask.recycle();
        return result;
    }

    @Override
    public String getId() {
        return "MaskTransformation(maskId=" + maskId + ")";
    }
}
