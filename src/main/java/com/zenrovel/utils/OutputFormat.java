package com.zenrovel.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Formats numbers for messages and generated commands: up to six decimals, in exponent form when
 * the value is below 0.001 or at least 1e6 in size. The decimal point is always '.'.
 */
public class OutputFormat
{
  private DecimalFormat _plain = new DecimalFormat("0.######", DecimalFormatSymbols.getInstance(Locale.US));
  private DecimalFormat _exponent = new DecimalFormat("0.######E0", DecimalFormatSymbols.getInstance(Locale.US));

  public String format (double value)
   {
     double a = Math.abs(value);
     if (a == 0.0 || (a >= 1.0e-3 && a < 1.0e6))
       return _plain.format(value);
     return _exponent.format(value);
   }
}
