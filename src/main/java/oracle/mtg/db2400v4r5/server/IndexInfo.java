/*
 * Extends ObjectInfo with an index id, index name, status and table name. The first two
 * constructor arguments go to ObjectInfo's object id and database id. Each constructor fills a
 * different subset of fields, and any field it skips reads as 0 or null.
 */
package oracle.mtg.db2400v4r5.server;

public class IndexInfo extends ObjectInfo
{

    /**
     * Here the index id becomes ObjectInfo's object id, and getSourceObjectIndId returns 0.
     */
    public IndexInfo(int indId, int sourceDBId, String sourceIndName, String sourceTableName)
    {
        super(indId, sourceDBId);
        m_sourceIndName = sourceIndName;
        m_sourceTableName = sourceTableName;
    }

    /**
     * Here the table id becomes ObjectInfo's object id, the index id is kept separately, and the
     * index name stays null.
     */
    public IndexInfo(int tableId, int sourceDBId, int indId, String sourceTableName)
    {
        super(tableId, sourceDBId);
        m_sourceIndId = indId;
        m_sourceTableName = sourceTableName;
    }

    /**
     * The only constructor that sets every field, including status.
     */
    public IndexInfo(int tableId, int indId, String indName, int sourceDBId, int status, String tableName)
    {
        super(tableId, sourceDBId);
        m_sourceIndId = indId;
        m_status = status;
        m_sourceIndName = indName;
        m_sourceTableName = tableName;
    }

    public int getSourceObjectIndId()
    {
        return m_sourceIndId;
    }

    public String getSourceIndexName()
    {
        return m_sourceIndName;
    }

    public int getStatus()
    {
        return m_status;
    }

    public String getSourceTableName()
    {
        return m_sourceTableName;
    }

    private int m_sourceIndId;
    private int m_status;
    private String m_sourceIndName;
    private String m_sourceTableName;
}
