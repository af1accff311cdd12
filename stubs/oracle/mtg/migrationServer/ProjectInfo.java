/* Stand-in for the workbench's description of the open project. */
package oracle.mtg.migrationServer;

public class ProjectInfo
{
  /** The kind of source database the project migrates. */
  public int dbtype;

  public ProjectInfo(int dbtype)
  {
    this.dbtype = dbtype;
  }
}
