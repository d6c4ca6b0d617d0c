package com.zaldetix.rules;

import com.zaldetix.beans.DynamicBean;

/**
 * The class is used as a rule that matches properties and values on a
 * DynamicBean.
 *
 * @see com.zaldetix.beans.DynamicBean
 */
public class DynamicBeanPropertyValueRule extends AbstractPropertyValueRule<DynamicBean> {

    public DynamicBeanPropertyValueRule(DynamicBean bean) {
        super(bean);
    }

    public DynamicBeanPropertyValueRule(DynamicBean bean, String propertyName, Object value) {
        super(bean, propertyName, value);
    }

    /**
     * {@inheritDoc} Retrieve a property's value by calling
     * {@code DynamicBean#getProperty(String)}.
     *
     * @return the property's value
     */
    @Override
    protected Object getPropertyValue(DynamicBean bean, String propertyName) {
        // Whatever getProperty returns, including null, is compared as the property's value.
        return bean.getProperty(propertyName);
    }

}
