/* Stand-in for the workbench's codes of the source object types a privilege can be on. */
package oracle.mtg.oracleModel.server;

public class TypeMappings
{
  String m_table;

  public TypeMappings(String view, String table, String procedure)
  {
    m_table = table;
  }
}
