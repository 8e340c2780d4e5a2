// Stand-in for florent37's SingleDateAndTimePicker, which isn't served: a row of the platform's date
// spinner and hour and minute pickers (minutes in steps), telling its listeners each picked date.
package com.github.florent37.singledateandtimepicker;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SingleDateAndTimePicker extends LinearLayout {

    public interface OnDateChangedListener {
        void onDateChanged(String displayed, Date date);
    }

    private final DatePicker datePicker;
    private final NumberPicker hourPicker = new NumberPicker(getContext());
    private final NumberPicker minutePicker = new NumberPicker(getContext());
    private final List<OnDateChangedListener> listeners = new ArrayList<>();
    private int stepMinutes = 1;

    public SingleDateAndTimePicker(Context context) {
        this(context, null);
    }

    public SingleDateAndTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        Calendar now = Calendar.getInstance();
        datePicker = new DatePicker(context, null, 0, android.R.style.Widget_DatePicker);
        datePicker.setCalendarViewShown(false);
        datePicker.init(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH),
                (view, year, month, day) -> dateChanged());
        hourPicker.setMaxValue(23);
        hourPicker.setValue(now.get(Calendar.HOUR_OF_DAY));
        hourPicker.setFormatter(value -> String.format(Locale.US, "%02d", value));
        minutePicker.setMaxValue(59);
        minutePicker.setValue(now.get(Calendar.MINUTE));
        minutePicker.setFormatter(value -> String.format(Locale.US, "%02d", value * stepMinutes));
        hourPicker.setOnValueChangedListener((picker, oldValue, newValue) -> dateChanged());
        minutePicker.setOnValueChangedListener((picker, oldValue, newValue) -> dateChanged());
        addView(datePicker);
        addView(hourPicker);
        addView(minutePicker);
    }

    /** The minute picker offers multiples of the step; the picked minute moves down to one. */
    public void setStepMinutes(int minutesStep) {
        int minute = minutePicker.getValue() * stepMinutes;
        stepMinutes = minutesStep;
        minutePicker.setMaxValue(59 / minutesStep);
        minutePicker.setValue(minute / minutesStep);
    }

    public void addOnDateChangedListener(OnDateChangedListener listener) {
        listeners.add(listener);
    }

    private void dateChanged() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                hourPicker.getValue(), minutePicker.getValue() * stepMinutes);
        Date date = calendar.getTime();
        String displayed = DateFormat.getMediumDateFormat(getContext()).format(date) + " "
                + DateFormat.getTimeFormat(getContext()).format(date);
        for (OnDateChangedListener listener : listeners) {
            listener.onDateChanged(displayed, date);
        }
    }
}
