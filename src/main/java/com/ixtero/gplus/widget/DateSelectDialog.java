/*
 * Shows a date picker docked at the bottom of the screen with a slide animation. When the user
 * confirms, it hands the chosen date to a DateSelectListener as text. Cancel closes the dialog
 * without reporting.
 */
package com.ixtero.gplus.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import com.ixtero.gplus.R;
import com.ixtero.gplus.base.BaseDialog;

public class DateSelectDialog extends BaseDialog {
    DatePicker datePicker;
    Button confirmButton, cancelButton;
    DateSelectListener listener;

    public void setListener(DateSelectListener listener) {
        this.listener = listener;
    }

    public DateSelectDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_date_select;
    }

    @Override
    protected void initViews() {

        setDialogGravity(Gravity.BOTTOM);
        setWindowAnimation(R.style.dialog_bottom);
        confirmButton = findViewById(R.id.btn_confirm);
        cancelButton = findViewById(R.id.btn_cancel);
        datePicker = findViewById(R.id.dp_select);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setListener must be called before the dialog is shown, because confirming always
                // calls the listener.
                listener.onDateSelected(getSelectedDate());
                dismiss();
            }
        });
    }

    public String getSelectedDate() {
        // DatePicker months run from 0, hence the +1. The parts are not zero-padded, so month
        // index 2 and day 5 give "-3-5" after the year.
        return datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth();
    }

    public void setMinDateToNow() {
        // Bounds the picker to the current moment, so earlier days cannot be picked;
        // setMaxDateToNow applies the same bound from the other side.
        datePicker.setMinDate(System.currentTimeMillis());
    }

    public void setMaxDateToNow() {
        datePicker.setMaxDate(System.currentTimeMillis());
    }

    public interface DateSelectListener {
        void onDateSelected(String dateText);
    }
}
