/* Stand-in for the workbench's pairing of a foreign key column with the column it references. */
package oracle.mtg.oracleModel.server;

public class ForeignKeyInfo
{
  String m_column;
  String m_referencedColumn;

  public ForeignKeyInfo(String column, String referencedColumn)
  {
    m_column = column;
    m_referencedColumn = referencedColumn;
  }
}
