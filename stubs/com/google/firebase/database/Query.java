// Stand-in for Firebase Realtime Database: reads the node at its path from the JSON file named by the
// system property "firebase.database.file" (default stubs/firebase/database.json) and delivers it on the main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Query {
    final String path;

    Query(String path) {
        this.path = path;
    }

    /**
     * The file is read once per call, so later edits never reach the listener, unlike Firebase,
     * which keeps sending changes.
     */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                Object node;
                try {
                    File file = new File(System.getProperty("firebase.database.file", "stubs/firebase/database.json"));
                    node = toJava(new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
                } catch (Exception e) {
                    listener.onCancelled(new DatabaseError("Unable to read the database: " + e.getMessage()));
                    return;
                }
                listener.onDataChange(DataSnapshot.at(node, path));
            }
        });
        return listener;
    }

    // JSON -> the types Firebase hands out: Map, List, Long, Double, Boolean, String, null.
    static Object toJava(Object json) throws Exception {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String k = keys.next();
                map.put(k, toJava(object.get(k)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(toJava(array.get(i)));
            return list;
        }
        if (json == JSONObject.NULL) return null;
        if (json instanceof Integer) return ((Integer) json).longValue();
        if (json instanceof Float) return ((Float) json).doubleValue();
        return json;
    }
}
