/* Stand-in for the workbench's UI integration: the services as seen from the UI side. */
package oracle.mtg.migrationUI;

import oracle.mtg.migrationServer.ServiceAccess;

public interface UIIntegration extends ServiceAccess
{
}
