package com.obsatro.online.sdk.common.internal;

import com.tallerio.api.model.Ev;

/** An EV row of OtherEvsChooserAdapter as MultiClickListener's case 17 reads it: the EV it shows. */
public class EvItem {
    public final Ev ev;

    public EvItem(Ev ev) {
        this.ev = ev;
    }
}
