package com.zenrovel.acrShell;

import javax.swing.JTextField;

/**
 * The text field type BoundaryConditionsDialog declares for its functional-form value.
 */
public class JTextField_ extends JTextField {
}
