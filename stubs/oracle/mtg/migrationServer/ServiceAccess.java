/* Stand-in for the workbench's service directory that every plug-in service is handed. */
package oracle.mtg.migrationServer;

import oracle.mtg.oracleModel.server.OracleModelImpl;

public interface ServiceAccess
{
  LoggingImpl getLoggingService();
  DatabaseAccess getDatabaseAccess();
  OracleModelImpl getOracleModelService();
  ProjectImpl getProjectService();
  PreferenceServiceImpl getPreferenceService();
  DependencyService getDependencyService();
}
