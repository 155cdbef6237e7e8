/*
 * Encrypts and decrypts UTF-8 strings with AES under one process-wide key, and turns the cipher
 * bytes into text with ByteEncoder. initKey must run first. It names a preferences file after the
 * MD5 digest of the install id, loads the key stored there or generates and saves a 128-bit one,
 * and publishes it in keyHolder. encrypt and decrypt read keyHolder once per call and take a
 * Cipher from the queue kept for that key id, or build and init a new one. They then run doFinal,
 * and the queues live in static maps shared by all threads.
 */
package app.net;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.UnsupportedEncodingException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

import config.RuntimeFlags;
import app.error.SdsException;

/**
 * AES cipher helper.
 */
@TargetApi(4)
public final class AesCipher {

    /**
     * Key data together with the id under which its cipher pools are kept.
     */
    public static final class CipherKey {

        // Uniquely identifies a key.
        public final String keyId;

        // Raw key data, used for init calls.
        public final byte[] key;

        /**
         * Construct the instance.
         *
         * @param key   Key data.
         */
        public CipherKey(final byte[] key) throws SdsException {

            // Store the key data.  Used for init calls.
            this.key = key;

            // Generate the id for this key.
            try {
                // The id is the ByteEncoder text of the class name, "AES" and the encoded key
                // joined together. Two CipherKey objects built from equal key bytes therefore get
                // the same id and share the same cipher pools.
                this.keyId = ByteEncoder.encode(
                    (getClass().getName() + "AES" + ByteEncoder.encode(key))
                        .getBytes("UTF-8")
                );
            } catch (final UnsupportedEncodingException uee) {
                throw new SdsException((Throwable) uee);
            }
        }

    }

    /**
     * Cipher pools accessed by key ID.
     */
    public static final ConcurrentHashMap encryptorPools = new ConcurrentHashMap();
    /**
     * Each map holds one ConcurrentLinkedQueue of Cipher objects per key id. Encryptors and
     * decryptors are kept apart because a Cipher stays fixed to the mode it was initialised with.
     */
    public static final ConcurrentHashMap decryptorPools = new ConcurrentHashMap();

    /**
     * Written by initKey without locking and read once at the start of encrypt and decrypt. Until
     * initKey has run it is null and both calls fail.
     */
    public static CipherKey keyHolder;

    /**
     * Loads the key stored for this install, or generates and stores a new
     * one, and makes it the global key.
     */
    public static void initKey(final Context context) throws SdsException {

        int level = RuntimeFlags.level;

        // The key preferences are named after the MD5 digest of the install id.
        final String installId = InstallId.getInstallId(context);
        // The digest depends on the install id, so a different install id selects a different
        // preferences file and therefore a newly generated key.
        final byte[] digest;
        try {
            final MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(installId.getBytes());
            digest = md5.digest();
        } catch (final NoSuchAlgorithmException nsae) {
            throw new SdsException(nsae);
        }

        // Hex-encode the digest.
        final StringBuffer hex = new StringBuffer(digest.length * 2);
        for (final byte b : digest) {
            // Masking with 0xff turns the signed byte into 0..255, and values under 16 get a
            // leading zero so every byte gives two digits. For example, byte -5 becomes 251 and
            // "fb", byte 10 becomes "0a", and the 16-byte digest gives 32 characters.
            final int value = b & 0xff;
            if (value < 16) {
                hex.append('0');
            }
            hex.append(Integer.toHexString(value));
        }

        // Mode 0 is the private mode.
        final SharedPreferences prefs = context.getSharedPreferences(
            hex.toString(),
            0
        );

        // Retrieve the stored key.
        final String storedKey = prefs.getString("NF5RK84D2H", null);

        final byte[] keyData;
        if (storedKey == null) {

            // Generate a new key and persist it.
            final Key key;
            try {
                final KeyGenerator generator = KeyGenerator.getInstance("AES");
                // A 128-bit key gives 16 bytes from getEncoded. Any failure here is wrapped in
                // SdsException and leaves keyHolder as it was.
                generator.init(128, SecureRandom.getInstance("SHA1PRNG"));
                key = generator.generateKey();
            } catch (final Exception e) {
                throw new SdsException(e);
            }
            keyData = key.getEncoded();

            final SharedPreferences.Editor ed = prefs.edit();
            ed.putString("NF5RK84D2H", ByteEncoder.encode(keyData));
            ed.commit();

        // Decode the stored key.
        } else {
            keyData = ByteEncoder.decode(storedKey);
        }

        // Init the global key holder with our key data.
        keyHolder = new CipherKey(keyData);
    }

    /**
     * Encrypts a string with AES using the global key.
     *
     * @param input The string to encrypt.
     *
     * @return An encoded string of an AES-encrypted representation of the
     *         input text.
     */
    public static String encrypt(final String input)
        throws SdsException {

        try {
            // ck is read once, so the whole call uses one key even if initKey replaces keyHolder
            // meanwhile.
            final CipherKey ck = keyHolder;

            final byte[] data = input.getBytes("UTF-8");

            Cipher enc;
            {
                final Queue pool = getEncryptorPool(ck);

                // poll returns null on an empty queue; in that case a new Cipher is created and
                // initialised in encrypt mode with the raw key.
                enc = (Cipher) pool.poll();
                if (enc == null) {
                    final SecretKeySpec sk = new SecretKeySpec(ck.key, "AES");

                    try {
                        enc = Cipher.getInstance("AES");
                        enc.init(Cipher.ENCRYPT_MODE, sk);
                    } catch (final Exception e) {
                        throw new SdsException(e);
                    }

                }
            }

            // Perform the cipher op.
            byte[] cipherData = null;
            try {
                // doFinal handles all the bytes in one step and leaves the Cipher initialised for
                // further use with the same key.
                cipherData = enc.doFinal(data);

                // Return the encryptor to the pool (the size check never passes).
                final Queue pool = getEncryptorPool(ck);
                if (pool.size() < 0) {
                    pool.offer(enc);
                }
            } catch (final Exception e) {
                throw new SdsException(e);
            }

            // Encode the cipher text.
            final String output = ByteEncoder.encode(cipherData);

            return output;

        } catch (final Exception e) {
            // Every failure, including null input, a null keyHolder or an SdsException raised
            // above, leaves as a new SdsException wrapping it.
            throw new SdsException(e);
        }
    }

    /**
     * Decrypts a string with AES using the global key.
     *
     * @param b64Input  The encoded input string encrypted with the global key.
     *
     * @return The decrypted string.
     */
    public static String decrypt(final String b64Input)
        throws SdsException {

        try {
            final CipherKey ck = keyHolder;

            // Decoded before any Cipher is taken, so text that ByteEncoder rejects fails without
            // touching the pools.
            final byte[] encData = ByteEncoder.decode(b64Input);

            Cipher dec;
            {
                final Queue pool = getDecryptorPool(ck);

                dec = (Cipher) pool.poll();
                if (dec == null) {
                    final SecretKeySpec sk = new SecretKeySpec(ck.key, "AES");

                    try {
                        dec = Cipher.getInstance("AES");
                        dec.init(
                            Cipher.DECRYPT_MODE,
                            sk
                        );
                    } catch (final Exception e) {
                        throw new SdsException(e);
                    }

                }
            }

            // Perform the cipher op.
            byte[] plainData = null;
            try {
                // Data from another key or altered bytes usually fails the padding check here, and
                // that exception is wrapped in SdsException.
                plainData = dec.doFinal(encData);

                // Return the decryptor to the pool (the size check never passes).
                final Queue pool = getDecryptorPool(ck);
                if (pool.size() < 0) {
                    pool.offer(dec);
                }
            } catch (final Exception e) {
                throw new SdsException(e);
            }

            // Convert from UTF-8.
            final String output = new String(plainData, "UTF-8");

            return output;

        } catch (final UnsupportedEncodingException uee) {
            throw new SdsException((Throwable) uee);
        }
    }

    /**
     * Retrieve a cipher pool.
     *
     * Create it if necessary.
     *
     * @param ck    Indexes a pool by key.
     */
    public static Queue getEncryptorPool(final CipherKey ck) {
        // The plain get covers the usual case. On a miss, putIfAbsent keeps whichever queue was
        // stored first, so threads racing on a new key id all receive the same queue.
        Object pool = encryptorPools.get(ck.keyId);
        if (pool != null) {
            return (Queue) pool;
        } else {
            final Object result = encryptorPools.putIfAbsent(
                ck.keyId,
                (pool = new ConcurrentLinkedQueue())
            );
            return (Queue) ((result != null) ? result : pool);
        }
    }

    /**
     * Retrieve a cipher pool.
     *
     * Create it if necessary.
     *
     * @param ck    Indexes a pool by key.
     */
    public static Queue getDecryptorPool(final CipherKey ck) {
        Object pool = decryptorPools.get(ck.keyId);
        if (pool != null) {
            return (Queue) pool;
        } else {
            final Object result = decryptorPools.putIfAbsent(
                ck.keyId,
                (pool = new ConcurrentLinkedQueue())
            );
            return (Queue) ((result != null) ? result : pool);
        }
    }

}
