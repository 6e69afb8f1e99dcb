/*
 * Glide calls transform with a source bitmap and a target size; it centre-crops into a bitmap
 * borrowed from Glide's BitmapPool, then draws that crop through a BitmapShader as a rounded
 * rectangle onto a second bitmap, which it returns. Each intermediate bitmap is handed back to the
 * pool, or recycled when the pool refuses it. getId gives Glide a cache key that changes with the
 * radius.
 */
package com.tang.driver.drivingstudent.utils;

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
 * Centre-crops the image to the target size and rounds its corners (4 dp radius).
 */
public class GlideRoundTransform extends BitmapTransformation {

    private final float radius;

    public GlideRoundTransform(Context context) {
        super(context);
        // Radius in pixels is 4 dp times the screen density, for example 12 px at density 3.
        radius = context.getResources().getDisplayMetrics().density * 4;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap recycled = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Bitmap cropped = TransformationUtils.centerCrop(recycled, toTransform, outWidth, outHeight);
        // When the crop did not land in the borrowed bitmap, that bitmap is unused and goes back
        // to the pool.
        if (recycled != null && recycled != cropped && !pool.put(recycled)) {
            recycled.recycle();
        }

        // A second bitmap is needed because the shader reads from cropped while the canvas draws
        // into result.
        Bitmap result = pool.get(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint();
        // CLAMP edges plus a rectangle the exact size of the crop mean only the crop's own pixels
        // are painted, clipped to the rounded shape.
        paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rect = new RectF(0f, 0f, cropped.getWidth(), cropped.getHeight());
        new Canvas(result).drawRoundRect(rect, radius, radius, paint);

        // The intermediate crop is no longer needed (toTransform is recycled by Glide itself).
        if (cropped != toTransform && !pool.put(cropped)) {
            cropped.recycle();
        }
        return result;
    }

    @Override
    public String getId() {
        // The radius is part of the id, so results cached at one density are not reused at
        // another.
        return getClass().getName() + radius;
    }
}
