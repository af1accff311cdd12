/*
 * Mutable holder for a login: name, default database, account date kept as text, and suid. The
 * no-argument constructor leaves the strings null and suid at 0.
 */
package oracle.mtg.db2400v4r5.server;

public final class Login
{

	public String name;
	public String defaultDB;
	public String accountDate;
	public int suid;

	public Login(String name, String defaultDB, String accountDate, int suid)
	{
		this.name = name;
		this.defaultDB = defaultDB;
		this.accountDate = accountDate;
		this.suid = suid;
	}

	public Login()
	{
	}
}
