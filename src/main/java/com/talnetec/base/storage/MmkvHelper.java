/*
 * Wraps the default MMKV store in a lazily created singleton. The first call to getInstance builds
 * the one instance, and its constructor fills the static mmkv field, so nothing may use mmkv
 * before getInstance runs. Values are kept as strings. putObject writes Gson JSON, and getObject,
 * getLong, getInt and getDouble parse it back. saveInfo and getInfo instead wrap a map in a
 * one-element JSON array and flatten it back into string pairs.
 */
package com.talnetec.base.storage;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *功能：存储用户的信息
 *  mmkv的使用
 */
public class MmkvHelper {
    /**
     * 存储的实体类
     */
    private static MMKV mmkv = null;

    private MmkvHelper() {
        mmkv = MMKV.defaultMMKV();
    }

    public static MmkvHelper getInstance() {
        return MmkvHolder.INSTANCE;
    }

    public MMKV getMmkv() {
        return mmkv;
    }

    /**
     * 将信息转成JSON数组字符串保存
     *
     * @param key
     * @param info
     */

    public void saveInfo(String key, Map<String, Object> info) {
        Gson gson = new Gson();
        JSONArray array = new JSONArray();
        JSONObject infojsonObject = null;
        try {
            // For example, the map {name=a, age=3} is stored as [{"name":"a","age":3}]. If parsing
            // fails, infojsonObject stays null and is still put and saved.
            infojsonObject = new JSONObject(gson.toJson(info));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        array.put(infojsonObject);
        mmkv.encode(key, array.toString());
    }

    public Map<String, String> getInfo(String key) {
        String info = null;
        Map<String, String> returnMap = new HashMap<>();
        info = mmkv.decodeString(key, "");

        try {
            // A missing key decodes to "", which makes this constructor throw. The catch then
            // returns an empty map. Any other failure returns the pairs read so far.
            JSONArray jsonArray = new JSONArray(info);
            JSONArray jsonArray2;
            JSONObject jsonObject2;

            String key2 = null;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                jsonArray2 = jsonObject1.names();
                if (jsonArray2 != null) {
                    for (int j = 0; j < jsonArray2.length(); j++) {
                        key2 = jsonArray2.getString(j);
                        jsonObject2 = jsonObject1;
                        // getString turns non-string values into text, so age 3 comes back as "3".
                        // If several objects share a key, the later one overwrites the earlier.
                        returnMap.put(key2, jsonObject2.getString(key2));
                    }
                }
            }
        } catch (JSONException e) {

        }
        return returnMap;
    }

    public <T> T getObject(String key, Class<T> clazz) {
        String object = mmkv.decodeString(key, null);
        // TextUtils.isEmpty covers both a null and an empty string, so an absent key returns null.
        if (!TextUtils.isEmpty(object)) {
            return new GsonBuilder().create().fromJson(object, clazz);
        }
        return null;
    }


    public long getLong(String key, Class<Long> clazz) {
        String object = mmkv.decodeString(key, null);
        if (!TextUtils.isEmpty(object)) {
            // Pairs with putObject: storing a Long 5 writes "5", which parses back to 5. An absent
            // key gives 0.
            return new GsonBuilder().create().fromJson(object, clazz);
        }
        return 0;
    }

    public int getInt(String key, Class<Integer> clazz) {
        String object = mmkv.decodeString(key, null);
        if (!TextUtils.isEmpty(object)) {
            return new GsonBuilder().create().fromJson(object, clazz);
        }
        return 0;
    }

    /**
     * The boxed result defaults to 0.0 when the key is absent or empty.
     */
    public Double getDouble(String key, Class<Double> clazz) {
        String object = mmkv.decodeString(key, null);
        if (!TextUtils.isEmpty(object)) {
            return new GsonBuilder().create().fromJson(object, clazz);
        }
        return 0.0;
    }

    public void putObject(String key, Object object) {
        String JsonStr = new GsonBuilder().create().toJson(object);
        mmkv.encode(key, JsonStr);
    }
    /**
     * The JVM initialises this holder class only on first access and does it once, so INSTANCE is
     * built lazily without explicit locking.
     */
    private static class MmkvHolder {
        private static final MmkvHelper INSTANCE = new MmkvHelper();
    }


}
