/*
 * Public-field record of one foreign key: id, name, owner, constrained table and referenced table,
 * all set by its only constructor.
 */
package oracle.mtg.db2400v4r5.server;

public final class ForeignKey
{

	public int id;
	public String name;
	public String owner;
	public String fkTable;
	public String referencedTable;

	public ForeignKey(int id, String name, String owner, String fkTable, String referencedTable)
	{
		this.id = id;
		this.name = name;
		this.owner = owner;
		this.fkTable = fkTable;
		this.referencedTable = referencedTable;
	}
}
