/*
 * Forwards one kind of host event to a FragmentManager, chosen by the kind given at construction:
 * configuration change (0), a memory level (1), multi-window mode (2), or picture-in-picture mode
 * (any other value). Each branch casts the incoming object to the type its kind expects, so an
 * object of the wrong type raises ClassCastException. Nothing is dispatched unless isParentAdded
 * returns true, and every dispatch passes false as its second argument.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.res.Configuration;

import androidx.fragment.app.FragmentManager;

public final class FragmentManagerConsumer implements ValueConsumer2 {
    public final int kind;
    public final FragmentManager manager;

    public FragmentManagerConsumer(FragmentManager fragmentManager, int i) {
        this.kind = i;
        this.manager = fragmentManager;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                FragmentManager fragmentManager = this.manager;
                Configuration configuration = (Configuration) obj;
                if (fragmentManager.isParentAdded()) {
                    fragmentManager.dispatchConfigurationChanged(configuration, false);
                    return;
                }
                return;
            case 1:
                FragmentManager fragmentManager2 = this.manager;
                Integer num = (Integer) obj;
                // Only the integer value 80 triggers dispatchLowMemory; any other level is
                // ignored.
                if (fragmentManager2.isParentAdded() && num.intValue() == 80) {
                    fragmentManager2.dispatchLowMemory(false);
                    return;
                }
                return;
            case 2:
                FragmentManager fragmentManager3 = this.manager;
                MultiWindowModeInfo multiWindowInfo = (MultiWindowModeInfo) obj;
                if (fragmentManager3.isParentAdded()) {
                    fragmentManager3.dispatchMultiWindowModeChanged(multiWindowInfo.inMultiWindowMode, false);
                    return;
                }
                return;
            default:
                FragmentManager fragmentManager4 = this.manager;
                PipModeInfo pipInfo = (PipModeInfo) obj;
                if (fragmentManager4.isParentAdded()) {
                    fragmentManager4.dispatchPictureInPictureModeChanged(pipInfo.inPictureInPictureMode, false);
                    return;
                }
                return;
        }
    }
}
