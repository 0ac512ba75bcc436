package com.zenrovel.utils;

/**
 * Thrown when a node cannot be matched to its partner.
 */
public class UnmatchedNodeException extends RuntimeException
{
  public UnmatchedNodeException (String message)
   {
     super(message);
   }
}
