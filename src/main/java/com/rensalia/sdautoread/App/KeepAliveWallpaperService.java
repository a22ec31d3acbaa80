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
            @Override
            public void onSurfaceRedrawNeeded(SurfaceHolder holder) {
                draw(holder);
            }

            @Override
            public void onVisibilityChanged(boolean visible) {
                if (visible) {
                    draw(getSurfaceHolder());
                }
            }
        };
    }

    private void draw(SurfaceHolder holder) {
        Canvas canvas = holder.lockCanvas();
        if (canvas == null) {
            return;
        }
        canvas.drawColor(Color.BLACK);
        Bitmap bitmap = BitmapFactory.decodeFile(DoubleUtils.getSaveBitmap(this));
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, holder.getSurfaceFrame(), null);
        }
        holder.unlockCanvasAndPost(canvas);
    }
}
