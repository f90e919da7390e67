/*
 * Holds two optional integer codes, a main cause and a sub cause. Both start empty; the
 * two-argument constructor fills both from nullable Integers, the private int setters fill one
 * each, and the getters return the Optional objects unchanged.
 */
package com.obsatro.online.sdk.routing.data.longDistanceEV.response;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.common.internal.EmptyOptional;
import com.obsatro.online.sdk.common.internal.Optional;

import java.io.Serializable;

public class NativeCause implements Serializable {

    private static final long serialVersionUID = -6360435278815180477L;

    /**
     * The cast through the raw Optional type lets the one shared EmptyOptional.INSTANCE be stored
     * as an Optional<Integer>.
     */
    private Optional<Integer> mainCauseCode = (Optional<Integer>) (Optional) EmptyOptional.INSTANCE;

    private Optional<Integer> subCauseCode = (Optional<Integer>) (Optional) EmptyOptional.INSTANCE;

    public NativeCause(){

    }

    @Override
    public String toString() {
        return "NativeCause{" +
                "mainCauseCode=" + mainCauseCode +
                ", subCauseCode=" + subCauseCode +
                '}';
    }

    public NativeCause(Integer mainCauseCode, Integer subCauseCode) {
        this.mainCauseCode = Optional.ofNullable(mainCauseCode);
        this.subCauseCode = Optional.ofNullable(subCauseCode);
    }

    @Keep
    private void setMainCauseCode(int mainCauseCode) {
        this.mainCauseCode = Optional.ofNullable(mainCauseCode);
    }

    @Keep
    private void setSubCauseCode(int subCauseCode) {
        this.subCauseCode = Optional.ofNullable(subCauseCode);
    }

    public Optional<Integer> getMainCauseCode() {
        return mainCauseCode;
    }

    public Optional<Integer> getSubCauseCode() {
        return subCauseCode;
    }
}
