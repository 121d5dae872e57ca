package com.telvonix.sdk.constant;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Key/value bag over one org.json JSONObject. Getters return null (or false for booleans) for a
 * missing key and convert between text and numbers; toString() is the JSON text.
 */
public class TPFSdkInfo {

    private final JSONObject json;

    public TPFSdkInfo() {
        json = new JSONObject();
    }

    /**
     * Null, empty or non-JSON text gives an empty object.
     */
    public TPFSdkInfo(String jsonStr) {
        JSONObject parsed;
        try {
            // Catches every Exception, so any unparsable input ends as an empty object.
            parsed = new JSONObject(jsonStr);
        } catch (Exception e) {
            parsed = new JSONObject();
        }
        json = parsed;
    }

    public TPFSdkInfo(JSONObject jsonObject) {
        json = jsonObject != null ? jsonObject : new JSONObject();
    }

    public void put(String key, Object value) {
        try {
            // org.json drops the key when the value is null.
            json.put(key, value);
        } catch (JSONException e) {
            // A value org.json rejects is only printed, and the bag keeps what it had.
            e.printStackTrace();
        }
    }

    public Object get(String key) {
        return json.opt(key);
    }

    public void remove(String key) {
        json.remove(key);
    }

    public boolean contains(String key) {
        return json.has(key);
    }

    /**
     * The text form of any stored value (numbers, booleans, nested objects); null when absent.
     */
    public String getString(String key) {
        Object value = json.opt(key);
        // JSONObject.NULL is how a JSON null is stored. It counts as absent, not as the text
        // "null".
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        return value.toString();
    }

    public String getString(String key, String def) {
        String value = getString(key);
        return value == null ? def : value;
    }

    public Integer getInt(String key) {
        Long value = getLong(key);
        // intValue() truncates: a stored 4294967297 gives 1.
        return value == null ? null : value.intValue();
    }

    public Long getLong(String key) {
        Object value = json.opt(key);
        if (value instanceof Number) {
            // Numbers are cut to whole values: 3.9 gives 3.
            return ((Number) value).longValue();
        }
        try {
            // Text is trimmed first, so " 42 " gives 42; "4.2" or "abc" gives null.
            return value == null ? null : Long.valueOf(value.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * True for a boolean true or the text "true"; false otherwise, including a missing key.
     */
    public boolean getBoolean(String key) {
        // Any case matches, e.g. "TRUE".
        return "true".equalsIgnoreCase(getString(key));
    }

    public JSONObject getJson(String key) {
        // Null when the key is missing or its value is not an object.
        return json.optJSONObject(key);
    }

    public JSONObject toJson() {
        // The live object, not a copy: changes made through it show in this bag.
        return json;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
