/*
 * Mutable holder pairing a source database name with its numeric id.
 */
package oracle.mtg.db2400v4r5.server;

public final class Database
{

	public String name;
	public int id;

	public Database(String name, int id)
	{
		this.name = name;
		this.id = id;
	}

	public Database()
	{
	}
}
