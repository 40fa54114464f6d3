/*
 * Persists, per key, a list of content records tagged with an SDK version and CPU type in
 * SharedPreferences, with one store per SDK name cached in a static registry. getContent and
 * putContent load the stored string for a key, parse it into Record objects and use the first
 * record that matches the version and CPU filters. putContent then writes the whole list back
 * after updating or appending. Values pass through StringCodec and DataCodec when written and are
 * reversed when read, and the preferences file name is a fixed prefix plus a hash of the SDK name.
 */
package app.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SdkDataStore {
    private SdkInfo config;
    
    static final class InstanceRegistry {
        /**
         * Keyed by SdkInfo name; getInstance fills it lazily and never removes entries.
         */
        public static Map<String, SdkDataStore> instances = new HashMap<String, SdkDataStore>();
    }
    
    /**
     * One stored entry: content scoped by SDK version and CPU type, serialized under the keys
     * "sdkVersion", "cpuType" and "content".
     */
    private static final class Record {
        private String cpuType;
        
        private String sdkVersion;
        
        private String content;
        
        public Record(String sdkVer, String cpuType, String content) {
            this.sdkVersion = sdkVer;
            this.cpuType = cpuType;
            this.content = content;
        }
        
        /**
         * optString turns missing fields into empty strings, so a partial object still yields a
         * Record.
         */
        private static Record fromJson(JSONObject obj) {
            try {
                return new Record(obj.optString("sdkVersion"),
                        obj.optString("cpuType"),
                        obj.optString("content"));
            } catch (Throwable e) {
                return null;
            }
        }
        
        /**
         * Empty input and any parse failure both give an empty list, so callers cannot tell
         * "nothing stored" from "unreadable data".
         */
        public static List<Record> parseList(String str) {
            if (TextUtils.isEmpty(str)) {
                return new ArrayList<>();
            }
            
            List<Record> records = new ArrayList<>();
            try {
                JSONArray array = new JSONArray(str);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    records.add(fromJson(obj));
                }
            } catch (Throwable e) {
                return new ArrayList<>();
            }
            
            return records;
        }
        
        /**
         * Skips null records and records with empty content, so writing content "" for a record
         * removes it from the saved list.
         */
        public static JSONArray toJsonArray(List<Record> records) {
            if (records == null) {
                return new JSONArray();
            }
            
            JSONArray array = new JSONArray();
            for (Record r : records) {
                if (r == null) {
                    continue;
                }
                if (!TextUtils.isEmpty(r.content)) {
                    array.put(r.toJson());
                }
            }
            return array;
        }
        
        private JSONObject toJson() {
            JSONObject obj  = new JSONObject();
            try {
                obj.put("sdkVersion", sdkVersion);
                obj.put("cpuType", cpuType);
                obj.put("content", content);
            } catch (Throwable e) {
                return new JSONObject();
            }
            return obj;
        }
        
        /**
         * An empty filter takes this record's own value and so matches anything. Example: stored
         * ("1.0", "arm"); matches(null, "arm") gives true, matches("2.0", "") gives false.
         */
        public final boolean matches(String sdkVer, String cpuType) {
            if (TextUtils.isEmpty(sdkVer)) {
                sdkVer = this.sdkVersion;
            }
            if (TextUtils.isEmpty(cpuType)) {
                cpuType = this.cpuType;
            }
            if (this.sdkVersion.equals(sdkVer) && this.cpuType.equals(cpuType)) {
                return true;
            }
            return false;
        }
    }
    
    private SdkDataStore(SdkInfo config) {
        this.config = config;
    }
    
    /**
     * Returns one shared store per name. The first config registered for a name is kept, and later
     * configs with the same name get that existing store.
     */
    public static SdkDataStore getInstance(SdkInfo config) {
        if (config == null || TextUtils.isEmpty(config.getName())) {
            return null;
        }
        if (InstanceRegistry.instances.get(config.getName()) == null) {
            InstanceRegistry.instances.put(config.getName(), new SdkDataStore(config));
        }
        return InstanceRegistry.instances.get(config.getName());
    }
    
    /**
     * Every key of one SDK shares a single preferences file, and each key name is prefixed with
     * "ik".
     */
    private static String loadData(Context context, String sdkName, String key) {
        String result = readPref(context, "C7ADB20F22F238708BA5EE26D0401DB9"
                + HashUtil.hash(sdkName), "ik" + key);
        return result;
    }
    
    /**
     * Reverses writePref: reads the stored string, then decodes it back through StringCodec,
     * DataCodec and StringCodec.toText; a missing key reads as "".
     */
    private static String readPref(Context context, String fileName, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return "";
        }
        SharedPreferences sp = context.getSharedPreferences(fileName, 0);
        String val = sp.getString(key, "");
        String res = StringCodec.toText(DataCodec.decode(StringCodec.decode(val)));
        return res;
    }
    
    private static void saveData(Context context, String sdkName, String key, String content) {
        if (content == null || TextUtils.isEmpty(sdkName)) {
            return;
        }
        writePref(context, "C7ADB20F22F238708BA5EE26D0401DB9"
                + HashUtil.hash(sdkName), "ik" + key, content);
    }
    
    /**
     * Empty content is never written, so an existing value is left as it was rather than cleared.
     */
    private static void writePref(Context context, String spFileName, String key, String content) {
        if (context == null || TextUtils.isEmpty(key) || TextUtils.isEmpty(spFileName)) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            return;
        }
        String val = StringCodec.encode(DataCodec.encode(StringCodec.toBytes(content)));
        SharedPreferences sdkPf = context.getSharedPreferences(spFileName, 0);
        SharedPreferences.Editor editor = sdkPf.edit();
        editor.putString(key, val);
        // commit writes synchronously, so the value is on disk before the caller's next read.
        editor.commit();
    }
    
    /**
     * 获取内容值
     * @param context Context对象
     * @param sdkVer 要读取的版本，为 null 或空字符串时不按版本筛选
     * @param cpuType CPU 类型，为 null 或空字符串时不按 CPU 类型筛选
     * @param key 内容键
     * @return 没有任何记录时返回空字符串；没找到返回 null；找到了返回内容值，内容值有可能是空字符串
     */
    public final String getContent(Context context, String sdkVer, String cpuType, String key) {
        if (context == null || config == null
                || TextUtils.isEmpty(config.getName())) {
            return null;
        }
        String text = loadData(context, config.getName(), key);
        List<Record> records = Record.parseList(text);
        // An empty list, from no data or unparseable data, is reported as "" rather than null,
        // matching the documented contract.
        if (records.size() == 0) {
            return "";
        }
        for (int i = 0; i < records.size(); i++) {
            Record r = records.get(i);
            if (r.matches(sdkVer, cpuType)) {
                return r.content;
            }
        }
        return null;
    }
    
    /**
     * 保存内容值
     * @param context Context对象
     * @param sdkVer 要写入的版本，为 null 或空字符串时匹配任意版本
     * @param cpuType CPU 类型，为 null 或空字符串时匹配任意 CPU 类型
     * @param key 内容键
     * @param content 内容值
     */
    public final void putContent(Context context, String sdkVer, 
            String cpuType, String key, String content) {
        if (context == null || config == null
                || TextUtils.isEmpty(config.getName())) {
            return;
        }
        // The full list is read so that the write-back keeps records for other version and CPU
        // pairs.
        String text = loadData(context, config.getName(), key);
        List<Record> records = Record.parseList(text);
        for (int i = 0; i < records.size(); i++) {
            Record r = records.get(i);
            // Only the first match is updated; with both filters empty, that is the first stored
            // record.
            if (r.matches(sdkVer, cpuType)) {
                r.content = content;
                saveData(context, config.getName(), key,
                        Record.toJsonArray(records).toString());
                return;
            }
        }
        // No record matched, so a new one is appended and the whole list is rewritten.
        records.add(new Record(sdkVer, cpuType, content));
        saveData(context, config.getName(), key,
                Record.toJsonArray(records).toString());
    }
}
