// Stand-in for Android-PickerView 3.x (bigkoo) TimePickerView, with the members the app calls: a
// dialog with one number wheel per shown field (year, month, day, hour, minute, second); confirming
// hands the picked time, kept within the range, to onTimeSelect with the view given to show().
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Builder builder;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    /** The time the wheels start at. */
    private Calendar base;

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void show(final View v) {
        Context context = builder.context;
        final Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = new LinearLayout(context);
        base = builder.date != null ? builder.date : Calendar.getInstance();
        for (int i = 0; i < FIELDS.length; i++) {
            if (!builder.type[i]) {
                continue;
            }
            NumberPicker wheel = new NumberPicker(context);
            // Months count from 0 in Calendar and from 1 on the wheel.
            int shift = FIELDS[i] == Calendar.MONTH ? 1 : 0;
            wheel.setMinValue(FIELDS[i] == Calendar.YEAR ? builder.start.get(Calendar.YEAR)
                    : base.getMinimum(FIELDS[i]) + shift);
            wheel.setMaxValue(FIELDS[i] == Calendar.YEAR ? builder.end.get(Calendar.YEAR)
                    : base.getMaximum(FIELDS[i]) + shift);
            wheel.setValue(base.get(FIELDS[i]) + shift);
            wheels[i] = wheel;
            row.addView(wheel);
            TextView label = new TextView(context);
            label.setText(builder.labels[i]);
            row.addView(label);
        }
        root.addView(row);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        Button sure = new Button(context);
        sure.setText("确定");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                builder.listener.onTimeSelect(picked(), v);
            }
        });
        buttons.addView(cancel);
        buttons.addView(sure);
        root.addView(buttons);
        dialog.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    /**
     * The wheels' time: fields without a wheel keep the base time's value, a day past the month's
     * end becomes its last day, and the result is kept within the range.
     */
    private Date picked() {
        Calendar picked = (Calendar) base.clone();
        int day = picked.get(Calendar.DAY_OF_MONTH);
        picked.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] == null) {
                continue;
            }
            int value = wheels[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0);
            if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
                day = value;
            } else {
                picked.set(FIELDS[i], value);
            }
        }
        picked.set(Calendar.DAY_OF_MONTH, Math.min(day, picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (picked.before(builder.start)) {
            return builder.start.getTime();
        }
        if (picked.after(builder.end)) {
            return builder.end.getTime();
        }
        return picked.getTime();
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, false, false, false};
        private String[] labels = {"", "", "", "", "", ""};
        private Calendar date;
        private Calendar start = new GregorianCalendar(1900, Calendar.JANUARY, 1);
        private Calendar end = new GregorianCalendar(2100, Calendar.DECEMBER, 31);

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hours, minutes, seconds get a wheel. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /** Every wheel shows its label beside it here. */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        /** Always a dialog here. */
        public Builder isDialog(boolean dialog) {
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            return this;
        }

        public Builder setContentSize(int textSize) {
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        /** Always a dialog of its own here, so no parent view is needed. */
        public Builder setDecorView(ViewGroup decorView) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
