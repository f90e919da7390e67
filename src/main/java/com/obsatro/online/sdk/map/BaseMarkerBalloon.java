/*
 * Stores a balloon's content as a map of string keys to string values. Numbers are stored as
 * decimal text and parsed back on read, and both ofText and setText write under KEY_TEXT.
 */
package com.obsatro.online.sdk.map;

import androidx.annotation.Keep;

import java.util.HashMap;

@Keep
public class BaseMarkerBalloon implements MarkerBalloon {

    public final static String KEY_TEXT = "text";

    private static final long serialVersionUID = 5875570602338840990L;

    public HashMap<String, String> values;

    public BaseMarkerBalloon() {
        this.values = new HashMap<>();
    }


    public static BaseMarkerBalloon ofText(final String text) {

        BaseMarkerBalloon markerBalloon = new BaseMarkerBalloon();
        markerBalloon.addProperty(KEY_TEXT, text);
        return markerBalloon;
    }

    public void addProperty(String key, String value) {
        values.put(key, value);
    }

    public void addProperty(String key, int value) {
        // Adding to an existing key overwrites it. For example, addProperty("n", 42) stores "42",
        // which both getIntProperty and getLongProperty can read back.
        values.put(key, String.valueOf(value));
    }

    public void addProperty(String key, long value) {
        values.put(key, String.valueOf(value));
    }

    public int getIntProperty(String key) {
        // A missing key leads to Integer.valueOf(null), which throws NumberFormatException;
        // non-numeric text throws the same way. "42" returns 42.
        return Integer.valueOf(values.get(key));
    }

    public long getLongProperty(String key) {
        return Long.valueOf(values.get(key));
    }

    public String getProperty(String key) {
        // Returns the raw string, or null when the key is absent; getStringProperty behaves
        // identically.
        return values.get(key);
    }

    public String getStringProperty(String key) {
        return values.get(key);
    }

    public void setText(final String text) {

        addProperty(KEY_TEXT, text);
    }

}
