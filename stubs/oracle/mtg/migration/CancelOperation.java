/* Stand-in for the workbench's cancel flag: a long operation checks it between steps. */
package oracle.mtg.migration;

public class CancelOperation
{
  private static boolean s_cancel = false;

  /** Asks the running operation to stop (true) or clears the request (false). */
  public static void set(boolean cancel)
  {
    s_cancel = cancel;
  }

  /** Throws once a cancel was asked for. */
  public static void isSet() throws MigrationStopException
  {
    if (s_cancel)
      throw new MigrationStopException("Operation cancelled");
  }
}
