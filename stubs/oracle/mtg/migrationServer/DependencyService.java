/* Stand-in for the workbench's dependency service: the Oracle name a source column maps to. */
package oracle.mtg.migrationServer;

public class DependencyService
{
  /** Oracle keeps unquoted names in upper case, so a mapped column name is the upper-cased one. */
  public String getMappedColumnName(String columnName)
  {
    return columnName == null ? null : columnName.toUpperCase();
  }
}
