/*
 * Maps a result code to a localized message, whether that code came from the server or is an HTTP
 * status passed on by MeetingHttp.
 */
package com.drabefen.fastmeetingcloud.util;

import android.content.Context;

import com.drabefen.fastmeetingcloud.R;

/**
 * The message a user reads for a meeting server's result code.
 */
public final class ProtocolError {

    private ProtocolError() {
    }

    public static String switchResult(Context context, int code) {
        switch (code) {
            case 400:
            case 401:
            case 8449:
                return context.getString(R.string.meeting_error_account);
            case 8450:
                return context.getString(R.string.meeting_error_room_not_exist);
            case 8469:
                return context.getString(R.string.meeting_error_room_not_allowed);
            // 2001 is MeetingHttp.NETWORK_ERROR, used for unreachable servers, bad URLs and HTTP
            // 200 replies without a code.
            case 2001:
                return context.getString(R.string.meeting_error_network);
            default:
                // Any other code is formatted into the generic message, e.g. 502 fills its
                // placeholder.
                return context.getString(R.string.meeting_error_code, code);
        }
    }
}
