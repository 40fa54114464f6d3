/*
 * Displays the activity_generalrili layout only; it holds no state and attaches no listeners.
 */
package com.necer.ncalendar.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvivel.libbase.R;

public class TestGeneralActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generalrili);
    }
}
