/*
 * Clears and fills the repository tables that hold a captured source model. MTG_SOURCE_LOAD lists,
 * per DB_TYPE, each repository table name in ORACLE_SYS_TABLE. Tables flagged MULTIPLE = 'N' are
 * emptied outright, and rows of MULTIPLE = 'Y' tables are deleted, either all of them or only
 * those for one DB_ID. populateSourceModel creates a DB2400V4R5LoadTableData for each
 * SourceModelTable and registers it with MigrationApp.setWorker. It then calls isFinished on every
 * one and rethrows the last SQLException seen.
 */
package oracle.mtg.db2400v4r5.server;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.mtg.migration.CancelOperation;
import oracle.mtg.migration.MigrationStopException;
import oracle.mtg.migrationServer.LoggingImpl;
import oracle.mtg.migrationServer.ServiceAccess;
import oracle.mtg.migrationServer.SourceModelTable;
import oracle.mtg.migrationUI.MigrationApp;
import oracle.mtg.plugin.ui.Migrate;

public class DB2400V4R5SourceModel implements oracle.mtg.migrationServer.ResConsts
{

    /**
     * Defaults to a non-Olite repository, so master tables are emptied with TRUNCATE.
     */
    public DB2400V4R5SourceModel(LoggingImpl logService, ServiceAccess access)
    {
        this(logService, access, false);
    }

    public DB2400V4R5SourceModel(LoggingImpl logService, ServiceAccess access, boolean isOlite)
    {
        m_logService = logService;
        _serviceAccess = access;
        _isOlite = isOlite;
    }

    public void truncateSourceModel(Connection conn, int srcType, int srcId)
        throws SQLException
    {
        // For srcId 7 this gives " where DB_ID = 7". The leading space lets it follow the table
        // name directly.
        String whereClause = " where DB_ID = " + srcId;
        truncateSourceModel(conn, srcType, whereClause);
    }

    /**
     * Master tables are emptied first. The empty where clause then makes the delete remove every
     * row of each MULTIPLE = 'Y' table.
     */
    public void truncateSourceModel(Connection conn, int srcType)
        throws SQLException
    {
        truncateMasterTables(conn, srcType);
        truncateSourceModel(conn, srcType, "");
    }

    /**
     * Empties each MULTIPLE = 'N' table. Olite connections use DELETE and all others use TRUNCATE.
     * A second Statement is needed because re-executing selectStmt would close the result set still
     * being read.
     */
    public void truncateMasterTables(Connection conn, int srcType)
        throws SQLException
    {
        Statement selectStmt = null;
        Statement deleteStmt = null;
        try
        {
            selectStmt = conn.createStatement();
            deleteStmt = conn.createStatement();
            ResultSet rset = selectStmt.executeQuery("SELECT ORACLE_SYS_TABLE FROM MTG_SOURCE_LOAD WHERE DB_TYPE = " + srcType + " AND MULTIPLE = 'N'");
            while(rset.next()) 
            {
                String tableName = rset.getString(1);
                String deleteSql = null;
                if(_isOlite)
                    deleteSql = "delete from " + tableName;
                else
                    deleteSql = "truncate table " + tableName;
                deleteStmt.executeUpdate(deleteSql);
            }
            rset.close();
            selectStmt.close();
            deleteStmt.close();
        }
        catch(SQLException e)
        {
            // Close failures are swallowed so that the original exception is the one rethrown.
            try
            {
                if(selectStmt != null) {
                    selectStmt.close();
                }
            }
            catch(SQLException sqle) { }
            try
            {
                if(deleteStmt != null) {
                    deleteStmt.close();
                }
            }
            catch(SQLException sqle) { }
            throw e;
        }
    }

    /**
     * Shared by both public overloads. The whereClause is either empty or a DB_ID filter.
     */
    private void truncateSourceModel(Connection conn, int srcType, String whereClause)
        throws SQLException
    {
        Statement selectStmt = null;
        Statement deleteStmt = null;
        try
        {
            selectStmt = conn.createStatement();
            deleteStmt = conn.createStatement();
            ResultSet rset = selectStmt.executeQuery("SELECT ORACLE_SYS_TABLE FROM MTG_SOURCE_LOAD WHERE DB_TYPE = " + srcType + " and MULTIPLE = 'Y'");
            while(rset.next())
            {
                // For table T and srcId 7 this builds "delete T  where DB_ID = 7". Oracle accepts
                // DELETE without FROM, and with an empty clause the statement deletes every row of
                // T.
                String deleteSql = "delete " + rset.getString("ORACLE_SYS_TABLE") + " " + whereClause;
                deleteStmt.execute(deleteSql);
            }
            rset.close();
            selectStmt.close();
            deleteStmt.close();
        }
        catch(SQLException e)
        {
            // As above, close errors are ignored so the caller sees the first SQLException.
            try
            {
                if(selectStmt != null) {
                    selectStmt.close();
                }
            }
            catch(SQLException sqle) { }
            try
            {
                if(deleteStmt != null) {
                    deleteStmt.close();
                }
            }
            catch(SQLException sqle) { }
            throw e;
        }
    }

    /**
     * Each element of tables must be a SourceModelTable. An empty Vector creates no loaders and
     * returns normally.
     */
    public void populateSourceModel(Migrate dialog, int srcType, int srcId, Vector tables)
        throws MigrationStopException, SQLException
    {

        DB2400V4R5LoadTableData req = null;

        Vector threads = new Vector();

        int count = tables.size();

        for(int i = 0; i < count; i++)
        {
            // Cancellation is polled once per table, before that table's loader is created.
            CancelOperation.isSet();
            SourceModelTable tableItem = (SourceModelTable)tables.elementAt(i);
            String tableName = tableItem.getSourceTable();
            String tableDesc = tableItem.getOracleTable();
            // The loader receives the source table name, the Oracle table name, the database id
            // and the shared service access.
            req = new DB2400V4R5LoadTableData(dialog, tableName, tableDesc, srcId, _serviceAccess);
            MigrationApp.setWorker(req);
            threads.addElement(req);
        }

        SQLException e = null;
        // isFinished is called on every loader even after one fails. As a result, e ends up
        // holding only the last SQLException, and earlier ones are dropped.
        for(int i=0, cnt=threads.size(); i<cnt; i++)
        {
          try
          {
            ((DB2400V4R5LoadTableData)threads.elementAt(i)).isFinished();
          }
          catch(SQLException sqle)
          {
            e = sqle;
          }
        }
        // Cleared before any rethrow, so the local list no longer references the loaders on either
        // path.
        threads.removeAllElements();
        if(e != null) 
          throw e;
        return;
    }

    private LoggingImpl m_logService;
    private ServiceAccess _serviceAccess;
    /**
     * Chooses DELETE instead of TRUNCATE when master tables are emptied.
     */
    private boolean _isOlite;
    static ResourceBundle res;

    /**
     * Runs once at class load. A missing MigrationServerRes bundle makes class initialization
     * fail.
     */
    static
    {
        res = ResourceBundle.getBundle("oracle.mtg.migrationServer.MigrationServerRes");
    }
}
