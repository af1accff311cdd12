/* Stand-in for the workbench's project service interface. */
package oracle.mtg.migrationServer;

import oracle.mtg.migration.MigrationBadIdException;

public interface Project
{
  ProjectInfo getProjectInfo();
  int getProjectId() throws MigrationBadIdException;
}
