/*
 * Base for display probes that read fields of the Application's DisplayMetrics, fetched once when
 * the probe is constructed.
 */
package app.display

import android.app.Application
import android.util.DisplayMetrics
import atd.probe.ProbeBase

abstract class DisplayMetricsHolder(application: Application) : ProbeBase() {
  val displayMetrics: DisplayMetrics =
    application.resources.displayMetrics
}
