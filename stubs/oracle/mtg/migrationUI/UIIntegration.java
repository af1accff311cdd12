/* Stand-in for the workbench's UI integration: the services as seen from the UI side, and the
 * workbench window. */
package oracle.mtg.migrationUI;

import java.awt.Frame;

import oracle.mtg.migrationServer.ServiceAccess;

public interface UIIntegration extends ServiceAccess
{
  void setCursor(int cursorType, Frame frame);
  /** The workbench window, or null without one. */
  Frame getFrame();
  /** Shows the Oracle model again after a plug-in changed it. */
  void refreshOracleModel();
}
