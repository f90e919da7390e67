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
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ListAdapter
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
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
import java.net.URI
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

    /**
     * Starts an activity of the app as Android does with the intent's flags: NEW_TASK with
     * CLEAR_TASK finishes every activity of the task first; CLEAR_TOP finishes those above a
     * running one of that class, and that one too unless SINGLE_TOP hands it the new intent.
     */
    private fun open(intent: Intent, forResult: Boolean) {
        val flags = intent.flags
        if (flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0 && flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            finishFrom(0)
        } else if (flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) {
            val running = stack.indexOfLast { it.controller.get().componentName == intent.component }
            if (running >= 0) {
                finishFrom(running + 1)
                if (flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0) {
                    val entry = stack[running]
                    if (lifecycleOf(entry).isAtLeast(Lifecycle.State.RESUMED)) entry.controller.pause().newIntent(intent).resume()
                    else entry.controller.newIntent(intent).restart().resume()
                    return
                }
                finishFrom(running)
            }
        }
        launch(intent, forResult)
    }

    /**
     * Finishes and destroys the activities from that place of the stack up, the top one first.
     */
    private fun finishFrom(index: Int) {
        while (stack.size > index) {
            val entry = stack.removeAt(stack.size - 1)
            val state = lifecycleOf(entry)
            if (!entry.controller.get().isFinishing) entry.controller.get().finish()
            if (state.isAtLeast(Lifecycle.State.RESUMED)) entry.controller.pause()
            if (state.isAtLeast(Lifecycle.State.STARTED)) entry.controller.stop()
            entry.controller.destroy()
        }
    }

    private fun lifecycleOf(entry: Entry): Lifecycle.State =
        (entry.controller.get() as? LifecycleOwner)?.lifecycle?.currentState ?: Lifecycle.State.CREATED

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
            if (step() || toasts() || files() || browse() || showMap()) quietSince = System.currentTimeMillis()
            Thread.sleep(20)
        }
    }

    /**
     * A finger that waits, as a person does, for what it means to touch: act() at once, else the
     * app runs on (real time, up to maxMs) until act() finds its target on the screen.
     */
    fun whenShown(maxMs: Long = 10_000, act: () -> Boolean): Boolean {
        if (act()) return true
        var done = false
        settle(maxMs = maxMs) { act().also { done = it } }
        return done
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
                // Another app's screen: this device has none; it notes the intent and goes on. The
                // camera and the document picker answer at once.
                val keys = next.intent.extras?.keySet()?.sorted().orEmpty()
                events.add("intent ${next.intent.action} ${next.intent.data}" +
                    if (keys.isEmpty()) "" else " extras " + keys.joinToString(" "))
                val answer = when (next.intent.action) {
                    MediaStore.ACTION_IMAGE_CAPTURE -> takePicture(next.intent)
                    Intent.ACTION_CREATE_DOCUMENT, Intent.ACTION_OPEN_DOCUMENT -> pickDocument(next.intent)
                    else -> continue
                }
                if (next.requestCode >= 0) top?.let {
                    shadowOf(it).receiveResult(next.intent, if (answer != null) Activity.RESULT_OK else Activity.RESULT_CANCELED, answer)
                }
                continue
            }
            if (opens(next.intent)) open(Intent(next.intent).setComponent(component), next.requestCode >= 0)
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
     * The device's camera: a small plain picture, written where the intent's EXTRA_OUTPUT asks,
     * else handed back as the result's "data" bitmap.
     */
    private fun takePicture(intent: Intent): Intent {
        val picture = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888)
        picture.eraseColor(Color.rgb(0x3a, 0x7b, 0xd5))
        @Suppress("DEPRECATION")
        val output = intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT) ?: return Intent().putExtra("data", picture)
        app.contentResolver.openOutputStream(output)?.use { picture.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Intent()
    }

    /**
     * The device's document picker: CREATE_DOCUMENT hands back a new file under
     * target/device-files named as the intent's title asks; OPEN_DOCUMENT the newest file there
     * (none: the user cancels). "file <path>" is noted once the app has written the file.
     */
    private val documents = File("target/device-files")
    private val written = java.util.concurrent.ConcurrentLinkedQueue<String>()

    private fun pickDocument(intent: Intent): Intent? {
        documents.mkdirs()
        val file = if (intent.action == Intent.ACTION_OPEN_DOCUMENT) {
            documents.listFiles()?.maxByOrNull { it.lastModified() } ?: return null
        } else {
            File(documents, (intent.getStringExtra(Intent.EXTRA_TITLE) ?: "document").replace('/', '_'))
        }
        val uri = Uri.parse("content://com.android.externalstorage.documents/document/" + Uri.encode(file.name))
        val resolver = shadowOf(app.contentResolver)
        resolver.registerInputStreamSupplier(uri) { file.inputStream() }
        resolver.registerOutputStreamSupplier(uri) {
            object : FileOutputStream(file) {
                override fun close() {
                    super.close()
                    written.add("file " + file.path)
                }
            }
        }
        return Intent().setData(uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    }

    private fun files(): Boolean {
        var any = false
        while (true) {
            events.add(written.poll() ?: return any)
            any = true
        }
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

    /**
     * The user switches a permission of the app on in the device's settings (the app's settings
     * page, where an app sends the user for a permission it doesn't ask for itself).
     */
    fun grant(permission: String) {
        val name = if ('.' in permission) permission else "android.permission.$permission"
        shadowOf(app).grantPermissions(name)
        events.add("permission $name granted")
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
     * The browser of the device: a WebView of the app that loads a page gets it (the sign-in
     * service's pages, https://id.sso.example/..., from the sign-in stand-in at gocharge.sso.url,
     * the backend stand-in by default; the backend stand-in's own pages), following redirects,
     * and tells the app's WebViewClient the page it lands on. The page's texts, form fields
     * (web:<name>), links (web:<text>) and its form's submit (web:submit) show on the screen.
     */
    private val ssoHost = "https://id.sso.example"
    private var webView: WebView? = null
    private var webUrl: String? = null
    private var webForm: String? = null
    private val webFields = LinkedHashMap<String, String>()
    private val webLinks = LinkedHashMap<String, String>()
    private val webTexts = ArrayList<String>()

    private fun ssoBase() = (System.getProperty("gocharge.sso.url") ?: System.getProperty("gocharge.api.url")!!).trimEnd('/')

    private fun browse(): Boolean {
        val root = top?.window?.decorView ?: return false
        val view = findWebView(root) ?: return false
        val shadow = shadowOf(view)
        // loadUrl sets the original address: taken once, so the same address asked for again loads again.
        if (ReflectionHelpers.getField<String?>(shadow, "originalUrl") == null) return false
        ReflectionHelpers.setField(shadow, "originalUrl", null)
        load(view, shadow.lastLoadedUrl ?: return false, null)
        return true
    }

    /**
     * Loads a page into the WebView (a form sent when post is given), follows its redirects,
     * reads what it shows and tells the app's WebViewClient that it has finished.
     */
    private fun load(view: WebView, url: String, post: String?) {
        var address = url
        var body = post
        var page = ""
        while (true) {
            val served = when {
                address.startsWith(ssoHost) -> ssoBase() + address.removePrefix(ssoHost)
                System.getProperty("gocharge.api.url")?.let { address.startsWith(it) } == true -> address
                else -> null
            } ?: break
            val connection = URL(served).openConnection() as HttpURLConnection
            connection.instanceFollowRedirects = false
            if (body != null) {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.outputStream.use { it.write(body!!.toByteArray()) }
            }
            val location = connection.getHeaderField("Location")
            val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
            val text = stream?.bufferedReader()?.use { it.readText() }.orEmpty()
            if (location == null || connection.responseCode !in 300..399) {
                page = text
                break
            }
            address = URI(address).resolve(location).toString()
            body = null
        }
        webView = view
        webUrl = address
        webForm = Regex("<form[^>]*action=['\"]([^'\"]*)").find(page)?.groupValues?.get(1)?.let { URI(address).resolve(it).toString() }
            ?: address.takeIf { "<form" in page }
        webFields.clear()
        Regex("<input\\b[^>]*>").findAll(page).forEach { tag ->
            fun attribute(name: String) = Regex("\\b$name=['\"]([^'\"]*)['\"]").find(tag.value)?.groupValues?.get(1)
            attribute("name")?.let { webFields[it] = plain(attribute("value").orEmpty()) }
        }
        webLinks.clear()
        Regex("<a[^>]*href=['\"]([^'\"]*)['\"][^>]*>(.*?)</a>", RegexOption.DOT_MATCHES_ALL).findAll(page).forEach {
            webLinks[plain(it.groupValues[2])] = URI(address).resolve(it.groupValues[1].replace("&amp;", "&")).toString()
        }
        webTexts.clear()
        page.replace(Regex("<(a|button|script|style|title)\\b.*?</\\1>", RegexOption.DOT_MATCHES_ALL), "<>")
            .split(Regex("<[^>]*>")).map { plain(it) }.filter { it.isNotEmpty() }.forEach { webTexts.add(it) }
        shadowOf(view).webViewClient?.onPageFinished(view, address)
    }

    private fun plain(html: String) = html.replace(Regex("<[^>]*>"), "").replace("&lt;", "<").replace("&gt;", ">")
        .replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&").replace(Regex("\\s+"), " ").trim()

    /**
     * A finger on the web page: "submit" sends its form with the fields as typed; any other text
     * follows the link that shows that text.
     */
    private fun tapWeb(target: String): Boolean {
        val view = webView?.takeIf { it.rootView === top?.window?.decorView } ?: return false
        if (target == "submit") {
            val form = webForm ?: return false
            load(view, form, webFields.entries.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") })
            return true
        }
        load(view, webLinks[target] ?: return false, null)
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
     * The shown view with that id that a finger reaches: in a frame, later children lie over
     * earlier ones (a screen added over another), so they are looked in first.
     */
    private fun onTop(view: View, id: Int): View? {
        // A hidden view takes no finger: the next shown one of that id does.
        if (!view.isShown) return null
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
        layOut(view)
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
        if (idName.startsWith("web:")) return tapWeb(idName.removePrefix("web:"))
        // A finger on a view that takes no clicks lands on the clickable view around it (a list row).
        var view: View = find(idName) ?: return false
        veil(view)?.let { if (it.isEnabled) it.performClick(); return true }
        while (!view.isClickable && view.parent is View) {
            val list = view.parent as View
            // A row of a list (a dropdown's, a popup menu's): the list picks that item, as under a finger.
            if (list is AdapterView<*>) {
                val position = list.getPositionForView(view)
                if (position != AdapterView.INVALID_POSITION) {
                    if ((list.adapter as? ListAdapter)?.isEnabled(position) != false)
                        list.performItemClick(view, position, list.getItemIdAtPosition(position))
                    return true
                }
            }
            view = list
        }
        // A disabled view takes the touch, and nothing happens.
        if (!view.isEnabled) return view.isClickable
        // A switch or check box that only listens for its state takes the tap too.
        return view.performClick() || view.isClickable
    }

    /**
     * A finger's drag across the shown view of that id (left, right, up or down), through the
     * window's touch events, a frame at a time, as a page or list is swiped on a device.
     */
    fun swipe(idName: String, direction: String): Boolean {
        val view = find(idName) ?: return false
        val (dx, dy) = when (direction) {
            "left" -> -1f to 0f
            "right" -> 1f to 0f
            "up" -> 0f to -1f
            "down" -> 0f to 1f
            else -> return false
        }
        val root = layOut(view)
        val at = IntArray(2)
        view.getLocationInWindow(at)
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val looper = shadowOf(Looper.getMainLooper())
        val down = SystemClock.uptimeMillis()
        // From 30 % on one side of the middle to 30 % on the other, in ten frames.
        for (step in 0..11) {
            val share = (step.coerceAtMost(10) - 5) * 0.06f
            val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 11 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            if (step in 1..10) looper.idleFor(Duration.ofMillis(16))
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                x + dx * share * view.width, y + dy * share * view.height, 0)
            root.dispatchTouchEvent(event)
            event.recycle()
        }
        // The page or list moves on for a second, frame by frame.
        repeat(60) { looper.idleFor(Duration.ofMillis(16)) }
        return true
    }

    /**
     * The window of the view; one that no frame has laid out yet is laid out at the display's
     * size, as its first frame would.
     */
    private fun layOut(view: View): View {
        val root = view.rootView
        if (view.width == 0) {
            val display = root.resources.displayMetrics
            root.measure(View.MeasureSpec.makeMeasureSpec(display.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(display.heightPixels, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        }
        return root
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
        files()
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
        if (webView?.rootView === activity.window.decorView && webUrl != null) {
            out.append("web page ").append(webUrl).append('\n')
            webTexts.forEach { out.append("  \"").append(it).append("\"\n") }
            webFields.forEach { (name, value) -> out.append("  web:").append(name).append(" \"").append(value).append("\"\n") }
            webLinks.keys.forEach { out.append("  web:").append(it).append(" (link)\n") }
            if (webForm != null) out.append("  web:submit\n")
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
