/* Stand-in for the IBM Toolbox exception for a request the system could not complete. */
package com.ibm.as400.access;

public class ErrorCompletingRequestException extends Exception
{
  public ErrorCompletingRequestException(String message)
  {
    super(message);
  }
}
