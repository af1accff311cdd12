/* Stand-in for the workbench's tree item: one node in the shown tree, with the id of the tree
 * model entry it was made for and the database id its objects belong to. */
package oracle.mtg.plugin.ui;

import javax.swing.tree.DefaultMutableTreeNode;

public class TreeItem extends DefaultMutableTreeNode
{
  String m_modelId;
  int m_parentId;

  public TreeItem(WorkbenchTreeNode node, String modelId, int parentId)
  {
    super(node);
    m_modelId = modelId;
    m_parentId = parentId;
  }

  public WorkbenchTreeNode getNode()
  {
    return (WorkbenchTreeNode)getUserObject();
  }

  public String toString()
  {
    return getNode().getLabel();
  }
}
