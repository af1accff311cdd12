/* Stand-in for the workbench's plug-in menu item description. */
package oracle.mtg.plugin.server;

public class MenuItemInfo
{
}
