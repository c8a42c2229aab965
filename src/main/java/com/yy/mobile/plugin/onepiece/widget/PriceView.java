/*
 * Compound view that shows a price as four text pieces: a currency sign, the integer part, a dot
 * and a two-digit decimal part. The default size and colour of each piece are overridden by XML
 * attributes when they are present. setValue rounds the value to whole cents and splits it across
 * the pieces. clear blanks the text but keeps the stored value.
 */
package com.yy.mobile.plugin.onepiece.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.plugin.onepiece.R;
import com.yy.mobile.util.DimensUtils;

public class PriceView extends LinearLayout {
    TextView signView;
    TextView integerView;
    TextView dotView;
    TextView decView;
    /**
     * Holds the raw value last passed to setValue, not the rounded cents that are displayed.
     */
    float value;

    /**
     * The defaults are converted from dp to pixels with the application context. They only apply
     * when the matching XML attribute is absent.
     */
    int signTextSize = (int) DimensUtils.dip2px(13f, BasicConfig.getInstance().getAppContext());
    int signColor = Color.parseColor("#ff8301");

    int integerTextSize = (int) DimensUtils.dip2px(17f, BasicConfig.getInstance().getAppContext());
    int integerColor = Color.parseColor("#ff8301");

    int dotTextSize = (int) DimensUtils.dip2px(13f, BasicConfig.getInstance().getAppContext());
    int dotColor = Color.parseColor("#ff8301");

    int decTextSize = (int) DimensUtils.dip2px(13f, BasicConfig.getInstance().getAppContext());
    int decColor = Color.parseColor("#ff8301");

    public PriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_price_view, this);
        signView = findViewById(R.id.sign);
        integerView = findViewById(R.id.integer);
        dotView = findViewById(R.id.dot);
        decView = findViewById(R.id.dec);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PriceView, 0, 0);
        signTextSize = a.getDimensionPixelSize(R.styleable.PriceView_sign_size, signTextSize);
        signColor = a.getColor(R.styleable.PriceView_sign_color, signColor);

        integerTextSize = a.getDimensionPixelSize(R.styleable.PriceView_integer_size, integerTextSize);
        integerColor = a.getColor(R.styleable.PriceView_integer_color, integerColor);

        dotTextSize = a.getDimensionPixelSize(R.styleable.PriceView_dot_size, dotTextSize);
        dotColor = a.getColor(R.styleable.PriceView_dot_color, dotColor);

        decTextSize = a.getDimensionPixelSize(R.styleable.PriceView_dec_size, decTextSize);
        decColor = a.getColor(R.styleable.PriceView_dec_color, decColor);
        // Recycled only after the last attribute has been read, because the TypedArray cannot be
        // used after recycle.
        a.recycle();

        // The sizes are already in pixels, so PX is passed explicitly. The plain
        // setTextSize(float) would treat them as sp and scale them a second time.
        signView.setTextSize(TypedValue.COMPLEX_UNIT_PX, signTextSize);
        signView.setTextColor(signColor);
        integerView.setTextColor(integerColor);
        integerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, integerTextSize);
        dotView.setTextColor(dotColor);
        dotView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dotTextSize);
        decView.setTextSize(TypedValue.COMPLEX_UNIT_PX, decTextSize);
        decView.setTextColor(decColor);
    }

    public void setValue(float value) {
        this.value = value;
        signView.setText("¥");
        dotView.setText(".");
        // round to whole cents so float error does not drop a cent
        int cents = Math.round(value * 100);
        integerView.setText(String.valueOf(cents / 100));
        int centPart = cents % 100;
        // Cent values below ten are padded to two digits, so 7 is shown as "07" rather than "7".
        if (centPart < 10) {
            decView.setText("0" + centPart);
        } else {
            decView.setText(String.valueOf(centPart));

        }
    }

    public float getValue() {
        return value;
    }

    /**
     * The double is narrowed to float before rounding, so float precision applies to both the
     * display and getValue.
     */
    public void setValue(double value) {
        setValue((float) value);
    }

    /**
     * Empties all four pieces, including the sign and dot, but leaves value and the styling
     * unchanged.
     */
    public void clear() {
        signView.setText("");
        integerView.setText("");
        dotView.setText("");
        decView.setText("");
    }
}
