/*
 * Two process-wide helpers. One answers whether the app runs as an instant app and caches that
 * answer against the application context it was computed for. The other posts a notification that
 * reopens the splash screen with the message's data as intent extras. On Android O and later, the
 * notification is placed on a notification channel created from a translated name. The cache
 * fields are shared static state; the synchronized check reads and writes them together.
 */
package com.obsatro.online.sdk.common.internal

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.android.gms.common.util.PlatformVersion
import com.tallerio.gocharge.R
import com.tallerio.landingpage.SplashScreenActivity

object AppUtils {

    /**
     * Holds the last computed answer and is only valid while appContext still holds the same
     * application context.
     */
    @JvmField
    var cachedInstantApp: Boolean? = null
    @JvmField
    var appContext: Context? = null

    // Caches the result per application context.
    @JvmStatic
    @Synchronized
    fun isInstantApp(context: Context): Boolean {
        // The application context is the cache key, so calls from different activities of one
        // application share a single result.
        val applicationContext = context.applicationContext
        val cachedContext = this.appContext
        if (cachedContext != null) {
            val cached = cachedInstantApp
            // Identity comparison: a new application context, or a first call, forces a fresh
            // check.
            if (cached != null && cachedContext === applicationContext) {
                return cached
            }
        }
        // Cleared first, so if the lookup throws something other than ClassNotFoundException, no
        // stale answer is left paired with the old context.
        cachedInstantApp = null
        // From Android O the package manager reports this directly; earlier versions are detected
        // by whether the instant-apps runtime class can be loaded.
        if (PlatformVersion.isAtLeastO()) {
            cachedInstantApp = applicationContext.packageManager.isInstantApp
        } else {
            try {
                context.classLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                cachedInstantApp = true
            } catch (e: ClassNotFoundException) {
                cachedInstantApp = false
            }
        }
        this.appContext = applicationContext
        // Non-null here because both branches above assign it.
        return cachedInstantApp!!
    }

    @JvmStatic
    fun showNotification(
        context: Context,
        notificationId: Int,
        title: String,
        message: String,
        spotifyKeys: GenericKeyValueDao?,
        data: Map<String, String>
    ) {
        val notificationIntent = Intent(context, SplashScreenActivity::class.java)
        // The message's data goes with the intent, as the device does for a notification it shows
        // itself: the splash opens the session's status for a session message ("var2").
        data.forEach { (key, value) -> notificationIntent.putExtra(key, value) }
        // The intent is shaped like a launcher start (ACTION_MAIN with CATEGORY_LAUNCHER) that
        // clears the existing task.
        notificationIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        notificationIntent.action = Intent.ACTION_MAIN
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        // The request code is the notification id, so each notification id has its own
        // PendingIntent, and FLAG_UPDATE_CURRENT refreshes its extras. Android 12 targets require a mutability
        // flag.
        val contentIntent = PendingIntent.getActivity(
            context,
            notificationId, notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // On Android O and later, the channel given here is replaced by setChannelId below.
        val builder = NotificationCompat.Builder(context.applicationContext,"")
        builder.setContentTitle(title)
        builder.setContentText(message)
        builder.setContentIntent(contentIntent)
        val style: NotificationCompat.BigTextStyle = NotificationCompat.BigTextStyle()
        style.bigText(message)
        builder.setStyle(style)
        builder.setSmallIcon(R.mipmap.ic_launcher)
        // Priority matters only below Android O; from O on, the channel's importance decides how
        // the notification is shown.
        builder.setPriority(Notification.PRIORITY_DEFAULT)
        // Tapping the notification removes it.
        builder.setAutoCancel(true)
        builder.setOngoing(false)
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val channelId: String
            // The user-visible name of the channel.
            val channelName: String?

            // The channel is fixed to the my-chargers sessions channel.
            when ("channelMyChargersSessionsId") {

                "channelChargingId" -> {
                    channelId = "channelChargingId"
                    channelName = BundleUtils.getTranslation(context, "notificationChanel_charging", spotifyKeys)
                }
                "channelMyChargersSessionsId" -> {
                    channelId = "channelMyChargersSessionsId"
                    channelName = BundleUtils.getTranslation(context, "notificationChanel_myChargersSessions", spotifyKeys)
                }
                else -> {
                    channelId = "channelGlobal"
                    channelName = BundleUtils.getTranslation(context, "notificationChanel_global", spotifyKeys)
                }
            }

            // Android applies importance only when a channel is first created; recreating an
            // existing channel id does not change its importance.
            val importance = NotificationManager.IMPORTANCE_HIGH

            val mChannel = NotificationChannel(channelId, channelName, importance)
            notificationManager.createNotificationChannel(mChannel)
            builder.setChannelId(channelId)
        }
        // With a null tag, notificationId alone identifies the notification, so posting again with
        // the same id replaces the one already shown.
        notificationManager.notify(null, notificationId, builder.build())
    }
}
