/*
 * Describes how traffic incidents are styled on the map by a style string. "S1" means the default
 * style, and any other string is treated as a custom style URL. The factory maps a string to the
 * matching class.
 */
package com.obsatro.online.sdk.map;

/**
 * The TrafficIncidentsType interface is used to visualize traffic incidents on the map in the styles presented by
 * the implemented classes.
 */
public interface TrafficIncidentsType {

    String getIncidentsStyle();

    class BaseTrafficIncidentsStyle implements TrafficIncidentsType {

        public String style;

        public BaseTrafficIncidentsStyle(String style) {
            this.style = style;
        }

        /**
         * With no argument the style is the default "S1".
         */
        public BaseTrafficIncidentsStyle() {
            style = DefaultTrafficIncidentsStyle.STYLE;
        }

        @Override
        public String getIncidentsStyle() {
            return style;
        }

        @Override
        public String toString() {
            return style;
        }
    }

    class DefaultTrafficIncidentsStyle extends BaseTrafficIncidentsStyle implements VectorTrafficIncidentsType {

        public static final String STYLE = "S1";

        public DefaultTrafficIncidentsStyle() {
            super(STYLE);
        }
    }

    class CustomTrafficIncidentsStyle extends BaseTrafficIncidentsStyle implements VectorTrafficIncidentsType {

        public CustomTrafficIncidentsStyle(String customStyleUrl) {
            super(customStyleUrl);
        }
    }

    interface VectorTrafficIncidentsType extends TrafficIncidentsType {
        class Factory {
            /**
             * Only an exact "S1" gives the default style. Any other value, including null, becomes
             * a custom style holding that value as its URL.
             */
            public static TrafficIncidentsType.VectorTrafficIncidentsType create(String styleUrl) {
                if ("S1".equals(styleUrl)) {
                    return new TrafficIncidentsType.DefaultTrafficIncidentsStyle();
                } else {
                    return new TrafficIncidentsType.CustomTrafficIncidentsStyle(styleUrl);
                }
            }
        }
    }
}
