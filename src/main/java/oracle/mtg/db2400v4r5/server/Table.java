package oracle.mtg.db2400v4r5.server;

/**
 * Holds a captured table's name, owner and repository id.
 */
public final class Table
{
    public String name;
    public String owner;
    public int id;

    public Table(String name, String owner, int id)
    {
        this.name = name;
        this.owner = owner;
        this.id = id;
    }
}
