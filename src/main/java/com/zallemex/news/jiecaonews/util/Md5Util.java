/*
 * Produces lower-case hex MD5 digests, either of a string or of a file's bytes. For a string, the
 * static md5 builds an instance whose constructor hashes the input at once and keeps the hex text
 * for getHash. For a file, computeFileMd5 streams the contents through its own digest and formats
 * the result in one step.
 */
package com.zallemex.news.jiecaonews.util;

import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Computes the lower-case hex MD5 hash of a string.
 */
public class Md5Util {

	private MessageDigest digest;
	private String input;
	private String hash;
	
	private final String TAG = "StrMD5";
	/**
	 * Creates a new MD5 hash calculator.
	 * 
	 * @param input the string to hash.
	 */
	public Md5Util(String input) {
		this.input = input;
		try {
			digest = MessageDigest.getInstance("MD5");
			hash = computeHex(getBytes(this.input));
		} catch (NoSuchAlgorithmException e) {
			Log.e(TAG, "MD5 algorithm not available.");
		}
	}

	public String getHash() {
		return hash;
	}

	private static byte[] getBytes(String str) {
		// Encodes with the platform's default charset.
		return str.getBytes();
	}

	private String computeHex(byte[] digestBytes) {
		digest.reset();
		digest.update(digestBytes);
		byte[] result = digest.digest();

		String hex = "";
		// An MD5 digest is 16 bytes, so stepping by two and also reading result[i + 1] covers
		// every byte in eight passes. Each byte becomes two hex chars, with a leading zero below
		// 16 (0x0a gives "0a"), for 32 chars in all.
		for (int i = 0; i < result.length; i += 2) {
			int firstDigit = result[i] & 0xff;
			hex = (firstDigit < 16) ? (hex + "0" + Integer
					.toHexString(firstDigit)) : (hex + Integer
					.toHexString(firstDigit));

			int secondDigit = result[i + 1] & 0xff;
			hex = (secondDigit < 16) ? (hex + "0" + Integer
					.toHexString(secondDigit)) : (hex + Integer
					.toHexString(secondDigit));
		}
		return hex.trim().toLowerCase();
	}

    public static String md5(String input) {
        // Null or empty input returns null without hashing.
        String md5 = null;
        if (null != input && input.length() > 0) {
            Md5Util md5hash = new Md5Util(input);
            md5 = md5hash.getHash();
        }
        return md5;
    }

    /** Lower-case hex MD5 of a file's bytes, or null when it cannot be read. */
    public static String computeFileMd5(java.io.File file) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            java.io.InputStream in = new java.io.FileInputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    digest.update(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            // BigInteger(1, ...) reads the digest as a positive number, and %032x puts back the
            // leading zeros that number would drop, so a digest starting with 0x00 still gives 32
            // chars.
            return String.format("%032x", new java.math.BigInteger(1, digest.digest()));
        } catch (Exception e) {
            // Any failure, such as a missing file or a read error, is logged and turned into null.
            Log.e("StrMD5", "File MD5 failed: " + e);
            return null;
        }
    }
}
