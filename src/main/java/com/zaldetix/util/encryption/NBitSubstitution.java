package com.zaldetix.util.encryption;

import com.zaldetix.beans.nbit.NBit;
import com.zaldetix.io.NBitInputStream;
import com.zaldetix.io.NBitOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Scrambles a bit stream block by block. The block size, a flag and the seeds come from a key that
 * is refilled from each block, so decrypt() can only rebuild the key from the same key and the
 * same stream.
 */
public class NBitSubstitution {

	private static final int BLOCK_SIZE_VALUE = 13;

	private NBit keyBits;
	private NBitInputStream inputStream;
	private NBitOutputStream outputStream;

	/**
	 * Each char's UTF-16 code becomes one key value.
	 */
	public void setKey( String key ) {
		int[] keyCodes = new int[key.length()];
		char[] keyChars = key.toCharArray();
		for (int i = 0; i < keyChars.length; i++) {
			keyCodes[i] = keyChars[i];
		}
		setKey(keyCodes);
	}

	/**
	 * The working key is the SHA-1 digest of the appended values. If SHA-1 is unavailable, the
	 * trace is printed and the undigested values stay as the key.
	 */
	public void setKey( int[] key ) {

		keyBits = new NBit();

		for (int keyValue : key) {
			keyBits.append(keyValue);
		}

		byte[] keyBytes = keyBits.toByteArray();

		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-1");
			digest.reset();
			digest.update(keyBytes);
			byte[] hash = digest.digest();

			keyBits.clear();
			keyBits = null;

			keyBits = new NBit();
			for (byte b : hash) {
				keyBits.append(b);
				}
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

	}

	/**
	 * A null stream is ignored, and any earlier stream stays set.
	 */
	public void setInputStream( InputStream inputStream ) {

		if (inputStream == null) {
			return;
		}

		this.inputStream = new NBitInputStream(inputStream);
	}

	public void setOutputStream( OutputStream outputStream ) {
		if (outputStream == null) {
			return;
		}

		this.outputStream = new NBitOutputStream(outputStream);

	}

	/**
	 * Each run reshapes keyBits, so a second encrypt() or decrypt() starts from the changed key
	 * unless setKey is called again.
	 */
	public void encrypt() throws IOException {

		checkStreams();

		while (true) {

			int keyBitCount = this.keyBits.getBitCount();
			// encrypt() and decrypt() must draw from this provider in the same order: block size,
			// flag, data seed, then the refill seed. Each offset is used at most once, so the
			// drawn key bits never overlap.
			RandomOffsetProvider offsetProvider = new RandomOffsetProvider(this.keyBits.toLongArray()[0], keyBitCount);
			System.out.printf("Key Bit Count: %d\r\n", keyBitCount);

			// get the size of the block of data to read
			NBit blockSizeBits = this.getBits(offsetProvider, this.keyBits, BLOCK_SIZE_VALUE);
			int blockSize = blockSizeBits.toIntArray()[0];
			System.out.printf("Block Size: %d\r\n", blockSize);

			// whether the key is refilled from the plain or the encrypted data
			NBit appendDataValueBits = this.getBits(offsetProvider, this.keyBits, 1);
			boolean appendDataValue = appendDataValueBits.getBit(0);

			// read the block of data
			NBit data = this.inputStream.read(blockSize);
			int actualDataBlockSize = data.getBitCount();
			System.out.printf("Actual Data Block Size: %d\r\n", actualDataBlockSize);

			// get the seed for randomizing the data
			NBit dataRandomizerSeedBits = this.getBits(offsetProvider, this.keyBits, 64);
			long randomizerSeed = dataRandomizerSeedBits.toLongArray()[0];

			// get a new offset provider using the seed and
			// the size of the data returned (offsets 0 to size - 1)
			RandomOffsetProvider dataOffsetProvider = new RandomOffsetProvider(randomizerSeed, actualDataBlockSize - 1);

			// generate the set of new, random bits
			NBit newData = this.getBits(dataOffsetProvider, data, actualDataBlockSize);

			// write the new data to the output stream
			this.outputStream.write(newData);

			// if the size of the data block read in from the input stream
			// differs from the block size requested, we are now at the
			// end of the file, so stop looping
			if (actualDataBlockSize != blockSize) {
				break;
			}

			// refill the key from the plain or the encrypted data
			refillKey(offsetProvider, keyBitCount, blockSize, appendDataValue ? data : newData, appendDataValue);

		}

	}

	public void decrypt() throws IOException {

		checkStreams();

		// the same key stream as encrypt(), which is refilled from the same data
		while (true) {

			int keyBitCount = this.keyBits.getBitCount();
			RandomOffsetProvider offsetProvider = new RandomOffsetProvider(this.keyBits.toLongArray()[0], keyBitCount);

			// get the size of the block of data to read
			NBit blockSizeBits = this.getBits(offsetProvider, this.keyBits, BLOCK_SIZE_VALUE);
			int blockSize = blockSizeBits.toIntArray()[0];

			// whether the key is refilled from the plain or the encrypted data
			NBit appendDataValueBits = this.getBits(offsetProvider, this.keyBits, 1);
			boolean appendDataValue = appendDataValueBits.getBit(0);

			// read the block of encrypted data
			NBit newData = this.inputStream.read(blockSize);
			int actualDataBlockSize = newData.getBitCount();

			// get the seed that randomized the data
			NBit dataRandomizerSeedBits = this.getBits(offsetProvider, this.keyBits, 64);
			long randomizerSeed = dataRandomizerSeedBits.toLongArray()[0];

			// put each encrypted bit back at the offset encrypt() took it from:
			// the first offset gave the highest bit of the encrypted block
			RandomOffsetProvider dataOffsetProvider = new RandomOffsetProvider(randomizerSeed, actualDataBlockSize - 1);
			NBit data = new NBit();
			data.setBitCount(actualDataBlockSize);
			for (int i = actualDataBlockSize - 1; i >= 0; i--) {
				data.setBit(dataOffsetProvider.getNextOffset(), newData.getBit(i));
			}

			// write the plain data to the output stream
			this.outputStream.write(data);

			// a short block is the end of the file
			if (actualDataBlockSize != blockSize) {
				break;
			}

			// refill the key from the plain or the encrypted data
			refillKey(offsetProvider, keyBitCount, blockSize, appendDataValue ? data : newData, appendDataValue);

		}

	}

	/**
	 * Takes the next seed from the key, drops the used bits from the key, refills it from
	 * <var>appendSource</var> and rotates it: the same for encrypt() and decrypt().
	 */
	private void refillKey( RandomOffsetProvider offsetProvider, int keyBitCount, int blockSize,
			NBit appendSource, boolean appendDataValue ) {

		// set seed value
		NBit appendSeedBits = this.getBits(offsetProvider, this.keyBits, 64);
		long appendSeed = appendSeedBits.toLongArray()[0];

		// These are the 13 + 1 + 64 + 64 = 142 key bits drawn this block. For a block shorter than
		// that, the count drops to 142 minus the block size; for example, a 100-bit block gives
		// 42.
		int usedBits = (BLOCK_SIZE_VALUE + 1 + 64 + 64);
		if (blockSize < usedBits) {
			usedBits = usedBits - blockSize;
		}

		System.out.printf("Stripping off %d bits from key\r\n", usedBits);


		// The same number of bits is dropped here and appended below, so the key length stays the
		// same unless the source runs out of offsets first.
		this.keyBits.shiftRight(usedBits);

		// This is seeded from the key, so decrypt() picks the same source bits; both sides hold
		// both the plain and the encrypted block.
		offsetProvider = new RandomOffsetProvider(appendSeed, appendSource.getBitCount());

		System.out.printf("Append Source: %s\r\n", (appendDataValue ? "Actual Data" : "Encrypted Data"));

		NBit appendBits = this.getBits(offsetProvider, appendSource, usedBits);
		this.keyBits.append(appendBits);

		System.out.printf("Appended %d bits to the key\r\n", appendBits.getBitCount());

		// rotate the bits
		int unusedBits = keyBitCount - usedBits;
		// For example, a 160-bit key that used 142 bits is rotated by 18.
		System.out.printf("Rotating key by %d bits\r\n\n", unusedBits);
		this.keyBits.rotateLeft(unusedBits);
	}

	/**
	 * The key and input are required; a missing output falls back to System.out.
	 */
	private void checkStreams() {

		if (keyBits == null) {
			throw new IllegalStateException("Key has not been set.");
		}

		if (this.inputStream == null) {
			throw new IllegalStateException("Input Stream has not been set.");
		}

		// allow program to operate if no destination stream has been set
		if (outputStream == null) {
			System.out.println("Warning:  Output Stream not set.  Sending output to console");
			this.setOutputStream(System.out);
		}
	}

	/**
	 * Returns fewer than numberOfBits bits when the provider runs out of offsets, so callers can
	 * get a shorter result.
	 */
	private NBit getBits( RandomOffsetProvider offsetProvider, NBit bitSource, int numberOfBits ) {

		NBit returnBits = new NBit();

		for (int i = 0; i < numberOfBits; i++) {

			int offset = offsetProvider.getNextOffset();

			if (offset == -1) {
				// not enough offsets for the amount of bits
				System.err.println("Out of offsets before " + numberOfBits + " bits can be retreived.");
				break;
			}

			returnBits.append( bitSource.getBit(offset));

		}

		return returnBits;
	}

}
