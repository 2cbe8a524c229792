/*
 * Turns any Serializable object into a single Base64 string, for example to keep it as one
 * preference value.
 */
package com.seltetra;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Turns a serializable object into a string (Base64 of its Java serialization) for preferences.
 */
public class ObjectSerializer {
    /**
     * Throws IOException, for example NotSerializableException when a reachable field's type is
     * not Serializable.
     */
    public static String serialize(Serializable object) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(object);
        // close flushes ObjectOutputStream's buffer. Without it, the byte array could be missing
        // the end of the object.
        out.close();
        // NO_WRAP keeps the string on one line with no newline characters.
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }
}
