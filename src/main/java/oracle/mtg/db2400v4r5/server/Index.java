/*
 * Public-field record of one index or key: two numeric ids, a name, an owner and a uniqueness
 * flag, all set by its only constructor.
 */
package oracle.mtg.db2400v4r5.server;

public final class Index
{
    public int id;

    public int indId;

    public String name;

    public String owner;

    public boolean unique;

    public Index(int id, int indId, String name, String owner, boolean unique)
    {
        this.id = id;
        this.indId = indId;
        this.name = name;
        this.owner = owner;
        this.unique = unique;
    }
}
