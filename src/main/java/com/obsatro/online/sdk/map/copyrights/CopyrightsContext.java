package com.obsatro.online.sdk.map.copyrights;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.common.util.Visitable;

@Keep
public abstract class CopyrightsContext implements Visitable<CopyrightsContextVisitor> {

    public CopyrightsContext() {
    }
}
