package com.zaldetix.swing.util;

import java.awt.Insets;

/**
 * Creates Insets objects by supplying the tedious insets arguments.
 */
public final class InsetsFactory {

    private InsetsFactory() {
        // prevent instantiation
    }
    
    public static Insets createFixedInsets(int borderWidth) {
        // Gives the same width on all four sides. For example, 5 gives Insets(5, 5, 5, 5).
        return new Insets(borderWidth, borderWidth, borderWidth, borderWidth);
    }
}
