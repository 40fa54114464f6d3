/*
 * A device picker for casting, built in code without a layout file: a status line above a list of
 * device names. The list mirrors ClingManager's device list, read on create and then every second
 * while the page is resumed, because devices found by the search can show up later. Picking a row
 * stores that device in ClingManager, marks the cast as transitioning and finishes with RESULT_OK.
 */
package com.pelvolin.lighthouse.common.touping;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melvinor.libscreen.entity.ClingDevice;
import com.melvinor.libscreen.manager.ClingManager;
import com.melvinor.libscreen.manager.ControlManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 投屏设备列表: lists the TVs found by the DLNA search, refreshing while the page is open.
 * Tapping a device picks it for casting and closes the page.
 */
public class DeviceListActivitys extends Activity {
    /** How often the list is read again from the running search. */
    private static final long REFRESH_INTERVAL = 1000;

    /**
     * Bound to the main looper, so each refresh touches the views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept in the same order as the adapter's names, so a row position indexes both.
     */
    private final List<ClingDevice> devices = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView emptyView;

    /**
     * Reposts itself after each run, looping until onPause removes it.
     */
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            showDevices();
            handler.postDelayed(this, REFRESH_INTERVAL);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择投屏设备");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        emptyView = new TextView(this);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setPadding(0, 48, 0, 48);
        emptyView.setText("正在搜索设备，请确保手机和电视在同一WiFi下");
        root.addView(emptyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                // The position is valid here because showDevices refills this list and the adapter
                // together.
                ClingManager.getInstance().setSelectedDevice(devices.get(position));
                ControlManager.getInstance().setState(ControlManager.CastState.TRANSITIONING);
                setResult(RESULT_OK);
                finish();
            }
        });
        // Height 0 with weight 1 lets the list fill the space left below the status line.
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        // Starts the search only when it is not already running, so reopening the page keeps the
        // search going.
        if (!ClingManager.getInstance().isServiceStarted()) {
            ClingManager.getInstance().startClingService();
        }
        // Fills the list at once, so devices already found appear before the first timed refresh.
        showDevices();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the removal in onPause, so going back and forth never stacks two refresh
        // loops.
        handler.postDelayed(refresh, REFRESH_INTERVAL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(refresh);
    }

    private void showDevices() {
        // Rebuilt in full each time, so devices that drop out of the search leave the list.
        devices.clear();
        devices.addAll(ClingManager.getInstance().getDeviceList());
        adapter.clear();
        for (ClingDevice device : devices) {
            adapter.add(device.getName());
        }
        adapter.notifyDataSetChanged();
        // Tells the user whether any device has been found yet.
        emptyView.setText(devices.isEmpty() ? "未发现可投屏设备，请确保手机和电视在同一WiFi下" : "请选择投屏设备");
    }
}
