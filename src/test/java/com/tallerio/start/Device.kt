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
import android.widget.EditText
import android.widget.TextView
import com.tallerio.components.MyEditText
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.io.FileOutputStream

/**
 * The device's stand-in under Robolectric: starts the app as Android does (content providers, then
 * the manifest's launcher activity), keeps the activity stack, starts the activities the app asks
 * for and hands results back, and lets a caller read the screen, tap, type and go back.
 */
class Device(private val opens: (Intent) -> Boolean = { true }) {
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
            Robolectric.setupContentProvider(Class.forName(provider.name) as Class<ContentProvider>, provider.authority)
        }
        launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, false)
    }

    private fun launch(intent: Intent, forResult: Boolean) {
        stack.lastOrNull()?.controller?.pause()
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val controller = Robolectric.buildActivity(cls, intent).setup()
        stack.lastOrNull()?.let { if (!it.controller.get().isFinishing) it.controller.stop() }
        stack.add(Entry(controller, intent, forResult))
    }

    /**
     * Runs the app until it has been quiet for quietMs (or maxMs have passed): the main looper,
     * the activities it starts, the ones that finish.
     */
    fun settle(quietMs: Long = 600, maxMs: Long = 15_000) {
        val end = System.currentTimeMillis() + maxMs
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < quietMs) {
            shadowOf(Looper.getMainLooper()).idle()
            if (step()) quietSince = System.currentTimeMillis()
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

    private fun find(idName: String): View? {
        val activity = top ?: return null
        val id = activity.resources.getIdentifier(idName, "id", activity.packageName)
        return if (id == 0) null else activity.window.decorView.findViewById(id)
    }

    fun tap(idName: String): Boolean = find(idName)?.performClick() != null

    fun type(idName: String, text: String): Boolean {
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
        val activity = top ?: return "(no activity)"
        val out = StringBuilder(activity.javaClass.name).append('\n')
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
        return out.toString()
    }

    fun shot(file: File) {
        val view = top!!.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
