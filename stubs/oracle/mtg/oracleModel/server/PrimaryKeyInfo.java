/* Stand-in for the workbench's description of one key column handed to the Oracle model. */
package oracle.mtg.oracleModel.server;

public class PrimaryKeyInfo
{
  int m_order;
  String m_name;

  public void setColumnOrder(int order) { m_order = order; }
  public void setColumnName(String name) { m_name = name; }
}
