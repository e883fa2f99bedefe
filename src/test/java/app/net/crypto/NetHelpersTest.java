/*
 * Calls the public helpers of the network code directly: AES encryption with a key tied to the
 * device, and the auth and version request headers.
 */
package app.net.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.weldatra.advodroid.WeldaTraApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import javax.crypto.spec.SecretKeySpec;

import app.net.util.HeaderUtils;

/** The public calls of the helpers no screen uses yet (AesCipher, HeaderUtils). */
@RunWith(RobolectricTestRunner.class)
public class NetHelpersTest {

    @Test
    public void aesCipherDecryptsWhatItEncryptedWithTheDeviceKey() throws Exception {
        // The key from initEncryptionKey matches the key derived from the device id, so either one
        // decrypts the secret.
        SecretKeySpec key = AesCipher.initEncryptionKey();
        String secret = AesCipher.encrypt(key, "session token");
        assertNotEquals("session token", secret);
        assertEquals("session token", AesCipher.decrypt(key, secret));
        assertEquals("session token", AesCipher.decrypt(AesCipher.deriveKey(app.preferences.AppPreferences.getDeviceId()), secret));
    }

    @Test
    public void headerUtilsBuildTheAuthAndVersionHeaders() throws Exception {
        Map<String, String> headers = HeaderUtils.buildAuthHeaders(WeldaTraApplication.getAppContext(), "abc");
        // The session id appears quoted inside the Authorization value.
        assertEquals("ExampleAuth sessionId=\"abc\"", headers.get("Authorization"));
        // The app version header takes the form Android/ followed by the version name.
        assertEquals("Android/4.6.0", HeaderUtils.buildHeaders(WeldaTraApplication.getAppContext()).get("X-App-Version"));
    }
}
