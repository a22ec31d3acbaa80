/*
 * Draws an editable swipe path. The start point is a filled dot inside a dashed ring, joined by a
 * thick line to the end point, which is a dashed ring with a triangular arrowhead turned along the
 * line. Either point can be dragged with a finger, or all four coordinates can be replaced through
 * change() or setData(). Drags, getters and both setters share the coordinate fields. onDraw
 * clamps those fields to the display size, so once a frame is drawn the getters return clamped
 * values.
 */
package com.rensalia.sdautoread.AD.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public class SwipeView extends View {
    private Paint mPaint;
    private Paint mPaintLine;
    private Paint mPaintRing;
    /**
     * Size of the default display, read once in the constructor. It is used for clamping and for
     * the presets, not the view's own size.
     */
    private int mWidth;
    private int mHeight;
    /**
     * Start point (0) and end point (1) in view pixels; onDraw rewrites them into 0..mWidth and
     * 0..mHeight.
     */
    private int mCenterX0;
    private int mCenterY0;
    private int mCenterX1;
    private int mCenterY1;
    /**
     * Set when ACTION_DOWN lands within 40 px of a point and cleared on UP or CANCEL. If the
     * points overlap, both can be set and both follow the finger.
     */
    private boolean mHeld0;
    private boolean mHeld1;
    private int mPointAngle;
    private static final String TAG = "PointView";

    public int getCenterX0() {
        return mCenterX0;
    }

    public int getCenterY0() {
        return mCenterY0;
    }

    public int getCenterX1() {
        return mCenterX1;
    }

    public int getCenterY1() {
        return mCenterY1;
    }

    public SwipeView(Context context) {
        this(context, null);
    }

    public SwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        mWidth = display.getWidth();
        mHeight = display.getHeight();
        mPaint = new Paint();
        // 设置画笔样式为填充
        mPaint.setStyle(Paint.Style.FILL);
        //设置画笔颜色
        mPaint.setColor(Color.RED);
        mPaint.setAntiAlias(true);

        mPaintRing = new Paint();
        // 设置画笔样式为描边
        mPaintRing.setStyle(Paint.Style.STROKE);
        //设置画笔颜色
        mPaintRing.setColor(Color.RED);
        mPaintRing.setAntiAlias(true);//抗锯齿
        mPaintRing.setStrokeWidth(3);
        mPaintRing.setStrokeCap(Paint.Cap.ROUND);
        mPaintRing.setStrokeJoin(Paint.Join.ROUND);
        PathEffect effects = new DashPathEffect(new float[]{10, 10}, 0);
        mPaintRing.setPathEffect(effects);
        //线
        mPaintLine = new Paint();
        mPaintLine.setColor(Color.parseColor("#5c7cfb"));
        mPaintLine.setStrokeWidth(10);
        mPaintLine.setAntiAlias(true);

        // Same layout as change("right"): a 1080x1920 display gives start (135, 960) and end (945,
        // 960).
        mCenterX0 = mWidth / 8;
        mCenterY0 = mHeight / 2;
        mCenterX1 = mWidth * 7 / 8;
        mCenterY1 = mHeight / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clamping writes back to the fields, so a point dragged off the display stays at the
        // edge: x = -20 becomes 0, and x = mWidth + 50 becomes mWidth.
        if (mCenterX0 <= 0) {
            mCenterX0 = 0;
        }
        if (mCenterX0 >= mWidth) {
            mCenterX0 = mWidth;
        }

        if (mCenterY0 <= 0) {
            mCenterY0 = 0;
        }
        if (mCenterY0 >= mHeight) {
            mCenterY0 = mHeight;
        }

        if (mCenterX1 <= 0) {
            mCenterX1 = 0;
        }
        if (mCenterX1 >= mWidth) {
            mCenterX1 = mWidth;
        }

        if (mCenterY1 <= 0) {
            mCenterY1 = 0;
        }
        if (mCenterY1 >= mHeight) {
            mCenterY1 = mHeight;
        }

        canvas.drawLine(mCenterX0, mCenterY0, mCenterX1, mCenterY1, mPaintLine);

        canvas.drawCircle(mCenterX0, mCenterY0, 25, mPaint);
        canvas.drawCircle(mCenterX0, mCenterY0, 60, mPaintRing);

        canvas.drawCircle(mCenterX1, mCenterY1, 60, mPaintRing);

        // The arrowhead is built unrotated, pointing toward +x. Its base runs from (x1, y1-30) to
        // (x1, y1+30), with the tip at (x1+60, y1).
        Path path = new Path();
        path.moveTo(mCenterX1, mCenterY1 - 30);// 此点为多边形的起点
        path.lineTo(mCenterX1, mCenterY1 + 30);
        path.lineTo(mCenterX1 + 60, mCenterY1);
        path.close(); // 使这些点构成封闭的多边形
        float disX = mCenterX1 - mCenterX0;
        float disY = mCenterY1 - mCenterY0;
        //四象限
        if (disX <= 0 & disY >= 0) {
            mPointAngle = (int) (Math.toDegrees(Math.atan(disX * -1 / disY)));
        }
        if (disX <= 0 & disY <= 0) {
            mPointAngle = (int) (Math.toDegrees(Math.atan(disY * -1 / (disX * -1)))) + 90;
        }
        if (disX >= 0 & disY <= 0) {
            mPointAngle = (int) (Math.toDegrees(Math.atan(disX / (-1 * disY)))) + 180;
        }
        if (disY >= 0 & disX >= 0) {
            mPointAngle = (int) (Math.toDegrees(Math.atan(disY / disX))) + 270;
        }
        // Rotates about the end point so the arrowhead turns in place. It comes last so the line
        // and circles stay unrotated.
        canvas.rotate(mPointAngle + 90, mCenterX1, mCenterY1);
        canvas.drawPath(path, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true for every action, so after ACTION_DOWN the view keeps receiving MOVE and UP
        // events even when no point was hit.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mHeld0 = false;
                mHeld1 = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // 拖动被按住的端点到手指位置
                if (mHeld0) {
                    mCenterX0 = (int) event.getX();
                    mCenterY0 = (int) event.getY();
                    invalidate();
                }
                if (mHeld1) {
                    mCenterX1 = (int) event.getX();
                    mCenterY1 = (int) event.getY();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_DOWN:
                int x = (int) event.getX();
                int y = (int) event.getY();
                // The hit area is an 80 px square (±40) centred on the point, smaller than the 60
                // px ring radius.
                if (x >= mCenterX0 - 40 && x <= mCenterX0 + 40 && y >= mCenterY0 - 40 && y <= mCenterY0 + 40) {
                    mHeld0 = true;
                }
                if (x >= mCenterX1 - 40 && x <= mCenterX1 + 40 && y >= mCenterY1 - 40 && y <= mCenterY1 + 40) {
                    mHeld1 = true;
                }
                break;
        }
        return true;
    }

    /**
     * Puts the start at one eighth and the end at seven eighths along the swipe axis, centred on
     * the other axis. For example, "up" on 1080x1920 gives start (540, 1680) and end (540, 240).
     * Any other string leaves the points unchanged but still redraws.
     */
    public void change(String direction) {
        switch (direction) {
            case "up":
                mCenterX1 = mWidth / 2;
                mCenterY1 = mHeight / 8;
                mCenterX0 = mWidth / 2;
                mCenterY0 = mHeight * 7 / 8;
                break;
            case "down":
                mCenterX0 = mWidth / 2;
                mCenterY0 = mHeight / 8;
                mCenterX1 = mWidth / 2;
                mCenterY1 = mHeight * 7 / 8;
                break;
            case "left":
                mCenterX1 = mWidth / 8;
                mCenterY1 = mHeight / 2;
                mCenterX0 = mWidth * 7 / 8;
                mCenterY0 = mHeight / 2;
                break;
            case "right":
                mCenterX0 = mWidth / 8;
                mCenterY0 = mHeight / 2;
                mCenterX1 = mWidth * 7 / 8;
                mCenterY1 = mHeight / 2;
                break;
            default:
                break;
        }
        invalidate();
    }

    /**
     * Stores the points without clamping until the next draw; postInvalidate() allows calls from
     * outside the UI thread.
     */
    public void setData(int centerX0, int centerY0, int centerX1, int centerY1) {
        mCenterX0 = centerX0;
        mCenterX1 = centerX1;
        mCenterY0 = centerY0;
        mCenterY1 = centerY1;
        Log.d(TAG, "setData: " + mCenterX0 + "," + mCenterY0 + "," + mCenterX1 + "," + mCenterY1);
        postInvalidate();
    }
}
