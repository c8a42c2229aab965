package com.yy.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.util.DimenUtil;

/** Stand-in (host app): a title bar with a left button and a centred title. */
public class SimpleTitleBar extends RelativeLayout {
    private final ImageView leftButton;
    private final TextView centerTitle;

    public SimpleTitleBar(Context context) {
        this(context, null);
    }

    public SimpleTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftButton = new ImageView(context);
        int padding = (int) DimenUtil.dpToPx(12f, context);
        leftButton.setPadding(padding, 0, padding, 0);
        leftButton.setVisibility(View.GONE);
        LayoutParams left = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        left.addRule(ALIGN_PARENT_LEFT);
        left.addRule(CENTER_VERTICAL);
        addView(leftButton, left);
        centerTitle = new TextView(context);
        centerTitle.setSingleLine(true);
        centerTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        center.addRule(CENTER_IN_PARENT);
        addView(centerTitle, center);
    }

    public void setLeftImageButton(int drawableId, View.OnClickListener listener) {
        leftButton.setImageResource(drawableId);
        leftButton.setOnClickListener(listener);
        leftButton.setVisibility(View.VISIBLE);
    }

    public void setLeftButton(int drawableId, View.OnClickListener listener) {
        setLeftImageButton(drawableId, listener);
    }

    public void setCenterTitle(String title, int color) {
        centerTitle.setText(title);
        centerTitle.setTextColor(color);
    }

    public void setTitlte(String title) {
        centerTitle.setText(title);
    }

    public TextView getCenterTitleTextView() {
        return centerTitle;
    }
}
