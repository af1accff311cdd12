package oracle.mtg.db2400v4r5.server;

/**
 * Holds a captured view's repository id, name and owner.
 */
public final class View
{
    public int id;
    public String name;
    public String owner;

    public View(int id, String name, String owner)
    {
        this.id = id;
        this.name = name;
        this.owner = owner;
    }
}
