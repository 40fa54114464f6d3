/*
 * Shows a Miui10Calendar from the activity_add_viewrili layout and switches it between month and
 * week view each time the iv_icon view is tapped.
 */
package com.necer.ncalendar.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvivel.libbase.R;
import com.necer.calendar.Miui10Calendar;
import com.necer.enumeration.CalendarState;

public class TestAddViewActivity extends AppCompatActivity {

    private Miui10Calendar miui10Calendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_viewrili);
        // Held in a field so the click listener can read its current state and switch it.
        miui10Calendar = (Miui10Calendar) findViewById(R.id.miui10Calendar);
        findViewById(R.id.iv_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // switch between month and week view
                if (miui10Calendar.getCalendarState() == CalendarState.MONTH) {
                    miui10Calendar.toWeek();
                } else {
                    // Any state other than MONTH is treated as week view and switched back to
                    // month.
                    miui10Calendar.toMonth();
                }
            }
        });
    }
}
