/*
 * Holds a user name, password, ODBC data source name and an array of Database entries; the no-arg
 * constructor leaves all four null, and the full constructor stores the given array reference
 * rather than a copy.
 */
package oracle.mtg.db2400v4r5.server;

public final class SourceDatabase {

    public String user;
    public String password;
    public String odbcDataSource;
    public Database dbs[];

    public SourceDatabase()
    {
    }

    public SourceDatabase(String user, String password,
            String odbcDataSource, Database[] dbs)
    {
        this.user = user;
        this.password = password;
        this.odbcDataSource = odbcDataSource;
        this.dbs = dbs;
    }
}
