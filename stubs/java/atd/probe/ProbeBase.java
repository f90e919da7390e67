package atd.probe;

/**
 * Stand-in for the Adyen 3DS2 SDK's device probe base (not served): a probe reports one value of
 * the device. Only what the app's probes use.
 */
public abstract class ProbeBase {
    public abstract ProbeResult probe();
}
