package com.zaldetix.rules;

import java.lang.reflect.Array;
import java.util.Arrays;

/**
 * Rule that evaluates to true/false based upon whether or not an object is a
 * member of an array of objects.
 *
 * @param <T>
 *            the type of object in the array and the object
 */
public class ArrayContainsRule<T> extends CollectionContainsRule<T> {
    private Class<?> componentType;
    /**
     * Construct an instance of this rule that checks whether or not the object
     * is a member of the array, using the IS_IN comparison type.
     */
    public ArrayContainsRule(T[] array, T object) {
        // Arrays.asList wraps the array without copying it, so writes to the array's elements
        // later change what the rule tests.
        super(Arrays.asList(array), object);
        // The runtime component type is kept so getArray can return an array of the same type
        // instead of Object[].
        this.componentType = array.getClass().getComponentType();
    }

    public ArrayContainsRule(T[] array, T object, int comparisonType) {
        super(Arrays.asList(array), object, comparisonType);
        this.componentType = array.getClass().getComponentType();
    }

    /**
     * Get the array that will be checked to determine whether or not the object is
     * a member of the array.
     *
     * @return the array that will be checked to determine whether or not the object
     *         is a member of the array
     */
    public T[] getArray() {
        // A zero-length array of the stored type makes toArray allocate a correctly sized array of
        // that type. For example, a String[] passed in comes back as a String[].
        return this.getCollection().toArray((T[]) Array.newInstance(componentType, 0));
    }

    /**
     * Set the array that will be checked to determine whether or not the object is
     * a member of the array.
     *
     * @param array
     *            the value for the array attribute
     * @throws IllegalArgumentException
     *             if the value for the array parameter is null
     */
    public void setArray(T[] array) throws IllegalArgumentException {
        if (array == null)
            throw new IllegalArgumentException(
                    "The parameter to " + getClass().getName() + ".setArray(T[] array) is not allowed to be null.");
        this.setCollection(Arrays.asList(array));
        // The component type is updated together with the collection so that getArray keeps
        // returning the new array's type.
        this.componentType = array.getClass().getComponentType();
    }
}
