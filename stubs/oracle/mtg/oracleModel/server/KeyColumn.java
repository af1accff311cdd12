/* Stand-in for the workbench's description of one index key column. */
package oracle.mtg.oracleModel.server;

public class KeyColumn
{
  int m_position;
  String m_name;

  public KeyColumn(int position, String name)
  {
    m_position = position;
    m_name = name;
  }

  public String getName()
  {
    return m_name;
  }
}
