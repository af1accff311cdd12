/* Stand-in for the workbench server's resource bundle; the plug-in reads no key of it. */
package oracle.mtg.migrationServer;

import java.util.ListResourceBundle;

public class MigrationServerRes extends ListResourceBundle
{
  protected Object[][] getContents()
  {
    return new Object[0][];
  }
}
