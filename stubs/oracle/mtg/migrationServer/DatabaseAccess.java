/* Stand-in for the workbench's repository access. The repository is an H2 database in Oracle
 * mode (system property repository.url), reached through one shared connection that behaves as
 * the workbench's Oracle driver does where the plug-in relies on it: its prepared statements are
 * the driver's OraclePreparedStatement, Statement.executeQuery also runs a DELETE, INSERT or
 * UPDATE, and a LONG column is a character column. */
package oracle.mtg.migrationServer;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.mtg.migration.MigrationSQLException;

public class DatabaseAccess
{
  private static final String DEFAULT_URL = "jdbc:h2:mem:repository;MODE=Oracle;DB_CLOSE_DELAY=-1";

  private Connection m_conn;

  public synchronized Connection getRepositoryConnection() throws MigrationSQLException
  {
    try
    {
      if (m_conn == null || m_conn.isClosed())
      {
        Connection h2 = DriverManager.getConnection(System.getProperty("repository.url", DEFAULT_URL));
        Statement stmt = h2.createStatement();
        // The workbench's attribute table has a column VALUE, a keyword to H2 but not to Oracle.
        stmt.execute("SET NON_KEYWORDS VALUE");
        stmt.execute("CREATE TABLE IF NOT EXISTS MTG_PROJECT_ATTRIBUTES (PROJECT_ID NUMBER(11), "
                     + "NAME VARCHAR2(128), ID NUMBER(11), VALUE VARCHAR2(2000))");
        stmt.execute("CREATE TABLE IF NOT EXISTS MTG_PLUGINS (PLUGIN_CLASS VARCHAR2(255), "
                     + "VERSION NUMBER(11))");
        stmt.close();
        m_conn = (Connection)_wrap(h2, Connection.class);
      }
      return m_conn;
    }
    catch (SQLException e)
    {
      throw new MigrationSQLException(e.getMessage());
    }
  }

  /** The connection stays open: the plug-in goes on using a connection after releasing it. */
  public void releaseRepositoryConnection(Connection conn)
  {
  }

  public boolean isRepositoryOLite()
  {
    return Boolean.getBoolean("repository.olite");
  }

  private Object _wrap(final Object target, Class type)
  {
    Class[] types = {type};
    if (type == PreparedStatement.class)
      types = new Class[] {isRepositoryOLite() ? oracle.lite.poljdbc.OraclePreparedStatement.class
                                               : oracle.jdbc.driver.OraclePreparedStatement.class};
    return Proxy.newProxyInstance(getClass().getClassLoader(), types, new InvocationHandler()
    {
      public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
      {
        String name = method.getName();
        if (args != null && args.length > 0 && args[0] instanceof String && !name.startsWith("set"))
        {
          String sql = _translate((String)args[0]);
          args[0] = sql;
          if (name.equals("executeQuery") && target instanceof Statement && _isUpdate(sql))
          {
            ((Statement)target).executeUpdate(sql);
            return ((Statement)target).executeQuery("SELECT 1 FROM DUAL WHERE 1 = 0");
          }
        }
        try
        {
          Object result = method.invoke(target, args);
          if (name.equals("createStatement"))
            return _wrap(result, Statement.class);
          if (name.equals("prepareStatement"))
            return _wrap(result, PreparedStatement.class);
          return result;
        }
        catch (InvocationTargetException e)
        {
          throw e.getCause();
        }
      }
    });
  }

  private static boolean _isUpdate(String sql)
  {
    String verb = sql.trim().toUpperCase();
    return verb.startsWith("DELETE") || verb.startsWith("INSERT") || verb.startsWith("UPDATE");
  }

  /** Oracle's LONG is a character type, H2's a number: a LONG column is created as a CLOB. */
  private static String _translate(String sql)
  {
    if (sql.trim().toUpperCase().startsWith("CREATE TABLE"))
      return sql.replaceAll("(?i)\\bLONG(\\s+(NOT\\s+)?NULL)", "CLOB$1");
    return sql;
  }
}
