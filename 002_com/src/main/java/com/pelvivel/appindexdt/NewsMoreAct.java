/*
 * Screen that hosts one list fragment under a title bar. It reads "id" and an optional "title"
 * from the launching intent, shows the title, closes when the left title icon is tapped, and hands
 * both values to a DtHotListFragment as its arguments.
 */
package com.pelvivel.appindexdt;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appindexdt.three.home.DtHotListFragment;
import com.pelvivel.libutils.app.FragmentHelper;

public class NewsMoreAct extends SlbBase {

    /**
     * Starts as an empty string so the title view and the fragment bundle get "" rather than null
     * when the intent has no "title" extra.
     */
    String title = "";

    TextView tv_title;
    ImageView title_left;

    @Override
    protected int getLayoutId() {
        return com.pelvivel.common.R.layout.activity_newsmore;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);

        Bundle bundle = new Bundle();
        // The intent may omit "id"; then the bundle simply carries null under that key.
        String id = getIntent().getStringExtra("id");
        if(getIntent().hasExtra("title")){
            title=getIntent().getStringExtra("title");
        }
        bundle.putString("id",id);
        bundle.putString("title",title);
        Fragment mFragment;
        tv_title = (TextView) findViewById(com.pelvivel.common.R.id.tv_title);
        title_left = (ImageView)findViewById(com.pelvivel.common.R.id.title_left);

        tv_title.setText(title);
        title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The fragment is added only on first creation. On recreation the fragment manager
        // restores the existing fragment, and adding another here would stack a duplicate in the
        // container.
        if (savedInstanceState == null) getSupportFragmentManager().beginTransaction()
                .add(com.pelvivel.common.R.id.container_framelayout, mFragment = FragmentHelper.newFragment(DtHotListFragment.class,bundle)).show(mFragment).commit();
    }
}
