/* Stand-in for the workbench's interface of a plug-in's own server-side service. */
package oracle.mtg.migrationServer;

public interface UserDefinedService
{
  void setServiceAccess(ServiceAccess serviceAccess);
  void init();
  void deinit();
  String getCorbaName();
}
