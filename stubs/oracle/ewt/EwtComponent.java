/* Stand-in for the workbench UI toolkit's base component, on Swing. */
package oracle.ewt;

import java.awt.LayoutManager;

import javax.swing.JPanel;

public class EwtComponent extends JPanel
{
  public EwtComponent(LayoutManager layout)
  {
    super(layout);
  }
}
