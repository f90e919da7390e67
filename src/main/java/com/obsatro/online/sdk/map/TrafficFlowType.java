/*
 * Deprecated styles for the traffic flow layer. Each style is a fixed string, and the vector and
 * raster factories turn a string back into a style object. Three styles implement both the vector
 * and the raster interface. Reduced sensitivity implements only the raster one, so the vector
 * factory rejects it.
 */
package com.obsatro.online.sdk.map;

/**
 * This interface is deprecated.
 */
@Deprecated
public interface TrafficFlowType {

    String getTrafficStyle();

    @Deprecated
    class BaseTrafficFlowStyle implements TrafficFlowType {

        /**
         * The raw style string. It is public and mutable, so getTrafficStyle returns whatever it
         * was last set to.
         */
        public String style;

        public BaseTrafficFlowStyle(String style) {
            this.style = style;
        }

        /**
         * With no argument the style defaults to "relative".
         */
        public BaseTrafficFlowStyle() {
            style = RelativeTrafficFlowStyle.STYLE;
        }

        @Override
        public String getTrafficStyle() {
            return style;
        }

        /**
         * Returns the bare style string, so the object can be joined into text directly.
         */
        @Override
        public String toString() {
            return style;
        }
    }

    @Deprecated
    class AbsoluteTrafficFlowStyle extends BaseTrafficFlowStyle implements VectorTrafficFlowType, RasterTrafficFlowType {

        public static final String STYLE = "absolute";

        public AbsoluteTrafficFlowStyle() {
            super(STYLE);
        }
    }

    @Deprecated
    class RelativeTrafficFlowStyle extends BaseTrafficFlowStyle implements VectorTrafficFlowType, RasterTrafficFlowType {

        public static final String STYLE = "relative";

        public RelativeTrafficFlowStyle() {
            super(STYLE);
        }
    }

    @Deprecated
    class RelativeDelayTrafficFlowStyle extends BaseTrafficFlowStyle implements VectorTrafficFlowType, RasterTrafficFlowType {

        public static final String STYLE = "relative-delay";

        public RelativeDelayTrafficFlowStyle() {
            super(STYLE);
        }
    }

    @Deprecated
    class ReducedSensitivityTrafficFlowStyle extends BaseTrafficFlowStyle implements RasterTrafficFlowType {

        public static final String STYLE = "reduced-sensitivity";

        public ReducedSensitivityTrafficFlowStyle() {
            super(STYLE);
        }
    }

    @Deprecated
    interface VectorTrafficFlowType extends TrafficFlowType {

        class Factory {

            /**
             * Accepts only "absolute", "relative" and "relative-delay". Any other string,
             * including null, throws UnsupportedOperationException.
             */
            public static VectorTrafficFlowType create(String style) {
                if (AbsoluteTrafficFlowStyle.STYLE.equals(style)) {
                    return new AbsoluteTrafficFlowStyle();
                } else if (RelativeTrafficFlowStyle.STYLE.equals(style)) {
                    return new RelativeTrafficFlowStyle();
                } else if (RelativeDelayTrafficFlowStyle.STYLE.equals(style)) {
                    return new RelativeDelayTrafficFlowStyle();
                } else {
                    throw new UnsupportedOperationException("Wrong style is set");
                }
            }
        }
    }

    @Deprecated
    interface RasterTrafficFlowType extends TrafficFlowType {

        class Factory {

            /**
             * Same as the vector factory, but it also accepts "reduced-sensitivity".
             */
            public static RasterTrafficFlowType create(String style) {
                if (AbsoluteTrafficFlowStyle.STYLE.equals(style)) {
                    return new AbsoluteTrafficFlowStyle();
                } else if (RelativeTrafficFlowStyle.STYLE.equals(style)) {
                    return new RelativeTrafficFlowStyle();
                } else if (RelativeDelayTrafficFlowStyle.STYLE.equals(style)) {
                    return new RelativeDelayTrafficFlowStyle();
                } else if (ReducedSensitivityTrafficFlowStyle.STYLE.equals(style)) {
                    return new ReducedSensitivityTrafficFlowStyle();
                } else {
                    throw new UnsupportedOperationException("Wrong style is set");
                }
            }
        }
    }
}
