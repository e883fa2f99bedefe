package app.db.key

import android.content.Context
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import app.net.util.JsonUtils
import com.google.gson.JsonSyntaxException
import com.weldatra.advodroid.WeldaTraApplication
import java.security.KeyStore
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import timber.log.Timber

/**
 * Manage the database key. We wrap this key by using keys from [KeyStore]. Before Android M, no way to store
 * a native key, so the wrapping key is kept in the app's preferences then.
 */
class DbKeyManager {

    companion object {

        // DB key alias for the key stored in Android keystore
        private const val DB_KEY = "com.weldatra.gejc.android.googleplay.database"
        private const val KEY_STORE_ALIAS = "AndroidKeyStore"
        private const val BLOCK_MODE = "GCM"
        private const val KEY_LENGTH = 128
        private const val PADDING = "NoPadding"
        private const val SHARED_PREFERENCES = "db_key"
        private const val KEY = "key"
    }

    private val hexDigits = "0123456789ABCDEF".toCharArray()
    private var dbCharKey: CharArray? = null
    private lateinit var rawByteKey: ByteArray

    fun initKey() {
        rawByteKey = generateRandomBytes()
        dbCharKey = toHex(rawByteKey).toCharArray()
    }

    fun generateRandomBytes(): ByteArray {
        // 32 random bytes, which toHex turns into a 64-character key.
        val rand = ByteArray(32)
        // SecureRandom.getInstanceStrong exists only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            SecureRandom.getInstanceStrong().nextBytes(rand)
        } else {
            SecureRandom().nextBytes(rand)
        }
        return rand
    }

    /**
     * Key used for stores db encryptions.
     */
    fun getDbKey(context: Context): CharArray {
        // Only loads when nothing is cached; loadDbKey sets dbCharKey on both of its paths, so a
        // null here means loading did not set it.
        dbCharKey ?: loadDbKey(getOrCreateKeyStoreKey(DB_KEY), context)
        return dbCharKey ?: throw IllegalStateException("Failed to decrypt database key")
    }

    /**
     * Unwrap already wraped key
     *
     * @param key to unwrap the other key
     * @param wrappedKey to unwap
     * @return unwraped key. This is the raw db key
     */
    fun decryptWrappedKey(key: SecretKey, wrappedKey: Storable): ByteArray {
        val keyBytes = Base64.decode(wrappedKey.key, Base64.DEFAULT)
        val iv = Base64.decode(wrappedKey.iv, Base64.DEFAULT)
        // Transformation and tag length must match wrapKey, or doFinal throws AEADBadTagException,
        // as it does if the stored text or IV was altered.
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(
                Cipher.DECRYPT_MODE,
                key,
                GCMParameterSpec(KEY_LENGTH, iv))
        return cipher.doFinal(keyBytes)
    }

    /**
     * get key store [SecretKey] to be used for wrapping our database key.
     *
     * @param keyName to use for the keyStore
     * @return a secret key from keyStore. Create a brand new one if not available and store it under [keyName] in [KeyStore]
     */
    fun getOrCreateKeyStoreKey(keyName: String): SecretKey {
        lateinit var key: SecretKey
        val keyStore: KeyStore
        try {
            keyStore = KeyStore.getInstance(KEY_STORE_ALIAS)
            // A KeyStore must be loaded before use; the Android keystore takes a null parameter.
            keyStore.load(null)
        } catch (e: Exception) {
            Timber.e("Failed to open the keystore.")
            throw RuntimeException(e)
        }

        // Before M the key store keeps no AES key, so the key made then is kept in these
        // preferences, beside the key it wraps, and read back on the next start.
        val keptKeys = WeldaTraApplication.getInstance().getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE)
        if (keyStore.containsAlias(keyName)) {
            key = keyStore.getKey(keyName, null) as SecretKey
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && keptKeys.contains(keyName)) {
            key = SecretKeySpec(Base64.decode(keptKeys.getString(keyName, ""), Base64.DEFAULT), KeyProperties.KEY_ALGORITHM_AES)
        } else {
            lateinit var keyGenerator: KeyGenerator

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE_ALIAS)
                val spec = KeyGenParameterSpec.Builder(keyName,
                        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(BLOCK_MODE)
                        .setEncryptionPaddings(PADDING)
                        .build()
                keyGenerator.init(spec)
            } else {
                keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES)
                keyGenerator.init(KEY_LENGTH)
            }
            key = keyGenerator.generateKey()
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                keptKeys.edit().putString(keyName, Base64.encodeToString(key.encoded, Base64.DEFAULT)).apply()
            }
        }
        return key
    }

    /**
     * Load from shared pref stored wrapped key
     *
     * Will be null if none found
     */
    fun loadStoredKey(context: Context): Storable? {
        val sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE)
        val storedKey = sharedPreferences.getString(KEY, null)
        // Missing, blank and unparsable JSON are all treated as no key, which makes loadDbKey
        // generate and store a new one.
        return if (storedKey.isNullOrBlank()) {
            null
        } else {
            try {
                JsonUtils.fromJson(storedKey, Storable::class.java)
            } catch (ex: JsonSyntaxException) {
                null
            }
        }
    }

    /**
     * Load the stored db key, or create and store a new one if none is found
     */
    fun loadDbKey(keyStoreKey: SecretKey, context: Context) {
        val loadedKey = loadStoredKey(context)

        if (loadedKey == null) {
            // initKey must run first: wrapAndSaveKey reads the lateinit rawByteKey.
            initKey()
            wrapAndSaveKey()
        } else {
            rawByteKey = decryptWrappedKey(keyStoreKey, loadedKey)
            dbCharKey = toHex(rawByteKey).toCharArray()
        }
    }

    /**
     * Wrap and store the until now clear db key
     */
    fun wrapAndSaveKey() {
        val storeable = wrapKey(rawByteKey)
        saveWrappedKey(storeable)
    }

    /**
     * Save the wrapped key
     *
     * @param key to be saved
     */
    fun saveWrappedKey(key: Storable) {
        val toStore = JsonUtils.toJson(key)
        // apply() writes to disk asynchronously; readers in this process see the new value at
        // once.
        WeldaTraApplication.getInstance().getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE).edit().putString(KEY, toStore).apply()
    }

    /**
     * Convert to hex representation
     */
    fun toHex(bytes: ByteArray): String {
        val builder = StringBuilder()
        for (b in bytes) {
            // Kotlin's infix and/ushr group left to right, so this is (b and 0xF0) ushr 4. Masking
            // first drops the sign extension: byte 0xA7 (-89) gives 0xA0, then 0xA, so 'A', and
            // the low nibble gives '7'.
            builder.append(hexDigits[b.toInt() and 0xF0 ushr 4])
            builder.append(hexDigits[b.toInt() and 0x0F])
        }
        return builder.toString()
    }

    /**
     * Wrap the key using an other key from [KeyStore]
     */
    fun wrapKey(rawDbKey: ByteArray): Storable {
        val mySalt = ByteArray(8)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            SecureRandom.getInstanceStrong().nextBytes(mySalt)
        } else {
            SecureRandom().nextBytes(mySalt)
        }
        val keyToWrap = getOrCreateKeyStoreKey(DB_KEY)
        val cipher = Cipher.getInstance(
                KeyProperties.KEY_ALGORITHM_AES + "/" +
                        BLOCK_MODE + "/" +
                        PADDING)
        // No IV is passed, so the cipher makes a fresh one, read back below and stored next to the
        // ciphertext for decryptWrappedKey.
        cipher.init(Cipher.ENCRYPT_MODE, keyToWrap)
        val encodedBytes = cipher.doFinal(rawDbKey)
        return Storable(
                Base64.encodeToString(cipher.iv, Base64.DEFAULT),
                Base64.encodeToString(encodedBytes, Base64.DEFAULT),
                Base64.encodeToString(mySalt, Base64.DEFAULT))
    }

    /**
     * All fields are Base64 text, so the object can be stored as JSON in shared preferences.
     */
    data class Storable(val iv: String, val key: String, val salt: String)
}
