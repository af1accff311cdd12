/*
 * Holds one synonym's id, name, owner and type, the id of its base table, a remote server and
 * database name, and the owner, name and type of its base object, all as public mutable fields.
 */
package oracle.mtg.db2400v4r5.server;

public final class Synonym {

    public int    synonymId;
    public String synonymName;
    public String synonymOwner;
    public String synonymType;
    public int    synonymBaseTableId;
    public String remoteServername;
    public String remoteDbname;       
    public String baseObjectOwner;
    public String baseObjectName;
    public String baseObjectType;

    /**
     * Assigns each argument to the field of the same name without checking it, so null strings and
     * any id pass straight through; when calling it, note that the int base-table id sits between
     * the type and the remote names in the argument order.
     */
    public Synonym( int    synonymId, String synonymName, String synonymOwner,
                    String synonymType, int synonymBaseTableId, 
                    String remoteServername, String remoteDbname, 
                    String baseObjectOwner, 
                    String baseObjectName, String baseObjectType )
    {
        this.synonymId = synonymId;
        this.synonymName = synonymName;
        this.synonymOwner = synonymOwner;
        this.synonymType = synonymType;
        this.synonymBaseTableId = synonymBaseTableId;
        this.remoteServername = remoteServername;
        this.remoteDbname = remoteDbname;
        this.baseObjectOwner = baseObjectOwner;
        this.baseObjectName = baseObjectName;
        this.baseObjectType = baseObjectType;
    }
}
