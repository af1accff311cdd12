/* Stand-in for the workbench's data dictionary table mapping; the plug-in supplies none. */
package oracle.mtg.plugin.server;

public class TableMapping
{
}
