/* Stand-in for the migration workbench's MigrationSQLException. */
package oracle.mtg.migration;

public class MigrationSQLException extends MigrationException
{
  public MigrationSQLException(String reason)
  {
    super(reason);
  }
}
