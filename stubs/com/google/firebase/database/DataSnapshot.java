/*
 * Replacement for Firebase Realtime Database: the value at one place in the local JSON tree.
 */
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value == JSONObject.NULL ? null : value;
    }

    public DataSnapshot child(String name) {
        if (value instanceof JSONObject)
            return new DataSnapshot(((JSONObject) value).opt(name));
        return new DataSnapshot(null);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<DataSnapshot>();
        if (value instanceof JSONObject) {
            Iterator<String> keys = ((JSONObject) value).keys();
            while (keys.hasNext())
                children.add(child(keys.next()));
        } else if (value instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) value).length(); i++)
                children.add(new DataSnapshot(((JSONArray) value).opt(i)));
        }
        return children;
    }

    /**
     * Gives the raw org.json object or array for an inner node, where Firebase gives a Map or a
     * List.
     */
    public Object getValue() {
        return value;
    }
}
