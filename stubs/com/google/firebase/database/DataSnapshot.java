// Stand-in for Firebase Realtime Database: an immutable copy of one node of the tree.
package com.google.firebase.database;

import java.util.Map;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    // The node at the "a/b" path below root (null value when it is missing).
    static DataSnapshot at(Object root, String path) {
        Object node = root;
        for (String part : path.split("/")) {
            // Array nodes give null in this stub, while Firebase reaches their items by index.
            if (!part.isEmpty()) node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
        }
        return new DataSnapshot(node);
    }

    public Object getValue() {
        return value;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> type) {
        if (value instanceof Number) {
            Number n = (Number) value;
            if (type == Integer.class) return (T) Integer.valueOf(n.intValue());
            if (type == Long.class) return (T) Long.valueOf(n.longValue());
            if (type == Double.class) return (T) Double.valueOf(n.doubleValue());
        }
        // A map asked for as a model class throws ClassCastException, while Firebase maps it onto
        // the class.
        return type.cast(value);
    }

    public DataSnapshot child(String path) {
        return at(value, path);
    }
}
