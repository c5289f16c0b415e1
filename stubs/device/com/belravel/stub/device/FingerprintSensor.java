// Stand-in for the fingerprint sensor this machine lacks: a Robolectric shadow of the platform's biometric
// prompt (registered in src/test/resources/robolectric.properties) that holds each request until the user -
// here a test - accepts or cancels it. On acceptance it hands back the CryptoObject it was given, as a strong
// sensor does; Robolectric's own shadow answers without it.
package com.belravel.stub.device;

import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.CancellationSignal;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

import java.util.concurrent.Executor;

@Implements(value = BiometricPrompt.class, minSdk = Build.VERSION_CODES.P)
public class FingerprintSensor
{
    private static BiometricPrompt.CryptoObject crypto;
    private static Executor executor;
    private static BiometricPrompt.AuthenticationCallback callback;

    /** The device has no sensor (Robolectric's default is an enrolled one): biometric authentication is not offered. */
    public static void remove(Context context)
    {
        ((ShadowBiometricManager) Shadow.extract(context.getSystemService(BiometricManager.class))).setCanAuthenticate(false);
    }

    @Implementation
    protected void authenticate(BiometricPrompt.CryptoObject crypto, CancellationSignal cancel, Executor executor,
            BiometricPrompt.AuthenticationCallback callback)
    {
        FingerprintSensor.crypto = crypto;
        FingerprintSensor.executor = executor;
        FingerprintSensor.callback = callback;
    }

    @Implementation
    protected void authenticate(CancellationSignal cancel, Executor executor, BiometricPrompt.AuthenticationCallback callback)
    {
        authenticate(null, cancel, executor, callback);
    }

    /** Whether a prompt is waiting for a finger. */
    public static boolean isPrompting()
    {
        return callback != null;
    }

    /** A known finger touches the sensor. */
    public static void accept()
    {
        BiometricPrompt.AuthenticationCallback answered = callback;
        BiometricPrompt.AuthenticationResult result =
                new BiometricPrompt.AuthenticationResult(crypto, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC);
        executor.execute(() -> answered.onAuthenticationSucceeded(result));
        reset();
    }

    /** The user cancels the prompt. */
    public static void cancel()
    {
        BiometricPrompt.AuthenticationCallback answered = callback;
        executor.execute(() -> answered.onAuthenticationError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled"));
        reset();
    }

    @Resetter
    public static void reset()
    {
        crypto = null;
        executor = null;
        callback = null;
    }
}
