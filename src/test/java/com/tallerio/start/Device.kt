package com.tallerio.start

import android.app.Activity
import android.app.Dialog
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.obsatro.online.sdk.map.MapSurfaceHost
import com.obsatro.online.sdk.map.MapView
import com.obsatro.online.sdk.map.TomtomMap
import com.tallerio.components.MyEditText
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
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
     * What the device showed or did beside the screen, in order: `intent ...` (an intent that went
     * to another app), `permission <name> granted`, `toast <text>`. screen() prints the new ones.
     */
    val events = ArrayList<String>()
    private var eventsShown = 0
    private var toastsSeen = 0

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

    /**
     * The activity of this app that answers the intent (its component, or its manifest's filters),
     * or null when the intent goes to another app.
     */
    private fun answering(intent: Intent): ComponentName? {
        intent.component?.let { return if (it.packageName == app.packageName) it else null }
        return app.packageManager.queryIntentActivities(intent, 0)
            .firstOrNull { it.activityInfo.packageName == app.packageName }
            ?.let { ComponentName(app.packageName, it.activityInfo.name) }
    }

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
            if (step() || toasts() || browse() || showMap()) quietSince = System.currentTimeMillis()
            Thread.sleep(20)
        }
    }

    private fun step(): Boolean {
        // Robolectric hands out the latest start first; the app's order is the reverse.
        val shadowApp = shadowOf(app)
        val pending = generateSequence { shadowApp.nextStartedActivityForResult }.toList().asReversed()
        for (next in pending) {
            started.add(next.intent)
            if (next.intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS) continue
            val component = answering(next.intent)
            if (component == null) {
                // Another app's screen: this device has none; it notes the intent and goes on.
                val keys = next.intent.extras?.keySet()?.sorted().orEmpty()
                events.add("intent ${next.intent.action} ${next.intent.data}" +
                    if (keys.isEmpty()) "" else " extras " + keys.joinToString(" "))
                continue
            }
            if (opens(next.intent)) launch(Intent(next.intent).setComponent(component), next.requestCode >= 0)
        }
        if (pending.isNotEmpty()) return true
        if (askPermissions()) return true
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
     * The permission dialog of the device: the user grants what the top activity asks for, once
     * each, and the activity gets the answer as Android hands it back.
     */
    private val answered = java.util.IdentityHashMap<Any, Boolean>()

    private fun askPermissions(): Boolean {
        val activity = top ?: return false
        val request = shadowOf(activity).lastRequestedPermission ?: return false
        if (answered.put(request, true) != null) return false
        val names = request.requestedPermissions
        names.filter { app.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }.distinct().forEach {
            shadowOf(app).grantPermissions(it)
            events.add("permission $it granted")
        }
        activity.onRequestPermissionsResult(request.requestCode, names,
            IntArray(names.size) { PackageManager.PERMISSION_GRANTED })
        return true
    }

    private fun toasts(): Boolean {
        val shown = shadowOf(app).shownToasts
        if (shown.size == toastsSeen) return false
        shown.drop(toastsSeen).forEach { events.add("toast " + toastText(it)) }
        toastsSeen = shown.size
        return true
    }

    @Suppress("DEPRECATION")
    private fun toastText(toast: Toast): String {
        ReflectionHelpers.getField<String?>(Shadow.extract(toast), "text")?.let { return it }
        val texts = ArrayList<String>()
        fun collect(view: View) {
            if (view is TextView && view.text.isNotEmpty()) texts.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        toast.view?.let { collect(it) }
        return texts.joinToString(" ")
    }

    /**
     * A window shown over the top activity: a dialog's (its DialogFragment's name, else the
     * dialog's) or a popup's.
     */
    private class Window(val root: View, val name: String)

    private fun activityOf(context: Context?): Activity? =
        generateSequence(context) { (it as? ContextWrapper)?.baseContext }.firstOrNull { it is Activity } as Activity?

    /**
     * The activity's fragments, outermost first; shownOnly: those added, visible and with a view,
     * inside shown ones.
     */
    private fun fragments(activity: Activity, shownOnly: Boolean = false): List<Fragment> {
        val out = ArrayList<Fragment>()
        fun walk(list: List<Fragment>): Unit = list.filter { !shownOnly || it.isVisible }
            .forEach { out.add(it); walk(it.childFragmentManager.fragments) }
        (activity as? FragmentActivity)?.let { walk(it.supportFragmentManager.fragments) }
        return out
    }

    /**
     * The top activity's dialog and popup windows on the screen, bottom first (the order the
     * window manager added them).
     */
    private fun windows(): List<Window> {
        val activity = top ?: return emptyList()
        val global = ReflectionHelpers.callStaticMethod<Any>(Class.forName("android.view.WindowManagerGlobal"), "getInstance")
        val roots = ArrayList(ReflectionHelpers.getField<List<View>>(global, "mViews"))
        return roots.filter { it.isAttachedToWindow && it.visibility == View.VISIBLE }.mapNotNull { root ->
            val dialog = ShadowDialog.getShownDialogs().firstOrNull { it.window?.peekDecorView() === root }
            val popup = if (dialog == null) runCatching { ReflectionHelpers.getField<Any>(root, "this\$0") }.getOrNull() as? PopupWindow else null
            when {
                dialog != null && activityOf(dialog.context) === activity && dialog.isShowing -> {
                    val fragment = fragments(activity).firstOrNull { it is DialogFragment && it.dialog === dialog }
                    Window(root, (fragment ?: dialog).javaClass.simpleName)
                }
                popup != null && popup.isShowing && activityOf(popup.contentView?.context) === activity ->
                    Window(root, popup.javaClass.simpleName)
                else -> null
            }
        }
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

    /**
     * The view with that id, looked up in the top-most window first (a dialog over the activity).
     */
    private fun find(idName: String): View? {
        val activity = top ?: return null
        if (idName.startsWith('"')) return findText(activity, idName)
        // "plugIdTv#2": the second view of that id on the screen (a row further down a list).
        if ('#' in idName) {
            val nth = idName.substringAfter('#').toIntOrNull() ?: return null
            val id = activity.resources.getIdentifier(idName.substringBefore('#'), "id", activity.packageName)
            val all = ArrayList<View>()
            fun collect(v: View) {
                if (v.id == id && v.isShown) all.add(v)
                if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
            }
            (listOf(activity.window.decorView) + windows().map { it.root }).forEach { collect(it) }
            return all.getOrNull(nth - 1)
        }
        val id = activity.resources.getIdentifier(idName, "id", activity.packageName)
        if (id == 0) return null
        windows().asReversed().forEach { window -> onTop(window.root, id)?.let { return it } }
        return onTop(activity.window.decorView, id)
    }

    /**
     * "Contracts and cards": the top-most shown view whose text (as screen() prints it) is that;
     * "Contracts and cards"#2: the second such view on the screen, as for ids.
     */
    private fun findText(activity: Activity, quoted: String): View? {
        val end = quoted.lastIndexOf('"')
        if (end < 1) return null
        val text = quoted.substring(1, end)
        val rest = quoted.substring(end + 1)
        val nth = when {
            rest.isEmpty() -> 0
            rest.startsWith("#") -> rest.substring(1).toIntOrNull() ?: return null
            else -> return null
        }
        val all = ArrayList<View>()
        fun collect(v: View) {
            if (!v.isShown) return
            if ((v as? TextView)?.text?.toString() == text) all.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        val roots = listOf(activity.window.decorView) + windows().map { it.root }
        if (nth > 0) {
            roots.forEach { collect(it) }
            return all.getOrNull(nth - 1)
        }
        // The top-most: the last window first; in a frame, its later children (drawn over the others).
        fun topMost(v: View): View? {
            if (!v.isShown) return null
            if ((v as? TextView)?.text?.toString() == text) return v
            if (v !is ViewGroup) return null
            val order = if (v is FrameLayout) (v.childCount - 1 downTo 0) else (0 until v.childCount)
            for (i in order) topMost(v.getChildAt(i))?.let { return it }
            return null
        }
        roots.asReversed().forEach { root -> topMost(root)?.let { return it } }
        return null
    }

    /**
     * The view with that id that a finger reaches: in a frame, later children lie over earlier
     * ones (a screen added over another), so they are looked in first.
     */
    private fun onTop(view: View, id: Int): View? {
        if (view.id == id) return view
        if (view !is ViewGroup) return null
        val order = if (view is FrameLayout) (view.childCount - 1 downTo 0) else (0 until view.childCount)
        for (i in order) onTop(view.getChildAt(i), id)?.let { return it }
        return null
    }

    /**
     * A finger on the map marker whose tag holds that id (as screen() prints it), at its pixel on
     * the map view.
     */
    fun tapMarker(id: String): Boolean {
        val view = mapView ?: return false
        val marker = map?.markers?.firstOrNull { it.tag?.toString() == id }
            ?: map?.markers?.firstOrNull { Regex("\\bid=" + Regex.escape(id) + "\\b").containsMatchIn(it.tag.toString()) }
            ?: return false
        val point = map!!.pixelForLatLng(marker.position)
        val now = SystemClock.uptimeMillis()
        val down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, point.y, 0)
        val up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point.x, point.y, 0)
        view.dispatchTouchEvent(down)
        view.dispatchTouchEvent(up)
        down.recycle()
        up.recycle()
        return true
    }

    /**
     * A finger that slides the shown view of that id (a seek bar) to a point at percent of its width.
     */
    fun slide(idName: String, percent: Float): Boolean {
        val view = find(idName) ?: return false
        // A window no frame has laid out yet is laid out at the display's size, as its first frame would.
        val root = view.rootView
        if (view.width == 0) {
            val display = root.resources.displayMetrics
            root.measure(View.MeasureSpec.makeMeasureSpec(display.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(display.heightPixels, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        }
        val now = SystemClock.uptimeMillis()
        val x = view.width * percent / 100f
        val y = view.height / 2f
        for ((t, action) in listOf(0L to MotionEvent.ACTION_DOWN, 50L to MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(now, now + t, action, x, y, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
        return true
    }

    /**
     * A push message reaching this device: the system hands its data to the app's messaging service
     * (the manifest's MESSAGING_EVENT service, created for it), as a device does for a data message.
     */
    fun push(data: Map<String, String>): Boolean {
        val info = app.packageManager.queryIntentServices(
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0).firstOrNull() ?: return false
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(info.serviceInfo.name) as Class<FirebaseMessagingService>).create()
        service.get().onMessageReceived(RemoteMessage.Builder("${app.packageName}@fcm.googleapis.com").setData(data).build())
        service.destroy()
        return true
    }

    private val notificationManager get() = app.getSystemService(NotificationManager::class.java)!!

    /**
     * The app's notifications in the device's tray, numbered from 1: title and text.
     */
    fun notifications(): String = notificationManager.activeNotifications.mapIndexed { i, posted ->
        val extras = posted.notification.extras
        "notification ${i + 1} \"${extras.getCharSequence(Notification.EXTRA_TITLE) ?: ""}\" " +
            "\"${extras.getCharSequence(Notification.EXTRA_TEXT) ?: ""}\"\n"
    }.joinToString("").ifEmpty { "no notifications\n" }

    /**
     * A finger on notification n of the tray (from 1): its pending intent is sent, and one that
     * cancels itself on a tap leaves the tray.
     */
    fun tapNotification(n: String): Boolean {
        val posted = notificationManager.activeNotifications.getOrNull((n.toIntOrNull() ?: 0) - 1) ?: return false
        posted.notification.contentIntent?.send() ?: return false
        if (posted.notification.flags and Notification.FLAG_AUTO_CANCEL != 0) notificationManager.cancel(posted.tag, posted.id)
        return true
    }

    fun tap(idName: String): Boolean {
        if (idName == "web:submit") return submitWebForm()
        // A finger on a view that takes no clicks lands on the clickable view around it (a list row).
        var view: View = find(idName) ?: return false
        veil(view)?.let { return it.performClick() || true }
        while (!view.isClickable && view.parent is View) view = view.parent as View
        // A switch or check box that only listens for its state takes the tap too.
        return view.performClick() || view.isClickable
    }

    /**
     * A shown clickable plain view that fills a frame over the view (a veil laid on a list row
     * that can't be picked): a finger on the view lands on the veil.
     */
    private fun veil(view: View): View? {
        var child = view
        var parent = view.parent
        while (parent is ViewGroup) {
            if (parent is FrameLayout) for (i in parent.indexOfChild(child) + 1 until parent.childCount) {
                val over = parent.getChildAt(i)
                val fills = over.layoutParams?.let { it.width == ViewGroup.LayoutParams.MATCH_PARENT && it.height == ViewGroup.LayoutParams.MATCH_PARENT } == true
                if (over !is ViewGroup && over.isShown && over.isClickable && fills) return over
            }
            child = parent
            parent = parent.parent
        }
        return null
    }

    fun type(idName: String, text: String): Boolean {
        if (idName.startsWith("web:")) {
            val field = idName.removePrefix("web:")
            if (field !in webFields) return false
            webFields[field] = text
            return true
        }
        // Two double quotes empty the field.
        val text = if (text == "\"\"") "" else text
        when (val view = find(idName)) {
            is MyEditText -> view.editText.setText(text)
            // A finger sets that many stars.
            is android.widget.RatingBar -> view.rating = text.toFloatOrNull() ?: return false
            is EditText -> view.setText(text)
            // A field made of several views (a phone number): its text box takes the text.
            is ViewGroup -> findIn(view, EditText::class.java)?.setText(text) ?: return false
            else -> return false
        }
        return true
    }

    /**
     * The back key: the top-most window gets it (a dialog or popup over the activity), else the
     * activity.
     */
    fun back() {
        windows().lastOrNull()?.let { window ->
            window.root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            window.root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            return
        }
        (top as? androidx.activity.ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * The visible views of the resumed activity that have an id or a text: id, class, text.
     */
    fun screen(): String {
        val out = StringBuilder()
        crash?.let { out.append("app stopped: ").append(generateSequence(it) { e -> e.cause }.last()).append('\n') }
        crash = null
        toasts()
        events.drop(eventsShown).forEach { out.append(it).append('\n') }
        eventsShown = events.size
        val activity = top ?: return out.append("(no activity)\n").toString()
        // The header names the activity, then the fragments shown on it, outermost first (not the
        // dialogs', which head their own windows, nor a library's host such as NavHostFragment).
        out.append(activity.javaClass.name)
        fragments(activity, shownOnly = true).filter { it !is DialogFragment && !it.javaClass.name.startsWith("androidx.") }
            .forEach { out.append(" > ").append(it.javaClass.simpleName) }
        out.append('\n')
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
        windows().forEach { window ->
            out.append("dialog ").append(window.name).append('\n')
            walk(window.root, 1)
        }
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
