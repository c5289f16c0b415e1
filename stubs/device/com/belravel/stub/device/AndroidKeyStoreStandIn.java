// Stand-in for the Android keystore, which only a device has: a JCA provider named "AndroidKeyStore" that
// keeps AES keys in memory, made by its KeyGenerator from a KeyGenParameterSpec. The host installs it as the
// platform would (the tests and the launcher call install()); ciphers come from the JDK's own provider.
package com.belravel.stub.device;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

public class AndroidKeyStoreStandIn extends Provider
{
    private static final Map<String, Key> keys = new ConcurrentHashMap<>();

    public AndroidKeyStoreStandIn()
    {
        super("AndroidKeyStore", "1.0", "Stand-in for the Android keystore");
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", Generator.class.getName());
    }

    /** Installs an empty keystore. */
    public static void install()
    {
        Security.removeProvider("AndroidKeyStore");
        // Unlike the Android keystore, whose keys outlive the process, this stub keeps keys only
        // in this static map, so each install() drops every key made before it.
        keys.clear();
        Security.addProvider(new AndroidKeyStoreStandIn());
    }

    public static class Generator extends KeyGeneratorSpi
    {
        private KeyGenParameterSpec spec;

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random)
        {
            spec = (KeyGenParameterSpec) params;
        }

        @Override
        protected void engineInit(SecureRandom random)
        {
            throw new UnsupportedOperationException("The keystore needs a KeyGenParameterSpec");
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random)
        {
            throw new UnsupportedOperationException("The keystore needs a KeyGenParameterSpec");
        }

        @Override
        protected SecretKey engineGenerateKey()
        {
            try
            {
                KeyGenerator generator = KeyGenerator.getInstance("AES", "SunJCE");
                generator.init(spec.getKeySize());
                SecretKey key = generator.generateKey();
                // Only the spec's key size and alias are used here, while the Android keystore
                // also enforces the spec's purposes, block modes and user-authentication
                // requirement. The key is a plain SunJCE key whose getEncoded gives its bytes,
                // whereas Android keystore keys give null.
                keys.put(spec.getKeystoreAlias(), key);
                return key;
            }
            catch (Exception e)
            {
                throw new IllegalStateException(e);
            }
        }
    }

    public static class Store extends KeyStoreSpi
    {
        @Override
        public Key engineGetKey(String alias, char[] password)
        {
            return keys.get(alias);
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain)
        {
            keys.put(alias, key);
        }

        @Override
        public void engineDeleteEntry(String alias)
        {
            keys.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases()
        {
            return Collections.enumeration(keys.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias)
        {
            return keys.containsKey(alias);
        }

        @Override
        public int engineSize()
        {
            return keys.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias)
        {
            return keys.containsKey(alias);
        }

        @Override
        public void engineLoad(InputStream stream, char[] password)
        {
        }

        // Keys only: no certificates, no creation dates, no export.

        @Override
        public Certificate[] engineGetCertificateChain(String alias)
        {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias)
        {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias)
        {
            return null;
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain)
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert)
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean engineIsCertificateEntry(String alias)
        {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert)
        {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password)
        {
            throw new UnsupportedOperationException();
        }
    }
}
