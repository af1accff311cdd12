/* Stand-in for the migration workbench's base exception; only what the plug-in uses. */
package oracle.mtg.migration;

public class MigrationException extends Exception
{
  /** The text the workbench shows to the user. */
  public String reason;

  public MigrationException(String reason)
  {
    super(reason);
    this.reason = reason;
  }
}
