package com.zaldetix.rules;

import com.zaldetix.beans.util.BeanService;

/**
 * Properties are read through BeanService, so T can be any bean type. The accepted property name
 * format is whatever BeanService supports.
 */
public class PropertyValueRule<T> extends AbstractPropertyValueRule<T> {

    /**
     * Construct a rule with a bean that provides the values to use for rule
     * evaluations.
     *
     * @param bean
     *            the bean containing the values on which rule decisions will be
     *            made
     */
    public PropertyValueRule(T bean) {
        super(bean);
    }

    /**
     * Construct a rule with a bean that provides the values to use for rule
     * evaluations and with initial rule criteria.
     *
     * @param bean
     *            the bean containing the values on which rule decisions will be
     *            made
     * @param propertyName
     *            the rule criteria will be based on the value of this property
     * @param propertyValue
     *            the object passed as a value parameter needs to match the value
     *            of the property whose name is specified by the propertyName
     *            parameter for the Rule to evaluate to true
     * @throws IllegalArgumentException
     *             if the propertyName parameter is null
     */
    public PropertyValueRule(T bean, String propertyName, Object propertyValue) {
        super(bean, propertyName, propertyValue);
    }

    /**
     * {@inheritDoc} Retrieve a property's value by using
     * {@link com.zaldetix.beans.util.BeanService#getPropertyValue(java.lang.Object, java.lang.String)}
     *
     * @return the property's value
     */
    @Override
    protected Object getPropertyValue(T bean, String propertyName) {
        // The returned value, null included, is compared as the property's value. Any exception
        // thrown here propagates out of isTrue.
        return BeanService.getPropertyValue(bean, propertyName);
    }

}
