/* Stand-in for the IBM Toolbox exception for a refused sign-on. */
package com.ibm.as400.access;

public class AS400SecurityException extends Exception
{
  public AS400SecurityException(String message)
  {
    super(message);
  }
}
