package com.obsatro.online.sdk.map.copyrights;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
class Country implements Serializable {
    private static final long serialVersionUID = -5913165953025531451L;
    @Keep
    private String ISO3;
    @Keep
    private String label;

    public Country() {
    }

    public String getISO3() {
        return ISO3;
    }

    public String getLabel() {
        return label;
    }

}
