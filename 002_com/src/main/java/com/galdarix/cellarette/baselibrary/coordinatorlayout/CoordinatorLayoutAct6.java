/*
 * Shows a full-screen layout with a pull-to-refresh container, and each pull stops its spinner
 * five seconds later. onCreate sets the window flags and the content view, then calls refresh() to
 * wire up the listener, the spinner colours and the trigger distance. refresh() must run after
 * setContentView because it looks the container up by id. The trigger distance is computed once,
 * on the first global layout when the parent's height is known, and written into the container's
 * private field by reflection.
 */
package com.galdarix.cellarette.baselibrary.coordinatorlayout;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galdarix.cellarette.baselibrary.R;

import java.lang.reflect.Field;

public class CoordinatorLayoutAct6 extends AppCompatActivity {
    private SwipeRefreshLayout mSwipeLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_coordinatorlayoutact6);
        refresh();
    }
    private void refresh(){
        mSwipeLayout = (SwipeRefreshLayout)findViewById(R.id.refresh);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Close the refresh indicator after a fixed delay
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The Handler is bound to the looper of the thread that created it, which
                        // is the UI thread here, so touching the view is allowed. No data is
                        // loaded; the spinner simply stops after 5000 ms.
                        mSwipeLayout.setRefreshing(false);
                    }
                }, 5000);
            }
        });
        //Set the loading indicator color
        mSwipeLayout.setColorSchemeColors(getResources().getIntArray(R.array.swipeRefreshColors));
        //Set the pull distance that triggers a refresh
        final ViewTreeObserver vto = mSwipeLayout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Worked example: a parent 1000 px tall at density 3 gives min(600, 450) = 450 px
                // as the pull needed to trigger a refresh.
                DisplayMetrics dm = getResources().getDisplayMetrics();
                //60% of the parent height, capped at 150dp
                Float mDistanceToTriggerSync = Math.min(((View) mSwipeLayout.getParent()).getHeight() * 0.6f, dm.density * 150);
                try {
                    // The field is private and looked up by name. If it is absent or is not a
                    // float, the exception is printed and the container keeps its default
                    // distance.
                    Field field = SwipeRefreshLayout.class.getDeclaredField("mDistanceToTriggerSync");
                    field.setAccessible(true);
                    field.setFloat(mSwipeLayout, mDistanceToTriggerSync);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Removing the listener here means the distance is computed only once. This line
                // runs even when the reflection above failed.
                mSwipeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }
}
