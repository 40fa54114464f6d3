package com.pelvivel.appcommon;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvolin.appmusicplayer.player.PlayManager;
import com.pelvivel.libbase.base.SlbBaseActivity;
import com.pelvivel.libutils.data.MmkvUtils;

/**
 * Base of the app's screens: the {@link SlbBaseActivity} contract (getLayoutId, setup) plus what
 * the screens share, such as the city of the user's last known location, and the connection to
 * the music player service that the listening screens bind with
 * {@code PlayManager.bindToService(this, this)}.
 */
public abstract class SlbBase extends SlbBaseActivity implements ServiceConnection {

    /** The binding to the music player service, when this screen bound it; unbound in onDestroy. */
    protected PlayManager.ServiceToken mToken;

    /**
     * The player service is connected; PlayManager has already taken its binder. Screens that
     * show the playing state override this.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
    }

    /** The player service went away; PlayManager clears its binder itself. */
    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    @Override
    protected void onDestroy() {
        if (mToken != null) {
            PlayManager.unbindFromService(mToken);
            mToken = null;
        }
        super.onDestroy();
    }

    /**
     * The city of the last location fix that the main screen stored (cache key "Location"), or ""
     * when no location has been stored yet.
     */
    public String get_location_cityname() {
        String json = MmkvUtils.getInstance().get_common("Location");
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            if (!element.isJsonObject()) {
                return "";
            }
            JsonObject location = element.getAsJsonObject();
            JsonElement city = location.get("city");
            if (city == null || city.isJsonNull()) {
                return "";
            }
            String name = city.getAsString();
            // The location screens store String.valueOf(...) of the fix, so a missing city arrives
            // as the text "null".
            return "null".equals(name) ? "" : name;
        } catch (RuntimeException e) {
            return "";
        }
    }
}
