/*
 * Stand-in for the maker's TitleBarView (com.youyi.yyviewsdklibrary, not served by any registry):
 * a bar with a back word, a title and a menu word, each set from the layout.
 */
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rensalia.sdautoread.R;

public class TitleBarView extends LinearLayout {
    private final TextView mBack;
    private final TextView mTitle;
    private final TextView mMenu;
    private onItemClickListener mListener;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xff5c7cfb);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView);
        mBack = addWord(a.getString(R.styleable.TitleBarView_barBack), 0);
        mTitle = addWord(a.getString(R.styleable.TitleBarView_barTitle), 1);
        mMenu = addWord(a.getString(R.styleable.TitleBarView_barMenu), 0);
        a.recycle();
        mBack.setOnClickListener(v -> {
            if (mListener != null) mListener.onBackClick(v);
        });
        mTitle.setOnClickListener(v -> {
            if (mListener != null) mListener.onTitleClick(v);
        });
        mMenu.setOnClickListener(v -> {
            if (mListener != null) mListener.onMenuClick(v);
        });
    }

    private TextView addWord(String text, int weight) {
        TextView word = new TextView(getContext());
        word.setText(text);
        word.setTextColor(0xffffffff);
        word.setTextSize(weight == 0 ? 15 : 18);
        word.setGravity(Gravity.CENTER);
        word.setPadding(20, 36, 20, 36);
        word.setVisibility(text == null ? INVISIBLE : VISIBLE);
        addView(word, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight));
        return word;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
        mTitle.setVisibility(VISIBLE);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    public interface onItemClickListener {
        void onBackClick(View view);

        void onTitleClick(View view);

        void onMenuClick(View view);
    }
}
