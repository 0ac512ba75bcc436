package com.zenrovel.utils;

/**
 * A mutable int, so a method can hand a count or an index back through its argument.
 */
public class AcrInteger
{
  public int value;
}
