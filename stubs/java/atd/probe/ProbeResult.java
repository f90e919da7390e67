package atd.probe;

/**
 * Stand-in for the Adyen 3DS2 SDK's probe result (not served): a value the probe read, or the
 * reason it read none. Only what the app's probes use.
 */
public abstract class ProbeResult {

    public abstract static class ProbeSuccess extends ProbeResult {

        public static final class FloatValue extends ProbeSuccess {
            public final float value;

            public FloatValue(float value) {
                this.value = value;
            }
        }

        public static final class IntValue extends ProbeSuccess {
            public final int value;

            public IntValue(int value) {
                this.value = value;
            }
        }

        public static final class StringValue extends ProbeSuccess {
            public final String value;

            public StringValue(String value) {
                this.value = value;
            }
        }

        public static final class BooleanValue extends ProbeSuccess {
            public final boolean value;

            public BooleanValue(boolean value) {
                this.value = value;
            }
        }
    }

    public static final class ProbeFailure extends ProbeResult {
        public final FailureReason reason;

        public ProbeFailure(FailureReason reason) {
            this.reason = reason;
        }

        public enum FailureReason {
            NULL_OR_BLANK,
            UNSUPPORTED_OR_DEPRECATED,
            RESTRICTED
        }
    }
}
