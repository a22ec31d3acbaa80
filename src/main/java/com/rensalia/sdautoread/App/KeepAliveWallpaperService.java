/*
 * Each engine decodes the saved copy once when created and repaints the whole surface when the
 * system asks for a redraw and whenever it turns visible.
 */
package com.rensalia.sdautoread.App;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * The keep-alive live wallpaper: it draws the wallpaper that DoubleUtils saved, black when none is.
 */
public class KeepAliveWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new Engine() {
            // Read once: open() saves a new file before the wallpaper is set again, which makes a
            // new engine.
            private Bitmap mBitmap;

            @Override
            public void onCreate(SurfaceHolder surfaceHolder) {
                super.onCreate(surfaceHolder);
                mBitmap = BitmapFactory.decodeFile(DoubleUtils.getSaveBitmap(KeepAliveWallpaperService.this));
            }

            @Override
            public void onSurfaceRedrawNeeded(SurfaceHolder holder) {
                draw(holder, mBitmap);
            }

            @Override
            public void onVisibilityChanged(boolean visible) {
                if (visible) {
                    draw(getSurfaceHolder(), mBitmap);
                }
            }
        };
    }

    private static void draw(SurfaceHolder holder, Bitmap bitmap) {
        Canvas canvas = holder.lockCanvas();
        // lockCanvas gives null while the surface isn't ready; returning then means no frame is
        // drawn and no unlock is owed.
        if (canvas == null) {
            return;
        }
        // Painted first so a missing bitmap, or one with transparent parts, still leaves a defined
        // black screen.
        canvas.drawColor(Color.BLACK);
        if (bitmap != null) {
            // A null source rectangle takes the whole bitmap, stretched to the frame without
            // keeping its aspect ratio.
            canvas.drawBitmap(bitmap, null, holder.getSurfaceFrame(), null);
        }
        holder.unlockCanvasAndPost(canvas);
    }
}
