/* Stand-in for the IBM Toolbox FTP client. A put succeeds when the local file exists. */
package com.ibm.as400.access;

import java.io.File;
import java.io.IOException;

public class FTP
{
  public static final int ASCII = 0;
  public static final int BINARY = 1;

  private String m_system;
  private int m_type = ASCII;

  public FTP(String system, String user, String password)
  {
    m_system = system;
  }

  public void setDataTransferType(int type)
  {
    m_type = type;
  }

  /**
   * Unlike the Toolbox FTP, nothing is transferred; the put is only printed.
   */
  public boolean put(String localFile, String remoteFile) throws IOException
  {
    if (!new File(localFile).isFile())
      return false;
    System.out.println(m_system + ": put " + localFile + " " + remoteFile
                       + (m_type == BINARY ? " (binary)" : ""));
    return true;
  }

  public void disconnect() throws IOException
  {
  }
}
