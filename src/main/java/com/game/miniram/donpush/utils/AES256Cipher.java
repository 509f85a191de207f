package com.game.miniram.donpush.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256 in CBC mode with PKCS5 padding. The key's UTF-8 bytes are fitted to 32 (zero-padded or
 * cut) and the IV is their first 16 bytes. Cipher text travels as Base64 without line breaks.
 */
public class AES256Cipher {

	/**
	 * The same key always gives the same IV, so equal plain texts give equal cipher texts.
	 */
	public static String AES_Encode(String str, String key) throws UnsupportedEncodingException,
			NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
			InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
		byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, key).doFinal(str.getBytes("UTF-8"));
		return Base64.encodeToString(encrypted, Base64.NO_WRAP);
	}

	/**
	 * A wrong key usually ends in BadPaddingException from the padding check.
	 */
	public static String AES_Decode(String str, String key) throws UnsupportedEncodingException,
			NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
			InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
		byte[] encrypted;
		try {
			encrypted = Base64.decode(str, Base64.NO_WRAP);
		} catch (IllegalArgumentException e) {
			// Not Base64, so not a cipher text: reported as the checked exception callers catch.
			throw new BadPaddingException(e.getMessage());
		}
		return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(encrypted), "UTF-8");
	}

	private static Cipher cipher(int mode, String key) throws UnsupportedEncodingException,
			NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
			InvalidAlgorithmParameterException {
		// For example, key "abc" gives 3 bytes and 29 zero bytes. Keys longer than 32 bytes are
		// cut, so keys sharing their first 32 UTF-8 bytes act alike. Multibyte characters count by
		// bytes.
		byte[] keyBytes = Arrays.copyOf(key.getBytes("UTF-8"), 32);
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(keyBytes, "AES"),
				new IvParameterSpec(Arrays.copyOf(keyBytes, 16)));
		return cipher;
	}
}
