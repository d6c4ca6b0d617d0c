/*
 * Size-type codes that the layouts pass to their size helpers to choose preferred, minimum or
 * maximum child sizes.
 */
package com.zaldetix.swing.layout;

/**
 * Contains layout-wide constants.
 * 
 * @see AbstractLayout
 */
public final class LayoutConstants
{
    static final int LAYOUTSIZE_PREFERRED = 0;
    static final int LAYOUTSIZE_MINIMUM = 1;
    static final int LAYOUTSIZE_MAXIMUM = 2;
    
    private LayoutConstants()
    {
    }
}
