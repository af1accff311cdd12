/*
 * Mutable holder pairing a group name with its numeric gid.
 */
package oracle.mtg.db2400v4r5.server;

public final class Group
{

	public String name;
	public int gid;

	public Group(String name, int gid)
	{
		this.name = name;
		this.gid = gid;
	}

	public Group()
	{
	}
}
