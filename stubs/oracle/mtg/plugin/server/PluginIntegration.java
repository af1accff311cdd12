/* Stand-in for the workbench's plug-in descriptor interface: what the workbench asks a plug-in. */
package oracle.mtg.plugin.server;

public interface PluginIntegration
{
  int getVersion();
  String getDisplayableVersion();
  String getLabel();
  String getDescription();
  String[] getPrefHandlerClasses();
  String getCaptureClass();
  String getDataMoveScriptClass();
  String getWorkbenchEventListenerClass();
  TreeModel[] getTreeModels();
  String[] getSourceModelTableList();
  String[] getCreateStatements();
  String[] getDropStatements();
  String[] getUpgradeStatements(int oldVersion) throws PluginNotBackwardCompatibleException;
  String[] getInsertStatements();
  TableMapping[] getDataDictionaryMappingDetails();
  DataTypeMapping[] getDataTypeMappings();
  MenuItemInfo[] getMenuInformation();
}
