/* Stand-in for the workbench server's resource keys; the plug-in uses none of them. */
package oracle.mtg.migrationServer;

public interface ResConsts
{
}
