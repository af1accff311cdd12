/* Stand-in for the workbench's project service: one open project whose attributes are kept in
 * the repository table MTG_PROJECT_ATTRIBUTES. */
package oracle.mtg.migrationServer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import oracle.mtg.migration.MigrationBadIdException;
import oracle.mtg.migration.MigrationSQLException;

public class ProjectImpl implements Project
{
  private DatabaseAccess m_dbAccess;
  private int m_projectId;
  private ProjectInfo m_info;

  public ProjectImpl(DatabaseAccess dbAccess, int projectId, int dbType)
  {
    m_dbAccess = dbAccess;
    m_projectId = projectId;
    m_info = new ProjectInfo(dbType);
  }

  public ProjectInfo getProjectInfo()
  {
    return m_info;
  }

  public int getProjectId() throws MigrationBadIdException
  {
    if (m_projectId <= 0)
      throw new MigrationBadIdException("No project is open");
    return m_projectId;
  }

  /** The value of attribute name with the given id, or null when there is none. */
  public String getSingleAttribute(int projectId, String name, int id) throws MigrationSQLException
  {
    Attribute[] values = _select(projectId, name, " AND ID = " + id);
    return values.length == 0 ? null : values[0].value;
  }

  public Attribute[] getMultiAttribute(int projectId, String name) throws MigrationSQLException
  {
    return _select(projectId, name, "");
  }

  public void setSingleAttribute(int projectId, String name, String value)
    throws MigrationSQLException
  {
    setMultiAttribute(projectId, name, new Attribute[] {new Attribute(0, value)});
  }

  /** Replaces every value of attribute name by the given ones. */
  public void setMultiAttribute(int projectId, String name, Attribute[] values)
    throws MigrationSQLException
  {
    Connection conn = m_dbAccess.getRepositoryConnection();
    try
    {
      PreparedStatement delete = conn.prepareStatement(
        "DELETE FROM MTG_PROJECT_ATTRIBUTES WHERE PROJECT_ID = ? AND NAME = ?");
      delete.setInt(1, projectId);
      delete.setString(2, name);
      delete.executeUpdate();
      delete.close();
      PreparedStatement insert = conn.prepareStatement(
        "INSERT INTO MTG_PROJECT_ATTRIBUTES (PROJECT_ID, NAME, ID, VALUE) VALUES (?, ?, ?, ?)");
      for (int i = 0; i < values.length; i++)
      {
        insert.setInt(1, projectId);
        insert.setString(2, name);
        insert.setInt(3, values[i].id);
        insert.setString(4, values[i].value);
        insert.executeUpdate();
      }
      insert.close();
    }
    catch (SQLException e)
    {
      throw new MigrationSQLException(e.getMessage());
    }
    finally
    {
      m_dbAccess.releaseRepositoryConnection(conn);
    }
  }

  private Attribute[] _select(int projectId, String name, String idClause)
    throws MigrationSQLException
  {
    Connection conn = m_dbAccess.getRepositoryConnection();
    Vector values = new Vector();
    try
    {
      PreparedStatement select = conn.prepareStatement(
        "SELECT ID, VALUE FROM MTG_PROJECT_ATTRIBUTES WHERE PROJECT_ID = ? AND NAME = ?"
        + idClause + " ORDER BY ID");
      select.setInt(1, projectId);
      select.setString(2, name);
      ResultSet rs = select.executeQuery();
      while (rs.next())
        values.addElement(new Attribute(rs.getInt(1), rs.getString(2)));
      select.close();
    }
    catch (SQLException e)
    {
      throw new MigrationSQLException(e.getMessage());
    }
    finally
    {
      m_dbAccess.releaseRepositoryConnection(conn);
    }
    Attribute[] result = new Attribute[values.size()];
    values.copyInto(result);
    return result;
  }
}
