package com.obsatro.online.sdk.map.copyrights;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.common.service.ServiceBaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The lists start empty, so loops over them work when the JSON leaves a key out. An explicit null
 * in the JSON still replaces them.
 */
@Keep
class CopyrightsResponse extends ServiceBaseResponse implements Serializable {
    private static final long serialVersionUID = -9110173336171664690L;

    @Keep
    private String formatVersion;

    @Keep
    private List<String> generalCopyrights = new ArrayList<>();

    @Keep
    private List<Region> regions = new ArrayList<>();

    public CopyrightsResponse() {
    }

    public String getFormatVersion() {
        return formatVersion;
    }

    public List<String> getGeneralCopyrights() {
        return generalCopyrights;
    }

    public List<Region> getRegions() {
        return regions;
    }
}
