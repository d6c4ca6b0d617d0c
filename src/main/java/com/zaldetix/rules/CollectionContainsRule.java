package com.zaldetix.rules;

import java.util.Collection;

/**
 * Rule that evaluates to true/false based upon whether or not an object is a
 * member of a collection.
 *
 * @param <T>
 *            the type of object in the collection and the object
 */
public class CollectionContainsRule<T> implements Rule {
    /**
     * setComparisonType accepts only these two values.
     */
    public static final int IS_IN = 0;
    public static final int IS_NOT_IN = 1;
    /**
     * The collection is held by reference, not copied, so changes made to it after construction
     * affect later evaluations.
     */
    private Collection<T> collection;
    private T object;
    private int comparisonType;

    /**
     * Constructs a <code>CollectionContainsRule</code> object using the parameters
     * as the collection and object of the rule, with the comparison type
     * defaulted to IS_IN.
     */
    public CollectionContainsRule(Collection<T> collection, T object) {
        // Both setters reject null, so a rule always has a collection and an object. A null object
        // can never be tested for membership.
        setCollection(collection);
        setObject(object);
        setComparisonType(IS_IN);
    }

    public CollectionContainsRule(Collection<T> collection, T object, int comparisonType) {
        // The delegated constructor sets IS_IN first, and that default is then replaced. An
        // invalid comparisonType still throws, so no instance is produced.
        this(collection, object);
        setComparisonType(comparisonType);
    }

    /**
     * Get the collection that will be checked to determine whether or not the
     * object is a member of the collection.
     *
     * @return the collection that will be checked to determine whether or not the
     *         object is a member of the collection
     */
    public Collection<T> getCollection() {
        return collection;
    }

    /**
     * Set the collection that will be checked to determine whether or not the
     * object is a member of the collection.
     *
     * @param collection
     *            the value for the collection attribute
     * @throws IllegalArgumentException
     *             if the value for the collection parameter is null
     */
    public void setCollection(Collection<T> collection) throws IllegalArgumentException {
        if (collection == null)
            throw new IllegalArgumentException("The parameter to " + getClass().getName()
                    + ".setCollection(Collection<T> collection) is not allowed to be null.");
        this.collection = collection;
    }

    /**
     * Get the object that will be checked to determine whether or not it is a
     * member of the collection.
     *
     * @return the object that will be checked to determine whether or not it is a
     *         member of the collection
     */
    public T getObject() {
        return object;
    }

    /**
     * Set the object that will be checked to determine whether or not it is a
     * member of the collection.
     *
     * @param object
     *            the value for the object attribute
     * @throws IllegalArgumentException
     *             if the value for the object parameter is null
     */
    public void setObject(T object) throws IllegalArgumentException {
        if (object == null)
            throw new IllegalArgumentException(
                    "The parameter to " + getClass().getName() + ".setObject(T object) is not allowed to be null.");
        this.object = object;
    }

    /**
     * Gets the way that object and collection relationship will be evaluated - the
     * type of way the relationship between object and collection member will be
     * evaluated (i.e. is the object a member of the collection, or is the object
     * NOT a member of the collection).
     *
     * @return the comparisonType attribute's value
     * @see #setComparisonType(int)
     */
    public int getComparisonType() {
        return comparisonType;
    }

    /**
     * Sets the way that object and collection relationship will be evaluated - the
     * type of way the relationship between object and collection member will be
     * evaluated (i.e. is the object a member of the collection, or is the object
     * NOT a member of the collection). Valid values defined in constants. Default:
     * IS_IN.
     *
     * @param comparisonType
     *            one of the rule-defined comparisonType constants
     * @exception IllegalArgumentException
     *                if parameter is not one of the rule-defined comparisonType
     *                constants
     * @see #getComparisonType()
     */
    public void setComparisonType(int comparisonType) throws IllegalArgumentException {
        switch (comparisonType) {
        case IS_IN:
        case IS_NOT_IN:
            this.comparisonType = comparisonType;
            break;
        default:
            throw new IllegalArgumentException(
                    "The parameter to " + getClass().getName() + ".setComparisonType(int comparisonType) is not valid.");
        }
    }

    /**
     * Applies comparison specified by comparisonType to object and collection, then
     * determines whether or not that comparison is true.
     *
     * @see com.zaldetix.rules.Rule#isTrue()
     * @see #getComparisonType()
     */
    @Override
    public boolean isTrue() {
        // Membership is decided by the collection's own contains, usually equals, rather than the
        // comparator used by the value rules. Its cost depends on the collection type, for example
        // linear for a list.
        boolean found = collection.contains(object);
        // Since comparisonType is only ever IS_IN or IS_NOT_IN, this returns found for IS_IN and
        // !found for IS_NOT_IN.
        if ((found && comparisonType == IS_IN) || (!found && comparisonType == IS_NOT_IN))
            return true;
        else
            return false;
    }

}
