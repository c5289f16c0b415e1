package com.belrelia.sdk.core.crypthography

import javax.crypto.Cipher

/**
 * Ciphers under a key in the Android keystore, and the encrypted data they make, stored as a
 * string wherever the caller keeps it.
 */
interface CryptographyManager {

    fun getInitializedCipherForEncryption(keyName: String): Cipher

    /**
     * Null when the key no longer exists.
     */
    fun getInitializedCipherForDecryption(keyName: String, initializationVector: ByteArray): Cipher?

    fun encryptData(plaintext: String, cipher: Cipher): CiphertextWrapper

    fun decryptData(ciphertext: ByteArray, cipher: Cipher): String

    fun saveCiphertextWrapper(ciphertextWrapper: CiphertextWrapper, save: (String) -> Unit)

    /**
     * Null when nothing is stored.
     */
    fun loadCiphertextWrapper(load: () -> String?): CiphertextWrapper?

    class CiphertextWrapper(val ciphertext: ByteArray, val initializationVector: ByteArray)
}
