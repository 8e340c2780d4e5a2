/*
 * Frame layout that shows a mileage as three text views: leading zero padding, the whole-number
 * part and a single decimal digit. setValue rounds the number to one decimal and splits it across
 * them. The views are bound during construction, so setValue can be called once the view exists.
 */
package com.calleto.simple.uis.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calleto.simple.R;

import java.util.Locale;

public class MileageNumberView extends FrameLayout {

    public MileageNumberView(Context context) {
        super(context);
        initViews(context);
    }

    public MileageNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MileageNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    TextView prefixTextView;

    TextView decimalTextView;

    TextView topFloatTextView;

    private void initViews(Context context){
        View view = inflate(getContext(), R.layout.mileage_number_view, this);
        ButterKnife.bind(this, view);
    }

    public void setValue(double value) {
        // fixed locale so the decimal separator is always '.'
        String valueString = String.format(Locale.US, "%.1f", value);
        String topValue = (valueString.substring(valueString.indexOf('.') + 1));
        String mileage = valueString.substring(0, valueString.indexOf('.'));

        // Pads the whole part toward six digits with at most five zeros. For example, 42.36
        // formats to "42.4", giving prefix "0000", whole part "42" and decimal "4". A whole part
        // of six or more digits gets an empty prefix.
        if (mileage.length() < 6) {
            String prefixString = "00000".substring(0, 6 - mileage.length());
            prefixTextView.setText(prefixString);
        } else {
            prefixTextView.setText("");
        }
        decimalTextView.setText(mileage);
        topFloatTextView.setText(topValue);
    }
}
