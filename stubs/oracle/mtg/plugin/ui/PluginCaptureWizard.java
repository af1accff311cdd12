/* Stand-in for the workbench's interface of a plug-in's capture wizard: the class that
 * getCaptureClass() names. The workbench shows its login page and finishes it, or hands it the
 * login values directly. */
package oracle.mtg.plugin.ui;

import java.awt.Container;

import oracle.mtg.migrationUI.UIIntegration;

public interface PluginCaptureWizard
{
  void setIntegrationAccess(UIIntegration integration);
  Container getLoginPage();
  /** Captures with the values entered on the login page; false when nothing was captured. */
  boolean finish();
  boolean capture(String userName, String password, String hostName);
}
