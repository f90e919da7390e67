/*
 * Maps a traffic density code to a list of (start, end) integer ranges and flattens the map into
 * three parallel int arrays for native code. Call calculations before reading the getters. Entry i
 * of trafficDensity holds the i-th key. Entry i of numberOfRanges holds how many ranges that key
 * has. pointsOfRanges holds every range's bounds, concatenated in the same key order.
 */
package com.obsatro.core.maps.route;

import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeTrafficData extends HashMap<Integer, List<Pair<Integer, Integer>>> {
    public int[] numberOfRanges;
    public int[] trafficDensity;
    public int[] pointsOfRanges;

    public void calculations() {
        trafficDensity = new int[this.size()];
        numberOfRanges = new int[this.size()];
        ArrayList tmpPointsOfRanges = new ArrayList<Integer>();
        int iter = 0;
        // Keys follow HashMap iteration order, not sorted order, but that one order fills all
        // three arrays, so they stay aligned. Example: {1:[(0,5),(9,12)], 3:[(5,9)]} iterated as 1
        // then 3 gives density [1,3], counts [2,1] and points [0,5,9,12,5,9].
        for (Map.Entry<Integer, List<Pair<Integer, Integer>>> entry : this.entrySet()) {
            Integer k = entry.getKey();
            List<Pair<Integer, Integer>> v = entry.getValue();
            // A null key or null range list throws NullPointerException here during unboxing.
            trafficDensity[iter] = k;
            numberOfRanges[iter] = v.size();
            for (Pair range : v) {
                tmpPointsOfRanges.add(range.first);
                tmpPointsOfRanges.add(range.second);
            }
            iter++;
        }
        pointsOfRanges = new int[tmpPointsOfRanges.size()];
        iter = 0;
        // Each bound is unboxed, so a null range end throws NullPointerException.
        for (Object pointOfRange : tmpPointsOfRanges) {
            int val = (Integer) pointOfRange;
            pointsOfRanges[iter] = (Integer) tmpPointsOfRanges.get(iter);
            iter++;
        }
    }

    public void insert(Integer trafficDensity, Integer a, Integer b) {
        insert(trafficDensity, new Pair<>(a, b));
    }

    /**
     * Appends to the list of a known density or starts a new one, keeping duplicate ranges and
     * insertion order within that density.
     */
    public void insert(Integer trafficDensity, Pair<Integer, Integer> range) {
        if (super.containsKey(trafficDensity)) {
            super.get(trafficDensity).add(range);
        } else {
            List<Pair<Integer, Integer>> list = new ArrayList<>();
            list.add(range);
            super.put(trafficDensity, list);
        }
    }

    @Override
    public List<Pair<Integer, Integer>> put(Integer trafficDensity, List<Pair<Integer, Integer>> vector) {
        return super.put(trafficDensity, vector);
    }

    public int[] getNumberOfRanges() {
        return numberOfRanges;
    }

    public int[] getTrafficDensity() {
        return trafficDensity;
    }

    public int[] getPointsOfRanges() {
        return pointsOfRanges;
    }
}
