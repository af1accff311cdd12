/* Stand-in for the workbench's tree model description: the root class and its nodes. */
package oracle.mtg.plugin.server;

public class TreeModel
{
  public String treeClassName;
  public TreeNode[] nodes;

  public TreeModel(String treeClassName, TreeNode[] nodes)
  {
    this.treeClassName = treeClassName;
    this.nodes = nodes;
  }
}
