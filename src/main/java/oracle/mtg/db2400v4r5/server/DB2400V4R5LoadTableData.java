/*
 * Copies every row of one source table into a repository table on a thread of its own. run selects
 * all rows over the service's source connection and prepares an INSERT with one placeholder per
 * source column. It binds each row's values by position, executes the insert, and commits once
 * after the last row. run cannot throw checked exceptions, so a failure is kept in m_exception,
 * and isFinished joins the thread and rethrows it. The finally block closes both statements and
 * hands both connections back.
 */
package oracle.mtg.db2400v4r5.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationServer.DatabaseAccess;
import oracle.mtg.migrationServer.ServiceAccess;
import oracle.mtg.plugin.ui.Migrate;

/**
 * Worker that copies every row of one source catalog table into its repository table. It runs
 * on its own thread once MigrationApp.setWorker starts it; isFinished waits for it and rethrows
 * the SQLException it met.
 */
public class DB2400V4R5LoadTableData extends Thread
{
    private String m_sourceTable;
    private String m_oracleTable;
    private ServiceAccess m_serviceAccess;
    /**
     * Written by run and read by isFinished after join, which makes the write visible to the
     * waiting thread.
     */
    private SQLException m_exception = null;

    public DB2400V4R5LoadTableData(Migrate dialog, String sourceTable, String oracleTable,
                                   int srcId, ServiceAccess serviceAccess)
    {
        m_sourceTable = sourceTable;
        m_oracleTable = oracleTable;
        m_serviceAccess = serviceAccess;
    }

    public void run()
    {
        DB2400V4R5ServiceImpl service = DB2400V4R5ServiceLocator.getServiceInstance(m_serviceAccess);
        DatabaseAccess dbAccess = m_serviceAccess.getDatabaseAccess();
        Connection srcConn = null;
        Connection conn = null;
        Statement srcStmt = null;
        PreparedStatement insertStmt = null;
        try
        {
            srcConn = service.getSourceConnection();
            conn = dbAccess.getRepositoryConnection();
            srcStmt = srcConn.createStatement();
            ResultSet rs = srcStmt.executeQuery("SELECT * FROM " + m_sourceTable);
            int columns = rs.getMetaData().getColumnCount();
            // The first placeholder is in this starting value, so the loop below starts at 1;
            // three columns give "?, ?, ?".
            String values = "?";
            for (int i = 1; i < columns; i++)
                values += ", ?";
            // The INSERT names no columns, so the repository table must have as many columns as
            // the source, in the same order.
            insertStmt = conn.prepareStatement("INSERT INTO " + m_oracleTable + " VALUES (" + values + ")");
            while (rs.next())
            {
                // JDBC columns count from 1, and the same index reads the source value and binds
                // the parameter.
                for (int i = 1; i <= columns; i++)
                    insertStmt.setObject(i, rs.getObject(i));
                insertStmt.executeUpdate();
            }
            // A single commit after the last row; a failure midway jumps past it.
            conn.commit();
        }
        catch (SQLException e)
        {
            m_exception = e;
        }
        catch (MigrationSQLException e)
        {
            // Wrapped so that isFinished has a single exception type to rethrow.
            m_exception = new SQLException(e.getMessage());
        }
        finally
        {
            // A close error is ignored here so that the connections below are still released.
            try
            {
                if (srcStmt != null)
                    srcStmt.close();
                if (insertStmt != null)
                    insertStmt.close();
            }
            catch (SQLException ignore) {}
            service.releaseSourceConnection(srcConn);
            dbAccess.releaseRepositoryConnection(conn);
        }
    }

    /**
     * Waits until the rows are copied.
     *
     * @throws SQLException the error that stopped the copy
     */
    public void isFinished() throws SQLException
    {
        try
        {
            join();
        }
        catch (InterruptedException e)
        {
            // An interrupted wait becomes an SQLException, so callers handle one type.
            throw new SQLException(e.toString());
        }
        if (m_exception != null)
            throw m_exception;
    }
}
