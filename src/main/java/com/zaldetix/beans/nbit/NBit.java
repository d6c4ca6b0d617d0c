package com.zaldetix.beans.nbit;

import com.zaldetix.beans.JMBean;
import com.zaldetix.util.StringUtility;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collection;

/**
 * This is a class used to manipulate an unbounded, binary string.
 */
public class NBit extends JMBean implements Comparable<NBit>, Cloneable {
    /**
     * Logical width of the value, including leading zeros. Bit 0 of bitBucket is the least
     * significant.
     */
    private int bitCount;
    private BitSet bitBucket;


    /*\
     |*|************************************************************************
     |*|******************************** Creators ******************************
     |*|************************************************************************
    \*/
    /**
     * JavaBean compatible default constructor.
     */
    public NBit() {
        // With bitCount still 0, setBitCount(0) does not call truncate, so running it before
        // bitBucket exists does not touch the BitSet.
        setBitCount(0);
        bitBucket = new BitSet();
    }


    /**
     * Constructs constructor with a boolean, which sets a one bit value as true
     * or false.
     * @param bit -- the value that gives the bit's setting.
     */
    public NBit(boolean bit) {
        this();
        setBitCount(1);
        bitBucket.set(0,bit);
    }


    /**
     * Constructs constructor for a byte bit string: 8 bits.
     * @param byteValue -- the value that gives the byte's setting.
     */
    public NBit(byte byteValue) {
        // Integer.toBinaryString gives 32 two's-complement digits for a negative byte. Keeping the
        // right 8 yields the byte's own bits, e.g. -1 gives 11111111. A shorter result is filled
        // with '0' to 8.
        createFromBitString(returnFixedBits(Integer.toBinaryString(byteValue),8));
    }


    /**
     * Constructs constructor for a character bit string: 16 bits.
     * @param charValue
     */
    public NBit(char charValue) {
        // A char widens to a non-negative int, so its binary string is never longer than 16
        // digits.
        createFromBitString(returnFixedBits(Integer.toBinaryString(charValue),16));
    }


    /**
     * Constructs constructor for an integer bit string: 32 bits.
     * @param value
     */
    public NBit(int value) {
        createFromBitString(returnFixedBits(Integer.toBinaryString(value),32));
    }


    /**
     * Constructs constructor for a long bit string: 64 bits.
     *
     * @param value
     */
    public NBit(long value) {
        createFromBitString(returnFixedBits(Long.toBinaryString(value),64));
    }


    /**
     * Constructs constructor for a given string of "1" and "0".
     *
     * @param bits
     */
    public NBit(String bits) throws IllegalArgumentException {
        // A null string fails this test, so null also raises IllegalArgumentException. An empty
        // string passes and gives width 0.
        if ( !isStringOfBits(bits) ) {
            throw new IllegalArgumentException("The string \"" +
                                               bits + "\" must not contain " +
                                               "characters other than '0' or '1'.");
        }
        createFromBitString(bits);
    }


    /**
     * Constructs constructor with a BigInteger.
     *
     * @param bigInteger
     */
    public NBit(BigInteger bigInteger) {
        // toString(2) of a negative value has a leading '-', which the string constructor rejects
        // with IllegalArgumentException. Zero yields the one-bit value "0".
        this(bigInteger.toString(2));
    }


    /**
     * Constructs constructor from a BitSet.
     *
     * @param bitSet
     */
    public NBit(BitSet bitSet) {
        // The given BitSet is held rather than copied, so later changes to either side show in
        // both. The width is its length(), so high zero bits are not counted.
        bitBucket = bitSet;
        bitCount = bitSet.length();
    }


    /**
     * Private constructor that creates a new NBit object from an existing
     * NBit object.
     *
     * @param that
     */
    private NBit(NBit that) {
        // Cloned so the copy and the original never share bit storage.
        bitBucket = (BitSet) that.bitBucket.clone();
        // bitCount is still 0 here, so setBitCount only assigns and never reaches truncate.
        setBitCount(that.bitCount);
     }


    /*\
     |*|************************************************************************
     |*|**************************** Clone Methods *****************************
     |*|************************************************************************
    \*/
    @Override
    public NBit clone() {
        return new NBit(this);
    }


    /*\
     |*|************************************************************************
     |*|*************************** Private Methods ****************************
     |*|************************************************************************
    \*/
    /**
     * This method returns a string of "0" and "1" that is exactly the length of
     * given size.  If the string is shorter than "len" then it is filled
     * with '0' to make the string that length.  If the string is longer
     * than "len" then it is truncated on the left.
     *
     * @param bits
     * @param len
     * @return
     */
    private static String returnFixedBits(final String bits, int len) {
        String _bits = bits;
        if (_bits.length() > len) {
            _bits = _bits.substring(_bits.length()-len);
        }
        if (_bits.length() < len) {
            _bits = StringUtility.setInField(_bits, len, '0', 0);
        }
        return _bits;
    }


    /**
     * Creates an NBit object from a given bit string.
     * (Note: the first character of the string is the most significant bit.)
     *
     * @param bits
     */
    private void createFromBitString(final String bits) {
        // The first character becomes bit bitCount-1 and the last becomes bit 0: "110" sets bits 2
        // and 1 and leaves bit 0 clear.
        bitCount = bits.length();
        bitBucket = null;
        bitBucket = new BitSet(bitCount);
        int i = bitCount-1;
        for (char bit : bits.toCharArray())
            bitBucket.set(i--,(bit=='1'));
    }


    /*\
     |*|************************************************************************
     |*|**************************** Boolean Logic *****************************
     |*|************************************************************************
    \*/
    /**
     * Performs a boolean AND between this NBit object and the given parameter.
     *
     * @param nBit
     */
    public void and(final NBit nBit) {
        // Maintain the correct bit count
        int newBitCount = Math.max(bitCount,nBit.bitCount);
        bitBucket.and(nBit.bitBucket);
        // newBitCount is never below bitCount, so this only widens. "1100" and "10" gives "0000",
        // still 4 bits wide.
        setBitCount(newBitCount);
    }


    /**
     * Performs a boolean OR between this NBit object and the given parameter.
     *
     * @param nBit
     */
    public void or(final NBit nBit) {
        // Maintain the correct bit count
        int newBitCount = Math.max(bitCount,nBit.bitCount);
        bitBucket.or(nBit.bitBucket);
        setBitCount(newBitCount);
    }


    /**
     * Performs a boolean XOR between this NBit object and the given parameter.
     *
     * @param nBit
     */
    public void xor(final NBit nBit) {
        // Maintain the correct bit count
        int newBitCount = Math.max(bitCount,nBit.bitCount);
        bitBucket.xor(nBit.bitBucket);
        setBitCount(newBitCount);
    }


    /**
     * Performs a boolean NOT on every bit in this NBit object.
     */
    public void not() {
        // Only the bits within bitCount are flipped.
        for (int i = 0; i < bitCount; i++)
            bitBucket.set(i, !bitBucket.get(i));
    }


    /*\
     |*|************************************************************************
     |*|**************************** BIT MANAGEMENT ***************************
     |*|************************************************************************
    \*/
    public boolean getBit(int bitLocation) throws IndexOutOfBoundsException {
        return bitBucket.get(bitLocation);
    }


    /**
     * Retrieves bits from the bit string and puts them in a new NBit object.
     *
     * @param startingBit
     * @param length
     * @return
     */
    public NBit getBits(final int startingBit, int length) {
        int lastIndex = startingBit+length;
        // Clamped to the end: with bitCount 10, getBits(8,5) returns 2 bits. A start beyond
        // bitCount, or a negative start, makes BitSet.get throw IndexOutOfBoundsException.
        if (lastIndex > bitCount) {
            length = bitCount-startingBit;
            lastIndex = bitCount;
        }
        BitSet bits = bitBucket.get(startingBit, lastIndex);
        // The BitSet constructor takes its width from the highest set bit and drops high zero
        // bits, so the next line restores the requested width. It only grows, since length is at
        // least bits.length().
        NBit r = new NBit(bits);
        r.setBitCount(length);
        return r;
    }


    /**
     * Splits up this NBit object into a list of NBit objects, each having a bit
     * count equal to the parameter "bitCount".
     *
     * The last member of the list could contain an NBit object whose bit count
     * is less than "bitCount", if the next to the last NBit object completes
     * the respective "bitCount" bits that make up an NBit object.
     *
     * @param bitCount
     * @return Collection<NBit>
     * @throws IllegalArgumentException
     */
    public Collection<NBit> split(final int bitCount) throws IllegalArgumentException {
        if (bitCount <= 0) throw new IllegalArgumentException("Error in " +
                                                              getClass().getName() + ".split(int bitCount):" +
                                                              "  The given \"bitCount\" must be greater than zero");
        // Pieces are taken from bit 0 up, least significant first. Splitting 10 bits by 4 gives
        // bits 0-3, 4-7, then the 2-bit remainder 8-9. Width 0 gives an empty list.
        ArrayList<NBit> returnCharacters = new ArrayList<>(this.bitCount/bitCount);

        // Only full-size pieces here; the remainder is added below
        for (int i = 0; i <= this.bitCount-bitCount; i+=bitCount) {
            NBit ch = getBits(i,bitCount);
            returnCharacters.add(ch);
        }
        int modCount = this.bitCount%bitCount;
        if (modCount > 0)
            returnCharacters.add(getBits(this.bitCount-modCount,modCount));
        return returnCharacters;

    }




    public boolean isSet(int bitLocation) throws IndexOutOfBoundsException {
        return bitBucket.get(bitLocation);
    }


    public void setBit(int bitLocation) {
        setBit(bitLocation,true);
    }


    public void setBit(final int bitLocation, boolean bitValue) {
        // Setting past the end widens the value: setBit(5) on 3 bits gives width 6. A negative
        // location is passed on, and BitSet.set throws IndexOutOfBoundsException.
        if (bitLocation >= bitCount)
            setBitCount(bitLocation+1);
        bitBucket.set(bitLocation,bitValue);
    }


    public void clearBit(final int bitLocation) {
        setBit(bitLocation,false);
    }


    public void flipBit(final int bitLocation) {
        bitBucket.set(bitLocation, !bitBucket.get(bitLocation));
    }


    public int getBitCount() {
        return bitCount;
    }


    /**
     * Sets the bit count for this object.
     *
     * If "bitCount" is smaller than the current bit count, then the value of
     * this object is truncated as if splitting the binary value to the length
     * given by "bitCount".  If "bitCount" is less than zero, then an
     * IllegalArgumentException is thrown.
     *
     * @param bitCount
     * @throws IllegalArgumentException
     */
    public void setBitCount(final int bitCount) throws IllegalArgumentException {
        if (bitCount < 0)
            throw new IllegalArgumentException("NBit.setBitCount(int bitCount): " +
                                               "The number of bits cannot be negative.");
        // Shrinking keeps the low bits: "10110" cut to 3 gives "110". Growing only changes the
        // count.
        if (bitCount < this.bitCount) {
            truncate(bitCount);
        }
        else {
            this.bitCount = bitCount;
        }
    }


    public void clear() {
        truncate(0);
    }


    /**
     * If "newLength" is greater than this bit count, then this method does
     * nothing.
     *
     * If "newLength" is negative, then this method throws an
     * IllegalArgumentException.
     *
     * If "newLength" is zero, then this method clears all the bits, which is
     * the equivalent of calling the method "clear()".
     *
     * If "newLength" is greater than zero and less than the current bit count,
     * then the bit count is truncated to the new length, starting from the
     * right side, i.e. from index 0.
     * @param newLength (this must not be negative)
     * @throws IllegalArgumentException
     */
    public void truncate(final int newLength) throws IllegalArgumentException {
        if (newLength > bitCount)
            return;
        if (newLength < 0)
            throw new IllegalArgumentException("NBit.truncate(int newLength): " +
                                               "The new length cannot be negative.");
        if (newLength == 0) {
            bitBucket = null;
            bitBucket = new BitSet();
            bitCount = 0;
            return;
        }
        // Copying into a fresh BitSet drops every bit at or above newLength. equals compares the
        // whole BitSet, so stale high bits would make equal-looking values unequal. A newLength
        // equal to bitCount also takes this path.
        BitSet newBits = new BitSet(newLength);
        for (int i = 0; i < newLength; i++)
            newBits.set(i,bitBucket.get(i));
        bitBucket = null;
        bitBucket = newBits;
        bitCount = newLength;
    }


    /**
     * Strips all the leading zeros from this NBit object.
     */
    public void strip() {
        if (bitCount == 0) return;

        // Scans from the most significant bit down and keeps everything up to the highest set bit:
        // "00101" becomes "101".
        for (int i = bitCount-1; i >= 0; i--) {
            if (isSet(i)) {
                truncate(i+1);
                return;
            }
        }
        // If we got here, then the entire bit count is zero
        clear();
    }


    private static boolean isStringOfBits(String target) {
        if (target == null) return false;
        char[] chars = target.toCharArray();

        for (int i = 0; i < chars.length; i++)
            if (chars[i]!='0' && chars[i]!='1') return false;
        return true;
    }


    /*\
     |*|************************************************************************
     |*|******************************** Methods *******************************
     |*|************************************************************************
    \*/
    public BigInteger valueOf() {
        // BigInteger rejects a string with no digits, so width 0 is mapped to ZERO here. The
        // result is never negative, since the string carries no sign.
        return bitCount == 0 ? BigInteger.ZERO : new BigInteger(toString(),2);
    }


    /*\
     |*|************************************************************************
     |*|******************************** Shift Methods *************************
     |*|************************************************************************
    \*/
    public void shiftLeft(int numberOfBits) {
        setBitCount(bitCount+numberOfBits);
        // Copy from the top down so each source bit is read before the shift overwrites it.
        // Example: "101" shifted by 2 gives "10100".
        for (int i = bitCount-1; i>= numberOfBits; i--)
            bitBucket.set(i,bitBucket.get(i-numberOfBits));
        for (int i = numberOfBits-1; i >=0; i--)
            bitBucket.clear(i);
    }


    public void shiftRight(int numberOfBits) {
        // Shifting out every bit leaves width 0, not a run of zeros of the old width.
        if (numberOfBits >= bitCount) {
            clear();
            return;
        }
        // Copy upward so each source is read before being overwritten. The vacated top bits are
        // then cleared and the width shrinks: "10110" shifted by 2 gives "101".
        for (int i = 0; i < bitCount-numberOfBits; i++)
            bitBucket.set(i,bitBucket.get(i+numberOfBits));
        for (int i = bitCount-numberOfBits; i < bitCount; i++)
            bitBucket.clear(i);
        setBitCount(bitCount-numberOfBits);
    }


    /**
     * Rotates the bits in this NBit object left "numberOfBits" time.  E.g., if
     * the parameter "numberOfBits" is 2 and the bit count is five ("01100"
     * initially), then the re-arranged bits after rotating are:
     * "10001".
     *
     * If this NBit object consists of fewer than two bits, or the resulting
     * number of bits to rotate is zero, then it returns.  A negative
     * "numberOfBits" rotates to the right instead.
     *
     * @param numberOfBits
     */
    public void rotateLeft(int numberOfBits) {
        if (bitCount < 2) return;
        if (numberOfBits < 0) {
            rotateRight(-numberOfBits);
            return;
        }
        // Make sure the parameter is really
        //  between 0 and bitCount inclusive
        numberOfBits = numberOfBits > bitCount ? numberOfBits%bitCount : numberOfBits;
        if (numberOfBits == 0) return;
        int oldBitCount = bitCount;
        // shiftLeft leaves the top numberOfBits bits at positions oldBitCount and up. They are
        // copied down into the freed low bits, and setBitCount then cuts them off. For "01100" by
        // 2: "0110000", the low bits become "01", and trimming gives "10001".
        shiftLeft(numberOfBits);
        for (int i = 0; i < numberOfBits; i++) {
            bitBucket.set(i, bitBucket.get(i+oldBitCount));
        }
        setBitCount(oldBitCount);
    }


    /**
     * Rotates the bits in this NBit object "numberOfBits" bits to the right.
     * E.g., if the parameter "numberOfBits" is 2 and the bit count is five
     * ("01100" initially), then the re-arranged bits after rotating are:
     * "00011".
     *
     * If this NBit object consists of fewer than two bits, then it returns.
     * A negative "numberOfBits" rotates to the left instead.
     *
     * @param numberOfBits
     */
    public void rotateRight(int numberOfBits) {
        if (bitCount < 2) return;
        if (numberOfBits < 0) {
            rotateLeft(-numberOfBits);
            return;
        }
        // Make sure the parameter numberOfBits is between
        //   0 and bitCount inclusive
        numberOfBits = numberOfBits > bitCount ? numberOfBits%bitCount : numberOfBits;
        // A right rotation is done as a left rotation by the complement: 2 on 5 bits becomes
        // rotateLeft(3). A numberOfBits of 0 gives a full turn, and one equal to bitCount gives 0.
        int distance = bitCount-numberOfBits;
        rotateLeft(distance);
    }


    public void append(boolean bitValue) {
        // The new bit becomes the least significant: "10" with true appended gives "101".
        shiftLeft(1);
        setBit(0,bitValue);
    }


    public void append(byte value) {
        append(new NBit(value));
    }


    public void append(char value) {
        append(new NBit(value));
    }


    public void append(int value) {
        append(new NBit(value));
    }


    public void append(long value) {
        append(new NBit(value));
    }


    public void append(final NBit nBit) {
        if (nBit == null) return;
        if (nBit.bitCount == 0) return;
        shiftLeft(nBit.bitCount);
        for (int i = 0; i < nBit.bitCount; i++)
            bitBucket.set(i,nBit.getBit(i));
    }


    public void append(final BitSet bitSet) {
        if (bitSet == null) return;
        // The width comes from length(), so high zero bits of the BitSet are not appended.
        int newBits = bitSet.length();
        if (newBits == 0) return;
        shiftLeft(newBits);
        for (int i = 0; i < newBits; i++)
            bitBucket.set(i,bitSet.get(i));
    }


    public void append(final String bits) {
        append(new NBit(bits));
    }


    /*\
     |*|************************************************************************
     |*|******************************** Conversion ***************************
     |*|************************************************************************
    \*/
    public boolean[] toBooleanArray() {
        // Index 0 holds the least significant bit, the reverse of the toString order.
        boolean[] bits = new boolean[bitCount];
        for (int i = 0; i < bitCount; i++)
            bits[i] = bitBucket.get(i);
        return bits;
    }


    public byte[] toByteArray() {
        return bitBucket.toByteArray();
    }


    /**
     * Returns the bytes of this NBit object combined in pairs into 16 bit
     * characters.
     *
     * @return char[]
     */
    public char[] toCharArray() {
        // The byte count follows the highest set bit, not bitCount, so leading zero bits produce
        // no bytes and an all-zero value gives an empty array.
        byte[] bytes = toByteArray();
        final int byteCount = bytes.length;
        final int charCount = (byteCount/2 + (byteCount%2 == 0 ? 0 : 1));
        char[] result = new char[charCount];

        int j = 0;
        for (int i = 0; i < byteCount; i+=2) {
            NBit v1 = null;
            NBit v2 = null;
            NBit intValue = new NBit();
            // The 8-bit constructor keeps the two's-complement bits, so a negative byte
            // contributes its unsigned pattern, e.g. -1 gives 11111111.
            v1 = new NBit(bytes[i]);
            if (i+1 < byteCount) {
                v2 = new NBit(bytes[i+1]);
            }
            // v2 goes in first so it ends up as the high byte: bytes {0x34,0x12} give the char
            // 0x1234. An odd trailing byte becomes a char holding only that byte.
            if (v2 != null) intValue.append(v2);
            if (v1 != null) intValue.append(v1);
            result[j] = (char) Integer.valueOf(intValue.toString(),2).intValue();
            j++;
        }
        return result;
    }


    public int[] toIntArray() {
        byte[] bytes = toByteArray();
        final int byteCount = bytes.length;
        final int intCount = (byteCount/4 + (byteCount%4 == 0 ? 0 : 1));
        int[] result = new int[intCount];

        int j=0;
        for (int i = 0; i < byteCount; i+=4) {
            NBit v1 = null;
            NBit v2 = null;
            NBit v3 = null;
            NBit v4 = null;
            NBit intValue = new NBit();
            v1 = new NBit(bytes[i]);
            if (i+1 < byteCount) {
                v2 = new NBit(bytes[i+1]);
            }
            if (i+2 < byteCount) {
                v3 = new NBit(bytes[i+2]);
            }
            if (i+3 < byteCount) {
                v4 = new NBit(bytes[i+3]);
            }
            // Appending from the last byte down leaves bytes[i] in the low 8 bits, so bytes
            // {0x78,0x56,0x34,0x12} give 0x12345678. A short final group yields a smaller value.
            if (v4 != null) intValue.append(v4);
            if (v3 != null) intValue.append(v3);
            if (v2 != null) intValue.append(v2);
            if (v1 != null) intValue.append(v1);
            // Parsed as a long because 32 digits with a leading 1 exceed the int range for
            // Integer.valueOf. intValue then keeps the low 32 bits, so 32 ones give 4294967295L
            // and then -1.
            result[j] = Long.valueOf(intValue.toString(),2).intValue();
            j++;
        }
        return result;
    }


    public long[] toLongArray() {
        // Uses BitSet's little-endian words, sized by the highest set bit rather than by bitCount.
        return bitBucket.toLongArray();
    }


    /*\
     |*|************************************************************************
     |*|******************************** Comparable ****************************
     |*|************************************************************************
    \*/
    /**
     * The convention for this objects comparison relative to another NBit
     * object is as follows: <p>
     *
     * If this NBit is equal to the parameter's NBit value, then zero is
     * returned.<p>
     *
     * Otherwise, if the parameter is null, then the value "1" is returned.<p>
     *
     * If the bit counts of these objects are unequal, then we determine by
     * the difference that result from subtracting one bit serie's bit count from
     * the other's. (Positive values mean this object has a larger bit count).
     * <p>
     *
     * If the object's bit counts are equal, then we lexicographically compare
     * the output strings of the two objects, and we let the convention of that
     * process stand (which in this case is the String class's compareTo
     * method).
     *
     * @param that
     * @return int
     */
    @Override
    public int compareTo(NBit that) {
        if (that == null) return 1;
        if (this.equals(that)) return 0;

        // Try the straightforward
        // way first: get the difference, if any
        int cmp = bitCount-that.bitCount;
        if (cmp != 0) return cmp;

        // Or compare their string values then...
        return toString().compareTo(that.toString());
    }


    public int compareTo(String bits) {
        if (bits == null) return 1;
        // A string with characters other than '0' and '1' makes this throw
        // IllegalArgumentException.
        NBit that = new NBit(bits);
        return compareTo(that);
    }


    /*\
     |*|************************************************************************
     |*|******************************* Equals *********************************
     |*|************************************************************************
    \*/
    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        if (this == o) return true;

        if (o instanceof NBit) {
            NBit that = (NBit)o;
            // Width counts, so "01" and "1" are unequal despite having the same value.
            if (this.bitCount == that.bitCount && this.bitBucket.equals(that.bitBucket)) return true;
            else return false;
        }
        else {
            return false;
        }
    }


    /*\
     |*|************************************************************************
     |*|******************************* hashCode *******************************
     |*|************************************************************************
    \*/
    @Override
    public int hashCode() {
        final int prime = 31;
        // Built from the same two fields that equals compares, keeping the two consistent.
        int result = bitBucket.hashCode();
        result = prime * result + bitCount;
        return result;
    }


    /*\
     |*|************************************************************************
     |*|******************************** toString ******************************
     |*|************************************************************************
    \*/
    /**
     * Reverses the order of the bits in the string so the most significant
     * bit is on the left.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(bitCount);
        // Built from bit 0 upward and then reversed so the most significant bit prints first.
        // Leading zeros up to bitCount are kept.
        for (int i = 0; i < bitCount; i++)
            sb.append(bitBucket.get(i) ? '1' : '0');
        return sb.reverse().toString();
    }


}
