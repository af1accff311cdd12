/* Stand-in for the IBM Toolbox JDBC driver and the AS/400 system behind it. System SYSTEM of
 * jdbc:as400://SYSTEM/... is an in-memory H2 database in DB2 mode, made on its first connection
 * in the JVM from the catalog DDL below (schema QSYS2 with the catalog columns the plug-in reads,
 * the user profiles, object authorities and release of the system) and then from the system's
 * own script <as400.home>/<SYSTEM>.sql. Without a script the system cannot be reached. */
package com.ibm.as400.access;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Logger;

public class AS400JDBCDriver implements Driver
{
  private static final String PREFIX = "jdbc:as400://";
  private static final Set s_made = new HashSet();

  private static final String[] CATALOG = {
    "CREATE SCHEMA QSYS2",
    "CREATE TABLE QSYS2.SYSTABLES (TABLE_NAME VARCHAR(128), TABLE_OWNER VARCHAR(128), "
      + "TABLE_TYPE CHAR(1), COLUMN_COUNT INTEGER, ROW_LENGTH INTEGER, TABLE_TEXT VARCHAR(50), "
      + "LONG_COMMENT VARCHAR(2000), TABLE_SCHEMA VARCHAR(128), LAST_ALTERED_TIMESTAMP TIMESTAMP, "
      + "SYSTEM_TABLE_NAME CHAR(10), SYSTEM_TABLE_SCHEMA CHAR(10), FILE_TYPE CHAR(1), "
      + "BASE_TABLE_SCHEMA VARCHAR(128), BASE_TABLE_NAME VARCHAR(128), BASE_TABLE_MEMBER VARCHAR(10))",
    "CREATE TABLE QSYS2.SYSCOLUMNS (COLUMN_NAME VARCHAR(128), TABLE_NAME VARCHAR(128), "
      + "TABLE_OWNER VARCHAR(128), ORDINAL_POSITION INTEGER, DATA_TYPE CHAR(8), LENGTH INTEGER, "
      + "NUMERIC_SCALE INTEGER, IS_NULLABLE CHAR(1), IS_UPDATABLE CHAR(1), "
      + "LONG_COMMENT VARCHAR(2000), HAS_DEFAULT CHAR(1), COLUMN_HEADING VARCHAR(60), "
      + "STORAGE INTEGER, NUMERIC_PRECISION INTEGER, CCSID INTEGER, TABLE_SCHEMA VARCHAR(128), "
      + "COLUMN_DEFAULT VARCHAR(2000), CHARACTER_MAXIMUM_LENGTH INTEGER, "
      + "DATETIME_PRECISION INTEGER, COLUMN_TEXT VARCHAR(50), SYSTEM_COLUMN_NAME CHAR(10), "
      + "SYSTEM_TABLE_NAME CHAR(10), SYSTEM_TABLE_SCHEMA CHAR(10), "
      + "USER_DEFINED_TYPE_NAME VARCHAR(128))",
    "CREATE TABLE QSYS2.SYSINDEXES (INDEX_NAME VARCHAR(128), INDEX_OWNER VARCHAR(128), "
      + "TABLE_NAME VARCHAR(128), TABLE_OWNER VARCHAR(128), TABLE_SCHEMA VARCHAR(128), "
      + "IS_UNIQUE CHAR(1), COLUMN_COUNT INTEGER, INDEX_SCHEMA VARCHAR(128), "
      + "SYSTEM_INDEX_NAME CHAR(10), SYSTEM_INDEX_SCHEMA CHAR(10), SYSTEM_TABLE_NAME CHAR(10), "
      + "SYSTEM_TABLE_SCHEMA CHAR(10), LONG_COMMENT VARCHAR(2000))",
    "CREATE TABLE QSYS2.SYSKEYS (INDEX_NAME VARCHAR(128), INDEX_OWNER VARCHAR(128), "
      + "COLUMN_NAME VARCHAR(128), COLUMN_POSITION INTEGER, ORDINAL_POSITION INTEGER, "
      + "ORDERING CHAR(1), INDEX_SCHEMA VARCHAR(128), SYSTEM_COLUMN_NAME CHAR(10), "
      + "SYSTEM_INDEX_NAME CHAR(10), SYSTEM_INDEX_SCHEMA CHAR(10))",
    "CREATE TABLE QSYS2.SYSCST (CONSTRAINT_SCHEMA VARCHAR(128), CONSTRAINT_NAME VARCHAR(128), "
      + "CONSTRAINT_TYPE VARCHAR(11), TABLE_SCHEMA VARCHAR(128), TABLE_NAME VARCHAR(128), "
      + "IS_DEFERRABLE VARCHAR(3), INITIALLY_DEFERRED VARCHAR(3), SYSTEM_TABLE_NAME CHAR(10), "
      + "SYSTEM_TABLE_SCHEMA CHAR(10))",
    "CREATE TABLE QSYS2.SYSCSTCOL (TABLE_SCHEMA VARCHAR(128), TABLE_NAME VARCHAR(128), "
      + "COLUMN_NAME VARCHAR(128), CONSTRAINT_SCHEMA VARCHAR(128), CONSTRAINT_NAME VARCHAR(128), "
      + "SYSTEM_COLUMN_NAME CHAR(10), SYSTEM_TABLE_NAME CHAR(10), SYSTEM_TABLE_SCHEMA CHAR(10))",
    "CREATE TABLE QSYS2.SYSKEYCST (CONSTRAINT_SCHEMA VARCHAR(128), CONSTRAINT_NAME VARCHAR(128), "
      + "TABLE_SCHEMA VARCHAR(128), TABLE_NAME VARCHAR(128), COLUMN_NAME VARCHAR(128), "
      + "ORDINAL_POSITION INTEGER, COLUMN_POSITION INTEGER, TABLE_OWNER VARCHAR(128), "
      + "SYSTEM_COLUMN_NAME CHAR(10), SYSTEM_TABLE_NAME CHAR(10), SYSTEM_TABLE_SCHEMA CHAR(10))",
    "CREATE TABLE QSYS2.SYSREFCST (CONSTRAINT_SCHEMA VARCHAR(128), CONSTRAINT_NAME VARCHAR(128), "
      + "UNIQUE_CONSTRAINT_SCHEMA VARCHAR(128), UNIQUE_CONSTRAINT_NAME VARCHAR(128), "
      + "MATCH_OPTION VARCHAR(7), UPDATE_RULE VARCHAR(11), DELETE_RULE VARCHAR(11), "
      + "COLUMN_COUNT INTEGER)",
    "CREATE TABLE QSYS2.SYSCHKCST (CONSTRAINT_SCHEMA VARCHAR(128), CONSTRAINT_NAME VARCHAR(128), "
      + "CHECK_CLAUSE VARCHAR(2000))",
    "CREATE TABLE QSYS2.SYSVIEWS (TABLE_NAME VARCHAR(128), VIEW_OWNER VARCHAR(128), "
      + "SEQNO INTEGER, CHECK_OPTION CHAR(1), VIEW_DEFINITION VARCHAR(10000), "
      + "IS_UPDATABLE CHAR(1), TABLE_SCHEMA VARCHAR(128), SYSTEM_VIEW_NAME CHAR(10), "
      + "SYSTEM_VIEW_SCHEMA CHAR(10))",
    "CREATE TABLE QSYS2.SYSVIEWDEP (VIEW_NAME VARCHAR(128), VIEW_OWNER VARCHAR(128), "
      + "TABLE_NAME VARCHAR(128), TABLE_OWNER VARCHAR(128), TABLE_SCHEMA VARCHAR(128), "
      + "TABLE_TYPE CHAR(1), VIEW_SCHEMA VARCHAR(128), SYSTEM_VIEW_NAME CHAR(10), "
      + "SYSTEM_VIEW_SCHEMA CHAR(10), SYSTEM_TABLE_NAME CHAR(10), SYSTEM_TABLE_SCHEMA CHAR(10))",
    "CREATE TABLE QSYS2.SYSTYPES (USER_DEFINED_TYPE_SCHEMA VARCHAR(128), "
      + "USER_DEFINED_TYPE_NAME VARCHAR(128), USER_DEFINED_TYPE_DEFINER VARCHAR(128), "
      + "SOURCE_SCHEMA VARCHAR(128), SOURCE_TYPE VARCHAR(128), SYSTEM_TYPE_SCHEMA CHAR(10), "
      + "SYSTEM_TYPE_NAME CHAR(10), METATYPE CHAR(1), NUMERIC_SCALE INTEGER, CCSID INTEGER, "
      + "STORAGE INTEGER, NUMERIC_PRECISION INTEGER, CHARACTER_MAXIMUM_LENGTH INTEGER, "
      + "CHARACTER_OCTET_LENGTH INTEGER, ALLOCATE INTEGER, NUMERIC_PRECISION_RADIX INTEGER, "
      + "DATETIME_PRECISION INTEGER, REMARKS VARCHAR(2000))",
    // The system's user profiles, the authorities on its objects and its release.
    "CREATE TABLE QSYS2.USER_PROFILES (UPUPRF CHAR(10), UPUID INTEGER)",
    "CREATE TABLE QSYS2.OBJECT_AUTHORITIES (LIBRARY VARCHAR(10), OBJECT VARCHAR(10), "
      + "OBJECT_TYPE VARCHAR(10), OWNER VARCHAR(10), AUTHORIZATION_LIST VARCHAR(10), "
      + "USER_PROFILE VARCHAR(10), DATA_AUTHORITY CHAR(5))",
    "CREATE TABLE QSYS2.RELEASE (VERSION VARCHAR(10))",
    "INSERT INTO QSYS2.RELEASE VALUES ('04.05.0000')"
  };

  public Connection connect(String url, Properties info) throws SQLException
  {
    if (!acceptsURL(url))
      return null;
    String system = url.substring(PREFIX.length()).split("[/;]")[0].toUpperCase();
    return wrap(open(system), system);
  }

  /** A plain connection to the system's database, made on the first call for the system. */
  static synchronized Connection open(String system) throws SQLException
  {
    // An in-memory H2 database named after the system, kept alive by DB_CLOSE_DELAY=-1 between
    // connections, in place of the network connection to the system that the IBM Toolbox driver
    // makes.
    String h2url = "jdbc:h2:mem:" + system + ";MODE=DB2;DB_CLOSE_DELAY=-1";
    if (!s_made.contains(system))
    {
      File script = new File(System.getProperty("as400.home", "."), system + ".sql");
      // Without the system's script the connection fails with SQLState 08001, without any attempt
      // to reach a host.
      if (!script.isFile())
        throw new SQLException("The AS/400 system " + system + " cannot be reached", "08001");
      Connection conn = DriverManager.getConnection(h2url);
      Statement stmt = conn.createStatement();
      for (int i = 0; i < CATALOG.length; i++)
        stmt.execute(CATALOG[i]);
      stmt.execute("RUNSCRIPT FROM '" + script.getAbsolutePath().replace("'", "''") + "'");
      stmt.close();
      s_made.add(system);
      return conn;
    }
    return DriverManager.getConnection(h2url);
  }

  /** The system's connection as the Toolbox driver shows it: its release as product version,
   * DB2's IN with a single value, and the add-in procedures behind prepareCall. */
  private static Connection wrap(final Connection conn, final String system)
  {
    return (Connection)_proxy(Connection.class, new InvocationHandler()
    {
      public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
      {
        String name = method.getName();
        // Calls are answered in the JVM by AddinProcedures, not by procedures on a system.
        if (name.equals("prepareCall"))
          return AddinProcedures.prepare(conn, (String)args[0]);
        if (name.equals("getMetaData"))
          return _metaData(conn.getMetaData(), _release(conn));
        Object result = _invoke(proxy, conn, method, args);
        if (name.equals("createStatement"))
          return _statement((Statement)result);
        return result;
      }
    });
  }

  private static String _release(Connection conn) throws SQLException
  {
    Statement stmt = conn.createStatement();
    ResultSet rs = stmt.executeQuery("SELECT VERSION FROM QSYS2.RELEASE");
    String release = rs.next() ? rs.getString(1) : null;
    stmt.close();
    return release;
  }

  private static DatabaseMetaData _metaData(final DatabaseMetaData meta, final String release)
  {
    return (DatabaseMetaData)_proxy(DatabaseMetaData.class, new InvocationHandler()
    {
      public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
      {
        if (method.getName().equals("getDatabaseProductVersion"))
          return release;
        return _invoke(proxy, meta, method, args);
      }
    });
  }

  private static Statement _statement(final Statement stmt)
  {
    return (Statement)_proxy(Statement.class, new InvocationHandler()
    {
      public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
      {
        // Rewrites IN followed by one quoted value into IN with parentheses before H2 runs it, for
        // example IN 'A' becomes IN ('A'); quotes doubled inside the value are kept.
        if (args != null && args.length > 0 && args[0] instanceof String)
          args[0] = ((String)args[0]).replaceAll("(?i)\\bIN\\s+('(?:[^']|'')*')", "IN ($1)");
        return _invoke(proxy, stmt, method, args);
      }
    });
  }

  static Object _proxy(Class type, InvocationHandler handler)
  {
    return Proxy.newProxyInstance(AS400JDBCDriver.class.getClassLoader(), new Class[] {type},
                                  handler);
  }

  static Object _invoke(Object proxy, Object target, Method method, Object[] args)
    throws Throwable
  {
    if (method.getName().equals("equals"))
      return Boolean.valueOf(proxy == args[0]);
    try
    {
      return method.invoke(target, args);
    }
    catch (InvocationTargetException e)
    {
      throw e.getCause();
    }
  }

  public boolean acceptsURL(String url)
  {
    return url != null && url.startsWith(PREFIX);
  }

  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
  {
    // Returns no property descriptions, unlike the Toolbox driver, which describes its connection
    // properties.
    return new DriverPropertyInfo[0];
  }

  public int getMajorVersion()
  {
    return 4;
  }

  public int getMinorVersion()
  {
    return 5;
  }

  public boolean jdbcCompliant()
  {
    return false;
  }

  public Logger getParentLogger() throws SQLFeatureNotSupportedException
  {
    throw new SQLFeatureNotSupportedException();
  }
}
