/* Stand-in for the workbench's interface of a tree node that can be parsed into the Oracle model. */
package oracle.mtg.plugin.ui;

public interface ParseTreeNode
{
  void parse();
}
