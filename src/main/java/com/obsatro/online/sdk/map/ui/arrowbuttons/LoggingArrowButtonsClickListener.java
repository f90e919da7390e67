/*
 * Default arrow click listener that only writes a debug log line for each map move direction.
 */
package com.obsatro.online.sdk.map.ui.arrowbuttons;

import com.obsatro.online.sdk.common.internal.Logger4;

public final class LoggingArrowButtonsClickListener implements PanningControlsView.ArrowButtonsClickListener {
        @Override
        public final void onArrowDown() {
            // The messages have no format placeholders, so an empty argument array is passed.
            final Object[] varargs = new Object[0];
            Logger4.INSTANCE.d("Map move down requested.", varargs);
        }

        @Override
        public final void onArrowLeft() {
            final Object[] varargs = new Object[0];
            Logger4.INSTANCE.d("Map move left requested.", varargs);
        }

        @Override
        public final void onArrowRight() {
            final Object[] varargs = new Object[0];
            Logger4.INSTANCE.d("Map move right requested.", varargs);
        }

        @Override
        public final void onArrowUp() {
            final Object[] varargs = new Object[0];
            Logger4.INSTANCE.d("Map move up requested.", varargs);
        }
}
