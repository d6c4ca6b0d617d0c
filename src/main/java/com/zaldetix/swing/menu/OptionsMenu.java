package com.zaldetix.swing.menu;

import javax.swing.JSeparator;

/**
 * JMMenu represents the Options menu of the application's main menu bar.
 * 
 */
public class OptionsMenu extends JMMenu {

    // create options menu elements
    private JMMenuItem javaLF = new JMMenuItem("&Java Look && Feel");
    /**
     * These items are private and get no listeners here, so listeners can reach them only through
     * a walk over this menu's tree.
     */
    private JMMenuItem windowsLF = new JMMenuItem("&Windows Look && Feel");
    private JMMenuItem motifLF = new JMMenuItem("&Motif Look && Feel");
    private JMMenuItem nimbusLF = new JMMenuItem("&Nimbus Look && Feel");
    private JMMenuItem substanceLF = new JMMenuItem("&Substance Look && Feel");
    private JMMenuItem tattooLF = new JMMenuItem("J&Tattoo Look && Feel");
    private JMMenuItem constantsDialog = new JMMenuItem("&UI Preferences");

    /**
     * JMMenu default constructor.
     */
    public OptionsMenu() {

        // Menu order follows the add calls below, not field order, so Nimbus comes first.
        super("&Options");

        // assemble menu structure
        add(nimbusLF);
        add(substanceLF);
        add(tattooLF);
        add(javaLF);
        add(windowsLF);
        add(motifLF);
        // Keeps the preferences item apart from the look-and-feel choices.
        add(new JSeparator());
        add(constantsDialog);

    }

}
