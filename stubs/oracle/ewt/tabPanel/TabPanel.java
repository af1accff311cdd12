/* Stand-in for the workbench UI toolkit's tab panel, on Swing. A page's tab is a label whose
 * text may still carry an '&' before its mnemonic. */
package oracle.ewt.tabPanel;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;

public class TabPanel extends JTabbedPane
{
  /** Adds a page and gives back its tab's label. */
  public JLabel addPage(String title, Component page)
  {
    addTab(title, page);
    JLabel tab = new JLabel(title);
    setTabComponentAt(getTabCount() - 1, tab);
    return tab;
  }
}
