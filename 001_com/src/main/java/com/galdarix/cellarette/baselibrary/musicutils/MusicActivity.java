/*
 * Demo screen whose first three views each play a different raw ring sound through the MusicHelper
 * returned by getInstance, while the fourth opens DemoMusicActivity. The helper is looked up again
 * on every click rather than kept in a field, and it is released when this activity is destroyed.
 */
package com.galdarix.cellarette.baselibrary.musicutils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.galdarix.cellarette.baselibrary.R;
import com.galdarix.cellarette.baselibrary.musicutils.musicplayer.DemoMusicActivity;

import audio.MusicHelper;

public class MusicActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_musicact);

        findViewById(R.id.tv1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap plays one raw resource with this activity as the context passed to
                // getInstance, and the next two handlers differ only in the resource id.
                MusicHelper.getInstance(MusicActivity.this).playRaw(R.raw.ring1);
            }
        });

        findViewById(R.id.tv2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicHelper.getInstance(MusicActivity.this).playRaw(R.raw.ring2);
            }
        });


        findViewById(R.id.tv3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicHelper.getInstance(MusicActivity.this).playRaw(R.raw.ring3);
            }
        });


        findViewById(R.id.tv4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MusicActivity.this, DemoMusicActivity.class));

            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs on every destroy, including recreation after a configuration change, so the
        // helper is released each time this screen goes away.
        MusicHelper.getInstance(MusicActivity.this).release();
    }
}
