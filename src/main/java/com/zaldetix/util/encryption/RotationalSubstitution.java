/*
 * Encrypts and decrypts byte arrays with a running additive substitution keyed by a long primer.
 * The primer seeds a generator that yields 32 salt bytes, and the primer's own bytes, XORed with
 * that salt, become a rolling key. Each data byte is shifted by the current key byte and wrapped
 * into minimum..maximum. That key byte is then changed using the cipher byte, a salt byte and a
 * byte of a plaintext hash that is stored at the front of the output. decrypt reads that hash back
 * and repeats the same key updates, so it needs the same primer and range as encrypt.
 */
package com.zaldetix.util.encryption;

import com.zaldetix.util.NumberUtility;

import java.security.SecureRandom;
import java.util.Random;

public final class RotationalSubstitution {

	private RotationalSubstitution() {
	}

	/**
	 * The string's bytes come from the platform default charset, so decoding the result needs that
	 * same charset.
	 */
	public final static byte[] encrypt( String string, long primer ) {
		return encrypt(string.getBytes(), primer, Byte.MIN_VALUE, Byte.MAX_VALUE);
	}

	public final static byte[] encrypt( byte[] data, long primer ) {
		return encrypt(data, primer, Byte.MIN_VALUE, Byte.MAX_VALUE);
	}

	public final static byte[] decrypt( byte[] data, long primer ) {
		return decrypt(data, primer, Byte.MIN_VALUE, Byte.MAX_VALUE);
	}

	public final static byte[] encrypt( byte[] data, long primer, byte minimum, byte maximum ) {

		// The same primer always produces the same 32 salt bytes, which is what lets decrypt
		// rebuild the key stream.
		SecureRandom r = RandomOffsetProvider.createRandomizer(primer);
		byte[] saltBytes = new byte[ 32 ];
		r.nextBytes(saltBytes);
		byte[] primerBytes = NumberUtility.getBytes(primer);
		// The hash is written ahead of the cipher bytes because it feeds every key update, and
		// decrypt has no plaintext to compute it from.
		byte[] hashBytes = NumberUtility.getBytes(hashCode(data));
		byte[] result = new byte[data.length + hashBytes.length];
		for (int i = 0; i < primerBytes.length; i++) {
			if (i < hashBytes.length) {
				// set the first bytes of the result with the hashBytes
				result[i] = hashBytes[i];
			}
			primerBytes[i] ^= saltBytes[i];
		}
		int di = 0;   // data index
		int ri = hashBytes.length;   // result index
		// Hash bytes are used from last to first and wrap around.
		int hi = hashBytes.length-1;   // hash bytes index
		int pi = 0;   // primer bytes index
		int si = 0;  // salt bytes index
		while (di < data.length) {
			if (pi == primerBytes.length) {
				pi = 0;
			}
			if (si == saltBytes.length) {
				si = 0;
			}
			if (hi == -1) {
				hi = hashBytes.length-1;
			}
			int v = data[di] + primerBytes[pi];
			int v1 = roll(v, minimum, maximum);
			result[ri] = (byte) v1;
			// The key byte is updated from the cipher byte v1 rather than the plain byte, so
			// decrypt, which sees only cipher bytes, reaches the same key.
			primerBytes[pi] = (byte) roll(v1 + primerBytes[pi] + saltBytes[si] + hashBytes[hi], minimum, maximum);
			di++;
			ri++;
			hi--;
			pi++;
			si++;
		}

		return result;
	}

	/**
	 * Data shorter than 8 bytes makes the result size negative, which throws
	 * NegativeArraySizeException.
	 */
	public final static byte[] decrypt( byte[] data, long primer, byte minimum, byte maximum ) {

		SecureRandom r = RandomOffsetProvider.createRandomizer(primer);
		byte[] saltBytes = new byte[ 32 ];
		r.nextBytes(saltBytes);
		byte[] hashBytes = new byte[8];
		byte[] result = new byte[data.length - hashBytes.length];
		byte[] primerBytes = NumberUtility.getBytes(primer);
		for (int i = 0; i < primerBytes.length; i++) {
			if (i < hashBytes.length) {
				// read the hash bytes from the start of the data
				hashBytes[i] = data[i];
			}
			primerBytes[i] ^= saltBytes[i];
		}
		int ri = 0;   // result index
		int di = hashBytes.length;   // data index
		int pi = 0;   // primer bytes index
		int hi = hashBytes.length-1;   // hash bytes index
		int si = 0;  // salt bytes index
		while (di < data.length) {
			if (pi == primerBytes.length) {
				pi = 0;
			}
			if (si == saltBytes.length) {
				si = 0;
			}
			if (hi < 0) {
				hi = hashBytes.length-1;
			}
			int v = data[di] - primerBytes[pi];
			int v1 = roll(v, minimum, maximum);
			result[ri] = (byte) v1;
			// data[di] is the cipher byte here, the same value encrypt used as v1.
			primerBytes[pi] = (byte) roll(data[di] + primerBytes[pi] + saltBytes[si] + hashBytes[hi], minimum, maximum);
			ri++;
			di++;
			pi++;
			hi--;
			si++;
		}

		return result;
	}

	// shifts a value lying outside minimum..maximum by multiples of the range
	private static int roll( int v, int minimum, int maximum ) {

		int range = maximum - minimum + 1;
		int v1 = v;

		if (v > maximum || v < minimum) {
			// Example: v=130 with the byte range gives floorMod(258, 256) + -128 = -126, the same
			// result as a byte cast.
			v1 = Math.floorMod(v - minimum, range) + minimum;
		}

		return v1;
	}

	/**
	 * An empty array gives 1, and long overflow wraps silently.
	 */
	private static long hashCode( byte[] bytes ) {

		long hashCode = 1;
		for (int i = 0, j = bytes.length-1; i < bytes.length; i++, j--) {
			hashCode = (7919 * hashCode) + (bytes[i] * bytes[j]);
		}

		return hashCode;
	}

	public static void main( String[] args ) {

		Random r = new Random(System.currentTimeMillis());
		// The values in chars are never used; only its length (0 to 99) sizes the random test
		// string.
		int chars[] = new int[Math.abs(r.nextInt()) % 100];
		for (int i = 0; i < chars.length; i++) {
			chars[i] = Math.abs(r.nextInt()) % 256;
		}
		long primer = r.nextLong();

		byte[] random = new byte[chars.length];
		r.nextBytes(random);
		handleString(new String(random), primer);

		handleString("The quick brown fox jumps over the lazy dog.", primer);
		handleString("01234567890ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz", primer);
		handleString("aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa", primer);
		handleString("aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa", primer);
		handleString("aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaab", primer);
		handleString("baaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa", primer);

		handleString("aaa", primer);
		handleString("aab", primer);
		handleString("baa", primer);
	}

	private static void handleString( String string, long primer ) {
		System.out.printf("Plain String: %s\n", string);
		byte[] crypt = encrypt(string, primer);
		System.out.printf("Crypt String: %s\n", new String(crypt));
		byte[] plain = decrypt(crypt, primer);
		System.out.printf("Plain String: %s\n\n", new String(plain));
		System.out.println();
	}
}
