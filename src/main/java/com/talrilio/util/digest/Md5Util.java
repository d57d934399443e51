/*
 * Hashes a string's UTF-8 bytes with MD5 and returns them as lowercase hex. md5 delegates to
 * digest and returns null if either checked exception occurs; a null input is not caught and fails
 * in getBytes.
 */
package com.talrilio.util.digest;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

	/**
	 * 用以获得MD5值
	 */
	public static String md5(String dataText) {
		String md5Text = null;
		try {
			md5Text = digest("MD5", dataText);
		} catch (NoSuchAlgorithmException ex) {
			ex.printStackTrace();
		} catch (UnsupportedEncodingException ee) {
			ee.printStackTrace();
		}
		return md5Text;
	}

	private static String digest(String algorithm, String data)
		throws UnsupportedEncodingException, NoSuchAlgorithmException {
		MessageDigest dig;
		try {
			dig = MessageDigest.getInstance(algorithm);
			dig.reset();
			dig.update(data.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException ex) {
			throw (new NoSuchAlgorithmException());
		} catch (UnsupportedEncodingException ex2) {
			throw (new UnsupportedEncodingException());
		}
		byte[] b = dig.digest();
		StringBuffer buf = new StringBuffer();

		for (int i = 0; i < b.length; i++) {
			// Masking with 0xFF maps a negative byte into 0 to 255, so -1 gives "ff", and
			// one-digit results get a leading zero, so 0x0a gives "0a"; 16 bytes therefore give 32
			// characters.
			if (Integer.toHexString(0xFF & b[i]).length() == 1) {
				buf.append("0").append(Integer.toHexString(0xFF & b[i]));
			} else {
				buf.append(Integer.toHexString(0xFF & b[i]));
			}
		}
		return buf.toString();
	}
}
