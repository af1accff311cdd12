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

/**
 * Clears and fills the repository tables for one source type. The tables to act on are read from
 * MTG_SOURCE_LOAD rows for that DB_TYPE.
 */
public class DB2400V4R5SourceModel implements oracle.mtg.migrationServer.ResConsts
{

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

    /**
     * Removes one source database's rows from the MULTIPLE = 'Y' tables only. For example, srcId 7
     * builds " where DB_ID = 7". MULTIPLE = 'N' tables are left untouched.
     */
    public void truncateSourceModel(Connection conn, int srcType, int srcId)
        throws SQLException
    {
        String whereClause = String.valueOf(String.valueOf(" where DB_ID = ").concat(String.valueOf(Integer.toString(srcId))));
        truncateSourceModel(conn, srcType, whereClause);
    }

    /**
     * Clears everything for the type: first the MULTIPLE = 'N' tables, then every row of the
     * MULTIPLE = 'Y' tables, because an empty where clause is passed.
     */
    public void truncateSourceModel(Connection conn, int srcType)
        throws SQLException
    {
        truncateMasterTables(conn, srcType);
        truncateSourceModel(conn, srcType, "");
    }

    /**
     * Empties each MULTIPLE = 'N' table. Olite connections use DELETE and all others use TRUNCATE.
     * A second Statement is needed because re-executing dstStmt would close the result set still
     * being read.
     */
    public void truncateMasterTables(Connection conn, int srcType)
        throws SQLException
    {
        Statement dstStmt = null;
        Statement selStmt = null;
        try
        {
            dstStmt = conn.createStatement();
            selStmt = conn.createStatement();
            // Fixed column index. i is never changed, so this always reads ORACLE_SYS_TABLE.
            int i = 1;
            ResultSet rset = dstStmt.executeQuery(String.valueOf(String.valueOf((new StringBuffer("SELECT ORACLE_SYS_TABLE FROM MTG_SOURCE_LOAD WHERE DB_TYPE = ")).append(String.valueOf(srcType)))).concat(String.valueOf(" AND MULTIPLE = 'N'")));
            while(rset.next()) 
            {
                String tableName = rset.getString(i);
                String deleteSql = null;
                if(_isOlite)
                    deleteSql = String.valueOf("delete from ").concat(String.valueOf(tableName));
                else
                    deleteSql = String.valueOf("truncate table ").concat(String.valueOf(tableName));
                selStmt.executeUpdate(deleteSql);
            }
            rset.close();
            dstStmt.close();
            selStmt.close();
        }
        catch(SQLException e)
        {
            // Failures while closing are swallowed so the original SQLException is the one
            // rethrown. Closing a Statement also closes its open ResultSet.
            try
            {
                if(dstStmt != null) {
                    dstStmt.close();
                }
            }
            catch(SQLException sqle) { }
            try
            {
                if(selStmt != null) {
                    selStmt.close();
                }
            }
            catch(SQLException sqle) { }
            throw e;
        }
    }

    private void truncateSourceModel(Connection conn, int srcType, String whereClause)
        throws SQLException
    {
        Statement dstStmt = null;
        Statement selStmt = null;
        try
        {
            dstStmt = conn.createStatement();
            selStmt = conn.createStatement();
            ResultSet rset = dstStmt.executeQuery(String.valueOf(String.valueOf((new StringBuffer("SELECT ORACLE_SYS_TABLE FROM MTG_SOURCE_LOAD WHERE DB_TYPE = ")).append(String.valueOf(srcType)))).concat(String.valueOf(" and MULTIPLE = 'Y'")));
            do
            {
                if(!rset.next())
                    break;
                // For example, table T with " where DB_ID = 7" gives "delete T  where DB_ID = 7".
                // With an empty clause every row of T is deleted.
                String deleteSql = String.valueOf(String.valueOf((new StringBuffer("delete ")).append(String.valueOf(rset.getString("ORACLE_SYS_TABLE"))))).concat(String.valueOf(" "));
                deleteSql = String.valueOf(deleteSql).concat(String.valueOf(whereClause));
                selStmt.execute(deleteSql);
            } while(true);
            rset.close();
            dstStmt.close();
            selStmt.close();
        }
        catch(SQLException e)
        {
            try
            {
                if(dstStmt != null) {
                    dstStmt.close();
                }
            }
            catch(SQLException sqle) { }
            try
            {
                if(selStmt != null) {
                    selStmt.close();
                }
            }
            catch(SQLException sqle) { }
            throw e;
        }
    }

    /**
     * Creates one loader per table and registers it as the worker. It then calls isFinished on
     * each loader in list order. An empty vector does nothing.
     */
    public void populateSourceModel(Migrate dialog, int srcType, int srcId, Vector tables)
        throws MigrationStopException, SQLException
    {

        DB2400V4R5LoadTableData req = null;

        Vector threads = new Vector();
        Vector exceptions = new Vector();

        long startTime[] = null;

        int count = tables.size();

        for(int i = 0; i < count; i++)
        {
            // Checked before each table is queued, so a cancellation is noticed between tables.
            CancelOperation.isSet();
            SourceModelTable tableItem = (SourceModelTable)tables.elementAt(i);
            String tableName = tableItem.getSourceTable();
            String tableDesc = tableItem.getOracleTable();
            req = new DB2400V4R5LoadTableData(dialog, tableName, tableDesc, srcId, _serviceAccess);
            MigrationApp.setWorker(req);
            threads.addElement(req);
        }

        SQLException e = null;
        // Every loader is waited on even after one fails. Only the last SQLException seen is
        // rethrown, and earlier ones are lost.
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
        threads.removeAllElements();
        if(e != null) 
          throw e;
        return;
    }

    private LoggingImpl m_logService;
    private ServiceAccess _serviceAccess;
    private boolean _isOlite;
    static ResourceBundle res;

    /**
     * Loaded once when the class initialises. A missing bundle makes the class fail to load.
     */
    static
    {
        res = ResourceBundle.getBundle("oracle.mtg.migrationServer.MigrationServerRes");
    }
}
