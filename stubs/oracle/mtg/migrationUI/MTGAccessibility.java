/* Stand-in for the workbench's accessibility interface of a tree node. */
package oracle.mtg.migrationUI;

public interface MTGAccessibility
{
  String getAccessibleName();
  String getAccessibleDescription();
  /** True for a node that stands for one object, false for a folder. */
  boolean getNodeLabel();
}
