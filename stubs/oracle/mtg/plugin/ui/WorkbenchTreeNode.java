/* Stand-in for the workbench's base of a source model tree node. The workbench asks a node for
 * its label, its children and its pages, and tells it when it is shown, hidden, applied or
 * reverted and when its popup menu is asked for. */
package oracle.mtg.plugin.ui;

import java.awt.Container;
import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

import oracle.ewt.tabPanel.TabPanel;
import oracle.mtg.migrationUI.UIIntegration;

public abstract class WorkbenchTreeNode
{
  private UIIntegration m_integration;
  private int m_parentId;
  private String m_helpTopic;

  public abstract String getLabel();

  /** The objects this node lists, or null when it lists none of its own. */
  public WorkbenchTreeNode[] getChildren()
  {
    return null;
  }

  /** The id of the object the node stands for; 0 for a folder. */
  public int getId()
  {
    return 0;
  }

  public void setIntegrationAccess(UIIntegration integration)
  {
    m_integration = integration;
  }

  public UIIntegration getIntegrationAccess()
  {
    return m_integration;
  }

  public void setParentId(int parentId)
  {
    m_parentId = parentId;
  }

  public int getParentId()
  {
    return m_parentId;
  }

  /** Shows the message in a dialog, or prints it without a display. */
  public void issueAlert(String message)
  {
    if (GraphicsEnvironment.isHeadless())
      System.out.println("ALERT: " + message);
    else
      JOptionPane.showMessageDialog(m_integration == null ? null : m_integration.getFrame(), message);
  }

  /** The node's help topic in the given plug-in's help. */
  public void addHelpButton(String plugin, String topic)
  {
    m_helpTopic = topic + (plugin == null ? "" : " (" + plugin + ")");
  }

  public String getHelpTopic()
  {
    return m_helpTopic;
  }

  /** Adds the node's pages beside its main one. */
  public void addPages(TabPanel tabPanel)
  {
  }

  /** The node's main page, or null when it has none. */
  public Container userInterfaceBeingShown()
  {
    return null;
  }

  /** False keeps the node shown. */
  public boolean userInterfaceBeingHidden()
  {
    return true;
  }

  public void apply()
  {
  }

  public void revert()
  {
  }

  public void popupMenu(Tree tree, TreeItem item, int x, int y)
  {
  }

  public String getIconFile()
  {
    return null;
  }

  public String getImageFile()
  {
    return null;
  }
}
