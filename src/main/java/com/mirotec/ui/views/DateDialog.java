/*
 * Lets the user pick a date, starting from the day, month and year given to newInstance, and
 * reports the choice to a listener set through setListener. The picker refuses any date later than
 * ten years before today. On ok the listener, if one is set, gets day, month and year in that
 * order, and the dialog closes; dismiss closes it without a report.
 */
package com.mirotec.ui.views;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirotec.R;

import java.util.Calendar;

public class DateDialog extends DialogFragment {

    @BindView(R.id.view_profile_input_birthday) DatePicker dp;
    @BindView(R.id.dismiss) Button dismiss;
    @BindView(R.id.ok) Button ok;
    DateSelectedListener listener;

    public interface DateSelectedListener  {
        void onDateSelected(int day, int month, int year);
    }

    public static DateDialog newInstance(int defaultDay, int defaultMonth, int defaultYear) {
        Bundle bundle = new Bundle();
        bundle.putInt("day", defaultDay);
        bundle.putInt("month", defaultMonth);
        bundle.putInt("year", defaultYear);
        DateDialog dialog = new DateDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setListener(DateSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.date_dialog, container, false);
        ButterKnife.bind(this, view);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // The latest selectable date is the same calendar day ten years back. That date's fields
        // also serve as fallbacks when an argument key is missing.
        Calendar max = Calendar.getInstance();
        max.add(Calendar.YEAR, -10);
        dp.setMaxDate(max.getTimeInMillis());
        // updateDate takes year, month, day, which is the reverse of the listener's order. The
        // month uses Calendar's zero-based numbering, so January is 0.
        dp.updateDate(getArguments().getInt("year",max.get(Calendar.YEAR)), getArguments().getInt("month",max.get(Calendar.MONTH)), getArguments().getInt("day", max.get(Calendar.DAY_OF_MONTH)));

        dismiss.setOnClickListener(v -> dismiss());
        ok.setOnClickListener(v -> {
            if (listener != null) listener.onDateSelected(dp.getDayOfMonth(),dp.getMonth(),dp.getYear()           );
            dismiss();
        });

        return view;
    }
}
