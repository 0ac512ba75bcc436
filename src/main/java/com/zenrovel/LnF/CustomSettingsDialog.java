/*
 * Lets the user pick one font family and size each for menu text, general text and user text. Each
 * row starts from the current look-and-feel fonts "Menu.font", "Label.font" and "TextArea.font".
 * initComponents builds the rows and seeds them through select. Apply turns each row into a plain
 * font through fontOf and passes it to the matching setter of the shell. Close only hides the
 * dialog, so a reused instance keeps the last choices.
 */
package com.zenrovel.LnF;

import com.zenrovel.acrShell.acrShell;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.UIManager;

/**
 * Font settings of the shell: one family and size for menus, for general controls and for user
 * text. Apply hands the chosen fonts to the shell, which installs them in its theme.
 */
public class CustomSettingsDialog extends JDialog {
    private acrShell _shell;
    /**
     * All three combo boxes are built from the same array of installed family names, and each
     * pairs with the spinner of the same row.
     */
    private JComboBox menuFamilyCBox, generalFamilyCBox, userFamilyCBox;
    private JSpinner menuSizeSpinner, generalSizeSpinner, userSizeSpinner;

    /** Creates new form CustomSettingsDialog */
    public CustomSettingsDialog(Frame parent, boolean modal, acrShell shell) {
        super(parent, modal);
        _shell = shell;
        initComponents();
    }

    private void initComponents() {
        setTitle("Custom Settings");
        // If a current font's family is missing from this list, select cannot match it, and the
        // uneditable combo box keeps its current selection, which starts at the first family.
        String[] families = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
        JPanel fontsPanel = new JPanel(new GridLayout(3, 3, 4, 4));
        fontsPanel.setBorder(new javax.swing.border.TitledBorder("  Fonts  "));
        menuFamilyCBox = new JComboBox(families);
        generalFamilyCBox = new JComboBox(families);
        userFamilyCBox = new JComboBox(families);
        // Sizes range from 6 to 48 in steps of 1; the start value of 12 stays only when the
        // matching look-and-feel font is null.
        menuSizeSpinner = new JSpinner(new SpinnerNumberModel(12, 6, 48, 1));
        generalSizeSpinner = new JSpinner(new SpinnerNumberModel(12, 6, 48, 1));
        userSizeSpinner = new JSpinner(new SpinnerNumberModel(12, 6, 48, 1));
        // Start from the fonts in use.
        select(menuFamilyCBox, menuSizeSpinner, UIManager.getFont("Menu.font"));
        select(generalFamilyCBox, generalSizeSpinner, UIManager.getFont("Label.font"));
        select(userFamilyCBox, userSizeSpinner, UIManager.getFont("TextArea.font"));
        fontsPanel.add(new JLabel("Menu text:"));
        fontsPanel.add(menuFamilyCBox);
        fontsPanel.add(menuSizeSpinner);
        fontsPanel.add(new JLabel("General text:"));
        fontsPanel.add(generalFamilyCBox);
        fontsPanel.add(generalSizeSpinner);
        fontsPanel.add(new JLabel("User text:"));
        fontsPanel.add(userFamilyCBox);
        fontsPanel.add(userSizeSpinner);
        getContentPane().add(fontsPanel, BorderLayout.CENTER);

        JPanel buttonPanel = new JPanel();
        JButton applyButton = new JButton("Apply");
        applyButton.setName("LnF_CustomSettingsDialog_applyButton");
        applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                applyButtonActionPerformed();
            }
        });
        JButton closeButton = new JButton("Close");
        closeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                setVisible(false);
            }
        });
        buttonPanel.add(applyButton);
        buttonPanel.add(closeButton);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        // Enter triggers Apply, which leaves the dialog open; only Close hides it.
        getRootPane().setDefaultButton(applyButton);
        pack();
        setLocationRelativeTo(getOwner());
    }

    /**
     * A null font returns early and leaves the row at its defaults. Otherwise the family is
     * selected by name and the spinner is set to the point size, so a 13-point "Dialog" font
     * selects "Dialog" and shows 13.
     */
    private static void select(JComboBox family, JSpinner size, Font font) {
        if (null == font)
            return;
        family.setSelectedItem(font.getFamily());
        size.setValue(Integer.valueOf(font.getSize()));
    }

    /**
     * The style is always PLAIN, so a bold or italic font picked up by select comes back plain;
     * the spinner value is read as a Number and truncated to int.
     */
    private static Font fontOf(JComboBox family, JSpinner size) {
        return new Font((String) family.getSelectedItem(), Font.PLAIN, ((Number) size.getValue()).intValue());
    }

    /**
     * Reads all three rows at the moment of the click and hands each font to the shell in the
     * order menu, general, user; the dialog stays open afterwards.
     */
    private void applyButtonActionPerformed() {
        _shell.setMenuTextFont(fontOf(menuFamilyCBox, menuSizeSpinner));
        _shell.setGeneralFont(fontOf(generalFamilyCBox, generalSizeSpinner));
        _shell.setUserTextFont(fontOf(userFamilyCBox, userSizeSpinner));
    }
}
