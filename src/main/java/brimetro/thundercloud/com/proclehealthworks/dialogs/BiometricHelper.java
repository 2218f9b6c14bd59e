/*
 * Wraps Android Keystore AES-GCM keys and the biometric prompt behind a lazily created singleton.
 * On API 24 and up, the constructor prepares two key generators: one for the BIOMETRIC_ALIAS key
 * used by encrypt and decrypt, and one for the BIOMETRIC_INTACT key, which needs user
 * authentication and is voided by a new biometric enrollment. encrypt makes the first key on first
 * use and returns Base64 of the 12-byte IV followed by the ciphertext; decrypt splits this back
 * apart. isKeyIntact uses the second key to detect a changed enrollment. Below API 24 the key
 * fields stay null, so encrypt and decrypt fall into their catch blocks and return null.
 */
package brimetro.thundercloud.com.proclehealthworks.dialogs;

import android.app.Activity;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.concurrent.Executor;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.ui.BrimetroApplication;

public class BiometricHelper {
    private KeyGenerator keyGenerator;
    private KeyGenerator intactKeyGenerator;
    private KeyStore keyStore;
    private static BiometricHelper instance;


    private BiometricHelper(){
        try {
            // Any failure is only printed, which leaves the key fields null and sends later calls
            // into their own catch blocks.
            initKeys();
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    private String getString(int id) {
        return BrimetroApplication.getAppContext().getString(id);
    }

    public static BiometricHelper getInstance() {
        // Created on first use, so the keys are set up when getInstance is first called.
        if(instance==null) instance = new BiometricHelper();
        return instance;
    }

    private void initKeys() throws Exception {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES,"AndroidKeyStore");
            intactKeyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The Android Keystore takes no stream or password; it must still be loaded before
            // entries can be read.
            keyStore.load(null);
            KeyGenParameterSpec specs = new KeyGenParameterSpec.Builder("BIOMETRIC_ALIAS", KeyProperties.PURPOSE_ENCRYPT |
                    KeyProperties.PURPOSE_DECRYPT).setBlockModes(
                            KeyProperties.BLOCK_MODE_GCM).setEncryptionPaddings(
                            KeyProperties.ENCRYPTION_PADDING_NONE).build();
            // init only configures the generator; no key exists until generateKey is called in
            // encrypt or isKeyIntact.
            keyGenerator.init(specs);

            specs = new KeyGenParameterSpec.Builder("BIOMETRIC_INTACT", KeyProperties.PURPOSE_ENCRYPT |
                    KeyProperties.PURPOSE_DECRYPT).setBlockModes(
                    KeyProperties.BLOCK_MODE_GCM).setEncryptionPaddings(
                    KeyProperties.ENCRYPTION_PADDING_NONE).setUserAuthenticationRequired(true).
                    setInvalidatedByBiometricEnrollment(true).build();
            intactKeyGenerator.init(specs);
        }
    }


    public boolean canAuthenticate(Activity activity, boolean showMessageIfNot) {
        // Weak biometrics (Class 2) are accepted here, the same class that authenticate requests.
        int result = BiometricManager.from(activity).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK);
        switch(result){
            case BiometricManager.BIOMETRIC_SUCCESS: return true;
            case BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED:
            case BiometricManager.BIOMETRIC_STATUS_UNKNOWN:
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
            case BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED:
                if (showMessageIfNot) DialogUtils.showOkMessageDialog(activity, getString(R.string.biometry_unavailable_title),
                        getString(R.string.biometry_unavailable_message));
                return false;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                if (showMessageIfNot) DialogUtils.showOkMessageDialog(activity, getString(R.string.biometry_unavailable_title),
                        getString(R.string.biometry_not_enrolled));
                return false;
        }
        // Any status not listed above returns false without showing a message.
        return false;
    }

    public String decrypt(String encrypted){
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            KeyStore.SecretKeyEntry secretKeyEntry = ((KeyStore.SecretKeyEntry)keyStore.getEntry("BIOMETRIC_ALIAS", null));
            // With no key yet, nothing can have been encrypted, so this returns an empty string;
            // an empty input also gives "", and any failure such as a bad tag gives null.
            if(secretKeyEntry==null) return "";
            if(!TextUtils.isEmpty(encrypted)){
                // the first 12 bytes hold the GCM IV
                byte[] encryptedBytes = Base64.decode(encrypted, Base64.DEFAULT);
                // Uses a 128-bit tag with the IV in bytes 0 to 11; the rest is ciphertext plus
                // tag. For example, 5 plaintext bytes give 21 encrypted bytes and 33 bytes in all.
                GCMParameterSpec spec = new GCMParameterSpec(128, encryptedBytes, 0, 12);
                cipher.init(Cipher.DECRYPT_MODE, secretKeyEntry.getSecretKey(), spec);
                byte[] rawText = cipher.doFinal(encryptedBytes, 12, encryptedBytes.length - 12);
                // Decoded as UTF-8, the charset encrypt writes.
                return new String(rawText, StandardCharsets.UTF_8);
            }else return "";

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String encrypt(String raw){
        try {
            KeyStore.SecretKeyEntry secretKeyEntry = ((KeyStore.SecretKeyEntry)keyStore.getEntry("BIOMETRIC_ALIAS", null));
            SecretKey key;
            // The first call makes the key and later calls reuse the stored one, so decrypt works
            // only after an encrypt.
            if(secretKeyEntry==null) key = keyGenerator.generateKey();
            else key = secretKeyEntry.getSecretKey();
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // No IV is passed, so the cipher makes a random one; the same text encrypts
            // differently on each call.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // Encoded as UTF-8 so that any character decrypts to the original.
            byte[] encrypted = cipher.doFinal(raw.getBytes(StandardCharsets.UTF_8));
            // Layout: 12 IV bytes, then the ciphertext with its 16-byte GCM tag appended.
            byte[] output = new byte[encrypted.length+12];
            System.arraycopy(cipher.getIV(),0, output, 0, 12);
            System.arraycopy(encrypted, 0, output, 12, encrypted.length);
            // DEFAULT Base64 may add line breaks, which decoding with DEFAULT accepts.
            return Base64.encodeToString(output, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean isKeyIntact() {
        // Below API 23 this always reports intact.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            KeyStore.SecretKeyEntry secretKeyEntry;
            try {
                secretKeyEntry = (KeyStore.SecretKeyEntry) keyStore.getEntry("BIOMETRIC_INTACT", null);
                if (secretKeyEntry == null) {
                    // The first check creates the key and counts as intact.
                    intactKeyGenerator.generateKey();
                    return true;
                }
                // fails if the key was invalidated by a new biometric enrollment
                SecretKey key = secretKeyEntry.getSecretKey();
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                // Only initialising the cipher is needed: it throws
                // KeyPermanentlyInvalidatedException if the enrollment changed.
                cipher.init(Cipher.ENCRYPT_MODE, key);
            } catch (KeyPermanentlyInvalidatedException e){
                // The key is made again, so after one false result later calls report intact until
                // the next enrollment change.
                intactKeyGenerator.generateKey();
                return false;
            }catch (Exception e) {
                // Any other error counts as intact.
                return true;
            }
        }
        return true;
    }

    public void authenticate(Activity activity, BiometricPrompt.AuthenticationCallback callback){
        Executor executor = ContextCompat.getMainExecutor(activity);

        // The activity must be a FragmentActivity, and the callback runs on the main thread
        // through this executor.
        BiometricPrompt biometricPrompt = new BiometricPrompt((FragmentActivity) activity,
                executor, callback);

        BiometricPrompt.PromptInfo.Builder builder = new BiometricPrompt.PromptInfo.Builder();
        builder.setTitle(getString(R.string.biometry_prompt_title));
        builder.setDescription(getString(R.string.biometry_prompt_message));
        // BiometricPrompt needs a negative button when only biometric authenticators are allowed.
        builder.setNegativeButtonText(getString(R.string.cancel));
        builder.setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK);

        BiometricPrompt.PromptInfo info = builder.build();
        biometricPrompt.authenticate(info);
    }
}
