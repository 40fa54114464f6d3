/*
 * Serializes one SdkInfo into a one-element JSON array and stores the text under the key "rbck"
 * through SdkPrefs. The constructor builds its own SdkInfo from the config name with fixed
 * versions. That instance, not the one passed to save, goes to SdkPrefs.put; save's argument only
 * supplies the stored JSON.
 */
package app.net;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.mapcore.util.eu_2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ModuleStore {
    /**
     * Built in the constructor; stays null if the builder throws there, and is then passed as null
     * to SdkPrefs.put.
     */
    private SdkInfo module = null;
    
    private static JSONArray toJsonArray(List<SdkInfo> modules) {
        if (modules.size() == 0) {
            return new JSONArray();
        }

        JSONArray array = new JSONArray();

        for (SdkInfo module : modules) {
            array.put(toJson(module));
        }
        return array;
    }
    
    /**
     * Short keys map to name "a", version "b", channel "c" and the infos array "d"; a
     * JSONException leaves the object partly filled but still returned.
     */
    private static JSONObject toJson(SdkInfo module) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("a", module.getName());
            obj.put("b", module.getVersion());
            obj.put("c", module.getChannel());
            JSONArray lib = new JSONArray();
            // The null check sits in the loop condition, so a module without infos still gets an
            // empty "d" array.
            for (int j = 0; module.getInfos() != null
                    && j < module.getInfos().length; j++) {
                lib.put(module.getInfos()[j]);
            }
            obj.put("d", lib);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }
    
    public ModuleStore(String cfgName) {
        try {
            module = new SdkInfo.Builder(cfgName, "1.0", "1.0.0")
                    .setInfos(new String[] {"info"}).build();
        } catch (eu_2 e) {
            
        }
    }
    
    public final void save(Context context, SdkInfo module) {
        if (module == null) {
            return;
        }
        List<SdkInfo> modules = new ArrayList<>();
        modules.add(module);
        
        JSONArray array = toJsonArray(modules);
        String json = array.toString();
        // The array holds exactly one object here, so its text is at least "[{}]" and this check
        // does not stop the write.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        
        SdkPrefs.put(context, this.module, "rbck", json);
    }
}
