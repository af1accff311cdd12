/* Stand-in for the workbench's pairing of a source catalog table with its repository table. */
package oracle.mtg.migrationServer;

public class SourceModelTable
{
  private String m_sourceTable;
  private String m_oracleTable;

  public SourceModelTable(String sourceTable, String oracleTable)
  {
    m_sourceTable = sourceTable;
    m_oracleTable = oracleTable;
  }

  public String getSourceTable()
  {
    return m_sourceTable;
  }

  public String getOracleTable()
  {
    return m_oracleTable;
  }
}
