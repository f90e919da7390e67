package com.obsatro.online.sdk.routing.data;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Class defining the effect activity of a given traffic event and the causes
 * (if more than one) that have created that traffic event.
 */
public class Tec implements Serializable {

    public int effectCode;

    public Cause[] causes;

    public Tec() {
    }

    /**
     * Keeps the passed array itself, and getCauses returns that same array, so edits from either
     * side are shared.
     */
    public Tec(int effectCode, Cause[] causes) {
        this.effectCode = effectCode;
        this.causes = causes;
    }

    public Cause[] getCauses() {
        return causes;
    }

    public int getEffectCode() {
        return effectCode;
    }

    /**
     * Arrays.toString prints null when causes is unset.
     */
    @Override
    public String toString() {
        return "Tec{" +
                "effectCode=" + effectCode
                + ", causes=" + Arrays.toString(causes)
                + '}';
    }
}
