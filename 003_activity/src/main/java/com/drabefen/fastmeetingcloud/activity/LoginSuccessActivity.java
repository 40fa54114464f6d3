package com.drabefen.fastmeetingcloud.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drabefen.fastmeetingcloud.R;

/**
 * Shown when a QQ or WeChat sign-in succeeded but no meeting account is bound to it yet.
 */
public class LoginSuccessActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_room);
        TextView text = findViewById(R.id.tv_meeting_room);
        text.setText(R.string.meeting_account_not_bound);
    }
}
