/* Stand-in for the workbench's preference service. */
package oracle.mtg.migrationServer;

public class PreferenceServiceImpl
{
}
