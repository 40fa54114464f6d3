/*
 * Shows the screen seen after a gift is sent. The toolbar title means "send blessings", one button
 * opens the history list and the other closes this screen.
 */
package com.pelvivel.appzzsr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvivel.appzzsr.R;

public class ZzsrSendGiftResultActivity extends BaseActivity  {
    Button historty;
    Button back;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthday_gift_result);
        setToolbarTitle("送祝福");
        historty= getView(R.id.historty);
        back=getView(R.id.back);
        historty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes type "result" as an extra. This screen is not finished here, so pressing
                // back on the history list returns to it.
                startActivity(new Intent(ZzsrSendGiftResultActivity.this, ZzsrHisListActivity.class)
                        .putExtra("type","result"));
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
