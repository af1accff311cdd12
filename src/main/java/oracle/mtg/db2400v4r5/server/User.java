/*
 * Holds a user's numeric id, name and type; userid starts at 0 and the no-arg constructor leaves
 * name and type null.
 */
package oracle.mtg.db2400v4r5.server;

public final class User {

    public int userid = 0;
    public String username;
    public String type;

    public User()
    {
    }

    /**
     * The argument order is name, type, then id, which differs from the field order.
     */
    public User(String username, String type, int userid )
    {
        this.userid = userid;
        this.username = username;
        this.type = type;
    }
}
