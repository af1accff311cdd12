/* Stand-in for the workbench's preference service: named values kept per source database of the
 * project and per kind of object, in memory. */
package oracle.mtg.migrationServer;

import java.util.Hashtable;

public class PreferenceServiceImpl
{
  private ProjectImpl m_project;
  private Hashtable m_preferences = new Hashtable();

  public PreferenceServiceImpl(ProjectImpl project)
  {
    m_project = project;
  }

  /** A copy of the preferences of the database and kind, or null when the database is not a
   * source database of the project. */
  public Hashtable getPreferences(int dbId, String kind)
  {
    if (!_isSourceDatabase(dbId))
      return null;
    Hashtable preferences = (Hashtable)m_preferences.get(dbId + "|" + kind);
    return preferences == null ? new Hashtable() : (Hashtable)preferences.clone();
  }

  public void setPreferences(int dbId, String kind, Hashtable preferences)
  {
    m_preferences.put(dbId + "|" + kind, preferences.clone());
  }

  private boolean _isSourceDatabase(int dbId)
  {
    try
    {
      Attribute[] dbs = m_project.getMultiAttribute(m_project.getProjectId(), "SOURCE_DATABASE");
      for (int i = 0; i < dbs.length; i++)
        if (dbs[i].id == dbId)
          return true;
    }
    catch (Exception e)
    {
    }
    return false;
  }
}
