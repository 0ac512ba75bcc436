package com.zenrovel.grid2da.panels;

import javax.swing.JPanel;

/**
 * Common base of the template panels.
 */
public class JPanelBase extends JPanel {
}
