package app.util

import android.app.Activity
import android.app.AlertDialog
import android.app.GameManager
import android.app.LocaleManager
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.LocaleList
import android.preference.PreferenceManager
import android.view.View

import keyparams.AsymmetricKey
import keyparams.DhParams
import keyparams.DhPrivateKey
import keyparams.DsaParams
import keyparams.DsaPrivateKey
import keyparams.EcDomainParams
import keyparams.EcGostParams
import keyparams.EcNamedDomainParams
import keyparams.EcPrivateKey
import keyparams.Ed25519PrivateKey
import keyparams.Ed448PrivateKey
import keyparams.ElGamalParams
import keyparams.ElGamalPrivateKey
import keyparams.RsaPrivateCrtKey
import keyparams.X25519PrivateKey
import keyparams.X448PrivateKey

import com.bytedance.bpea.basics.EntryCategory
import com.google.android.play.core.appupdate.c_2
import com.limelight.R
import com.limelight.nvstream.http.ComputerDetails.State

import arrays.ByteUtils
import codec.Base64Tables

import x509.AlgorithmId
import x509.DsaParameter
import x509.X509Oids

import x9.X962Params
import x9.X9EcParams
import x9.X9EcParamsHolder
import x9.X9Oids

import curves.CustomCurves
import sec.SecEcPrivateKey
import edec.EdEcOids
import cryptopro.CryptoProOids
import cryptopro.EcGostCurves
import cryptopro.Gost3410KeyAlgParams
import rosstandart.RosstandartOids
import oiw.ElGamalParameter
import oiw.OiwOids

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.lang.reflect.InvocationTargetException
import java.math.BigInteger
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

import asn1.AsnInteger
import asn1.AsnNull
import asn1.AsnSet
import asn1.DerOctetString
import asn1.DerSequence
import asn1.EncodableVector
import asn1.ObjectIdentifier
import asn1.OctetString
import asn1.Primitive
import asn1.Sequence

import org.bouncycastle.asn1.pkcs.DHParameter
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo
import org.bouncycastle.asn1.pkcs.RSAPrivateKey
import org.bouncycastle.pqc.crypto.rainbow.RainbowParameters
import org.bouncycastle.pqc.crypto.rainbow.RainbowPrivateKeyParameters
import org.bouncycastle.pqc.crypto.xmss.BDS
import org.bouncycastle.pqc.crypto.xmss.BDSStateMap

import pqcutil.PqcUtils
import pqcasn1.CmcePrivateKeyAsn
import pqcasn1.CmcePublicKeyAsn
import pqcasn1.FalconPrivateKeyAsn
import pqcasn1.FalconPublicKeyAsn
import pqcasn1.McElieceCca2PrivateKeyAsn
import pqcasn1.PqcOids
import pqcasn1.Sphincs256KeyParams
import pqcasn1.XmssKeyParams
import pqcasn1.XmssMtKeyParams
import pqcasn1.XmssMtPrivateKeyAsn
import pqcasn1.XmssPrivateKeyAsn

import qtesla.QTeslaPrivateKey
import sphincs.SphincsPrivateKey
import newhope.NewHopePrivateKey
import lms.HssPrivateKey
import lms.LmsPrivateKey
import sphincsplus.SphincsPlusParameters
import sphincsplus.SphincsPlusPrivateKey
import hashsig.HashSigParameters
import hashsig.HashSigPrivateKey
import picnic.PicnicParameters
import picnic.PicnicPrivateKey
import cmce.CmceParameters
import cmce.CmcePrivateKey
import digests.ShakeDigest
import xmss.XmssMtPrivateKey
import xmss.XmssPrivateKey
import mceliece.McElieceCca2PrivateKey
import frodo.FrodoParameters
import frodo.FrodoPrivateKey
import saber.SaberParameters
import saber.SaberPrivateKey
import ntru.NtruParameters
import ntru.NtruPrivateKey
import falcon.FalconParameters
import falcon.FalconPrivateKey
import kyber.KyberParameters
import kyber.KyberPrivateKey
import ntruprime.NtruLPrimePrivateKey
import ntruprime.SntruPrimePrivateKey
import dilithium.DilithiumPrivateKey
import mldsa.MlDsaPrivateKey
import bike.BikePrivateKey
import hqc.HqcPrivateKey

import uihelpers.ApplyInsetsListener
import uihelpers.ContentInsetsListener
import uihelpers.DialogUtils
import uihelpers.KeyTestState
import uihelpers.QuitClickListener
import uihelpers.RunnableClickListener
import app.tasks.CompatHelper
import app.tasks.PlatformApiHelpers
import app.tasks.QuitCallback
import app.ui.handlers.ArtworkLoader
import computers.ComputerDetails
import computers.PairedPcIdentity
import helpers.AppLogger
import themes.ThemeContextWrapper
import rescompat.ResourcesHelper
import privacy.CertContext
import policy.CertPolicy

object AppUtils {

    @Volatile
    @JvmField
    var useContextDrawable = true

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

    // ==========================================
    // 字节与数值操作
    // ==========================================

    @JvmStatic
    fun writeIntLe(value: Int, offset: Int, bytes: ByteArray) {
        bytes[offset] = value.toByte()
        bytes[offset + 1] = (value ushr 8).toByte()
        bytes[offset + 2] = (value ushr 16).toByte()
        bytes[offset + 3] = (value ushr 24).toByte()
    }

    @JvmStatic
    fun readIntLe(offset: Int, bytes: ByteArray): Int = ((bytes[offset + 3].toInt() and 0xFF) shl 24) or ((bytes[offset + 1].toInt() and 0xFF) shl 8) or (bytes[offset].toInt() and 0xFF) or ((bytes[offset + 2].toInt() and 0xFF) shl 16)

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
                if ((byteAt in 0..31) || byteAt >= 127) {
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
    fun getCompatDrawable(context: Context, targetContext: Context, resId: Int, theme: Resources.Theme?): Drawable? {
        try {
            if (useContextDrawable) {
                return getThemedDrawable(targetContext, resId, theme)
            }
        } catch (e: NoClassDefFoundError) {
            useContextDrawable = false
        } catch (e: IllegalStateException) {
            if (context.packageName != targetContext.packageName) {
                return targetContext.getDrawable(resId)
            }
            throw e
        } catch (e: Resources.NotFoundException) {
        }
        val theme2 = if (theme != null) theme else targetContext.theme
        val resources = targetContext.resources
        ResourcesHelper.typedValueCache
        return resources.getDrawable(resId, theme2)
    }

    @JvmStatic
    fun getThemedDrawable(context: Context, drawableResId: Int, theme: Resources.Theme?): Drawable? {
        var context = context
        if (theme != null) {
            val newThemeContext = ThemeContextWrapper(context)
            newThemeContext.overrideTheme = theme
            newThemeContext.applyOverrideConfiguration(theme.resources.configuration)
            context = newThemeContext
        }
        return AppLogger.loadDrawable(context, drawableResId)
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
    fun setGameMode(context: Context, gameMode: Boolean, performOptimized: Boolean) {
        if (Build.VERSION.SDK_INT >= 33) {
            val gameManager = context.getSystemService(GameManager::class.java)
            if (gameMode) {
                CompatHelper.noOp()
                val state = if (performOptimized) 2 else 3
                gameManager.setGameState(CompatHelper.newGameState(state))
            } else {
                gameManager.setGameState(CompatHelper.newDefaultGameState())
            }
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

    @JvmStatic
    fun withAlpha(normalColor: Int, alpha: Int): Int = (normalColor and 0xFFFFFF) or (alpha shl 24)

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
    fun showQuitDialog(activity: Activity, runnable: Runnable?, quitCallback: QuitCallback) {
        val listener = QuitClickListener(runnable, quitCallback)
        AlertDialog.Builder(activity).setMessage(activity.resources.getString(R.string.applist_quit_confirmation)).setPositiveButton(activity.resources.getString(R.string.yes), listener).setNegativeButton(activity.resources.getString(R.string.no), listener).show()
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

    // ==========================================
    // 密钥解析与转换
    // ==========================================

    @JvmStatic
    fun parsePrivateKey(bytes: ByteArray): AsymmetricKey {
        if (bytes.isEmpty()) {
            throw IllegalArgumentException("privateKeyInfoData array empty")
        }
        val keyInfo = PrivateKeyInfo.getInstance(Primitive.fromByteArray(bytes))
                ?: throw IllegalArgumentException("keyInfo argument null")

        val algId = keyInfo.privateKeyAlgorithm
        val algOid = algId.algorithm
        val keyParams: AsymmetricKey
        if (algOid.matches(PKCSObjectIdentifiers.rsaEncryption) || algOid.matches(PKCSObjectIdentifiers.id_RSASSA_PSS) || algOid.matches(X509Oids.idEaRsa)) {
            val rsaKey = RSAPrivateKey.getInstance(keyInfo.parsePrivateKey())
            val modulus = rsaKey.modulus
            val exponent2 = rsaKey.exponent2
            val coefficient = rsaKey.coefficient
            val publicExponent = rsaKey.publicExponent
            val privateExponent = rsaKey.privateExponent
            val prime1 = rsaKey.prime1
            val prime2 = rsaKey.prime2
            val exponent1 = rsaKey.exponent1
            keyParams = RsaPrivateCrtKey(modulus, publicExponent, privateExponent, prime1, prime2, exponent1, exponent2, coefficient, false)
        } else if (algOid.matches(PKCSObjectIdentifiers.dhKeyAgreement)) {
            val params = algId.parameters
            val dhParam = DHParameter.getInstance(params)
            val derX = keyInfo.parsePrivateKey() as AsnInteger
            val lValue = dhParam.getL()
            val l = if (lValue != null) lValue.toInt() else 0
            val dhParams = DhParams(l, dhParam.p.getPositiveValue(), dhParam.g.getPositiveValue())
            keyParams = DhPrivateKey(derX.getValue(), dhParams)
        } else if (algOid.matches(OiwOids.elGamalAlgorithm)) {
            val params = algId.parameters
            val elGamalParam = ElGamalParameter.getInstance(params)
            val x = (keyInfo.parsePrivateKey() as AsnInteger).getValue()
            keyParams = ElGamalPrivateKey(x, ElGamalParams(0, elGamalParam.p.getPositiveValue(), elGamalParam.g.getPositiveValue()))
        } else if (algOid.matches(X9Oids.idDsa)) {
            val params = algId.parameters
            var dsaParams: DsaParams? = null
            val derX = keyInfo.parsePrivateKey() as AsnInteger
            if (params != null) {
                val dsaParam = DsaParameter.getInstance(params.toASN1Primitive())
                dsaParams = DsaParams(dsaParam.p.getPositiveValue(), dsaParam.q.getPositiveValue(), dsaParam.g.getPositiveValue())
            }
            keyParams = DsaPrivateKey(derX.getValue(), dsaParams)
        } else if (algOid.matches(X9Oids.idEcPublicKey)) {
            val params = algId.parameters
            val ecPrivateKey = SecEcPrivateKey.getInstance(keyInfo.parsePrivateKey())
            val curveParams = X962Params.getInstance(params.toASN1Primitive()).params
            val domainParams = if (curveParams is ObjectIdentifier) {
                val oid = ObjectIdentifier.getInstance(curveParams)
                var x9: X9EcParams? = null
                val holder = CustomCurves.byOid.get(oid) as X9EcParamsHolder?
                if (holder != null) {
                    x9 = holder.getParameters()
                }
                val resolved = if (x9 == null) c_2.r(oid) else x9
                EcNamedDomainParams(oid, resolved)
            } else {
                EcDomainParams(X9EcParams.getInstance(curveParams))
            }
            keyParams = EcPrivateKey(ecPrivateKey.getKey(), domainParams)
        } else if (algOid.matches(EdEcOids.idX25519)) {
            keyParams = if (32 == keyInfo.privateKey.octets.size) X25519PrivateKey(keyInfo.getPrivateKey().octets)
                    else X25519PrivateKey(OctetString.getInstance(keyInfo.parsePrivateKey()).octets)
        } else if (algOid.matches(EdEcOids.idX448)) {
            keyParams = if (56 == keyInfo.privateKey.octets.size) X448PrivateKey(keyInfo.getPrivateKey().octets)
                    else X448PrivateKey(OctetString.getInstance(keyInfo.parsePrivateKey()).octets)
        } else if (algOid.matches(EdEcOids.idEd25519)) {
            keyParams = Ed25519PrivateKey(OctetString.getInstance(keyInfo.parsePrivateKey()).octets)
        } else if (algOid.matches(EdEcOids.idEd448)) {
            keyParams = Ed448PrivateKey(OctetString.getInstance(keyInfo.parsePrivateKey()).octets)
        } else if (algOid.matches(CryptoProOids.gostR3410x2001) || algOid.matches(RosstandartOids.idTc26Gost3410x12x512) || algOid.matches(RosstandartOids.idTc26Gost3410x12x256)) {
            val params = algId.parameters
            val gostParams = Gost3410KeyAlgParams.getInstance(params)
            val paramsPrimitive = params.toASN1Primitive()
            var ecGostParams: EcGostParams? = null
            val d: BigInteger
            if (paramsPrimitive is Sequence && (Sequence.getInstance(paramsPrimitive).size() == 2 || Sequence.getInstance(paramsPrimitive).size() == 3)) {
                val x9 = EcGostCurves.getByOid(gostParams.publicKeyParamSet)
                val publicKeyParamSet = gostParams.publicKeyParamSet
                val namedParams = EcNamedDomainParams(publicKeyParamSet, x9)
                ecGostParams = EcGostParams(namedParams, publicKeyParamSet, gostParams.digestParamSet, gostParams.encryptionParamSet)
                val privateKeyLength = keyInfo.privateKey.octets.size
                if (privateKeyLength != 32 && privateKeyLength != 64) {
                    val privKey = keyInfo.parsePrivateKey()
                    d = if (privKey is AsnInteger) {
                        AsnInteger.getInstance(privKey).getPositiveValue()
                    } else {
                        BigInteger(1, ByteUtils.reverse(OctetString.getInstance(privKey).octets))
                    }
                } else {
                    d = BigInteger(1, ByteUtils.reverse(keyInfo.getPrivateKey().octets))
                }
            } else {
                val curveParams = X962Params.getInstance(params).params
                if (curveParams is ObjectIdentifier) {
                    val oid = ObjectIdentifier.getInstance(curveParams)
                    val namedParams = EcNamedDomainParams(oid, c_2.r(oid))
                    ecGostParams = EcGostParams(namedParams, gostParams.publicKeyParamSet, gostParams.digestParamSet, gostParams.encryptionParamSet)
                } else if (curveParams !is AsnNull) {
                    val namedParams = EcNamedDomainParams(algOid, X9EcParams.getInstance(curveParams))
                    ecGostParams = EcGostParams(namedParams, gostParams.publicKeyParamSet, gostParams.digestParamSet, gostParams.encryptionParamSet)
                }
                val privKey = keyInfo.parsePrivateKey()
                d = if (privKey is AsnInteger) AsnInteger.getInstance(privKey).getValue() else SecEcPrivateKey.getInstance(privKey).getKey()
            }
            keyParams = EcPrivateKey(d, EcGostParams(ecGostParams, gostParams.publicKeyParamSet, gostParams.digestParamSet, gostParams.encryptionParamSet))
        } else {
            throw RuntimeException("algorithm identifier in private key not recognised")
        }
        return keyParams
    }

    @JvmStatic
    @Throws(IOException::class)
    fun toPrivateKeyInfo(key: AsymmetricKey, attributes: AsnSet?): PrivateKeyInfo {
        when (key) {
            is QTeslaPrivateKey -> {
                val algId = PqcUtils.qTeslaAlgId(key.securityCategory)
                val secret = ByteUtils.cloneBytes(key.secret)
                return PrivateKeyInfo(algId, DerOctetString(secret, 0), attributes, null)
            }
            is SphincsPrivateKey -> {
                val sphincsOid = PqcOids.sphincs256
                val treeAlgId = PqcUtils.sphincsTreeAlgId(key.treeDigest)
                val algId = AlgorithmId(sphincsOid, Sphincs256KeyParams(treeAlgId))
                val keyData = ByteUtils.cloneBytes(key.keyData)
                return PrivateKeyInfo(algId, DerOctetString(keyData, 0), null, null)
            }
            is NewHopePrivateKey -> {
                val algId = AlgorithmId(PqcOids.newHope)
                val secData = ByteUtils.cloneShorts(key.secData)
                val bytes = ByteArray(secData.size * 2)
                for (i in secData.indices) {
                    val value = secData[i]
                    bytes[i * 2] = value.toByte()
                    bytes[i * 2 + 1] = (value.toInt() ushr 8).toByte()
                }
                return PrivateKeyInfo(algId, DerOctetString(bytes, 0), null, null)
            }
            is LmsPrivateKey -> {
                val bos = ByteArrayOutputStream()
                bos.write(0)
                bos.write(0)
                bos.write(0)
                bos.write(1)
                try { bos.write(key.encoded) } catch (e: Exception) { throw RuntimeException(e.message, e) }
                val privEnc = bos.toByteArray()
                val posOut = ByteArrayOutputStream()
                posOut.write(0)
                posOut.write(0)
                posOut.write(0)
                posOut.write(1)
                val lmsPublicKey = key.getPublicKey()
                try { posOut.write(lmsPublicKey.toByteArray()) } catch (e: Exception) { throw RuntimeException(e.message, e) }
                val pubEnc = posOut.toByteArray()
                return PrivateKeyInfo(AlgorithmId(PKCSObjectIdentifiers.id_alg_hss_lms_hashsig), DerOctetString(privEnc, 0), attributes, pubEnc)
            }
            is HssPrivateKey -> {
                val bos = ByteArrayOutputStream()
                bos.write((key.level ushr 24).toByte().toInt())
                bos.write((key.level ushr 16).toByte().toInt())
                bos.write((key.level ushr 8).toByte().toInt())
                bos.write(key.level.toByte().toInt())
                try { bos.write(key.encoded) } catch (e: Exception) { throw RuntimeException(e.message, e) }
                val privEnc = bos.toByteArray()
                val posOut = ByteArrayOutputStream()
                posOut.write((key.level ushr 24).toByte().toInt())
                posOut.write((key.level ushr 16).toByte().toInt())
                posOut.write((key.level ushr 8).toByte().toInt())
                posOut.write(key.level.toByte().toInt())
                val lmsEnc = synchronized(key) {
                    (key.keys.get(0) as LmsPrivateKey).getPublicKey() ?: throw NullPointerException("lmsPublicKey")
                }
                try { posOut.write(lmsEnc.toByteArray()) } catch (e: Exception) { throw RuntimeException(e.message, e) }
                val pubEnc = posOut.toByteArray()
                return PrivateKeyInfo(AlgorithmId(PKCSObjectIdentifiers.id_alg_hss_lms_hashsig), DerOctetString(privEnc, 0), attributes, pubEnc)
            }
            is SphincsPlusPrivateKey -> {
                val spxParams = key.parameters as SphincsPlusParameters
                val algId = AlgorithmId(PqcUtils.sphincsPlusOids[spxParams] as ObjectIdentifier?)
                val enc = DerOctetString(key.encoded, 0)
                val publicPart = key.publicKeyPart
                return PrivateKeyInfo(algId, enc, attributes, ByteUtils.concatenate(publicPart.seed, publicPart.root))
            }
            is HashSigPrivateKey -> {
                val hashSigParams = key.parameters as HashSigParameters
                val algId = AlgorithmId(PqcUtils.hashSigOids[hashSigParams] as ObjectIdentifier?)
                val enc = DerOctetString(key.encoded, 0)
                val publicPart = key.publicKeyPart
                return PrivateKeyInfo(algId, enc, attributes, ByteUtils.concatenate(publicPart.seed, publicPart.root))
            }
            is PicnicPrivateKey -> {
                val keyEnc = ByteUtils.cloneBytes(key.privateKey)
                val picnicParams = key.parameters as PicnicParameters
                val algId = AlgorithmId(PqcUtils.picnicOids[picnicParams] as ObjectIdentifier?)
                return PrivateKeyInfo(algId, DerOctetString(keyEnc, 0), attributes, null)
            }
            is CmcePrivateKey -> {
                val cmceParams = key.parameters as CmceParameters
                val algId = AlgorithmId(PqcUtils.cmceOids[cmceParams] as ObjectIdentifier?)
                val engine = (key.parameters as CmceParameters).engine
                val publicKey = ByteArray(engine.getPublicKeySize())
                val generatedKey = ByteArray(engine.getPublicKeySize())
                val gfBits = engine.gfBits
                val fieldSize = 1 shl gfBits
                val pi = ShortArray(fieldSize)
                val perm = IntArray(fieldSize)
                val sysN = engine.sysN
                val rowBytes = sysN / 8
                val permBytes = fieldSize * 4
                val hashLength = permBytes + rowBytes
                val hash = ByteArray(hashLength)
                val hashIndex = hashLength - 32 - engine.irrBytes - permBytes
                // 按私钥种子重新执行公钥矩阵生成
                val shake = ShakeDigest(256)
                shake.update(64.toByte())
                val privateKey = key.privateKey
                shake.absorb(0, 32, privateKey)
                shake.squeeze(0, hashLength, hash)
                for (i in 0 until fieldSize) {
                    perm[i] = ByteUtils.littleEndianToInt(i * 4 + hashIndex, hash)
                }
                val sysT = engine.sysT
                val goppa = ShortArray(sysT + 1)
                goppa[sysT] = 1
                val gfMask = engine.gfMask
                for (i in 0 until sysT) {
                    goppa[i] = ((((privateKey[i * 2 + 40].toInt() and 0xff) or ((privateKey[i * 2 + 41].toInt() and 0xff) shl 8))) and gfMask).toShort()
                }
                val buf = LongArray(fieldSize)
                for (i in 0 until fieldSize) {
                    var value = perm[i].toLong()
                    value = value shl 31
                    value = value or i.toLong()
                    buf[i] = value and Long.MAX_VALUE
                }
                // 常量时间排序
                if (fieldSize >= 2) {
                    var top = 1
                    while (top < fieldSize - top) {
                        top += top
                    }
                    var p = top
                    while (p > 0) {
                        for (i in 0 until fieldSize - p) {
                            if ((i and p) == 0) {
                                val hi = buf[i + p]
                                val lo = buf[i]
                                val swap = -((hi - lo) ushr 63) and (lo xor hi)
                                buf[i] = lo xor swap
                                buf[i + p] = buf[i + p] xor swap
                            }
                        }
                        var idx = 0
                        var q = top
                        while (q > p) {
                            while (idx < fieldSize - q) {
                                if ((idx and p) == 0) {
                                    var current = buf[idx + p]
                                    var r = q
                                    while (r > p) {
                                        val other = buf[idx + r]
                                        val swap = -((other - current) ushr 63) and (current xor other)
                                        current = current xor swap
                                        buf[idx + r] = other xor swap
                                        r = r ushr 1
                                    }
                                    buf[idx + p] = current
                                }
                                idx++
                            }
                            q = q ushr 1
                        }
                        p = p ushr 1
                    }
                }
                var distinct = true
                for (i in 1 until fieldSize) {
                    if ((buf[i - 1] shr 31) == (buf[i] shr 31)) {
                        distinct = false
                        break
                    }
                }
                if (distinct) {
                    val support = ShortArray(sysN)
                    for (i in 0 until fieldSize) {
                        pi[i] = (buf[i] and gfMask.toLong()).toShort()
                    }
                    // 位反转得到支撑集
                    for (i in 0 until sysN) {
                        val s1 = pi[i].toInt()
                        val s2 = ((((s1 and 0xff00) shr 8) or ((s1 and 0xff) shl 8)).toShort()).toInt()
                        val s3 = ((((s2 and 0xf0f0) shr 4) or ((s2 and 0xf0f) shl 4)).toShort()).toInt()
                        val s4 = ((((s3 and 0xcccc) shr 2) or ((s3 and 0x3333) shl 2)).toShort()).toInt()
                        val s5 = ((((s4 and 0xaaaa) shr 1) or ((s4 and 0x5555) shl 1)).toShort()).toInt()
                        support[i] = (if (gfBits == 12) s5 shr 4 else s5 shr 3).toShort()
                    }
                    val inv = ShortArray(sysN)
                    val gf = engine.gf
                    for (i in 0 until sysN) {
                        val point = support[i]
                        var value = goppa[sysT]
                        for (j in sysT - 1 downTo 0) {
                            value = (gf.mul(value, point).toInt() xor goppa[j].toInt()).toShort()
                        }
                        inv[i] = value
                    }
                    for (i in 0 until sysN) {
                        inv[i] = gf.inv(inv[i])
                    }
                    val pkNRows = engine.pkNRows
                    val mat = Array(pkNRows) { ByteArray(rowBytes) }
                    for (i in 0 until pkNRows) {
                        for (j in 0 until rowBytes) {
                            mat[i][j] = 0
                        }
                    }
                    var blockIndex = 0
                    while (blockIndex < sysT) {
                        for (j in 0 until sysN step 8) {
                            for (k in 0 until gfBits) {
                                var bits = (inv[j + 7].toInt() ushr k) and 1
                                bits = (bits shl 1) or ((inv[j + 6].toInt() ushr k) and 1)
                                bits = (bits shl 1) or ((inv[j + 5].toInt() ushr k) and 1)
                                bits = (bits shl 1) or ((inv[j + 4].toInt() ushr k) and 1)
                                bits = (bits shl 1) or ((inv[j + 3].toInt() ushr k) and 1)
                                bits = (bits shl 1) or ((inv[j + 2].toInt() ushr k) and 1)
                                bits = (bits shl 1) or ((inv[j + 1].toInt() ushr k) and 1)
                                bits = (bits shl 1) or ((inv[j].toInt() ushr k) and 1)
                                mat[blockIndex * gfBits + k][j / 8] = bits.toByte()
                            }
                        }
                        for (j in 0 until sysN) {
                            inv[j] = gf.mul(inv[j], support[j])
                        }
                        blockIndex++
                    }
                    // 高斯消元化为系统形式
                    var row = 0
                    rowLoop@ while (true) {
                        val usePadding = engine.usePadding
                        if (row >= pkNRows) {
                            if (usePadding) {
                                val tail = pkNRows % 8
                                if (tail == 0) {
                                    System.arraycopy(mat[blockIndex], (pkNRows - 1) / 8, generatedKey, 0, rowBytes)
                                    break@rowLoop
                                }
                                var r = 0
                                var out = 0
                                while (r < pkNRows) {
                                    var col = (pkNRows - 1) / 8
                                    var nextOut: Int
                                    while (true) {
                                        nextOut = out + 1
                                        if (col >= rowBytes - 1) {
                                            break
                                        }
                                        val rowArr = mat[r]
                                        val low = (rowArr[col].toInt() and 0xff) ushr tail
                                        col++
                                        generatedKey[out] = ((rowArr[col].toInt() shl (8 - tail)) or low).toByte()
                                        out = nextOut
                                    }
                                    generatedKey[out] = ((mat[r][col].toInt() and 0xff) ushr tail).toByte()
                                    r++
                                    out = nextOut
                                }
                                break@rowLoop
                            }
                            val outRowBytes = (sysN - pkNRows + 7) / 8
                            for (r in 0 until pkNRows) {
                                System.arraycopy(mat[r], pkNRows / 8, generatedKey, outRowBytes * r, outRowBytes)
                            }
                            break@rowLoop
                        }
                        blockIndex = row ushr 3
                        val bitIndex = row and 7
                        if (engine.usePivots) {
                            val pivotRow = pkNRows - 32
                            if (row == pivotRow) {
                                val pivotBuf = LongArray(64)
                                val ctzList = LongArray(32)
                                val tmp = ByteArray(9)
                                val blockIdx = pivotRow / 8
                                val tailBits = pivotRow % 8
                                if (usePadding) {
                                    for (k in 0 until 32) {
                                        for (m in 0 until 9) {
                                            tmp[m] = mat[pivotRow + k][blockIdx + m]
                                        }
                                        for (m in 0 until 8) {
                                            tmp[m] = (((tmp[m].toInt() and 0xff) shr tailBits) or (tmp[m + 1].toInt() shl (8 - tailBits))).toByte()
                                        }
                                        pivotBuf[k] = ByteUtils.littleEndianToLong(0, tmp)
                                    }
                                } else {
                                    for (k in 0 until 32) {
                                        pivotBuf[k] = ByteUtils.littleEndianToLong(blockIdx, mat[pivotRow + k])
                                    }
                                }
                                // 求主元所在列
                                for (k in 0 until 32) {
                                    var combined = pivotBuf[k]
                                    for (m in k + 1 until 32) {
                                        combined = combined or pivotBuf[m]
                                    }
                                    var sum = 0L
                                    if (combined == 0L) {
                                        break@rowLoop
                                    }
                                    val inverted = combined.inv()
                                    var ones = 0x0101010101010101L
                                    for (m in 0 until 8) {
                                        ones = ones and (inverted ushr m)
                                        sum += ones
                                    }
                                    val highBits = 0x0808080808080808L and sum
                                    val spread = highBits or (highBits ushr 1)
                                    var mask = spread or (spread ushr 2)
                                    var shifted = sum ushr 8
                                    var ctz = sum + (shifted and mask)
                                    for (m in 2 until 8) {
                                        mask = mask and (mask ushr 8)
                                        shifted = shifted ushr 8
                                        ctz += shifted and mask
                                    }
                                    val pivot = ctz.toInt() and 0xff
                                    ctzList[k] = pivot.toLong()
                                    for (m in k + 1 until 32) {
                                        val current = pivotBuf[k]
                                        pivotBuf[k] = current xor (pivotBuf[m] and (((current shr pivot) and 1L) - 1L))
                                    }
                                    for (m in k + 1 until 32) {
                                        val current = pivotBuf[m]
                                        pivotBuf[m] = (pivotBuf[k] and -((current shr pivot) and 1L)) xor current
                                    }
                                }
                                for (k in 0 until 32) {
                                    for (m in k + 1 until 64) {
                                        val first = pivotRow + k
                                        val s1 = pi[first]
                                        val second = pivotRow + m
                                        val diff = pi[second].toInt() xor s1.toInt()
                                        val swapMask = -((((ctzList[k].toInt().toShort().toInt() xor m.toShort().toInt()).toLong() - 1L) ushr 63)) and diff.toLong()
                                        pi[first] = (s1.toLong() xor swapMask).toInt().toShort()
                                        pi[second] = (swapMask xor pi[second].toLong()).toInt().toShort()
                                    }
                                }
                                for (r in 0 until pkNRows) {
                                    var word: Long
                                    if (usePadding) {
                                        for (m in 0 until 9) {
                                            tmp[m] = mat[r][blockIdx + m]
                                        }
                                        for (m in 0 until 8) {
                                            tmp[m] = (((tmp[m].toInt() and 0xff) shr tailBits) or (tmp[m + 1].toInt() shl (8 - tailBits))).toByte()
                                        }
                                        word = ByteUtils.littleEndianToLong(0, tmp)
                                    } else {
                                        word = ByteUtils.littleEndianToLong(blockIdx, mat[r])
                                    }
                                    for (m in 0 until 32) {
                                        val target = ctzList[m].toInt()
                                        val bit = ((word shr m) xor (word shr target)) and 1L
                                        word = word xor (bit shl target) xor (bit shl m)
                                    }
                                    if (usePadding) {
                                        com.bumptech.glide.c_2.x(word, tmp, 0)
                                        val rowArr = mat[r]
                                        val lastIdx = blockIdx + 8
                                        val kept = ((rowArr[lastIdx].toInt() and 0xff) ushr tailBits) shl tailBits
                                        val lastByte = tmp[7].toInt() and 0xff
                                        val rest = 8 - tailBits
                                        rowArr[lastIdx] = (kept or (lastByte ushr rest)).toByte()
                                        rowArr[blockIdx] = (((tmp[0].toInt() and 0xff) shl tailBits) or (((rowArr[blockIdx].toInt() and 0xff) shl rest) ushr rest)).toByte()
                                        for (m in 7 downTo 1) {
                                            mat[r][blockIdx + m] = (((tmp[m].toInt() and 0xff) shl tailBits) or ((tmp[m - 1].toInt() and 0xff) ushr rest)).toByte()
                                        }
                                    } else {
                                        com.bumptech.glide.c_2.x(word, mat[r], blockIdx)
                                    }
                                }
                            }
                        }
                        val nextRow = row + 1
                        for (k in nextRow until pkNRows) {
                            val mask = -(((mat[row][blockIndex].toInt() xor mat[k][blockIndex].toInt()) shr bitIndex) and 1)
                            for (m in 0 until rowBytes) {
                                mat[row][m] = (mat[row][m].toInt() xor (mat[k][m].toInt() and mask)).toByte()
                            }
                        }
                        if (((mat[row][blockIndex].toInt() shr bitIndex) and 1) == 0) {
                            break@rowLoop
                        }
                        for (k in 0 until pkNRows) {
                            if (k != row) {
                                val mask = -((mat[k][blockIndex].toInt() shr bitIndex) and 1)
                                for (m in 0 until rowBytes) {
                                    mat[k][m] = (mat[k][m].toInt() xor (mat[row][m].toInt() and mask)).toByte()
                                }
                            }
                        }
                        row = nextRow
                    }
                }
                val publicKeyAsn = CmcePublicKeyAsn(publicKey)
                val delta = ByteUtils.copyOfRange(key.privateKey, 0, 32)
                val pivots = ByteUtils.copyOfRange(key.privateKey, 32, 40)
                val goppaEnd = (key.parameters as CmceParameters).t * 2 + 40
                val goppaBytes = ByteUtils.copyOfRange(key.privateKey, 40, goppaEnd)
                val alphaStart = (key.parameters as CmceParameters).t * 2 + 40
                val keyBytes = key.privateKey
                val alpha = ByteUtils.copyOfRange(keyBytes, alphaStart, keyBytes.size - 32)
                val keyBytes2 = key.privateKey
                val rejectionSeed = ByteUtils.copyOfRange(keyBytes2, keyBytes2.size - 32, keyBytes2.size)
                val asn = CmcePrivateKeyAsn()
                asn.version = 0
                asn.delta = ByteUtils.cloneBytes(delta)
                asn.pivots = ByteUtils.cloneBytes(pivots)
                asn.goppaPoly = ByteUtils.cloneBytes(goppaBytes)
                asn.alpha = ByteUtils.cloneBytes(alpha)
                asn.rejectionSeed = ByteUtils.cloneBytes(rejectionSeed)
                asn.publicKey = publicKeyAsn
                return PrivateKeyInfo(algId, asn, attributes, null)
            }
            is XmssPrivateKey -> {
                val xmssOid = PqcOids.xmss
                val height = key.params.height
                val treeAlgId = PqcUtils.xmssDigestAlgId(key.treeDigest)
                val algId = AlgorithmId(xmssOid, XmssKeyParams(treeAlgId, height))
                val encoded = key.encoded
                val xmssParams = key.params
                val digestSize = xmssParams.treeDigestSize
                val totalHeight = xmssParams.height
                val index = com.bumptech.glide.c_2.d(4, encoded).toInt()
                if (!com.bumptech.glide.c_2.r(totalHeight, index.toLong())) {
                    throw IllegalArgumentException("index out of bounds")
                }
                val secretKeySeed = com.bumptech.glide.c_2.k(4, digestSize, encoded)
                var position = 4 + digestSize
                val secretKeyPrf = com.bumptech.glide.c_2.k(position, digestSize, encoded)
                position += digestSize
                val publicSeed = com.bumptech.glide.c_2.k(position, digestSize, encoded)
                position += digestSize
                val root = com.bumptech.glide.c_2.k(position, digestSize, encoded)
                position += digestSize
                val bdsState = com.bumptech.glide.c_2.k(position, encoded.size - position, encoded)
                val bds: BDS
                try {
                    bds = com.bumptech.glide.c_2.j(bdsState, BDS::class.java) as BDS
                } catch (e: ClassNotFoundException) {
                    throw IOException("cannot parse BDS: " + e.message)
                }
                val keyAsn = if (bds.getMaxIndex() != (1 shl totalHeight) - 1) {
                    XmssPrivateKeyAsn(index, secretKeySeed, secretKeyPrf, publicSeed, root, bdsState, bds.getMaxIndex())
                } else {
                    XmssPrivateKeyAsn(index, secretKeySeed, secretKeyPrf, publicSeed, root, bdsState)
                }
                return PrivateKeyInfo(algId, keyAsn, attributes, null)
            }
            is XmssMtPrivateKey -> {
                val xmssMtOid = PqcOids.xmssMt
                val mtParams = key.params
                val height = mtParams.height
                val layers = mtParams.layers
                val treeAlgId = PqcUtils.xmssDigestAlgId(key.treeDigest)
                val algId = AlgorithmId(xmssMtOid, XmssMtKeyParams(height, layers, treeAlgId))
                val encoded = key.encoded
                val mtParams2 = key.params
                val digestSize = mtParams2.xmssParams.treeDigestSize
                val totalHeight = mtParams2.height
                val indexSize = (totalHeight + 7) / 8
                val index = com.bumptech.glide.c_2.d(indexSize, encoded).toInt().toLong()
                if (!com.bumptech.glide.c_2.r(totalHeight, index)) {
                    throw IllegalArgumentException("index out of bounds")
                }
                val secretKeySeed = com.bumptech.glide.c_2.k(indexSize, digestSize, encoded)
                var position = indexSize + digestSize
                val secretKeyPrf = com.bumptech.glide.c_2.k(position, digestSize, encoded)
                position += digestSize
                val publicSeed = com.bumptech.glide.c_2.k(position, digestSize, encoded)
                position += digestSize
                val root = com.bumptech.glide.c_2.k(position, digestSize, encoded)
                position += digestSize
                val bdsState = com.bumptech.glide.c_2.k(position, encoded.size - position, encoded)
                val map: BDSStateMap
                try {
                    map = com.bumptech.glide.c_2.j(bdsState, BDSStateMap::class.java) as BDSStateMap
                } catch (e: ClassNotFoundException) {
                    throw IOException("cannot parse BDSStateMap: " + e.message)
                }
                val keyAsn = if (map.getMaxIndex() != (1L shl totalHeight) - 1L) {
                    XmssMtPrivateKeyAsn(index, secretKeySeed, secretKeyPrf, publicSeed, root, bdsState, map.getMaxIndex())
                } else {
                    XmssMtPrivateKeyAsn(index, secretKeySeed, secretKeyPrf, publicSeed, root, bdsState)
                }
                return PrivateKeyInfo(algId, keyAsn, attributes, null)
            }
            is McElieceCca2PrivateKey -> {
                val keyAsn = McElieceCca2PrivateKeyAsn(key.codeLength, key.dimension, key.field, key.goppaPoly, key.permutation, PqcUtils.mcElieceDigestAlgId(key.digest))
                val algId = AlgorithmId(PqcOids.mcElieceCca2)
                return PrivateKeyInfo(algId, keyAsn, null, null)
            }
            is FrodoPrivateKey -> {
                val keyEnc = ByteUtils.cloneBytes(key.privateKey)
                val frodoParams = key.parameters as FrodoParameters
                val algId = AlgorithmId(PqcUtils.frodoOids[frodoParams] as ObjectIdentifier?)
                return PrivateKeyInfo(algId, DerOctetString(keyEnc, 0), attributes, null)
            }
            is SaberPrivateKey -> {
                val keyEnc = ByteUtils.cloneBytes(key.privateKey)
                val saberParams = key.parameters as SaberParameters
                val algId = AlgorithmId(PqcUtils.saberOids[saberParams] as ObjectIdentifier?)
                return PrivateKeyInfo(algId, DerOctetString(keyEnc, 0), attributes, null)
            }
            is NtruPrivateKey -> {
                val keyEnc = ByteUtils.cloneBytes(key.privateKey)
                val ntruParams = key.parameters as NtruParameters
                val algId = AlgorithmId(PqcUtils.ntruOids[ntruParams] as ObjectIdentifier?)
                return PrivateKeyInfo(algId, DerOctetString(keyEnc, 0), attributes, null)
            }
            is FalconPrivateKey -> {
                val falconParams = key.parameters as FalconParameters
                val algId = AlgorithmId(PqcUtils.falconOids[falconParams] as ObjectIdentifier?)
                val publicKeyAsn = FalconPublicKeyAsn(ByteUtils.cloneBytes(key.publicKey))
                val smallF = ByteUtils.cloneBytes(key.smallF)
                val smallG = ByteUtils.cloneBytes(key.smallG)
                val bigF = ByteUtils.cloneBytes(key.bigF)
                val asn = FalconPrivateKeyAsn()
                asn.version = 0
                asn.smallF = smallF
                asn.smallG = smallG
                asn.bigF = bigF
                asn.publicKey = publicKeyAsn
                return PrivateKeyInfo(algId, asn, attributes, null)
            }
            is KyberPrivateKey -> {
                val kyberParams = key.parameters as KyberParameters
                val algId = AlgorithmId(PqcUtils.kyberOids[kyberParams] as ObjectIdentifier?)
                val seed = ByteUtils.cloneBytes(key.seed)
                if (seed == null) {
                    return PrivateKeyInfo(algId, DerOctetString(key.encoded, 0), attributes, null)
                }
                return PrivateKeyInfo(algId, DerOctetString(seed), attributes)
            }
            is NtruLPrimePrivateKey -> {
                val vector = EncodableVector()
                vector.add(DerOctetString(key.getEnca()))
                vector.add(DerOctetString(key.getPk()))
                vector.add(DerOctetString(key.getRho()))
                vector.add(DerOctetString(key.getHash()))
                val algId = AlgorithmId(PqcUtils.ntruLPrimeOids[key.getParameters()] as ObjectIdentifier?)
                return PrivateKeyInfo(algId, DerSequence(vector), attributes)
            }
            is SntruPrimePrivateKey -> {
                val vector = EncodableVector()
                vector.add(DerOctetString(key.getF()))
                vector.add(DerOctetString(key.getGinv()))
                vector.add(DerOctetString(key.getPk()))
                vector.add(DerOctetString(key.getRho()))
                vector.add(DerOctetString(key.getHash()))
                val algId = AlgorithmId(PqcUtils.sntruPrimeOids[key.getParameters()] as ObjectIdentifier?)
                return PrivateKeyInfo(algId, DerSequence(vector), attributes)
            }
            is DilithiumPrivateKey -> {
                val algId = AlgorithmId(PqcUtils.dilithiumOids[key.getParameters()] as ObjectIdentifier?)
                if (ByteUtils.cloneBytes(key.seed) == null) {
                    val rho = ByteUtils.cloneBytes(key.rho)
                    val t1 = ByteUtils.cloneBytes(key.t1)
                    val enc = DerOctetString(key.encoded)
                    return PrivateKeyInfo(algId, enc, attributes, ByteUtils.concatenate(rho, t1))
                }
                ByteUtils.cloneBytes(key.rho)
                ByteUtils.cloneBytes(key.t1)
                return PrivateKeyInfo(algId, DerOctetString(ByteUtils.cloneBytes(key.seed)), attributes)
            }
            is MlDsaPrivateKey -> {
                val algId = AlgorithmId(PqcUtils.mlDsaOids[key.getParameters()] as ObjectIdentifier?)
                val rho = ByteUtils.cloneBytes(key.rho)
                val t1 = ByteUtils.cloneBytes(key.t1)
                val enc = DerOctetString(key.encoded)
                return PrivateKeyInfo(algId, enc, attributes, ByteUtils.concatenate(rho, t1))
            }
            is BikePrivateKey -> {
                val algId = AlgorithmId(PqcUtils.bikeOids[key.getParameters()] as ObjectIdentifier?)
                return PrivateKeyInfo(algId, DerOctetString(ByteUtils.concatenateThree(key.h0, key.h1, key.sigma)), attributes)
            }
            is HqcPrivateKey -> {
                val algId = AlgorithmId(PqcUtils.hqcOids[key.getParameters()] as ObjectIdentifier?)
                return PrivateKeyInfo(algId, DerOctetString(key.encoded), attributes)
            }
            is RainbowPrivateKeyParameters -> {
                val rainbowParams: RainbowParameters = key.getParameters()
                val algId = AlgorithmId(PqcUtils.rainbowOids[rainbowParams] as ObjectIdentifier?)
                return PrivateKeyInfo(algId, DerOctetString(key.encoded), attributes)
            }
        }
        throw IOException("key parameters not recognized")
    }
}
