package com.drabefen.fastmeetingcloud.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.nativeapi.adaptor.RoomInfo;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;

/**
 * The meeting room the engine entered. The native engine's video is not rebuilt: the screen
 * names the room; leaving it leaves the meeting.
 */
public class MeetingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_room);
        RoomInfo room = ConfDataContainer.getInstance().getCurrentRoomInfo();
        TextView roomText = findViewById(R.id.tv_meeting_room);
        roomText.setText(getString(R.string.meeting_in_room, room == null ? 0 : room.roomID));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GlobalData.setIsMeetingEnter(false);
    }
}
