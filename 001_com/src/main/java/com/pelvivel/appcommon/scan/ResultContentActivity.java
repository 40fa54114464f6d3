/*
 * Shows the text passed in the "result" intent extra on one screen and keeps the display awake
 * while it is visible. Tapping the back icon closes the screen.
 */
package com.pelvivel.appcommon.scan;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelvivel.common.R;

public class ResultContentActivity extends AppCompatActivity {

    private String result;
    private TextView tv2;
    private ImageView iv_left;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        result=getIntent().getStringExtra("result");
        // The flag applies to this activity's window, so the screen stays on only while this
        // screen is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_result_content);
        tv2 = findViewById(R.id.tv2);
        iv_left = findViewById(R.id.iv_left);
        tv2.setText(result);
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
