/* Stand-in for the IBM Toolbox CL command runner. CRTLIB L makes library L (false when it
 * exists), CLRLIB L empties it (false when it does not exist); other commands are accepted and
 * printed, as the system would run them. */
package com.ibm.as400.access;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class CommandCall
{
  private AS400 m_system;

  public CommandCall(AS400 system)
  {
    m_system = system;
  }

  /**
   * Unlike the IBM Toolbox CommandCall, which sends every command to the system, this stub acts
   * only on CRTLIB and CLRLIB, through a JDBC connection, and just prints any other command.
   */
  public boolean run(String command) throws SQLException
  {
    String[] words = command.trim().toUpperCase().split("\\s+");
    Connection conn = AS400JDBCDriver.open(m_system.getSystemName());
    try
    {
      if (words[0].equals("CRTLIB") || words[0].equals("CLRLIB"))
      {
        boolean exists = libraryExists(conn, words[1]);
        Statement stmt = conn.createStatement();
        if (words[0].equals("CRTLIB") && !exists)
          stmt.execute("CREATE SCHEMA " + words[1]);
        else if (words[0].equals("CLRLIB") && exists)
          _clear(conn, stmt, words[1]);
        stmt.close();
        return words[0].equals("CRTLIB") ? !exists : exists;
      }
      System.out.println(m_system.getSystemName() + ": " + command);
      return true;
    }
    finally
    {
      conn.close();
    }
  }

  static boolean libraryExists(Connection conn, String library) throws SQLException
  {
    PreparedStatement select = conn.prepareStatement(
      "SELECT 1 FROM INFORMATION_SCHEMA.SCHEMATA WHERE SCHEMA_NAME = ?");
    select.setString(1, library);
    ResultSet rs = select.executeQuery();
    boolean exists = rs.next();
    select.close();
    return exists;
  }

  private static void _clear(Connection conn, Statement stmt, String library) throws SQLException
  {
    PreparedStatement select = conn.prepareStatement(
      "SELECT TABLE_NAME FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = ?");
    select.setString(1, library);
    ResultSet rs = select.executeQuery();
    Vector tables = new Vector();
    while (rs.next())
      tables.addElement(rs.getString(1));
    select.close();
    for (int i = 0; i < tables.size(); i++)
      stmt.execute("DROP TABLE " + library + "." + tables.elementAt(i));
  }
}
