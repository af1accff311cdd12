/*
 * Holds a user-defined type's name and base type, its id, size, precision and scale, and a
 * nullsAllowed value stored as an int. The no-arg constructor leaves the numbers at 0 and the
 * strings null.
 */
package oracle.mtg.db2400v4r5.server;

public final class UserType {

    public String type;
    public String baseType;
    public int id;
    public int size;
    public int prec;
    public int scale;
    public int nullsAllowed;

    public UserType()
    {
    }

    /**
     * Copies its seven arguments into fields in declared order, with no range checks on size,
     * precision or scale.
     */
    public UserType(String type, String baseType, int id, int size,
                     int prec, int scale, int nullsAllowed)
    {
        this.type = type;
        this.baseType = baseType;
        this.id = id;
        this.size = size;
        this.prec = prec;
        this.scale = scale;
        this.nullsAllowed = nullsAllowed;
    }
}
