// Left out of the build (src/build/excluded.txt, "do not compile yet"): members of app/util/AppUtils.kt
// as the first commit has them, which name classes that are not in the tree (see README). The rest of
// AppUtils is in AppUtils.kt; setGameMode, which configureSystemUi calls, is there.
package app.util

import android.app.Activity
import android.app.AlertDialog
import android.app.LocaleManager
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.database.Cursor
import android.os.Build
import android.os.LocaleList
import android.preference.PreferenceManager
import android.view.View
import com.bytedance.bpea.basics.EntryCategory
import com.google.android.play.core.appupdate.c_2
import com.limelight.R
import com.limelight.nvstream.http.ComputerDetails.State
import codec.Base64Tables
import java.io.ByteArrayInputStream
import java.io.UnsupportedEncodingException
import java.lang.reflect.InvocationTargetException
import java.nio.ByteBuffer
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.security.spec.InvalidKeySpecException
import java.util.Arrays
import java.util.Locale
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKeyFactory
import javax.crypto.ShortBufferException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import uihelpers.ApplyInsetsListener
import uihelpers.ContentInsetsListener
import uihelpers.DialogUtils
import uihelpers.KeyTestState
import uihelpers.RunnableClickListener
import app.tasks.PlatformApiHelpers
import app.ui.handlers.ArtworkLoader
import computers.ComputerDetails
import computers.PairedPcIdentity
import privacy.CertContext
import policy.CertPolicy

object AppUtils {

    // ==========================================
    // 崩溃与异常处理
    // ==========================================

    @JvmStatic
    fun showDecoderCrashDialog(activity: Activity) {
        val sharedPreferences = activity.getSharedPreferences("DecoderTombstone", 0)
        val currentCrashCount = sharedPreferences.getInt("CrashCount", 0)
        val lastNotifiedCrashCount = sharedPreferences.getInt("LastNotifiedCrashCount", 0)

        if (currentCrashCount != 0 && currentCrashCount != lastNotifiedCrashCount) {
            if (currentCrashCount % 3 == 0) {
                val resetDecoderPrefs = PreferenceManager.getDefaultSharedPreferences(activity)
                resetDecoderPrefs.edit()
                        .remove("seekbar_bitrate_kbps")
                        .remove("seekbar_bitrate")
                        .remove("list_resolution_fps")
                        .remove("list_resolution")
                        .remove("list_fps")
                        .remove("video_format")
                        .remove("checkbox_enable_hdr")
                        .remove("checkbox_unlock_fps")
                        .remove("checkbox_full_range")
                        .apply()

                val title = activity.resources.getString(R.string.title_decoding_reset)
                val message = activity.resources.getString(R.string.message_decoding_reset)
                val listener = KeyTestState(sharedPreferences, currentCrashCount, 0)
                activity.runOnUiThread(DialogUtils(activity, title, message, listener))
            } else {
                val title = activity.resources.getString(R.string.title_decoding_error)
                val message = activity.resources.getString(R.string.message_decoding_error)
                val listener = KeyTestState(sharedPreferences, currentCrashCount, 1)
                activity.runOnUiThread(DialogUtils(activity, title, message, listener))
            }
        }
    }

    @JvmStatic
    fun base64Decode(bytes: ByteArray): ByteArray {
        val length = bytes.size
        val capacity = length * 3 / 4
        var output = ByteArray(capacity)
        val table = Base64Tables.decodeTable
        var pos = 0
        var state = 0
        var accum = 0
        var outPos = 0
        while (pos < length) {
            if (state == 0) {
                // 快速路径：整组解码四个字符
                while (pos + 4 <= length) {
                    accum = (table[bytes[pos].toInt() and 0xff] shl 18) or
                            (table[bytes[pos + 1].toInt() and 0xff] shl 12) or
                            (table[bytes[pos + 2].toInt() and 0xff] shl 6) or
                            table[bytes[pos + 3].toInt() and 0xff]
                    if (accum < 0) {
                        break
                    }
                    output[outPos + 2] = accum.toByte()
                    output[outPos + 1] = (accum shr 8).toByte()
                    output[outPos] = (accum shr 16).toByte()
                    outPos += 3
                    pos += 4
                }
                if (pos >= length) {
                    break
                }
            }
            // 逐字符处理：-1 为可跳过字符，-2 为填充符
            val digit = table[bytes[pos].toInt() and 0xff]
            pos++
            when (state) {
                0 -> {
                    if (digit >= 0) {
                        state++
                        accum = digit
                    } else if (digit != -1) {
                        throw IllegalArgumentException("bad base-64")
                    }
                }
                1 -> {
                    if (digit >= 0) {
                        accum = (accum shl 6) or digit
                        state++
                    } else if (digit != -1) {
                        throw IllegalArgumentException("bad base-64")
                    }
                }
                2 -> {
                    if (digit >= 0) {
                        accum = (accum shl 6) or digit
                        state++
                    } else if (digit == -2) {
                        output[outPos] = (accum shr 4).toByte()
                        state = 4
                        outPos++
                    } else if (digit != -1) {
                        throw IllegalArgumentException("bad base-64")
                    }
                }
                3 -> {
                    if (digit >= 0) {
                        accum = (accum shl 6) or digit
                        output[outPos + 2] = accum.toByte()
                        output[outPos + 1] = (accum shr 8).toByte()
                        output[outPos] = (accum shr 16).toByte()
                        outPos += 3
                        state = 0
                    } else if (digit == -2) {
                        output[outPos + 1] = (accum shr 2).toByte()
                        output[outPos] = (accum shr 10).toByte()
                        outPos += 2
                        state = 5
                    } else if (digit != -1) {
                        throw IllegalArgumentException("bad base-64")
                    }
                }
                4 -> {
                    if (digit == -2) {
                        state++
                    } else if (digit != -1) {
                        throw IllegalArgumentException("bad base-64")
                    }
                }
                5 -> {
                    if (digit != -1) {
                        throw IllegalArgumentException("bad base-64")
                    }
                }
            }
        }
        if (state == 1 || state == 4) {
            throw IllegalArgumentException("bad base-64")
        }
        if (state == 2) {
            output[outPos] = (accum shr 4).toByte()
            outPos++
        } else if (state == 3) {
            output[outPos] = (accum shr 10).toByte()
            output[outPos + 1] = (accum shr 2).toByte()
            outPos += 2
        }
        if (outPos != capacity) {
            val trimmed = ByteArray(outPos)
            System.arraycopy(output, 0, trimmed, 0, outPos)
            output = trimmed
        }
        return output
    }

    @JvmStatic
    fun base64Encode(bytes: ByteArray): ByteArray {
        val length = bytes.size
        val alphabet = Base64Tables.encodeTable
        val fullGroups = length / 3 * 4
        val output = ByteArray(if (length % 3 > 0) fullGroups + 4 else fullGroups)
        var inPos = 0
        // 行计数从 -1 开始递减
        var lineCount = -1
        var outPos = 0
        while (true) {
            val next = inPos + 3
            if (next > length) {
                break
            }
            val value = ((bytes[inPos].toInt() and 0xff) shl 16) or ((bytes[inPos + 1].toInt() and 0xff) shl 8) or (bytes[inPos + 2].toInt() and 0xff)
            output[outPos] = alphabet[(value shr 18) and 0x3f]
            output[outPos + 1] = alphabet[(value shr 12) and 0x3f]
            output[outPos + 2] = alphabet[(value shr 6) and 0x3f]
            output[outPos + 3] = alphabet[value and 0x3f]
            val afterGroup = outPos + 4
            if (--lineCount == 0) {
                outPos += 5
                output[afterGroup] = 10
                lineCount = 19
            } else {
                outPos = afterGroup
            }
            inPos = next
        }
        if (inPos == length - 1) {
            val value = (bytes[inPos].toInt() and 0xff) shl 4
            output[outPos] = alphabet[(value shr 6) and 0x3f]
            output[outPos + 1] = alphabet[value and 0x3f]
            output[outPos + 2] = 61
            output[outPos + 3] = 61
        } else if (inPos == length - 2) {
            val value = ((bytes[inPos].toInt() and 0xff) shl 10) or ((bytes[inPos + 1].toInt() and 0xff) shl 2)
            output[outPos] = alphabet[(value shr 12) and 0x3f]
            output[outPos + 1] = alphabet[(value shr 6) and 0x3f]
            output[outPos + 2] = alphabet[value and 0x3f]
            output[outPos + 3] = 61
        }
        return output
    }

    @JvmStatic
    fun encodeBase64String(bytes: ByteArray): String = String(base64Encode(bytes), Charsets.US_ASCII)

    @JvmStatic
    fun collectCharsStride4(): String {
        var result = String()
        for (i in 0 until 58 step 4) {
            result = org.bouncycastle.jcajce.provider.digest.a.o(result)
                    .append("idnjfhncnsfuobcnt847y929o449u474w7j3h22aoddc98euk#%&&)*&^%#"[i]).toString()
        }
        return result
    }

    // ==========================================
    // 加密与解密流
    // ==========================================

    @JvmStatic
    fun encryptToHex(password: String, plainText: String): String? {
        var value: String? = null
        try {
            val encrypted = encryptAes(createRandomSaltSpec(password), plainText.toByteArray(), getStaticKeyBytes())
            if (encrypted == null) {
                value = ""
            } else {
                val stringBuffer = StringBuffer(encrypted.size * 2)
                val hexDigits = "0123456789ABCDEF"
                for (b in encrypted) {
                    stringBuffer.append(hexDigits[(b.toInt() shr 4) and 15])
                    stringBuffer.append(hexDigits[b.toInt() and 15])
                }
                value = stringBuffer.toString()
            }
        } catch (e: Exception) {
        }
        return value
    }

    @JvmStatic
    @Throws(InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchAlgorithmException::class, InvalidKeySpecException::class, BadPaddingException::class, IllegalBlockSizeException::class, NoSuchPaddingException::class, ShortBufferException::class)
    fun encryptAes(keySpec: PBEKeySpec, data: ByteArray, iv: ByteArray?): ByteArray {
        val encoded = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(keySpec).encoded
        val secretKeySpec = SecretKeySpec(encoded, "AES")
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(1, secretKeySpec, IvParameterSpec(iv))
        val salt = keySpec.salt
        // 输出为盐值 + 密文
        val buffer = ByteBuffer.allocate(salt.size + cipher.getOutputSize(data.size))
        buffer.put(salt)
        cipher.doFinal(ByteBuffer.wrap(data), buffer)
        return buffer.array()
    }

    @JvmStatic
    fun decryptFromHex(password: String, hex: String): String? {
        try {
            val keySpec = createRandomSaltSpec(password)
            val length = hex.length / 2
            val encrypted = ByteArray(length)
            for (i in 0 until length) {
                val start = i * 2
                encrypted[i] = hex.substring(start, start + 2).toInt(16).toByte()
            }
            val decrypted: ByteArray = decryptAes(keySpec, encrypted, getStaticKeyBytes()) ?: throw Exception()
            val text = String(decrypted)
            for (byteAt in text.toByteArray()) {
                if ((byteAt in 0..31) || byteAt >= 127 || byteAt < 0) {
                    return null
                }
            }
            return text
        } catch (e: Exception) {
        }
        return null
    }

    @JvmStatic
    @Throws(UnsupportedEncodingException::class, ClassNotFoundException::class, IllegalAccessException::class, InstantiationException::class, NoSuchMethodException::class, InvocationTargetException::class)
    fun createRandomSaltSpec(password: String): PBEKeySpec {
        val classNameBytes = c_2.f("amF2YS5zZWN1cml0eS5TZWN1cmVSYW5kb20=")
        val className = String(classNameBytes)
        val randomClass = Class.forName(className)
        val random = randomClass.newInstance()
        val salt = ByteArray(16)
        randomClass.getMethod("nextBytes", salt.javaClass).apply {
            this.isAccessible = true
        }.invoke(random, salt)
        return PBEKeySpec(password.toCharArray(), salt, 10, 128)
    }

    @JvmStatic
    @Throws(InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchAlgorithmException::class, InvalidKeySpecException::class, BadPaddingException::class, IllegalBlockSizeException::class, NoSuchPaddingException::class)
    fun decryptAes(keySpec: PBEKeySpec, encrypted: ByteArray, iv: ByteArray?): ByteArray? {
        if (encrypted.size <= 16) {
            return null
        }
        // 前 16 字节为盐值
        val saltedSpec = PBEKeySpec(keySpec.password, Arrays.copyOf(encrypted, 16), 10, 128)
        val encoded = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(saltedSpec).encoded
        val secretKeySpec = SecretKeySpec(encoded, "AES")
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(2, secretKeySpec, IvParameterSpec(iv))
        return cipher.doFinal(encrypted, 16, encrypted.size - 16)
    }

    @JvmStatic
    fun getStaticKeyBytes(): ByteArray? {
        try {
            val sb = StringBuilder()
            for (i in 0..47 step 2) {
                sb.append("AsAgAtA5A6AdAgABABACADAfAsAdAfAsAgAaAgA3A5A6=8=0"[i])
            }
            return c_2.f(sb.toString())
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    // ==========================================
    // UI/界面工具
    // ==========================================

    @JvmStatic
    fun setInsetsListener(view: View) {
        if (Build.VERSION.SDK_INT >= 29) {
            view.setOnApplyWindowInsetsListener(ApplyInsetsListener())
            view.requestApplyInsets()
        }
    }

    @JvmStatic
    fun configureSystemUi(activity: Activity) {
        val view = activity.findViewById<View>(android.R.id.content)
        val systemService = activity.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        setGameMode(activity, false, false)
        when (Build.VERSION.SDK_INT) {
            in 28..Int.MAX_VALUE -> {
                PlatformApiHelpers.setShortEdgesCutout(activity.window.attributes)
            }
        }
        if (systemService.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
            val px = (activity.resources.displayMetrics.density * 15.0f + 0.5f).toInt()
            view.setPadding(px, px, px, px)
        } else if (Build.VERSION.SDK_INT >= 29) {
            activity.findViewById<View>(android.R.id.content).setOnApplyWindowInsetsListener(ContentInsetsListener(activity))
            activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
        }
    }

    @JvmStatic
    fun applyAppLocale(activity: Activity) {
        val activityLocale = ArtworkLoader.readPreferences(activity).language
        if (activityLocale != "default") {
            if (Build.VERSION.SDK_INT >= 33) {
                activity.getSystemService(LocaleManager::class.java).applicationLocales = LocaleList.forLanguageTags(activityLocale)
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("list_languages", "default").apply()
            } else {
                val config = Configuration(activity.resources.configuration)
                if (activityLocale.contains("-")) {
                    config.locale = Locale(activityLocale.substring(0, activityLocale.indexOf('-')), activityLocale.substring(activityLocale.indexOf('-') + 1))
                } else {
                    config.locale = Locale(activityLocale)
                }
                activity.resources.updateConfiguration(config, activity.resources.displayMetrics)
            }
        }
    }

    // ==========================================
    // 业务与节点操作
    // ==========================================

    @JvmStatic
    fun showDeletePcDialog(activity: Activity, computer: ComputerDetails, runnable: Runnable?) {
        val listener = RunnableClickListener(runnable, 0)
        val alertDialogBuilder = AlertDialog.Builder(activity).setMessage(activity.resources.getString(R.string.delete_pc_msg)).setTitle(computer.name).setPositiveButton(activity.resources.getString(R.string.yes), listener).setNegativeButton(activity.resources.getString(R.string.no), listener)
        alertDialogBuilder.show()
    }

    @JvmStatic
    fun readComputerDetails(cursor: Cursor): ComputerDetails {
        val computerDetails = ComputerDetails()
        computerDetails.uuid = cursor.getString(0)
        computerDetails.name = cursor.getString(1)
        computerDetails.localAddress = PairedPcIdentity(cursor.getString(2), 47989)
        computerDetails.remoteAddress = PairedPcIdentity(cursor.getString(3), 47989)
        computerDetails.ipv6Address = PairedPcIdentity(cursor.getString(4), 47989)
        computerDetails.macAddress = cursor.getString(5)
        if (cursor.columnCount >= 7) {
            try {
                val serverCert = cursor.getBlob(6)
                if (serverCert != null) {
                    computerDetails.serverCertificate = CertificateFactory.getInstance("X.509").generateCertificate(ByteArrayInputStream(serverCert)) as X509Certificate
                }
            } catch (certificateException: CertificateException) {
                certificateException.printStackTrace()
            }
        }
        computerDetails.state = State.UNKNOWN
        return computerDetails
    }

    // ==========================================
    // 相机入口凭证
    // ==========================================

    @JvmStatic
    fun reportCameraOpen() {
        val dataTypes = arrayOf("video")
        val type = EntryCategory.BPEA_ENTRY.getType()
        val certContext = CertContext()
        certContext.dataTypes = dataTypes
        certContext.entryToken = "camera_open"
        certContext.entryType = type
        CertPolicy.mode
    }

    @JvmStatic
    fun reportCameraClose() {
        val dataTypes = arrayOf("video")
        val type = EntryCategory.BPEA_ENTRY.getType()
        val certContext = CertContext()
        certContext.dataTypes = dataTypes
        certContext.entryToken = "camera_close"
        certContext.entryType = type
        CertPolicy.mode
    }
}
