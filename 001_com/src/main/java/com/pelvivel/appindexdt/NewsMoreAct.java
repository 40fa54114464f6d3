/*
 * Shows a titled page that holds one list fragment. setup reads an id and an optional title from
 * the launch intent, shows the title, and makes the left icon finish the activity. Both values are
 * passed in a bundle to a new DtHotListFragment, which is placed in the container only on a fresh
 * start.
 */
package com.pelvivel.appindexdt;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appindexdt.three.home.DtHotListFragment;
import com.pelvivel.libutils.app.FragmentHelper;

public class NewsMoreAct extends SlbBase {

    /**
     * Stays empty when the intent has no title extra.
     */
    String title = "";
    @Override
    protected int getLayoutId() {
        return com.pelvivel.common.R.layout.activity_newsmore;
    }

    TextView tv_title;
    ImageView title_left;

    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        Bundle b = new Bundle();
        // getStringExtra gives null when the id extra is absent, and that null is passed on to the
        // fragment unchanged.
        String id = getIntent().getStringExtra("id");
        if (getIntent().hasExtra("title")) {
            title = getIntent().getStringExtra("title");
        }
        b.putString("id", id);
        b.putString("title", title);
        tv_title = (TextView) findViewById(com.pelvivel.common.R.id.tv_title);
        title_left = (ImageView) findViewById(com.pelvivel.common.R.id.title_left);
        tv_title.setText(title);
        title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Fragment fragment = FragmentHelper.newFragment(DtHotListFragment.class, b);
        // Only when savedInstanceState is null, so a restored activity does not place a second
        // list fragment.
        if (savedInstanceState == null) getSupportFragmentManager().m().b(com.pelvivel.common.R.id.container_framelayout, fragment).B(fragment).j();
    }


}
