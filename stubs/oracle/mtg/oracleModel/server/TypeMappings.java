/* Stand-in for the workbench's codes of the source object types a privilege can be on. */
package oracle.mtg.oracleModel.server;

public class TypeMappings
{
  String m_view;
  String m_table;
  String m_procedure;

  public TypeMappings(String view, String table, String procedure)
  {
    m_view = view;
    m_table = table;
    m_procedure = procedure;
  }
}
