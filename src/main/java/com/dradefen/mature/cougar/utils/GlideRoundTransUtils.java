/*
 * Loads avatars and pictures with Glide, plainly or blurred, and picks a default avatar resource
 * by sex. The blur is BlurTransformation: it shrinks the bitmap by a factor of eight, box-blurs
 * along rows into a scratch array, then along columns back into the first array, and returns the
 * small blurred bitmap for Glide to scale into the view. Its equals, hashCode and disk-cache key
 * all depend on the radius, so different radii are cached apart.
 */
package com.dradefen.mature.cougar.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.dradefen.mature.cougar.R;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide loads of avatars and photos. Rounding is left to the target view (RoundImageView).
 */
public class GlideRoundTransUtils {

    public static void loadHeadImg(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Loads the image blurred; a larger radius blurs more.
     */
    public static void loadGaussianHeadImg(Context context, int radius, ImageView imageView, String url) {
        Glide.with(context).load(url).transform(new BlurTransformation(radius)).into(imageView);
    }

    /**
     * Default avatar for a sex: 2 is a woman, anything else a man.
     */
    public static int defaultHead(int sex) {
        return sex == 2 ? R.mipmap.woman_sex_pic : R.mipmap.man_sex_pic;
    }

    /**
     * Scales the bitmap down by SAMPLE and box-blurs it, horizontally then vertically.
     */
    static class BlurTransformation extends BitmapTransformation {
        private static final String ID = "com.dradefen.mature.cougar.utils.GlideRoundTransUtils.BlurTransformation";
        private static final int SAMPLE = 8;
        private final int radius;

        BlurTransformation(int radius) {
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            int w = Math.max(1, toTransform.getWidth() / SAMPLE);
            int h = Math.max(1, toTransform.getHeight() / SAMPLE);
            // The radius shrinks with the bitmap and is kept at least 1: radius 25 gives 3, radius
            // 4 gives 1.
            int r = Math.max(1, radius / SAMPLE);
            Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
            int[] pixels = new int[w * h];
            int[] tmp = new int[w * h];
            small.getPixels(pixels, 0, w, 0, 0, w, h);
            // Two one-dimensional passes make a square box blur; the second writes back into
            // pixels, which is what setPixels reads.
            blur(pixels, tmp, w, h, r, true);
            blur(tmp, pixels, w, h, r, false);
            Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
            result.setPixels(pixels, 0, w, 0, 0, w, h);
            return result;
        }

        private static void blur(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int a = 0, red = 0, green = 0, blue = 0, n = 0;
                    for (int k = -r; k <= r; k++) {
                        int xx = horizontal ? x + k : x;
                        int yy = horizontal ? y : y + k;
                        // Neighbours outside the image are skipped and n counts only those used,
                        // so edge pixels average fewer values; the centre pixel always counts, so
                        // n is never zero.
                        if (xx < 0 || yy < 0 || xx >= w || yy >= h) {
                            continue;
                        }
                        int c = src[yy * w + xx];
                        // The unsigned shift keeps alpha in 0 to 255; a signed shift would make it
                        // negative for opaque pixels.
                        a += c >>> 24;
                        red += (c >> 16) & 0xff;
                        green += (c >> 8) & 0xff;
                        blue += c & 0xff;
                        n++;
                    }
                    dst[y * w + x] = (a / n) << 24 | (red / n) << 16 | (green / n) << 8 | (blue / n);
                }
            }
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius;
        }

        @Override
        public int hashCode() {
            return ID.hashCode() + radius;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // The key joins ID and radius so a disk cache entry made with one radius is not reused
            // for another.
            messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
        }
    }
}
