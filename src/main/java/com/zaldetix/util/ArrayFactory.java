/*
 * Builds int arrays of consecutive values and copies int arrays into Integer arrays.
 */
package com.zaldetix.util;

public final class ArrayFactory {

    private ArrayFactory() { }
    
    public static int[] createArray(int beginningNumber, int endingNumber) {
        // The range is inclusive: createArray(3, 6) gives size 4 and {3, 4, 5, 6}.
        int size = endingNumber - beginningNumber + 1;
        int[] array = new int[size];
        
        for (int idx = 0, i = beginningNumber; i <= endingNumber; i++, idx++) {
            array[idx] = i;
        }
        
        return array;
    }
    
    public static Integer[] createArray(int[] intArray) {
        Integer[] array = new Integer[intArray.length];
        for (int i = 0; i < intArray.length; i++) {
            array[i] = new Integer(intArray[i]);
        }
        return array;
    }
    
}
