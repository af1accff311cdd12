/* Stand-in for the IBM Toolbox AS400 class: the system a command or file transfer goes to. */
package com.ibm.as400.access;

public class AS400
{
  private String m_system;

  public AS400(String system, String user, String password)
  {
    m_system = system == null ? "" : system.toUpperCase();
  }

  public String getSystemName()
  {
    return m_system;
  }
}
