/* Stand-in for the migration workbench's MigrationBadIdException. */
package oracle.mtg.migration;

public class MigrationBadIdException extends MigrationException
{
  public MigrationBadIdException(String reason)
  {
    super(reason);
  }
}
