package com.tallerio.start

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.obsatro.online.sdk.map.MapSurfaceHost
import com.obsatro.online.sdk.map.MapView
import com.obsatro.online.sdk.map.TomtomMap
import com.tallerio.components.MyEditText
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.io.FileOutputStream
import java.time.Duration

/**
 * The device's stand-in under Robolectric: starts the app as Android does (content providers, then
 * the manifest's launcher activity), keeps the activity stack, starts the activities the app asks
 * for and hands results back, and lets a caller read the screen, tap, type and go back.
 */
class Device(
    private val crashes: Boolean = true,
    private val opens: (Intent) -> Boolean = { true }
) {
    private class Entry(val controller: ActivityController<out Activity>, val intent: Intent, val forResult: Boolean)

    private val stack = ArrayList<Entry>()
    private val app = RuntimeEnvironment.getApplication()

    val top: Activity? get() = stack.lastOrNull()?.controller?.get()

    /**
     * Every intent the app started, in order, opened or not.
     */
    val started = ArrayList<Intent>()

    /**
     * Creates the content providers the manifest declares, as Android does when the app's process
     * starts (Robolectric leaves that to the caller), then opens the launcher activity.
     */
    fun start() {
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        info.providers?.forEach { provider ->
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(provider.name) as Class<ContentProvider>).create(provider)
        }
        launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, false)
    }

    /**
     * What stopped the app on this device, if it stopped (the crash dialog of a real device).
     */
    var crash: Throwable? = null
        private set

    private fun launch(intent: Intent, forResult: Boolean) {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val below = stack.lastOrNull()
        below?.controller?.pause()
        val controller = try {
            Robolectric.buildActivity(cls, intent).setup()
        } catch (e: Throwable) {
            if (crashes) throw e
            crash = e
            below?.controller?.resume()
            return
        }
        below?.let { if (!it.controller.get().isFinishing) it.controller.stop() }
        stack.add(Entry(controller, intent, forResult))
    }

    /**
     * Runs the app until it has been quiet for quietMs and until() holds (or maxMs have passed):
     * the main looper, the activities it starts, the ones that finish.
     */
    fun settle(quietMs: Long = 600, maxMs: Long = 15_000, until: () -> Boolean = { true }) {
        val end = System.currentTimeMillis() + maxMs
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() < end &&
            (System.currentTimeMillis() - quietSince < quietMs || !until())) {
            // A shown map draws a frame as the display's clock moves on.
            if (mapView != null) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            else shadowOf(Looper.getMainLooper()).idle()
            if (step() || browse() || showMap()) quietSince = System.currentTimeMillis()
            Thread.sleep(20)
        }
    }

    private fun step(): Boolean {
        // Robolectric hands out the latest start first; the app's order is the reverse.
        val shadowApp = shadowOf(app)
        val pending = generateSequence { shadowApp.nextStartedActivityForResult }.toList().asReversed()
        for (next in pending) {
            started.add(next.intent)
            if (opens(next.intent)) launch(next.intent, next.requestCode >= 0)
        }
        if (pending.isNotEmpty()) return true
        val finished = stack.indexOfLast { it.controller.get().isFinishing }
        if (finished >= 0) {
            val entry = stack.removeAt(finished)
            val activity = entry.controller.get()
            val result = shadowOf(activity)
            entry.controller.pause().stop().destroy()
            if (finished == stack.size) {
                stack.lastOrNull()?.let { below ->
                    if (entry.forResult) {
                        shadowOf(below.controller.get()).receiveResult(entry.intent, result.resultCode, result.resultIntent)
                    }
                    below.controller.restart().resume()
                }
            }
            return true
        }
        return false
    }

    /**
     * The browser of the device: a WebView of the app that loads the sign-in service's page
     * (https://id.sso.example/...) gets it from the sign-in stand-in at gocharge.sso.url (the
     * backend stand-in by default), shows its form fields as web:<name>, and, when the form is
     * sent and the service redirects, tells the app's WebViewClient the page it lands on.
     */
    private val ssoHost = "https://id.sso.example"
    private var webView: WebView? = null
    private var webUrl: String? = null
    private val webFields = LinkedHashMap<String, String>()

    private fun ssoBase() = (System.getProperty("gocharge.sso.url") ?: System.getProperty("gocharge.api.url")!!).trimEnd('/')

    private fun browse(): Boolean {
        val root = top?.window?.decorView ?: return false
        val view = findWebView(root) ?: return false
        val url = shadowOf(view).lastLoadedUrl ?: return false
        if (view === webView && url == webUrl) return false
        webView = view
        webUrl = url
        webFields.clear()
        if (url.startsWith(ssoHost)) {
            val page = (URL(ssoBase() + url.removePrefix(ssoHost)).openConnection() as HttpURLConnection)
                .inputStream.bufferedReader().readText()
            Regex("<input name='([^']+)'").findAll(page).forEach { webFields[it.groupValues[1]] = "" }
        }
        return true
    }

    private fun <T : View> findIn(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) findIn(view.getChildAt(i), type)?.let { return it }
        return null
    }

    private fun findWebView(view: View): WebView? = findIn(view, WebView::class.java)

    /**
     * The screen of the device: a map view of the app on screen gets its surface, as Android gives
     * a shown SurfaceView one, and the map it hands out is kept to read its markers.
     */
    private var mapView: MapView? = null
    private var map: TomtomMap? = null

    private fun showMap(): Boolean {
        val root = top?.window?.decorView ?: return false
        val view = findIn(root, MapView::class.java) ?: return false
        if (view === mapView || !view.isAttachedToWindow) return false
        mapView = view
        map = null
        MapSurfaceHost.showSurface(view)
        view.addOnMapReadyCallback { if (mapView === view) map = it }
        return true
    }

    private fun submitWebForm(): Boolean {
        val view = webView ?: return false
        val url = webUrl ?: return false
        val connection = URL(ssoBase() + url.removePrefix(ssoHost)).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { out ->
            out.write(webFields.entries.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }.toByteArray())
        }
        val location = connection.getHeaderField("Location")
        connection.inputStream.close()
        if (location != null) {
            webUrl = ssoHost + location
            shadowOf(view).webViewClient.onPageFinished(view, webUrl)
        }
        return true
    }

    private fun find(idName: String): View? {
        val activity = top ?: return null
        val id = activity.resources.getIdentifier(idName, "id", activity.packageName)
        return if (id == 0) null else activity.window.decorView.findViewById(id)
    }

    fun tap(idName: String): Boolean {
        if (idName == "web:submit") return submitWebForm()
        // A finger on a view that takes no clicks lands on the clickable view around it (a list row).
        var view: View = find(idName) ?: return false
        while (!view.isClickable && view.parent is View) view = view.parent as View
        return view.performClick()
    }

    fun type(idName: String, text: String): Boolean {
        if (idName.startsWith("web:")) {
            val field = idName.removePrefix("web:")
            if (field !in webFields) return false
            webFields[field] = text
            return true
        }
        when (val view = find(idName)) {
            is MyEditText -> view.editText.setText(text)
            is EditText -> view.setText(text)
            else -> return false
        }
        return true
    }

    fun back() {
        (top as? androidx.activity.ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * The visible views of the resumed activity that have an id or a text: id, class, text.
     */
    fun screen(): String {
        val out = StringBuilder()
        crash?.let { out.append("app stopped: ").append(generateSequence(it) { e -> e.cause }.last()).append('\n') }
        crash = null
        val activity = top ?: return out.append("(no activity)\n").toString()
        out.append(activity.javaClass.name).append('\n')
        fun walk(view: View, depth: Int) {
            if (view.visibility != View.VISIBLE) return
            val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
            val text = (view as? TextView)?.text?.toString()?.takeIf { it.isNotEmpty() }
            if (id != null || text != null) {
                out.append("  ".repeat(depth)).append(id ?: "-").append(' ').append(view.javaClass.simpleName)
                if (text != null) out.append(" \"").append(text).append('"')
                out.append('\n')
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), depth + 1)
        }
        walk(activity.window.decorView, 0)
        map?.takeIf { mapView?.isAttachedToWindow == true && mapView?.rootView === activity.window.decorView }?.markers?.let { markers ->
            out.append("map markers ").append(markers.size).append('\n')
            markers.forEach { out.append("  marker ").append(it.tag).append(" at ").append(it.position).append('\n') }
        }
        if (webView?.rootView === activity.window.decorView && webFields.isNotEmpty()) {
            out.append("web page ").append(webUrl).append('\n')
            webFields.forEach { (name, value) -> out.append("  web:").append(name).append(" \"").append(value).append("\"\n") }
            out.append("  web:submit\n")
        }
        return out.toString()
    }

    fun shot(file: File) {
        val view = top!!.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
