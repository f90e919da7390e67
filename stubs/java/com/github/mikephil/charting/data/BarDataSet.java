// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): a labelled series of bars
// with its colour.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one colour for all its bars, whereas MPAndroidChart data sets also take colour lists.
 */
public class BarDataSet {
    private final List<BarEntry> entries;
    private final String label;
    private int color = 0xFF1E88E5;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = new ArrayList<>(entries);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public BarEntry getEntryForIndex(int index) {
        return entries.get(index);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
