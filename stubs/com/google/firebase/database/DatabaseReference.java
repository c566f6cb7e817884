/*
 * Replacement for Firebase Realtime Database: a path into the local JSON tree. A single value
 * listener gets the snapshot at that path once, on the main thread.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class DatabaseReference {

    private final String[] path;

    DatabaseReference(String[] path) {
        this.path = path;
    }

    public DatabaseReference child(String name) {
        String[] childPath = Arrays.copyOf(path, path.length + 1);
        childPath[path.length] = name;
        return new DatabaseReference(childPath);
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    DataSnapshot snapshot = new DataSnapshot(readTree());
                    for (String name : path)
                        snapshot = snapshot.child(name);
                    listener.onDataChange(snapshot);
                } catch (IOException | JSONException e) {
                    listener.onCancelled(new DatabaseError());
                }
            }
        });
    }

    private static JSONObject readTree() throws IOException, JSONException {
        String name = System.getProperty(FirebaseDatabase.FILE_PROPERTY);
        // An unset property or a missing file gives an empty tree, so every path reads null;
        // Firebase reads from its server instead.
        if (name == null || !new File(name).isFile())
            return new JSONObject();
        return new JSONObject(new String(Files.readAllBytes(new File(name).toPath()), StandardCharsets.UTF_8));
    }
}
