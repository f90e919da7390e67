package com.obsatro.online.sdk.map.copyrights;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
class Region implements Serializable {

    private static final long serialVersionUID = 7773464415862723735L;

    @Keep
    private Country country;

    @Keep
    private List<String> copyrights = new ArrayList<>();

    @Keep
    private List<String> copyrightsImages = new ArrayList<>();

    public Region() {
    }

    public List<String> getCopyrights() {
        return copyrights;
    }

    public List<String> getCopyrightsImages() {
        return copyrightsImages;
    }

    public Country getCountry() {
        return country;
    }
}
