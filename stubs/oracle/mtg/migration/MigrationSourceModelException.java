/* Stand-in for the migration workbench's MigrationSourceModelException. */
package oracle.mtg.migration;

public class MigrationSourceModelException extends MigrationException
{
  public MigrationSourceModelException(String reason)
  {
    super(reason);
  }
}
