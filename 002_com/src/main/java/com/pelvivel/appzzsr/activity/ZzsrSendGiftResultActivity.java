/*
 * Confirms a sent blessing with two buttons: one opens the history tabs with type "result", so
 * they show the sent page, and the other closes this screen.
 */
package com.pelvivel.appzzsr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvivel.appzzsr.R;

public class ZzsrSendGiftResultActivity extends BaseActivity {

    Button historty,back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthday_gift_result);
        setToolbarTitle("送祝福");
        historty = getView(R.id.historty);//查看历史
        back = getView(R.id.back);//返回主界面
        historty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "result" extra makes ZzsrHisListActivity select its second, sent, tab.
                startActivity(new Intent(ZzsrSendGiftResultActivity.this,ZzsrHisListActivity.class).putExtra("type","result"));
           }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes only this screen, uncovering the send form that started it.
                finish();
            }
        });

    }

}
