package com.obsatro.online.sdk.map.copyrights;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.common.service.ServiceBaseResponse;

import java.io.Serializable;

/**
 * Caption result. Nothing in this class assigns the fields, so both stay null until they are set
 * from outside.
 */
@Keep
class CaptionResponse extends ServiceBaseResponse implements Serializable {
    private static final long serialVersionUID = 4589485413409933861L;

    @Keep
    private String copyrightsCaption;

    @Keep
    private String formatVersion;

    public CaptionResponse() {
    }

    public String getCopyrightsCaption() {
        return copyrightsCaption;
    }

    public String getFormatVersion() {
        return formatVersion;
    }
}
