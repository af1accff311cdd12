/* Stand-in for the workbench's connection cache: a small pool over DriverManager. A released
 * connection stays open and is handed out again for the same url and user. */
package oracle.mtg.plugin.server;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class ConnectionCache
{
  private int m_size;
  private Vector m_free = new Vector();
  private Hashtable m_keys = new Hashtable();

  public ConnectionCache(int size, boolean dynamic)
  {
    m_size = size;
  }

  public synchronized Connection getConnection(String url, Properties props) throws SQLException
  {
    String key = url + "|" + props.getProperty("user");
    for (Enumeration e = m_free.elements(); e.hasMoreElements(); )
    {
      Connection conn = (Connection)e.nextElement();
      if (key.equals(m_keys.get(conn)))
      {
        m_free.removeElement(conn);
        return conn;
      }
    }
    Connection conn = DriverManager.getConnection(url, props);
    m_keys.put(conn, key);
    return conn;
  }

  /** Keeps the connection for reuse, closing the oldest free one past the cache size. */
  public synchronized void releaseConnection(Connection conn)
  {
    if (conn == null || !m_keys.containsKey(conn) || m_free.contains(conn))
      return;
    m_free.addElement(conn);
    if (m_free.size() > m_size)
      closeConnection((Connection)m_free.firstElement());
  }

  public synchronized void closeConnection(Connection conn)
  {
    if (conn == null)
      return;
    m_free.removeElement(conn);
    m_keys.remove(conn);
    try
    {
      conn.close();
    }
    catch (SQLException e)
    {
    }
  }

  public synchronized void closeConnections()
  {
    Vector all = new Vector(m_keys.keySet());
    for (Enumeration e = all.elements(); e.hasMoreElements(); )
      closeConnection((Connection)e.nextElement());
  }
}
