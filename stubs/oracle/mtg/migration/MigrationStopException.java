/* Stand-in for the migration workbench's MigrationStopException. */
package oracle.mtg.migration;

public class MigrationStopException extends Exception
{
  public MigrationStopException(String reason)
  {
    super(reason);
  }
}
