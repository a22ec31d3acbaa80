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

/**
 * Draws a draggable swipe path: a filled dot with a dashed ring at the start point, a line, and a
 * dashed ring with a triangular arrowhead at the end point. Coordinates are view pixels.
 */
public class SwipeView extends View {
    private Paint mPaint;
    private Paint mPaintLine;
    private Paint mPaint00;
    private int mWidth;
    private int mHeight;
    private int mCententX0;
    private int mCententY0;
    private int mCententX1;
    private int mCententY1;
    private boolean mHasInsign0;
    private boolean mHasInsign1;
    private int mPointAngle;
    private static final String TAG = "PointView";

    public int getCententX0() {
        return mCententX0;
    }

    public int getCententY0() {
        return mCententY0;
    }

    public int getCententX1() {
        return mCententX1;
    }

    public int getCententY1() {
        return mCententY1;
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

        mPaint00 = new Paint();
        // 设置画笔样式为描边
        mPaint00.setStyle(Paint.Style.STROKE);
        //设置画笔颜色
        mPaint00.setColor(Color.RED);
        mPaint00.setAntiAlias(true);//抗锯齿
        mPaint00.setStrokeWidth(3);
        mPaint00.setStrokeCap(Paint.Cap.ROUND);
        mPaint00.setStrokeJoin(Paint.Join.ROUND);
        PathEffect effects = new DashPathEffect(new float[]{10, 10}, 0);
        mPaint00.setPathEffect(effects);
        //线
        mPaintLine = new Paint();
        mPaintLine.setColor(Color.parseColor("#5c7cfb"));
        mPaintLine.setStrokeWidth(10);
        mPaintLine.setAntiAlias(true);

        // The default path runs left to right across the middle. For example, a 1080x1920 display
        // gives a start of (135, 960) and an end of (945, 960), the same as change("right").
        mCententX0 = mWidth / 8;
        mCententY0 = mHeight / 2;
        mCententX1 = mWidth * 7 / 8;
        mCententY1 = mHeight / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The clamping writes back into the fields, so after a draw the getters return points
        // inside [0, mWidth] x [0, mHeight].
        if (mCententX0 <= 0) {
            mCententX0 = 0;
        }
        if (mCententX0 >= mWidth) {
            mCententX0 = mWidth;
        }

        if (mCententY0 <= 0) {
            mCententY0 = 0;
        }
        if (mCententY0 >= mHeight) {
            mCententY0 = mHeight;
        }

        if (mCententX1 <= 0) {
            mCententX1 = 0;
        }
        if (mCententX1 >= mWidth) {
            mCententX1 = mWidth;
        }

        if (mCententY1 <= 0) {
            mCententY1 = 0;
        }
        if (mCententY1 >= mHeight) {
            mCententY1 = mHeight;
        }

        canvas.drawLine(mCententX0, mCententY0, mCententX1, mCententY1, mPaintLine);

        canvas.drawCircle(mCententX0, mCententY0, 25, mPaint);
        canvas.drawCircle(mCententX0, mCententY0, 60, mPaint00);

        canvas.drawCircle(mCententX1, mCententY1, 60, mPaint00);

        Path path = new Path();
        // The triangle is built pointing along +x from the end point, so a rotation of 0 already
        // suits a rightward path.
        path.moveTo(mCententX1, mCententY1 - 30);// 此点为多边形的起点
        path.lineTo(mCententX1, mCententY1 + 30);
        path.lineTo(mCententX1 + 60, mCententY1);
        path.close(); // 使这些点构成封闭的多边形
        float disX = mCententX1 - mCententX0;
        float disY = mCententY1 - mCententY0;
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
        // The rotation comes last so only the arrowhead is turned. For a rightward path, 270 + 90
        // = 360, so there is no visible turn.
        canvas.rotate(mPointAngle + 90, mCententX1, mCententY1);
        canvas.drawPath(path, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event keeps MOVE and UP coming after DOWN.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mHasInsign0 = false;
                mHasInsign1 = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // 拖动被按住的端点到手指位置
                if (mHasInsign0) {
                    mCententX0 = (int) event.getX();
                    mCententY0 = (int) event.getY();
                    invalidate();
                }
                if (mHasInsign1) {
                    mCententX1 = (int) event.getX();
                    mCententY1 = (int) event.getY();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_DOWN:
                int x = (int) event.getX();
                int y = (int) event.getY();
                // The grab area is a 40-pixel square around each point, smaller than the 60-pixel
                // ring. If both squares contain the touch, both points are held and move together.
                if (x >= mCententX0 - 40 && x <= mCententX0 + 40 && y >= mCententY0 - 40 && y <= mCententY0 + 40) {
                    mHasInsign0 = true;
                }
                if (x >= mCententX1 - 40 && x <= mCententX1 + 40 && y >= mCententY1 - 40 && y <= mCententY1 + 40) {
                    mHasInsign1 = true;
                }
                break;
        }
        return true;
    }

    /**
     * The direction strings match the extras sent by ReadSettingActivity. An unknown value leaves
     * the points unchanged but still redraws. A null value throws, because it is a String switch.
     */
    public void change(String direction) {
        switch (direction) {
            case "up":
                mCententX1 = mWidth / 2;
                mCententY1 = mHeight / 8;
                mCententX0 = mWidth / 2;
                mCententY0 = mHeight * 7 / 8;
                break;
            case "down":
                mCententX0 = mWidth / 2;
                mCententY0 = mHeight / 8;
                mCententX1 = mWidth / 2;
                mCententY1 = mHeight * 7 / 8;
                break;
            case "left":
                mCententX1 = mWidth / 8;
                mCententY1 = mHeight / 2;
                mCententX0 = mWidth * 7 / 8;
                mCententY0 = mHeight / 2;
                break;
            case "right":
                mCententX0 = mWidth / 8;
                mCententY0 = mHeight / 2;
                mCententX1 = mWidth * 7 / 8;
                mCententY1 = mHeight / 2;
                break;
            default:
                break;
        }
        invalidate();
    }

    /**
     * Values are stored unclamped, and onDraw clamps them. postInvalidate lets this be called off
     * the UI thread.
     */
    public void setData(int cententX0, int cententY0, int cententX1, int cententY1) {
        mCententX0 = cententX0;
        mCententX1 = cententX1;
        mCententY0 = cententY0;
        mCententY1 = cententY1;
        Log.d(TAG, "setData: " + mCententX0 + "," + mCententY0 + "," + mCententX1 + "," + mCententY1);
        postInvalidate();
    }
}
