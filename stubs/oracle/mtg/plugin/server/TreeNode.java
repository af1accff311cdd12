/* Stand-in for the workbench's tree node description: the node class to make under a parent id. */
package oracle.mtg.plugin.server;

public class TreeNode
{
  public String parentId;
  public String id;
  public String className;

  public TreeNode(String parentId, String id, String className)
  {
    this.parentId = parentId;
    this.id = id;
    this.className = className;
  }
}
