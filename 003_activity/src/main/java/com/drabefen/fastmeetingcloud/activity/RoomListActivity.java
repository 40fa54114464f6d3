/*
 * Shows the cached room list at once, then asks the server for a fresh one; on reply it stores the
 * list in RoomListManager and redraws from there. A failed request or an unreadable reply puts the
 * error text in the empty-list label instead. The local rooms list and the adapter's names are
 * filled together and in the same order, so a tapped row's position picks the matching room, which
 * goes to the loading screen by id.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.domain.PreRoomInfo;
import com.drabefen.fastmeetingcloud.domain.RoomListManager;
import com.drabefen.fastmeetingcloud.okhttp.HttpCallback;
import com.drabefen.fastmeetingcloud.okhttp.HttpRequest;
import com.drabefen.fastmeetingcloud.util.ProtocolError;
import com.drabefen.manager.util.UiHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The rooms the signed-in user may enter, from the meeting server; tapping one enters it
 * through the loading screen.
 */
public class RoomListActivity extends AppCompatActivity {

    /**
     * Kept in the same order as the adapter rows; only showRooms changes it, and it always
     * replaces the whole list.
     */
    private final List<PreRoomInfo> rooms = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView emptyText;

    /** The server's room list reply. */
    static class RoomListResult {
        List<PreRoomInfo> rooms;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_room_list);
        setTitle(R.string.meeting_room_list_title);
        ListView listView = findViewById(R.id.lv_meeting_rooms);
        emptyText = findViewById(R.id.tv_meeting_rooms_empty);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        // Position indexes rooms directly, which holds because showRooms refills rooms and the
        // adapter from one list in one pass.
        listView.setOnItemClickListener((parent, view, position, id) -> enterRoom(rooms.get(position)));
        showRooms(RoomListManager.getRooms());
        new HttpRequest(this).getRoomList(new HttpCallback() {
            @Override
            public void success(Call call, Response response) {
                try {
                    // Any exception from reading the body, parsing it, or a null result becomes
                    // error code 2001 through the fail path below. A reply with no rooms gives an
                    // empty list, since setRooms treats null as none.
                    RoomListResult result = new Gson().fromJson(response.body().string(), RoomListResult.class);
                    RoomListManager.setRooms(result.rooms);
                    // Redraws from the manager's copy rather than result.rooms, and on the UI
                    // thread because it touches views.
                    runOnUiThread(() -> showRooms(RoomListManager.getRooms()));
                } catch (Exception e) {
                    fail(call, 2001);
                }
            }

            @Override
            public void fail(Call call, int errorCode) {
                runOnUiThread(() -> {
                    // The error text is written only while the screen is still active.
                    if (UiHelper.isActivityActive(RoomListActivity.this)) {
                        emptyText.setText(ProtocolError.switchResult(RoomListActivity.this, errorCode));
                    }
                });
            }
        });
    }

    private void showRooms(List<PreRoomInfo> list) {
        rooms.clear();
        rooms.addAll(list);
        adapter.clear();
        for (PreRoomInfo room : list) {
            adapter.add(room.getRoomName());
        }
        emptyText.setText(list.isEmpty() ? getString(R.string.meeting_room_list_empty) : "");
    }

    private void enterRoom(PreRoomInfo room) {
        Intent intent = new Intent(this, LoadingActivity.class);
        intent.setAction("INTENT_ACTION_ROOM_LIST");
        intent.putExtra("roomId", room.getRoomId());
        startActivity(intent);
    }
}
