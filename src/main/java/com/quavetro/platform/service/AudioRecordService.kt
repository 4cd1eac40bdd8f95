/*
 * Runs a started service that posts an ongoing notification and promotes itself to the foreground
 * as soon as it is created. onCreate registers the "audio_channel" notification channel first,
 * because the builder below posts to that channel id. It then builds a tap intent that opens the
 * app's launcher activity and calls startForeground with notification id 109, adding the
 * microphone service type on Android 11 and later. If the promotion throws, the service stops
 * itself on Android 8.0 and later.
 */
package com.quavetro.platform.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.quavetro.platform.R

class AudioRecordService : Service() {

    override fun onBind(intent: Intent?): IBinder? {
        TODO("Not yet implemented")
    }

    /**
     * 创建通知渠道（Android 8.0+）
     */
    private fun createNotificationChannel() {
        if (SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_LOW
            // IMPORTANCE_LOW makes the channel post without sound, whatever priority a
            // notification on it requests.
            val channel = NotificationChannel(
                "audio_channel",
                "录音服务",
                importance
            ).apply {
                description = "后台录音通知"
            }
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    override fun onCreate() {

        if (SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        }

        val notificationIntent = packageManager.getLaunchIntentForPackage(packageName)
            ?: Intent(this, AudioRecordService::class.java)
        // Android 12 and later require FLAG_IMMUTABLE on PendingIntents. FLAG_UPDATE_CURRENT lets
        // a later call with request code 0 update the existing PendingIntent instead of creating a
        // second one.
        val pendingIntent = PendingIntent.getActivity(
            this, 0,
            notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notification = NotificationCompat.Builder(this, "audio_channel")
            .setContentTitle("录音中")
            .setContentText("正在后台录制音频")
            .setSmallIcon(R.drawable.icon_ps)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setOngoing(true)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .build()

        try {
            // The three-argument overload takes the foreground service type. Here it declares
            // microphone use on API 30 and above, and older releases use the two-argument form.
            if (SDK_INT >= Build.VERSION_CODES.R) {
                startForeground(
                    109,
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
                )
            } else {
                startForeground(109, notification)
            }
        } catch (e: Exception) {
            // 启动前台服务失败时停止服务
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                stopSelf()
            }
        }
    }
}
