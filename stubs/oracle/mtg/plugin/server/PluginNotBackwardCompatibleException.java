/* Stand-in for the workbench's refusal of a repository made by another plug-in version. */
package oracle.mtg.plugin.server;

public class PluginNotBackwardCompatibleException extends Exception
{
  public PluginNotBackwardCompatibleException(String message)
  {
    super(message);
  }
}
