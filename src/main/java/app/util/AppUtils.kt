package app.util

import android.app.Activity
import android.app.AlertDialog
import android.app.GameManager
import android.app.GameState
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.util.Base64
import com.limelight.R

import java.io.UnsupportedEncodingException
import java.lang.reflect.InvocationTargetException
import java.nio.ByteBuffer
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.util.Arrays

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKeyFactory
import javax.crypto.ShortBufferException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

object AppUtils {

    @JvmStatic
    fun collectCharsStride4(): String {
        var result = String()
        for (i in 0 until 58 step 4) {
            result = StringBuilder(result)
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
        val classNameBytes = Base64.decode("amF2YS5zZWN1cml0eS5TZWN1cmVSYW5kb20=", Base64.DEFAULT)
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
            return Base64.decode(sb.toString(), Base64.DEFAULT)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    @JvmStatic
    fun setGameMode(context: Context, gameMode: Boolean, performOptimized: Boolean) {
        if (Build.VERSION.SDK_INT >= 33) {
            val gameManager = context.getSystemService(GameManager::class.java)
            if (gameMode) {
                val mode = if (performOptimized) GameState.MODE_GAMEPLAY_INTERRUPTIBLE else GameState.MODE_GAMEPLAY_UNINTERRUPTIBLE
                gameManager.setGameState(GameState(false, mode))
            } else {
                gameManager.setGameState(GameState(false, GameState.MODE_NONE))
            }
        }
    }

    /**
     * Asks whether to quit the running game: yes runs [runnable], no runs [quitCallback].
     */
    @JvmStatic
    fun showQuitDialog(activity: Activity, runnable: Runnable?, quitCallback: Runnable?) {
        val listener = DialogInterface.OnClickListener { _, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> runnable?.run()
                DialogInterface.BUTTON_NEGATIVE -> quitCallback?.run()
            }
        }
        AlertDialog.Builder(activity).setMessage(activity.resources.getString(R.string.applist_quit_confirmation)).setPositiveButton(activity.resources.getString(R.string.yes), listener).setNegativeButton(activity.resources.getString(R.string.no), listener).show()
    }
}
