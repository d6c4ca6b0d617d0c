package com.zaldetix.util.encryption;

import com.zaldetix.util.NumberUtility;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.BitSet;

/**
 * Hands out every offset from beginRange to endRange exactly once, in an order fixed by the seed.
 */
public class RandomOffsetProvider {

	private int beginRange;
	private int endRange;
	private int range;
	private BitSet markers;
	private SecureRandom randomizer;

	/**
	 * Returns a generator whose numbers depend only on <var>seed</var>, so that
	 * the same seed gives the same sequence on every platform.
	 */
	static SecureRandom createRandomizer( long seed ) {
		try {
			SecureRandom randomizer = SecureRandom.getInstance("SHA1PRNG");
			randomizer.setSeed(NumberUtility.getBytes(seed));
			return randomizer;
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public RandomOffsetProvider( long seed, int endRange ) {
		this(seed, 0, endRange);
	}

	public RandomOffsetProvider( long seed, int beginRange, int endRange ) {
		this.beginRange = beginRange;
		this.endRange = endRange;
		// Both ends are inclusive: 0 to 9 gives 10 offsets, and an endRange one below beginRange
		// gives none.
		this.range = this.endRange - this.beginRange + 1;
		this.markers = new BitSet(this.range);
		this.randomizer = createRandomizer(seed);
	}

	/**
	 * @return the next unused offset in random order, or -1 once all offsets have been returned
	 */
	public int getNextOffset() {

		int offset = -1;

		int nextClearBit = this.markers.nextClearBit(0);

		if (nextClearBit == this.range) {
			return -1;
		}

		// Redraws until it hits an unused offset, so later calls need more draws. The order
		// depends on every earlier call, so consumers must call in the same order to get the same
		// offsets.
		do {
			int randomNumber = this.randomizer.nextInt();
			if (randomNumber < 0) {
				// make the random number positive
				randomNumber *= -1;
			}
			// get the offset by getting the remainder of the quotient
			// of the random number divided by the range
			// example:  a range of 10 results in offset values of 0-9
			// example:  a range of 150 results in offset values of 0-149
			offset = randomNumber % this.range;
		} while (this.markers.get(offset));

		this.markers.set(offset);

		return offset + this.beginRange;

	}

}
