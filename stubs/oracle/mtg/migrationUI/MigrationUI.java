/* Stand-in for the workbench UI's shared state. */
package oracle.mtg.migrationUI;

public class MigrationUI
{
  /** The label of the plug-in whose tree is shown; its help topics belong to it. */
  public static String ACTIVE_PLUGIN = null;
}
