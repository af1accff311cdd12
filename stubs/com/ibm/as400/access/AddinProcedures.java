/* Stand-in for the add-in procedures that the plug-in restores into a library of the AS/400
 * system: GETUSERS(lib, file) fills lib.file with the user profiles (UPUPRF, UPUID);
 * GETAUTHOBJ(lib, object, type, OUT authority, OUT status) gives the owner, authorization list
 * and each user's data authority of an object as "OWNR o,AUTHLIST l;User u,DTAAUTH 11110;...",
 * with status 000000, or CPF9801 when the object has no authorities. */
package com.ibm.as400.access;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;

class AddinProcedures implements InvocationHandler
{
  private Connection m_conn;
  private String m_library;
  private String m_procedure;
  private Hashtable m_params = new Hashtable();

  private AddinProcedures(Connection conn, String library, String procedure)
  {
    m_conn = conn;
    m_library = library;
    m_procedure = procedure;
  }

  /** A callable statement for "{CALL LIB.PROC(?, ...)}"; the library must exist. */
  static AS400JDBCCallableStatement prepare(Connection conn, String call) throws SQLException
  {
    String name = call.replaceAll("(?i)^\\s*\\{?\\s*CALL\\s+([\\w.]+).*$", "$1").toUpperCase();
    int dot = name.indexOf('.');
    String library = dot < 0 ? "" : name.substring(0, dot);
    if (!CommandCall.libraryExists(conn, library))
      throw new SQLException(name + " not found", "42704");
    return (AS400JDBCCallableStatement)AS400JDBCDriver._proxy(
      AS400JDBCCallableStatement.class, new AddinProcedures(conn, library, name.substring(dot + 1)));
  }

  /**
   * Only setString, getString and execute do anything here, registerOutParameter and close are
   * ignored, and any other JDBC call throws SQLException. The real Toolbox callable statement
   * implements the whole CallableStatement interface.
   */
  public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
  {
    String name = method.getName();
    if (name.equals("setString"))
      m_params.put(args[0], args[1]);
    else if (name.equals("getString"))
      return m_params.get(args[0]);
    else if (name.equals("execute"))
      return Boolean.valueOf(_execute());
    else if (name.equals("equals"))
      return Boolean.valueOf(proxy == args[0]);
    else if (name.equals("hashCode"))
      return Integer.valueOf(System.identityHashCode(proxy));
    else if (!name.equals("registerOutParameter") && !name.equals("close"))
      throw new SQLException(name + " is not supported by the add-in procedures");
    return null;
  }

  private boolean _execute() throws SQLException
  {
    if (m_procedure.equals("GETUSERS"))
      _getUsers((String)m_params.get(1), (String)m_params.get(2));
    else if (m_procedure.equals("GETAUTHOBJ"))
      _getAuthority((String)m_params.get(1), (String)m_params.get(2), (String)m_params.get(3));
    else
      throw new SQLException(m_library + "." + m_procedure + " not found", "42704");
    return false;
  }

  private void _getUsers(String library, String file) throws SQLException
  {
    Statement stmt = m_conn.createStatement();
    String table = library + "." + file;
    stmt.execute("CREATE TABLE IF NOT EXISTS " + table + " (UPUPRF CHAR(10), UPUID INTEGER)");
    stmt.execute("DELETE FROM " + table);
    stmt.execute("INSERT INTO " + table + " SELECT UPUPRF, UPUID FROM QSYS2.USER_PROFILES");
    stmt.close();
  }

  private void _getAuthority(String library, String object, String type) throws SQLException
  {
    PreparedStatement select = m_conn.prepareStatement(
      "SELECT OWNER, AUTHORIZATION_LIST, USER_PROFILE, DATA_AUTHORITY "
      + "FROM QSYS2.OBJECT_AUTHORITIES WHERE LIBRARY = ? AND OBJECT = ? AND OBJECT_TYPE = ?");
    select.setString(1, library);
    select.setString(2, object);
    select.setString(3, type);
    ResultSet rs = select.executeQuery();
    StringBuffer authority = null;
    while (rs.next())
    {
      if (authority == null)
        authority = new StringBuffer("OWNR " + rs.getString(1) + ",AUTHLIST "
                                     + (rs.getString(2) == null ? "*NONE" : rs.getString(2)) + ";");
      if (rs.getString(3) != null)
        authority.append("User " + rs.getString(3) + ",DTAAUTH " + rs.getString(4) + ";");
    }
    select.close();
    m_params.put(4, authority == null ? "" : authority.toString());
    m_params.put(5, authority == null ? "CPF9801" : "000000");
  }
}
