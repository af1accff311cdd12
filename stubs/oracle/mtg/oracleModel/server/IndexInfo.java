/* Stand-in for the workbench's description of a source index handed to the Oracle model. */
package oracle.mtg.oracleModel.server;

public class IndexInfo
{
  private int m_tableId;
  private int m_indexId;
  private String m_name;
  private int m_status;
  private int m_unique;
  private String m_owner;
  private String m_schema;
  /** 0 until the Oracle model files the index under its table's database. */
  int m_dbId;

  public IndexInfo(int tableId, int indexId, String name, int status, int unique,
                   String tableName, String owner, String schema)
  {
    m_tableId = tableId;
    m_indexId = indexId;
    m_name = name;
    m_status = status;
    m_unique = unique;
    m_owner = owner;
    m_schema = schema;
  }

  public int getSourceDatabaseId() { return m_dbId; }
  public int getSourceTableId() { return m_tableId; }
  public int getSourceIndexId() { return m_indexId; }
  public String getSourceIndexName() { return m_name; }
  public int getStatus() { return m_status; }
  /** 1 for a unique index. */
  public int getUnique() { return m_unique; }
  public String getLoginName() { return m_owner; }
  /** Each source schema is mapped to a tablespace of the same name. */
  public String getTablespaceName() { return m_schema; }
}
