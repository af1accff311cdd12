/* Stand-in for the workbench's source model tree, on Swing. It is built from a plug-in's tree
 * model: the root is the model's class, each entry's class is made by name under the node of its
 * parent id, and the entries under DBS are made under each database that the DBS node lists,
 * with that database's id as their parent id. Below a node come the objects it lists. */
package oracle.mtg.plugin.ui;

import java.awt.GraphicsEnvironment;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import oracle.mtg.migrationUI.UIIntegration;
import oracle.mtg.plugin.server.TreeModel;
import oracle.mtg.plugin.server.TreeNode;

public class Tree extends JTree
{
  private static final String DATABASES = "DBS";
  private TreeModel m_model;
  private UIIntegration m_integration;

  public Tree(TreeModel model, UIIntegration integration) throws Exception
  {
    super(new DefaultTreeModel(null));
    m_model = model;
    m_integration = integration;
    TreeItem root = new TreeItem(_make(model.treeClassName, 0), "ROOT", 0);
    _fill(root);
    setModel(new DefaultTreeModel(root));
  }

  public TreeItem getRoot()
  {
    return (TreeItem)getModel().getRoot();
  }

  /** Asks every folder of the database that holds the item, or the item itself when no database
   * holds it, for its children again, then selects the item afresh so that its pages are shown
   * anew. */
  public void refresh(TreeItem item) throws Exception
  {
    TreeItem database = (TreeItem)item.getParent();
    Vector folders = new Vector();
    if (database != null && database.getParent() != null
        && DATABASES.equals(((TreeItem)database.getParent()).m_modelId))
      folders.addAll(Collections.list(database.children()));
    else
      folders.addElement(item);
    for (int i = 0; i < folders.size(); i++)
    {
      TreeItem folder = (TreeItem)folders.elementAt(i);
      folder.removeAllChildren();
      _fill(folder);
      ((DefaultTreeModel)getModel()).reload(folder);
    }
    clearSelection();
    setSelectionPath(new TreePath(item.getPath()));
  }

  /** Shows a node's popup menu at the place given; without a display there is none. */
  public void showPopupMenu(JPopupMenu menu, int x, int y)
  {
    if (!GraphicsEnvironment.isHeadless())
      menu.show(this, x, y);
  }

  /** The tree as text, one node a line, each indented below its parent. */
  public String print()
  {
    StringBuffer text = new StringBuffer();
    _print(getRoot(), "", text);
    return text.toString();
  }

  private void _fill(TreeItem item) throws Exception
  {
    WorkbenchTreeNode[] objects = item.getNode().getChildren();
    for (int i = 0; objects != null && i < objects.length; i++)
    {
      TreeItem child = new TreeItem(objects[i], null, item.m_parentId);
      item.add(child);
      if (DATABASES.equals(item.m_modelId))
        _addModelChildren(child, DATABASES, objects[i].getId());
    }
    if (item.m_modelId != null && !DATABASES.equals(item.m_modelId))
      _addModelChildren(item, item.m_modelId, item.m_parentId);
  }

  private void _addModelChildren(TreeItem item, String modelId, int parentId) throws Exception
  {
    for (int i = 0; i < m_model.nodes.length; i++)
    {
      TreeNode entry = m_model.nodes[i];
      if (!entry.parentId.equals(modelId))
        continue;
      TreeItem child = new TreeItem(_make(entry.className, parentId), entry.id, parentId);
      item.add(child);
      _fill(child);
    }
  }

  private WorkbenchTreeNode _make(String className, int parentId) throws Exception
  {
    WorkbenchTreeNode node = (WorkbenchTreeNode)Class.forName(className)
      .getDeclaredConstructor().newInstance();
    node.setIntegrationAccess(m_integration);
    node.setParentId(parentId);
    return node;
  }

  private static void _print(TreeItem item, String indent, StringBuffer text)
  {
    text.append(indent).append(item.getNode().getLabel()).append(System.getProperty("line.separator"));
    for (Enumeration e = item.children(); e.hasMoreElements(); )
      _print((TreeItem)e.nextElement(), indent + "  ", text);
  }
}
