/*
 * Base record identifying a source object within a source database, either by numeric id or by
 * name. Each constructor sets one of the two identifiers plus the database id, so the other reads
 * as 0 or null. IndexInfo builds on the id form.
 */
package oracle.mtg.db2400v4r5.server;

public class ObjectInfo
{

	public ObjectInfo(int sourceObjectId, int sourceDBId)
	{
		_sourceObjectId = sourceObjectId;
		_sourceDatabaseId = sourceDBId;
	}

	public ObjectInfo(String sourceObjectName, int sourceDBId)
	{
		_sourceObjectName = sourceObjectName;
		_sourceDatabaseId = sourceDBId;
	}

	public int getSourceObjectId()
	{
		return _sourceObjectId;
	}

	public int getSourceDatabaseId()
	{
		return _sourceDatabaseId;
	}

	public String getSourceObjectName()
	{
		return _sourceObjectName;
	}

	private int _sourceObjectId;
	private int _sourceDatabaseId;
	private String _sourceObjectName;
}
