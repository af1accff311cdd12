/* Stand-in for the IBM Toolbox AS400 class: the system a command or file transfer goes to. */
package com.ibm.as400.access;

public class AS400
{
  private String m_system;
  private String m_user;

  public AS400(String system, String user, String password)
  {
    m_system = system == null ? "" : system.toUpperCase();
    m_user = user;
  }

  public String getSystemName()
  {
    return m_system;
  }

  public String getUserId()
  {
    return m_user;
  }
}
