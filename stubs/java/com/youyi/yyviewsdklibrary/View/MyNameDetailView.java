/*
 * Stand-in for the maker's MyNameDetailView (com.youyi.yyviewsdklibrary, not served by any
 * registry): a row with a name, a detail text and, where the layout asks, a switch.
 */
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rensalia.sdautoread.R;

public class MyNameDetailView extends LinearLayout {
    private final TextView mDetail;
    private final SwitchCompat mSwitch;
    private onItemClickListener mListener;

    public MyNameDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyNameDetailView);
        TextView name = new TextView(context);
        name.setText(a.getString(R.styleable.MyNameDetailView_rowName));
        name.setTextColor(0xff212121);
        name.setTextSize(16);
        addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mDetail = new TextView(context);
        mDetail.setText(a.getString(R.styleable.MyNameDetailView_rowDetail));
        addView(mDetail);
        mSwitch = new SwitchCompat(context);
        mSwitch.setVisibility(a.getBoolean(R.styleable.MyNameDetailView_rowSwitch, false) ? VISIBLE : GONE);
        addView(mSwitch);
        a.recycle();
        setOnClickListener(v -> {
            if (mListener != null) mListener.onItemClick(v);
        });
        mSwitch.setOnClickListener(v -> {
            if (mListener != null) mListener.onChecked(mSwitch.isChecked());
        });
    }

    public void setDetail(String detail) {
        mDetail.setText(detail);
    }

    public void setChecked(boolean checked) {
        mSwitch.setChecked(checked);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    public interface onItemClickListener {
        void onItemClick(View view);

        void onChecked(boolean newCheckState);
    }
}
