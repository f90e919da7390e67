package com.obsatro.online.sdk.routing.data;

import java.io.Serializable;

/**
 * Reasons for driving behaviors causing CO2 emissions.
 * <p/>
 * Depending on the requested parameters, the main cause code and the sub cause code might be populated in a
 * response.
 */
public class Cause implements Serializable {

    public int mainCauseCode;
    public int subCauseCode;

    /**
     * Both codes stay 0 here. Nothing in this class tells an unset code apart from a real 0.
     */
    public Cause() {

    }

    /**
     * The fields are public and can also be set directly; neither the constructor nor the getters
     * check the values.
     */
    public Cause(int mainCauseCode, int subCauseCode) {
        this.mainCauseCode = mainCauseCode;
        this.subCauseCode = subCauseCode;
    }

    /**
     * The reason for driving behavior causing CO2 emissions (main description).
     *
     * @return Main cause code id.
     */
    public int getMainCauseCode() {
        return mainCauseCode;
    }

    /**
     * The reason for driving behavior causing CO2 emissions (detailed description).
     *
     * @return Sub cause code id.
     */
    public int getSubCauseCode() {
        return subCauseCode;
    }

    @Override
    public String toString() {
        return "Cause{" +
                "mainCauseCode=" + mainCauseCode +
                ", subCauseCode=" + subCauseCode +
                '}';
    }

}
