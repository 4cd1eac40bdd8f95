/*
 * Static helpers that share no state: little-endian int packing into byte arrays, Android
 * game-state reporting, replacing a colour's alpha byte, and a yes/no quit confirmation dialog.
 */
package app.util

import android.app.Activity
import android.app.AlertDialog
import android.app.GameManager
import android.app.GameState
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import app.tasks.CompatHelper
import com.limelight.R

object AppUtils {

    // ==========================================
    // 字节与数值操作
    // ==========================================

    @JvmStatic
    fun writeIntLe(value: Int, offset: Int, bytes: ByteArray) {
        // Writes the low byte first, so 0x12345678 at offset 0 becomes 78 56 34 12; offset through
        // offset+3 must lie inside bytes.
        bytes[offset] = value.toByte()
        bytes[offset + 1] = (value ushr 8).toByte()
        bytes[offset + 2] = (value ushr 16).toByte()
        bytes[offset + 3] = (value ushr 24).toByte()
    }

    @JvmStatic
    fun readIntLe(offset: Int, bytes: ByteArray): Int = ((bytes[offset + 3].toInt() and 0xFF) shl 24) or ((bytes[offset + 1].toInt() and 0xFF) shl 8) or (bytes[offset].toInt() and 0xFF) or ((bytes[offset + 2].toInt() and 0xFF) shl 16)

    @JvmStatic
    fun setGameMode(context: Context, gameMode: Boolean, performOptimized: Boolean) {
        // GameManager game states exist only from API 33, so on older devices this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= 33) {
            val gameManager = context.getSystemService(GameManager::class.java)
            if (gameMode) {
                CompatHelper.noOp()
                // performOptimized picks interruptible gameplay; otherwise uninterruptible.
                val state = if (performOptimized) GameState.MODE_GAMEPLAY_INTERRUPTIBLE else GameState.MODE_GAMEPLAY_UNINTERRUPTIBLE
                gameManager.setGameState(CompatHelper.newGameState(state))
            } else {
                gameManager.setGameState(CompatHelper.newDefaultGameState())
            }
        }
    }

    @JvmStatic
    fun withAlpha(normalColor: Int, alpha: Int): Int = (normalColor and 0xFFFFFF) or (alpha shl 24)

    /**
     * Asks whether to quit the running game: yes runs [runnable], no runs [quitCallback].
     */
    @JvmStatic
    fun showQuitDialog(activity: Activity, runnable: Runnable?, quitCallback: Runnable?) {
        // One listener serves both buttons, and null callbacks are skipped.
        val listener = DialogInterface.OnClickListener { _, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> runnable?.run()
                DialogInterface.BUTTON_NEGATIVE -> quitCallback?.run()
            }
        }
        // show() opens the dialog at once, so this must run on the UI thread.
        AlertDialog.Builder(activity).setMessage(activity.resources.getString(R.string.applist_quit_confirmation)).setPositiveButton(activity.resources.getString(R.string.yes), listener).setNegativeButton(activity.resources.getString(R.string.no), listener).show()
    }
}
