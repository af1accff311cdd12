/*
 * Copies the DB2/400 system catalog of a source system into repository tables named DB2400V4R5_*,
 * with one loader method for each kind of object. loadSourceModel takes a repository connection
 * and a source connection and creates the repository indexes. createSourceModelDBDefinitions then
 * walks the JDBC catalogs and, for each one, calls the loaders for tables, constraints, indexes,
 * schemas, views and view dependencies, and for UDTs on one version prefix. Afterwards a save file
 * is sent by FTP, CL commands unpack helper programs on the source, and those programs supply
 * users and privileges. Most loaders number rows with local counters, commit as they go, and log
 * SQLException instead of rethrowing it. truncateSourceModel drops the indexes and empties the
 * tables.
 */
package oracle.mtg.db2400v4r5.server;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400JDBCCallableStatement;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.CommandCall;
import com.ibm.as400.access.ErrorCompletingRequestException;
import com.ibm.as400.access.FTP;

import java.beans.PropertyVetoException;
import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.lite.poljdbc.OraclePreparedStatement;
import oracle.mtg.db2400v4r5.ui.DB2400V4R5CaptureWizard;
import oracle.mtg.migration.CancelOperation;
import oracle.mtg.migration.MigrationBadIdException;
import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migration.MigrationSourceModelException;
import oracle.mtg.migration.MigrationStopException;
import oracle.mtg.migrationServer.Attribute;
import oracle.mtg.migrationServer.DatabaseAccess;
import oracle.mtg.migrationServer.Logging;
import oracle.mtg.migrationServer.LoggingImpl;
import oracle.mtg.migrationServer.Project;
import oracle.mtg.migrationServer.ServiceAccess;

/**
 * Implementing ResConsts lets keys such as LOADING_INDEXES be used unqualified. Keys from the
 * plugin-level ResConsts, such as FAILED_TO_LOAD_SOURCE, are written with their full package
 * because the two interfaces are different types.
 */
public class DB2400V4R5SourceModelLoad implements ResConsts {

    /**
     * Kept so the constructor and the load methods can reach the framework services. It is also
     * passed on to each DB2400V4R5SourceModel that is built.
     */
    private ServiceAccess     _serviceAccess;
    /**
     * Every log line written by this class goes through the private _write* helpers at the bottom,
     * which forward to this logging implementation.
     */
    private LoggingImpl       _logService;
    /**
     * Hands out and takes back repository connections, and reports whether the repository is the
     * Lite kind. That answer picks the prepared statement class used for inserts and the delete
     * command used on truncate.
     */
    private DatabaseAccess    _dbAccess;
    private Project           _projectService;
    /**
     * Source-side service that supplies source connections, the DB2 version string, and the data
     * source name, user name and password used for FTP and the AS400 command connection.
     */
    private DB2400V4R5ServiceImpl _db2400v4r5Service;
    /**
     * Set once in the constructor from the project info. It stays 0 when that lookup throws.
     */
    private int               _dbType;

    /**
     * Loaded once for the class. getString throws MissingResourceException for a key that is not
     * in the bundle, and none of the methods here catch that exception.
     */
    static ResourceBundle res =
           ResourceBundle.getBundle("oracle.mtg.db2400v4r5.server.DB2400V4R5ServerRes");

    /**
     * Constructor of the class.
     *
     * @param aService, service access so other framework classes
     *                  can be accessed.
     *
     */
    public DB2400V4R5SourceModelLoad(ServiceAccess aService)
    {
        _serviceAccess = aService;
        _dbAccess = aService.getDatabaseAccess();
        _projectService = aService.getProjectService();
        _logService = aService.getLoggingService();
        // Resolved through the locator for this service access, so every load method here works
        // with the same source service instance.
        _db2400v4r5Service = DB2400V4R5ServiceLocator.getServiceInstance(_serviceAccess);

        // A failing project-info lookup is only printed to standard output, so building this
        // object never fails for that reason and _dbType keeps its default of 0.
        try
        {
          _dbType = _projectService.getProjectInfo().dbtype;
        }
        catch (Exception e)
        {
          System.out.println("DB2400V4R5SourceModelLoad.constructor(): " +
                  e.toString());
        }
    }

    /**
     * Loads the source database model into the repository.
     *
     * @param filter, filter attribute passed on to the array variant.
     *
     * @throws MigrationSourceModelException if model cannot be loaded
     *
     */
    public void loadSourceModel(Attribute filter)
                            throws MigrationStopException,
                                   MigrationSourceModelException
    {
        // Wraps the single filter in a one-element array so that both overloads follow one code
        // path.
        Attribute []filters = new Attribute[1];

        filters[0] = filter;

        loadSourceModel(filters);
    }

    /**
     * Loads the source database model into the repository.
     * 
     * @param filters, filter attributes; the whole source model is loaded.
     *
     * @throws MigrationSourceModelException if model cannot be loaded
     *
     */
     public void loadSourceModel(Attribute []filters)
                            throws MigrationStopException,
                                   MigrationSourceModelException
     {
         Connection     conn = null;
         Connection     srcConn = null;
         DB2400V4R5SourceModel srcModel = new DB2400V4R5SourceModel(_logService, _serviceAccess);
         DB2400V4R5CaptureWizard captureWizard = new DB2400V4R5CaptureWizard();

         try {
             // Cancellation check before any connection is taken. The method catches only
             // SQLException and MigrationSQLException, so a MigrationStopException from here or
             // from the loaders leaves through finally, which still runs the release calls.
             CancelOperation.isSet();

             // Repository connection first, then the source connection. Both are released in
             // finally whichever way the method exits.
             conn = _dbAccess.getRepositoryConnection();

             srcConn = _db2400v4r5Service.getSourceConnection();

             // The repository indexes are created before any rows are inserted. Each CREATE INDEX
             // runs on its own, so when indexes from an earlier load still exist, the failures are
             // logged and loading continues.
             _createSourceModelIndexes(conn);

             // Loads every catalog and its objects. This must run before
             // createSourceModelUsersAndPrivileges, because privilege loading reads the
             // DB2400V4R5_SYSTABLES rows written here.
             createSourceModelDBDefinitions(srcConn, conn);

             // Users and privileges are loaded only after the helper programs have been installed
             // on the source by FTP and CL commands. That method logs its own failures and does
             // not throw them here.
             createSourceModelUsersAndPrivileges(srcConn, conn);

             _db2400v4r5Service.releaseSourceConnection(srcConn);

         } catch (SQLException e) {

             // An SQLException reaching this point comes from getting connections or from work
             // outside the loaders, because each loader logs and swallows its own. It is logged
             // and then rethrown as MigrationSourceModelException, with the resource text prefixed
             // to e.toString().
             _writeErrorLog("EXCEPTION : "+
                            "DB2400V4R5SourceModelLoad" +
                            ".loadSourceModel(): " +
                            "; " + e.getMessage(), Logging.SCHEMA_OBJ_TABLE);

             // The caller sees only MigrationSourceModelException. The original exception survives
             // only through its toString() text in the message.
             throw new MigrationSourceModelException(
               res.getString(oracle.mtg.plugin.server.ResConsts.FAILED_TO_LOAD_SOURCE) +
               e.toString());

         } catch(MigrationSQLException e) {
             _writeErrorLog("EXCEPTION : DB2400V4R5SourceModelLoad" +
                            ".loadSourceModel(): " +
                            "; " + e.getMessage(), Logging.SCHEMA_OBJ_TABLE);

             throw new MigrationSourceModelException(
               res.getString(oracle.mtg.plugin.server.ResConsts.FAILED_TO_LOAD_SOURCE) +
               e.toString());
         } finally {
             // Runs on success, on failure and on a stop request, so both connections go back to
             // their services on every exit path.
             _db2400v4r5Service.releaseSourceConnection(srcConn);
             _dbAccess.releaseRepositoryConnection(conn);
         }
     }

     /**
      * Loads the catalogs of the given DB2/400 V4R5 database and their objects
      * into the repository.
      *
      * @param srcConn connection to source model
      * @param conn connection to repository
      */
     public void createSourceModelDBDefinitions(Connection srcConn,
                                                Connection conn)
                                         throws MigrationStopException
     {
         ResultSet            srcRs = null;
         Statement            srcModelStmt = null;

         try {
             CancelOperation.isSet();

             // One row per catalog in the source JDBC metadata. Column 1 of each row is the
             // catalog name, which is stored and also passed to the schema loader.
             srcRs = srcConn.getMetaData().getCatalogs();

             srcModelStmt = conn.createStatement();

             // Starts at 0 and is raised before each insert, so the first catalog gets DB id 1,
             // the second gets 2, and so on. This id is stamped on the rows that most loaders
             // write for that catalog.
             int dbId = 0;

             _writeLoadingLog(res.getString(oracle.mtg.plugin.server.ResConsts.LOADING_SOURCE_MODEL),
                                            Logging.SCHEMA_OBJ_NONE);

             while (srcRs.next()) {
               CancelOperation.isSet();

               String dbName = srcRs.getString(1);

               dbId = dbId + 1;

               // The name goes through _quote, so a null catalog name is stored as SQL NULL and an
               // embedded quote is doubled.
               srcModelStmt.executeUpdate("INSERT INTO DB2400V4R5_DATABASE VALUES (" + dbId + 
                          ", " +
                          _quote(dbName) + ")");

               // Loader order within one catalog: tables (each table also loads its columns),
               // constraints with their columns, keys and references, indexes with their keys,
               // schemas, views, view dependencies, then UDTs. The view dependency loader takes no
               // DB id, so its rows carry none.
               createSourceModelTableDefinitions(
                                               srcConn, conn, dbId);

               // Constraints are loaded with the current dbId. Constraint ids start above 100, as
               // that method's own comment explains.
               createSourceModelConstraintDefinitions(
                                               srcConn, conn, dbId);

               // Each index insert is followed at once by its key lookup, which depends on the
               // index row being present in the repository.
               createSourceModelIndexDefinitions(
                                               srcConn, conn, dbId);

               // The catalog name is passed so each schema row records both the DB id and the DB
               // name.
               createSourceModelSchemas(
                                               srcConn, conn, dbId, dbName);

               createSourceModelViewsDefinitions(
                                               srcConn, conn, dbId);

               createSourceModelViewDependencyDefinitions(
                                               srcConn, conn);

           // The version string is read again for each catalog. A string starting with "04.05"
           // turns on UDT loading here and the USER_DEFINED_TYPE_NAME column in the column loader.
           String db2Version = _db2400v4r5Service.getDB2Version();
           //support UDT


           if (db2Version.startsWith("04.05")) {
             createSourceModelUDTDefinitions(
                                              srcConn, conn, dbId);
           }

               // Commits after every catalog, which covers any rows that earlier loaders inserted
               // but did not commit.
               conn.commit();

               _dbAccess.releaseRepositoryConnection(conn);
             }

             // Closed here on the normal path and again in finally. Under JDBC, closing an already
             // closed Statement or ResultSet has no effect, so the second close does nothing.
             srcModelStmt.close();

             srcRs.close();
         } catch (SQLException e) {

             // Logged and not rethrown. loadSourceModel therefore goes on to users and privileges
             // even if a catalog failed partway through.
             _writeErrorLog("EXCEPTION : "+
                            "DB2400V4R5SourceModelLoad" +
                            ".createSourceModelDBDefinitions(): " +
                            "; " + e.getMessage(), Logging.SCHEMA_OBJ_TABLE);
         } finally {
             try {
               if (srcModelStmt != null) {
                 srcModelStmt.close();
               }
             } catch (SQLException ignore) {}

             try {
               if (srcRs != null) {
                 srcRs.close();
               }
             } catch (SQLException ignore) {}

             _db2400v4r5Service.releaseSourceConnection(srcConn);
             _dbAccess.releaseRepositoryConnection(conn);
         }
     }

     /**
      * Loads table information of the source database into the repository.
      *
      * @param srcConn connection to source model
      * @param conn connection to repository
      * @param dbId Database id to which the tables are associated to.
      */
     public void createSourceModelTableDefinitions(Connection srcConn, Connection conn,
                                                   int dbId)
                                            throws MigrationStopException
     {
         String              query = null;
         ResultSet           srcRs = null;
         Statement           srcModelStmt = null;
         Statement           srcStmt = null;
         PreparedStatement   insertStmt = null;
         // commitCount drives the periodic commit and ctr becomes TABLE_ID. Both rise once per
         // table row, so they always hold the same value.
         int                  commitCount = 0;
         // With 2500 tables, the modulo test commits after the 1000th and 2000th rows, and the
         // commit after the loop covers the last 500. The column loader called for each table also
         // commits when it finishes.
         int                  commitNum = 1000;
         int                  ctr = 0;


         try {
             CancelOperation.isSet();

             srcStmt = srcConn.createStatement();

             // Leaves out the listed catalog table names and keeps only TABLE_TYPE 'T' or 'A'. The
             // select order fixes the column positions 1 to 15 that are read by index below, so a
             // new column must be added at the end or every index must be shifted.
             query = " SELECT TABLE_NAME, TABLE_OWNER, TABLE_TYPE, "+
                     "COLUMN_COUNT, " +
                     " ROW_LENGTH, TABLE_TEXT, LONG_COMMENT, TABLE_SCHEMA, "+
                     " LAST_ALTERED_TIMESTAMP, SYSTEM_TABLE_NAME, SYSTEM_TABLE_SCHEMA, "+
                     " FILE_TYPE, BASE_TABLE_SCHEMA, BASE_TABLE_NAME, BASE_TABLE_MEMBER "+
                     " FROM QSYS2.SYSTABLES "+
                     " WHERE TABLE_NAME NOT IN ( 'PROCEDURES', 'QSQPTABL', 'SQL_LANGUAGES', "+
                     " 'SYSCHKCST', 'SYSCOLUMNS', 'SYSCST', 'SYSCSTCOL', 'SYSCSTDEP', "+
                     "'SYSINDEXES', 'SYSKEYCST', 'SYSKEYS', 'SYSLANGS', 'SYSPACKAGE', "+
                     " 'SYSPARMS', 'SYSPROCS', 'SYSREFCST', 'SYSTABLES', "+
                     "'SYSVIEWDEP', 'SYSVIEWS') "+
                     " AND TABLE_TYPE in ( 'T', 'A' ) " ;
             // srcRs stays open through the whole loop while the column loader runs further
             // queries on the same source connection.
             srcRs = srcStmt.executeQuery(query);

             srcModelStmt = conn.createStatement();


             _writeLoadingLog(res.getString(oracle.mtg.plugin.server.ResConsts.LOADING_TABLES),
                                            Logging.SCHEMA_OBJ_NONE);

             while (srcRs.next()) {
               CancelOperation.isSet();

               commitCount++;

               ctr++;

               _writeLoadingLog(res.getString(oracle.mtg.plugin.server.ResConsts.LOADING_TABLE) +
                         srcRs.getString(1),
                         Logging.SCHEMA_OBJ_TABLE);

                 // There are 17 placeholders: name, generated TABLE_ID, DB_ID, then source columns
                 // 2 to 15 in slots 4 to 17. The repository table must have this column order,
                 // because the insert names no columns.
                 String insertSql = "INSERT INTO DB2400V4R5_SYSTABLES VALUES"+ "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

                  // Prepared again for every row and closed after it runs, so no statement carries
                  // over from one table to the next.
                  insertStmt = conn.prepareStatement(insertSql);


                  // Goes through _setPreparedStatementString, so a null value is bound as a
                  // VARCHAR NULL rather than passed to setString.
                  _setPreparedStatementString(insertStmt, srcRs.getString(1), 1); //TABLE_NAME
                  insertStmt.setInt(2, ctr); //TABLE_ID
                  insertStmt.setInt(3, dbId); //DB_ID
                  _setPreparedStatementString(insertStmt, srcRs.getString(2), 4); //TABLE_OWNER
                  _setPreparedStatementString(insertStmt, srcRs.getString(3), 5); //TABLE_TYPE
                  // COLUMN_COUNT and ROW_LENGTH are read and bound as strings here, unlike the
                  // column loader, which uses setInt for its numeric columns.
                  _setPreparedStatementString(insertStmt, srcRs.getString(4), 6); //COLUMN_COUNT
                  _setPreparedStatementString(insertStmt, srcRs.getString(5), 7); //ROW_LENGTH
                  _setPreparedStatementString(insertStmt, srcRs.getString(6), 8); //TABLE_TEXT
                  _setPreparedStatementString(insertStmt, srcRs.getString(7), 9); //LONG_COMMENT
                  _setPreparedStatementString(insertStmt, srcRs.getString(8), 10); //TABLE_SCHEMA
                  _setPreparedStatementString(insertStmt, srcRs.getString(9), 11); //LAST_ALTERED_TIMESTAMP
                  _setPreparedStatementString(insertStmt, srcRs.getString(10), 12); //SYSTEM_TABLE_NAME
                  _setPreparedStatementString(insertStmt, srcRs.getString(11), 13); //SYSTEM_TABLE_SCHEMA
                  _setPreparedStatementString(insertStmt, srcRs.getString(12), 14); //FILE_TYPE
                  _setPreparedStatementString(insertStmt, srcRs.getString(13), 15); //BASE_TABLE_SCHEMA
                  _setPreparedStatementString(insertStmt, srcRs.getString(14), 16); //BASE_TABLE_NAME
                  _setPreparedStatementString(insertStmt, srcRs.getString(15), 17); //BASE_TABLE_MEMBER

                  // Runs the insert through the repository driver's own statement class. A driver
                  // that does not match the isRepositoryOLite answer gives a ClassCastException,
                  // which this method does not catch.
                  if (_dbAccess.isRepositoryOLite()) {
                    ((OraclePreparedStatement)insertStmt).executeUpdate();
                  } else {
                    ((oracle.jdbc.driver.OraclePreparedStatement)insertStmt).executeUpdate();
                  }

                  insertStmt.close();

                  // Commits after every 1000th table row, as in the 2500-row example above.
                  if (commitCount%commitNum == 0) {
                      conn.commit();
                  }


               _dbAccess.releaseRepositoryConnection(conn);
               //ColumnDefinitions
               createSourceModelColumnDefinitions(
                                             srcConn,
                                             conn,
                                             srcRs.getString(1),
                                             srcRs.getString(8),
                                             dbId);


             }

             // Final commit for the rows inserted since the last multiple of 1000, or for every
             // row when fewer than 1000 were read.
             conn.commit();

             _writeLoadingLog(res.getString(oracle.mtg.plugin.server.ResConsts.LOADED_TABLES),
                                            Logging.SCHEMA_OBJ_NONE);
             // ctr holds the number of tables read, and so the number inserted unless an exception
             // ended the loop early.
             _writeLoadingLog(res.getString(oracle.mtg.plugin.server.ResConsts.TABLES_LOADED) +
                                            ctr, Logging.SCHEMA_OBJ_NONE);


         } catch (SQLException e) {

             // Logged and swallowed, so a failure in one table stops the table loop but lets the
             // next loaders in createSourceModelDBDefinitions run.
             _writeErrorLog("EXCEPTION : "+
                   "DB2400V4R5SourceModelLoad" +
                          ".createSourceModelTableDefinitions(): " +
                          "; " + e.getMessage(), Logging.SCHEMA_OBJ_TABLE);
          } finally {
             try {
                 if (srcRs != null) {
                     srcRs.close();
                 }
             } catch(SQLException ignore) {}

             try {
                 if (srcStmt != null) {
                     srcStmt.close();
                 }
             } catch(SQLException ignore) {}

             try {
                 if (srcModelStmt != null) {
                     srcModelStmt.close();
                 }
             } catch(SQLException ignore) {}

             try {
                 if (insertStmt != null) {
                     insertStmt.close();
                 }
             } catch(SQLException ignore) {}

             _db2400v4r5Service.releaseSourceConnection(srcConn);
             _dbAccess.releaseRepositoryConnection(conn);
         }
     }

     /**
      * Loads column information of a table into the repository.
      *
      * @param srcConn connection to sourcedb
      * @param conn connection to repository
      * @param tableName name of table whose column information is to be obtained.
      * @param tableSchemaName name of table schema whose column information is
      *          to be obtained.
      * @param dbId Database id to which the table is associated to.
      */
     public void createSourceModelColumnDefinitions(Connection srcConn, Connection conn,
                                                    String tableName,
                                           String tableSchemaName, int dbId) {
         Statement           stmt = null;
         Statement           srcModelStmt = null;
         ResultSet           srcRsSet = null;
         PreparedStatement   insertStmt = null;
         // Commit interval for column rows. Each call loads one table's columns.
         int commitNum = 1000;
         // ctr (commit counter) and ctr2 (COLUMN_ID) are both local and rise together. COLUMN_ID
         // therefore restarts at 1 for each table and is unique only within one table and schema.
         int ctr = 0;

         try {
             //get all column names and types for table
             stmt = srcConn.createStatement();
             srcModelStmt = conn.createStatement();

             String db2Version = _db2400v4r5Service.getDB2Version();

             // Filters on the exact table name and schema, both passed through _quote, so a name
             // containing a quote still forms a valid literal.
             srcRsSet = stmt.executeQuery(
               " SELECT COLUMN_NAME, TABLE_NAME, TABLE_OWNER, ORDINAL_POSITION, "+
               " DATA_TYPE, LENGTH, NUMERIC_SCALE, IS_NULLABLE, "+
               "IS_UPDATABLE, LONG_COMMENT, HAS_DEFAULT, COLUMN_HEADING, "+
               " STORAGE, NUMERIC_PRECISION, "+
               " CCSID, TABLE_SCHEMA, COLUMN_DEFAULT, CHARACTER_MAXIMUM_LENGTH, "+
               "DATETIME_PRECISION, "+
               " COLUMN_TEXT, SYSTEM_COLUMN_NAME, SYSTEM_TABLE_NAME, "+
               "SYSTEM_TABLE_SCHEMA, "+
               " USER_DEFINED_TYPE_NAME "+
               " FROM QSYS2.SYSCOLUMNS "+
               " WHERE TABLE_NAME = " + _quote(tableName) +
               " AND TABLE_SCHEMA = " + _quote(tableSchemaName));

             int ctr2 = 0;

             while(srcRsSet.next()) {

               ctr++;
               ctr2++;

               // There are 26 placeholders: name, COLUMN_ID, DB_ID, then source columns 2 to 24 in
               // slots 4 to 26, in the repository table's column order.
               String insertSql = "INSERT INTO DB2400V4R5_SYSCOLUMNS VALUES"+ "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

               insertStmt = conn.prepareStatement(insertSql);

               _setPreparedStatementString(insertStmt, srcRsSet.getString(1), 1); //COLUMN_NAME
               insertStmt.setInt(2, ctr2); //COLUMN_ID
               insertStmt.setInt(3, dbId); //DB_ID

               _setPreparedStatementString(insertStmt, srcRsSet.getString(2), 4); //TABLE_NAME
               _setPreparedStatementString(insertStmt, srcRsSet.getString(3), 5); //TABLE_OWNER
               // getInt returns 0 for SQL NULL, so numeric columns such as ORDINAL_POSITION,
               // LENGTH, NUMERIC_SCALE and CCSID are stored as 0, not NULL, when the source has no
               // value.
               insertStmt.setInt(6, srcRsSet.getInt(4)); //ORDINAL_POSITION
               _setPreparedStatementString(insertStmt, srcRsSet.getString(5), 7); //DATA_TYPE
               insertStmt.setInt(8, srcRsSet.getInt(6)); //LENGTH
               insertStmt.setInt(9, srcRsSet.getInt(7)); //NUMERIC_SCALE
               _setPreparedStatementString(insertStmt, srcRsSet.getString(8), 10); //IS_NULLABLE
               _setPreparedStatementString(insertStmt, srcRsSet.getString(9), 11); //IS_UPDATABLE
               _setPreparedStatementString(insertStmt, srcRsSet.getString(10), 12); //LONG_COMMENT
               _setPreparedStatementString(insertStmt, srcRsSet.getString(11), 13); //HAS_DEFAULT
               _setPreparedStatementString(insertStmt, srcRsSet.getString(12), 14); //COLUMN_HEADING
               insertStmt.setInt(15, srcRsSet.getInt(13)); //STORAGE
               insertStmt.setInt(16, srcRsSet.getInt(14)); //NUMERIC_PRECISION
               insertStmt.setInt(17, srcRsSet.getInt(15)); //CCSID
               _setPreparedStatementString(insertStmt, srcRsSet.getString(16), 18); //TABLE_SCHEMA
               _setPreparedStatementString(insertStmt, srcRsSet.getString(17), 19); //COLUMN_DEFAULT
               insertStmt.setInt(20, srcRsSet.getInt(18)); //CHARACTER_MAXIMUM_LENGTH
               insertStmt.setInt(21, srcRsSet.getInt(19)); //DATETIME_PRECISION
               _setPreparedStatementString(insertStmt, srcRsSet.getString(20), 22); //COLUMN_TEXT
               _setPreparedStatementString(insertStmt, srcRsSet.getString(21), 23); //SYSTEM_COLUMN_NAME
               _setPreparedStatementString(insertStmt, srcRsSet.getString(22), 24); //SYSTEM_TABLE_NAME
               _setPreparedStatementString(insertStmt, srcRsSet.getString(23), 25); //SYSTEM_TABLE_SCHEMA

               // USER_DEFINED_TYPE_NAME is copied only when the version starts with "04.05". On
               // any other version slot 26 is set to NULL and column 24 of the result is not read,
               // although the query still selects it.
               if (db2Version.startsWith("04.05")) {
                 _setPreparedStatementString(insertStmt, srcRsSet.getString(24), 26); //USER_DEFINED_TYPE_NAME
               } else {
                 insertStmt.setNull(26, java.sql.Types.VARCHAR);
               }


                  if (_dbAccess.isRepositoryOLite()) {
                    ((OraclePreparedStatement)insertStmt).executeUpdate();
                  } else {
                    ((oracle.jdbc.driver.OraclePreparedStatement)insertStmt).executeUpdate();
                  }

                  insertStmt.close();

                  // Commits every 1000 columns. A table with 2300 columns commits after the 1000th
                  // and 2000th, and the commit after the loop covers the rest.
                  if (ctr%commitNum == 0) {
                      conn.commit();
                  }

                  _dbAccess.releaseRepositoryConnection(conn);

           }

             // Commits the remainder for this table. Together with the caller's periodic commit,
             // this means each table's rows are committed once its column load finishes.
             conn.commit();

             stmt.close();
             srcModelStmt.close();
             srcRsSet.close();
         }
         catch (SQLException e) {
             _writeErrorLog("EXCEPTION : "+
                            "DB2400V4R5SourceModelLoad" +
                            ".createSourceModelColumnDefinitions(): "+
                            "; " +
                            e.getMessage(), Logging.SCHEMA_OBJ_TABLE);

         } finally {
             try {
               if (stmt != null) {
                 stmt.close();
               }
             } catch(SQLException ignore) {}

             try {
               if (srcModelStmt != null) {
                 srcModelStmt.close();
               }
             } catch(SQLException ignore) {}

             try {
               if (srcRsSet != null) {
                 srcRsSet.close();
               }
             } catch (SQLException ignore) {}

             try {
               if (insertStmt != null) {
                 insertStmt.close();
               }
             } catch (SQLException ignore) {}

             _db2400v4r5Service.releaseSourceConnection(srcConn);
             _dbAccess.releaseRepositoryConnection(conn);
         }
     }

     /**
      * Loads index information of the given DB2/400 database into the
      * repository.
      *
      * @param srcConn A connection to the source database.
      * @param conn A connection to the repository.
      * @param DB_ID Database id to which the indexes are associated to.
      */
     public void createSourceModelIndexDefinitions(Connection srcConn,
                                                   Connection conn, int DB_ID)
                                            throws MigrationStopException
     {
         ResultSet rs=null;
         Statement srcModelStmt = null;
         Statement stmt = null;
         String cmd;
         // Becomes INDEX_ID. The first index gets 1, and the numbering does not restart per
         // catalog within one call.
         int counter = 0;

         try {
           CancelOperation.isSet();

           srcModelStmt = conn.createStatement();
           stmt = srcConn.createStatement();

          // Reads every index in QSYS2.SYSINDEXES with no filter. The 13 selected columns are read
          // by position below.
          rs = stmt.executeQuery(
            " SELECT INDEX_NAME, INDEX_OWNER, TABLE_NAME, TABLE_OWNER,  "+
            " TABLE_SCHEMA, IS_UNIQUE, COLUMN_COUNT, INDEX_SCHEMA,  "+
            "SYSTEM_INDEX_NAME, "+
            "SYSTEM_INDEX_SCHEMA, SYSTEM_TABLE_NAME,  SYSTEM_TABLE_SCHEMA, "+
            "LONG_COMMENT "+
            " FROM QSYS2.SYSINDEXES ");

           _writeLoadingLog(res.getString(ResConsts.LOADING_INDEXES),
                            Logging.SCHEMA_OBJ_NONE);
           while (rs.next()) {
             CancelOperation.isSet();

             counter++;

             // There are 15 values: INDEX_NAME, counter as INDEX_ID, DB_ID, then source columns 2
             // to 13. COLUMN_COUNT goes in unquoted through getInt, so NULL becomes 0 and the
             // other values go through _quote.
             cmd = "INSERT INTO DB2400V4R5_SYSINDEXES VALUES "+
                               "( " + _quote(rs.getString(1)) + ", " + counter + ", " + DB_ID +
                                ", " + _quote(rs.getString(2)) + ", " +
                                 _quote(rs.getString(3)) +", " +
                                _quote(rs.getString(4)) + ", " + _quote(rs.getString(5)) +
                                ", "+ _quote(rs.getString(6)) + ", "
                                + rs.getInt(7) +", " +
                                _quote(rs.getString(8)) + ", " +
                                _quote(rs.getString(9)) + ", " +
                                _quote(rs.getString(10)) + ", " +
                                _quote(rs.getString(11)) + ", " +
                                _quote(rs.getString(12)) + ", " +
                                _quote(rs.getString(13)) +")";

             srcModelStmt.executeUpdate(cmd);

             _writeLoadingLog(res.getString(ResConsts.LOADING_INDEX) +
                        rs.getString(1), Logging.SCHEMA_OBJ_INDEX);

             // Must follow the insert above. The key loader finds INDEX_ID by querying
             // DB2400V4R5_SYSINDEXES by name and system schema, so if this call came first its
             // keys would match no row and be skipped.
             createSourceModelKeyDefinitions(srcConn,
                                                                        conn,
                                                                        rs.getString(1),
                                                                        rs.getString(8),
                                                                        rs.getString(2));

             // Commits once per index, after the index row and all of its keys.
             conn.commit();

             _dbAccess.releaseRepositoryConnection(conn);

           }

           _writeLoadingLog(res.getString(ResConsts.LOADED_INDEXES),
                            Logging.SCHEMA_OBJ_NONE);
           _writeLoadingLog(res.getString(ResConsts.INDEXES_LOADED)+counter,
                            Logging.SCHEMA_OBJ_NONE);

           srcModelStmt.close();
           stmt.close();
           rs.close();
         } catch (SQLException e) {

           _writeErrorLog("EXCEPTION : " +
                    "DB2400V4R5SourceModelLoad" +
                    ".createSourceModelIndexDefinitions(): " +
                    "; " + e.getMessage(), Logging.SCHEMA_OBJ_INDEX);
         } finally {
             try {
                 if (srcModelStmt != null) {
                     srcModelStmt.close();
                 }
             } catch (SQLException ignore) {}

             try {
                 if (stmt != null) {
                     stmt.close();
                 }
             } catch (SQLException ignore) {}

             try {
               if (rs != null) {
                 rs.close();
               }
             } catch (SQLException ignore) {}

             _db2400v4r5Service.releaseSourceConnection(srcConn);
             _dbAccess.releaseRepositoryConnection(conn);
         }
     }

     /**
      * Loads the key information belonging to the given index into the
      * repository.
      *
      * @param srcConn A connection to the source database.
      * @param conn A connection to the repository.
      * @param indexName Index whose key information is to be obtained.
      * @param srcSchema Schema of the index.
      * @param srcOwner Owner of the index.
      */
     public void createSourceModelKeyDefinitions(Connection srcConn,
                                                 Connection conn,
                                                 String indexName,
                                                 String srcSchema,
                                                 String srcOwner) {
         Statement stmt = null;
         ResultSet rs = null;
         Statement srcModelStmt = null;
         Statement auxSrcModelStmt = null;
         ResultSet auxRs = null;

         try {
             int counter = 0;

             srcModelStmt = conn.createStatement();
             auxSrcModelStmt = conn.createStatement();
             stmt = srcConn.createStatement();

             // Selects the keys of one index, matched on index name, index schema and index owner.
             // Ten columns are read by position.
             rs = stmt.executeQuery(
               " SELECT INDEX_NAME, INDEX_OWNER, COLUMN_NAME, COLUMN_POSITION, "+
               " ORDINAL_POSITION, ORDERING, INDEX_SCHEMA, SYSTEM_COLUMN_NAME, "+
               " SYSTEM_INDEX_NAME, SYSTEM_INDEX_SCHEMA "+
               " FROM QSYS2.SYSKEYS "+
               " WHERE INDEX_NAME = " + _quote(indexName) +
               " AND INDEX_SCHEMA = " + _quote(srcSchema) +
               " AND INDEX_OWNER = " + _quote(srcOwner));

              while (rs.next()) {
                // Looks up the repository INDEX_ID by INDEX_NAME and SYSTEM_INDEX_SCHEMA (column
                // 10). If several rows match, only the first id is used. If none match, the key
                // row is skipped with no log entry.
                auxRs = auxSrcModelStmt.executeQuery(" SELECT INDEX_ID FROM DB2400V4R5_SYSINDEXES "+
                                                      " WHERE INDEX_NAME = " + _quote(rs.getString(1)) +
                                                      " AND SYSTEM_INDEX_SCHEMA = "+
                                                      _quote(rs.getString(10)));
                if (auxRs.next()) {
                  int indexId = auxRs.getInt(1);
                  // There are 11 values: index name, the looked-up INDEX_ID, then source columns 2
                  // to 10. COLUMN_POSITION and ORDINAL_POSITION go through getInt, so NULL becomes
                  // 0.
                  srcModelStmt.executeUpdate("INSERT INTO DB2400V4R5_SYSKEYS VALUES "+
                                             "( " + _quote(rs.getString(1)) +", "+ indexId +
                                             ", "+ _quote(rs.getString(2)) + ", " +
                                             _quote(rs.getString(3)) + ", " + rs.getInt(4) +
                                             ", " + rs.getInt(5) +", "+
                                             _quote(rs.getString(6)) + ", " +
                                             _quote(rs.getString(7)) + ", " +
                                             _quote(rs.getString(8)) + ", " +
                                             _quote(rs.getString(9)) + ", " +
                                             _quote(rs.getString(10))+ ")");
                  // Commits after every key row, so keys loaded before a later failure stay in the
                  // repository.
                  conn.commit();

                  _dbAccess.releaseRepositoryConnection(conn);

              }
            }

           srcModelStmt.close();
           stmt.close();
           rs.close();
           auxSrcModelStmt.close();
         } catch (SQLException e) {

           _writeErrorLog("EXCEPTION : " +
                     "DB2400V4R5SourceModelLoad" +
                     ".createSourceModelTableDefinitions(): " +
                     "; " + e.getMessage(), Logging.SCHEMA_OBJ_INDEX);
         } finally {
             try {
               if (srcModelStmt != null) {
                 srcModelStmt.close();
               }
             } catch (SQLException ignore) {}

             try {
               if (stmt != null) {
                 stmt.close();
               }
             } catch (SQLException ignore) {}

             try {
               if (rs != null) {
                 rs.close();
               }
             } catch (SQLException ignore) {}

             try {
               if (auxSrcModelStmt != null) {
                 auxSrcModelStmt.close();
               }
             } catch (SQLException ignore) {}

             try {
               if (auxRs != null) {
                 auxRs.close();
               }
             } catch (SQLException ignore) {}

             _db2400v4r5Service.releaseSourceConnection(srcConn);
             _dbAccess.releaseRepositoryConnection(conn);
         }
         return;
     }

      /**
       * Loads constraint information of the given DB2/400 database into the
       * repository.
       *
       * @param srcConn connection to source db
       * @param conn connection to repository
       * @param DB_ID Database id to which the constraints are associated to.
       */
    public void createSourceModelConstraintDefinitions(Connection srcConn,
                                             Connection conn,
                                             int DB_ID)
                                      throws MigrationStopException
    {
        ResultSet srcRsSet=null;
        Statement srcStmt = null;
        Statement srcModelStmt = null;
        String cmd;
        // constKey starts at 100, so the first constraint gets 101. The count logged after the
        // loop leaves out those 100, so three constraints log 3.
        int constKey = 100;

        try {
            CancelOperation.isSet();

            srcStmt = srcConn.createStatement();
            srcModelStmt = conn.createStatement();

            // Reads every constraint in QSYS2.SYSCST. Column 1 is the schema, 2 the name, 4 the
            // table schema and 5 the table name, and these positions feed the three child loaders
            // below.
            srcRsSet = srcStmt.executeQuery(
              " SELECT CONSTRAINT_SCHEMA, CONSTRAINT_NAME, CONSTRAINT_TYPE, "+
              " TABLE_SCHEMA, TABLE_NAME, IS_DEFERRABLE, INITIALLY_DEFERRED, "+
              " SYSTEM_TABLE_NAME, SYSTEM_TABLE_SCHEMA "+
              " FROM QSYS2.SYSCST ");

            _writeLoadingLog(res.getString(ResConsts.LOADING_CONSTRAINTS),
                             Logging.SCHEMA_OBJ_NONE);

            while (srcRsSet.next()) {
               CancelOperation.isSet();

               // Raised before use, so this constraint's id is one more than the previous one.
               // That id links its SYSCSTCOL, SYSKEYCST and SYSREFCST rows to the SYSCST row.
               constKey++;

               _writeLoadingLog(res.getString(ResConsts.LOADING_CONSTRAINT)+
                        srcRsSet.getString(2), Logging.SCHEMA_OBJ_INDEX);

               // There are 11 values: constraint schema, constraint name, constKey, DB_ID, then
               // source columns 3 to 9, all passed through _quote.
               cmd = "INSERT INTO DB2400V4R5_SYSCST VALUES "+
                                 "( " + _quote(srcRsSet.getString(1)) + ", " + _quote(srcRsSet.getString(2)) + ", " +
                                  constKey + ", " + DB_ID + ", " +
                                  _quote(srcRsSet.getString(3)) + ",  " + _quote(srcRsSet.getString(4)) + ", "+
                                  _quote(srcRsSet.getString(5)) + ", " + _quote(srcRsSet.getString(6))+
                                  ", " +" " + _quote(srcRsSet.getString(7)) + ", " +_quote(srcRsSet.getString(8))+
                                  ", " + _quote(srcRsSet.getString(9))+")";

               srcModelStmt.executeUpdate(cmd);

               // Argument order here is name, schema, id, table name, table schema. The
               // key-constraint loader below takes table name and schema before the id, so the two
               // calls are not interchangeable.
               createSourceModelConstraintColumnDefinitions(
                                                             srcConn,
                                                             conn,
                                                             srcRsSet.getString(2),
                                                             srcRsSet.getString(1),
                                                             constKey,
                                                             srcRsSet.getString(5),
                                                             srcRsSet.getString(4));


               // Copies the key columns of this constraint, tagged with the same id and DB id.
               createSourceModelKeyConstraintDefinitions(
                                                             srcConn,
                                                             conn,
                                                             srcRsSet.getString(2),
                                                             srcRsSet.getString(1),
                                                             srcRsSet.getString(5),
                                                             srcRsSet.getString(4),
                                                             constKey,
                                                             DB_ID);
               // Matches only on constraint name and schema. A constraint with no row in SYSREFCST
               // inserts nothing here.
               createSourceModelReferenceConstraintDefinitions(
                                                             srcConn,
                                                             conn,
                                                             srcRsSet.getString(2),
                                                             srcRsSet.getString(1),
                                                             constKey,
                                                             DB_ID);

               // Commits per constraint, after the parent row and its child rows.
               conn.commit();

               _dbAccess.releaseRepositoryConnection(conn);

           }

           _writeLoadingLog(res.getString(ResConsts.LOADED_CONSTRAINTS),
                            Logging.SCHEMA_OBJ_NONE);
           _writeLoadingLog(res.getString(ResConsts.CONSTRAINTS_LOADED)+(constKey - 100),
                            Logging.SCHEMA_OBJ_NONE);

           srcStmt.close();
           srcModelStmt.close();
           srcRsSet.close();

        } catch (SQLException e) {
           _writeErrorLog("EXCEPTION : "+
               "DB2400V4R5SourceModelLoad" +
               ".createSourceModelConstraintDefinitions(): " +
               "; " + e.getMessage(), Logging.SCHEMA_OBJ_INDEX);
        } finally {
            try {
              if (srcStmt != null) {
                srcStmt.close();
              }
            } catch (SQLException ignore) {}

            try {
              if (srcModelStmt != null) {
                srcModelStmt.close();
              }
            } catch (SQLException ignore) {}

            try {
              if (srcRsSet != null) {
                srcRsSet.close();
              }
            } catch (SQLException ignore) {}

            _db2400v4r5Service.releaseSourceConnection(srcConn);
            _dbAccess.releaseRepositoryConnection(conn);
        }
    }

     /**
      * Loads the columns of the given constraint into the repository.
      *
      * @param srcConn connection to source db
      * @param conn connection to repository
      * @param srcConstraintName name of the constraint
      * @param srcConstraintSchema schema of the constraint
      * @param constraintId repository id of the constraint
      * @param srcTableName name of the constrained table
      * @param srcTableSchema schema of the constrained table
      */
    public void createSourceModelConstraintColumnDefinitions(Connection srcConn,
                                                             Connection conn,
                                                             String srcConstraintName,
                                                             String srcConstraintSchema,
                                                             int constraintId,
                                                             String srcTableName,
                                                             String srcTableSchema
                                                            )
    {
        ResultSet srcRsSet=null;
        Statement srcStmt = null;
        Statement srcModelStmt = null;

        int ctr = 0;

       try {

          srcStmt = srcConn.createStatement();
          srcModelStmt = conn.createStatement();

          // All four filters must match, so a column row is read only when the table and the
          // constraint both match by name and schema.
          srcRsSet = srcStmt.executeQuery(" SELECT COLUMN_NAME, SYSTEM_COLUMN_NAME, "+
                                               "SYSTEM_TABLE_NAME, SYSTEM_TABLE_SCHEMA "+
                                               " FROM QSYS2.SYSCSTCOL "+
                                               " WHERE TABLE_NAME = " + _quote(srcTableName) +
                                               " AND TABLE_SCHEMA = " +_quote(srcTableSchema) +
                                               " AND CONSTRAINT_NAME = " + _quote(srcConstraintName) +
                                               " AND CONSTRAINT_SCHEMA = " +_quote(srcConstraintSchema));

           while(srcRsSet.next()) {
               ctr++;
               // There are 9 values. Table schema and name and constraint schema and name come
               // from the parameters rather than from the row, followed by the constraint id and
               // the source's column name and system names.
               srcModelStmt.executeUpdate("INSERT INTO DB2400V4R5_SYSCSTCOL VALUES "+
                                   "( " +_quote(srcTableSchema) + ", "+ _quote(srcTableName) + ", "+
                                   _quote(srcRsSet.getString(1)) + ", "+ " " +_quote(srcConstraintSchema) + ", "+
                                   _quote(srcConstraintName) + ", "+ constraintId +
                                   ", " + _quote(srcRsSet.getString(2)) + ", " +_quote(srcRsSet.getString(3)) +
                                   ", " + _quote(srcRsSet.getString(4))+")");
                // Commits after every inserted column row.
                conn.commit();

                _dbAccess.releaseRepositoryConnection(conn);

            }

           srcStmt.close();
           srcModelStmt.close();
           srcRsSet.close();
       } catch (SQLException e) {

              _writeErrorLog("EXCEPTION : "+
              "DB2400V4R5SourceModelLoad" +
              ".createSourceModelConstraintColumnDefinitions(): " +
              "; " + e.getMessage(), Logging.SCHEMA_OBJ_INDEX);
       } finally {
           try {
             if (srcStmt != null) {
               srcStmt.close();
             }
           } catch (SQLException ignore) {}

           try {
             if (srcModelStmt != null) {
               srcModelStmt.close();
             }
           } catch (SQLException ignore) {}

           try {
             if (srcRsSet != null) {
               srcRsSet.close();
             }
           } catch (SQLException ignore) {}

           _db2400v4r5Service.releaseSourceConnection(srcConn);
           _dbAccess.releaseRepositoryConnection(conn);
       }
    }

     /**
      * Loads the key constraint information of the given constraint into the
      * repository.
      *
      * @param srcConn connection to source db
      * @param conn connection to repository
      * @param constraintName name of the constraint
      * @param constraintSchema schema of the constraint
      * @param tableName name of the constrained table
      * @param tableSchema schema of the constrained table
      * @param constraintId repository id of the constraint
      * @param DB_ID Database id to which the constraint is associated to.
      */
      public void createSourceModelKeyConstraintDefinitions(
                                   Connection srcConn, Connection conn,
                                   String constraintName, String constraintSchema,
                                   String tableName, String tableSchema, int constraintId,
                                   int DB_ID)
      {
        ResultSet srcRsSet=null;
        Statement srcModelStmt = null;
        Statement stmt = null;

        try {
            stmt = srcConn.createStatement();
            srcModelStmt = conn.createStatement();

            // Selects the key columns of one constraint, matched on table name and schema and on
            // constraint name and schema. Eleven columns are read by position.
            srcRsSet = stmt.executeQuery(" SELECT CONSTRAINT_SCHEMA, CONSTRAINT_NAME, TABLE_SCHEMA, "+
                                                 " TABLE_NAME, COLUMN_NAME, ORDINAL_POSITION, "+
                                                 " COLUMN_POSITION, TABLE_OWNER, SYSTEM_COLUMN_NAME, "+
                                                 " SYSTEM_TABLE_NAME, SYSTEM_TABLE_SCHEMA "+
                                                 " FROM QSYS2.SYSKEYCST " +
                                                 " WHERE TABLE_NAME = " + _quote(tableName) +
                                                 " AND TABLE_SCHEMA = " + _quote(tableSchema) +
                                                 " AND CONSTRAINT_NAME = " + _quote(constraintName) +
                                                 " AND CONSTRAINT_SCHEMA = "+_quote(constraintSchema));

            while(srcRsSet.next()) {
              // There are 13 values: constraint schema and name from the row, then constraintId
              // and DB_ID, then source columns 3 to 11. ORDINAL_POSITION and COLUMN_POSITION go
              // through getInt, so NULL becomes 0.
              srcModelStmt.executeUpdate("INSERT INTO DB2400V4R5_SYSKEYCST VALUES "+ "( " +_quote(srcRsSet.getString(1)) +
                                 ", " + _quote(srcRsSet.getString(2)) + ", " + constraintId + ", " +
                                 DB_ID + ", " +_quote(srcRsSet.getString(3)) + ", " + " " +_quote(srcRsSet.getString(4))+
                                 ", " + _quote(srcRsSet.getString(5)) + ", " +srcRsSet.getInt(6) + ", " +
                                 srcRsSet.getInt(7) + ", " + _quote(srcRsSet.getString(8)) + ", " + " " +
                                 _quote(srcRsSet.getString(9)) + ", " + _quote(srcRsSet.getString(10))+ ", " +
                                 _quote(srcRsSet.getString(11)) + ")");
              // Commits after every key-column row.
              conn.commit();

              _dbAccess.releaseRepositoryConnection(conn);

           }

           stmt.close();
           srcModelStmt.close();
           srcRsSet.close();
        } catch (SQLException e) {

           _writeErrorLog("EXCEPTION : " +
              "DB2400V4R5SourceModelLoad" +
              ".createSourceModelKeyConstraintDefinitions(): " +
              "; " + e.getMessage(), Logging.SCHEMA_OBJ_INDEX);
        } finally {
           try {
             if (stmt != null) {
               stmt.close();
             }
           } catch (SQLException ignore) {}

           try {
             if (srcModelStmt != null) {
               srcModelStmt.close();
             }
           } catch (SQLException ignore) {}

           try {
             if (srcRsSet != null) {
               srcRsSet.close();
             }
           } catch (SQLException ignore) {}

           _db2400v4r5Service.releaseSourceConnection(srcConn);
           _dbAccess.releaseRepositoryConnection(conn);
        }
      }

     /**
      * Loads the referential constraint information of the given constraint
      * into the repository.
      *
      * @param srcConn connection to source db
      * @param conn connection to repository
      * @param constraintName name of the constraint
      * @param constraintSchema schema of the constraint
      * @param constraintId repository id of the constraint
      * @param DB_ID Database id to which the constraint is associated to.
      */
     public void createSourceModelReferenceConstraintDefinitions(
                                  Connection srcConn, Connection conn,
                                  String constraintName, String constraintSchema, int constraintId,
                                  int DB_ID)
     {
        ResultSet srcRsSet=null;
        Statement srcModelStmt = null;
        Statement stmt = null;

       try {

          stmt = srcConn.createStatement();
          srcModelStmt = conn.createStatement();


          // Finds the referential details of one constraint by name and schema. Eight columns are
          // read by position.
          srcRsSet = stmt.executeQuery(" SELECT CONSTRAINT_SCHEMA, CONSTRAINT_NAME, UNIQUE_CONSTRAINT_SCHEMA, "+
                                               " UNIQUE_CONSTRAINT_NAME, MATCH_OPTION, UPDATE_RULE, DELETE_RULE, "+
                                               " COLUMN_COUNT "+
                                               " FROM QSYS2.SYSREFCST " +
                                               " WHERE CONSTRAINT_NAME = " + _quote(constraintName) +
                                               " AND CONSTRAINT_SCHEMA = "+_quote(constraintSchema));

          while(srcRsSet.next()) {
            // There are 10 values: constraint schema and name, constraintId, DB_ID, the unique
            // constraint schema and name, the match option, the update and delete rules, then
            // COLUMN_COUNT through getInt, so NULL becomes 0.
            srcModelStmt.executeUpdate("INSERT INTO DB2400V4R5_SYSREFCST VALUES "+ "( " +
                               _quote(srcRsSet.getString(1)) + ", " + _quote(srcRsSet.getString(2)) + ", " + constraintId + ", " +
                               DB_ID + ", " + _quote(srcRsSet.getString(3)) + ", " + " " +_quote(srcRsSet.getString(4))+ ", " +
                               _quote(srcRsSet.getString(5)) + ", " +_quote(srcRsSet.getString(6)) + ", " +
                               _quote(srcRsSet.getString(7)) + ", " + srcRsSet.getInt(8) + ")");
            conn.commit();

            _dbAccess.releaseRepositoryConnection(conn);

         }

         stmt.close();
         srcModelStmt.close();
         srcRsSet.close();
      } catch (SQLException e) {
        _writeErrorLog("EXCEPTION : "+
                       "DB2400V4R5SourceModelLoad" +
                       ".createSourceModelReferenceConstraintDefinitions(): " +
                       "; " + e.getMessage(), Logging.SCHEMA_OBJ_FOREIGN_KEY);
      } finally {
        try {
          if (stmt != null) {
            stmt.close();
          }
        } catch (SQLException ignore) {}

        try {
          if (srcModelStmt != null) {
            srcModelStmt.close();
          }
        } catch (SQLException ignore) {}

        try {
          if (srcRsSet != null) {
            srcRsSet.close();
          }
        } catch (SQLException ignore) {}

        _db2400v4r5Service.releaseSourceConnection(srcConn);
        _dbAccess.releaseRepositoryConnection(conn);
     }
   }

     /**
      * Loads view information of the source database into the repository.
      *
      * @param srcConn connection to sourcedb
      * @param conn connection to repository
      * @param dbId Database id to which the views are associated to.
      */
    public void createSourceModelViewsDefinitions(Connection srcConn,
                                         Connection conn, int dbId)
                                  throws MigrationStopException
    {
      ResultSet rs=null;
      Statement srcModelStmt = null;

      PreparedStatement insertStmt = null;

      int viewKey = 0;

       try {
           CancelOperation.isSet();

           // In this method srcModelStmt is created on the source connection and runs the SYSVIEWS
           // query, while the inserts use statements prepared on conn.
           srcModelStmt = srcConn.createStatement();

           rs = srcModelStmt.executeQuery(
             " SELECT TABLE_NAME, VIEW_OWNER, SEQNO, CHECK_OPTION, "+
             "VIEW_DEFINITION, IS_UPDATABLE, "+
             "TABLE_SCHEMA, SYSTEM_VIEW_NAME, SYSTEM_VIEW_SCHEMA "+
             " FROM QSYS2.SYSVIEWS");

             _writeLoadingLog(res.getString(ResConsts.LOADING_VIEWS),
                                            Logging.SCHEMA_OBJ_NONE);

           while (rs.next()) {
             CancelOperation.isSet();

             viewKey++;

             _writeLoadingLog(res.getString(ResConsts.LOADING_VIEW) +
                        rs.getString(1), Logging.SCHEMA_OBJ_VIEW);

             // There are 11 placeholders: view name, viewKey as VIEW_ID, DB_ID, then source
             // columns 2 to 9 in slots 4 to 11. SEQNO is bound as a string.
             insertStmt = conn.prepareStatement("INSERT INTO DB2400V4R5_SYSVIEWS VALUES( " +
                                       "?,?,?,?,?,?,?,?,?,?,?" + " )");

             _setPreparedStatementString(insertStmt, rs.getString(1), 1); //TABLE_NAME
             insertStmt.setInt(2, viewKey); //VIEW_ID;
             insertStmt.setInt(3, dbId); //DB_ID

             _setPreparedStatementString(insertStmt, rs.getString(2), 4); //VIEW_OWNER
             _setPreparedStatementString(insertStmt, rs.getString(3), 5); //SEQNO
             _setPreparedStatementString(insertStmt, rs.getString(4), 6); //CHECK_OPTION
             _setPreparedStatementString(insertStmt, rs.getString(5), 7); //VIEW_DEFINITION
             _setPreparedStatementString(insertStmt, rs.getString(6), 8); //IS_UPDATABLE
             _setPreparedStatementString(insertStmt, rs.getString(7), 9); //TABLE_SCHEMA
             _setPreparedStatementString(insertStmt, rs.getString(8), 10); //SYSTEM_VIEW_NAME
             _setPreparedStatementString(insertStmt, rs.getString(9), 11); //SYSTEM_VIEW_SCHEMA

             // Same driver-specific execution as in the table loader. A driver that does not match
             // gives an uncaught ClassCastException.
             if (_dbAccess.isRepositoryOLite()) {
               ((OraclePreparedStatement)insertStmt).executeUpdate();
             } else {
               ((oracle.jdbc.driver.OraclePreparedStatement)insertStmt).executeUpdate();
             }

             // Commits per view. insertStmt is closed after the commit, and closed again in
             // finally if the loop ended on an exception.
             conn.commit();

             _dbAccess.releaseRepositoryConnection(conn);

             insertStmt.close();
           }



           _writeLoadingLog(res.getString(ResConsts.LOADED_VIEWS),
                                          Logging.SCHEMA_OBJ_NONE);

           // viewKey holds the number of views read, which is what the log line reports.
           _writeLoadingLog(res.getString(ResConsts.VIEWS_LOADED)+viewKey,
                              Logging.SCHEMA_OBJ_NONE);

          srcModelStmt.close();
          rs.close();
     } catch (SQLException e) {

           _writeErrorLog("EXCEPTION : "+
               "DB2400V4R5SourceModelLoad" +
               ".createSourceModelViewDefinitions(): " +
               "; " + e.getMessage(), Logging.SCHEMA_OBJ_VIEW);

     } finally {
        try {
          if (insertStmt != null) {
            insertStmt.close();
          }
        } catch (SQLException ignore) {}

        try {
          if (srcModelStmt != null) {
            srcModelStmt.close();
          }
        } catch (SQLException ignore) {}

        try {
          if (rs != null) {
            rs.close();
          }
        } catch (SQLException ignore) {}

        _db2400v4r5Service.releaseSourceConnection(srcConn);
        _dbAccess.releaseRepositoryConnection(conn);
     }
  }

     /**
      * Loads view dependency information of the source database into the
      * repository.
      *
      * @param srcConn connection to sourcedb
      * @param conn connection to repository
      */
    public void createSourceModelViewDependencyDefinitions(Connection srcConn,
                                                  Connection conn)
                                           throws MigrationStopException
    {
        ResultSet srcRsSet=null;
        Statement stmt = null;
        Statement srcModelStmt = null;

        int ctr = 0;

       try {
           CancelOperation.isSet();

           stmt = srcConn.createStatement();
           srcModelStmt = conn.createStatement();

           // The SUBSTR tests drop view names whose first 3 characters are 'SYS', first 4 are
           // 'ALL_', or first 5 are 'USER_'. For example, SYSVIEWS is dropped, while USERS_V is
           // kept because its first five characters are 'USERS'.
           srcRsSet = stmt.executeQuery(
             " SELECT VIEW_NAME, VIEW_OWNER, TABLE_NAME, TABLE_OWNER, "+
             "TABLE_SCHEMA, TABLE_TYPE, "+
             "VIEW_SCHEMA, SYSTEM_VIEW_NAME, SYSTEM_VIEW_SCHEMA, "+
             "SYSTEM_TABLE_NAME, SYSTEM_TABLE_SCHEMA "+
             " FROM QSYS2.SYSVIEWDEP "+
             " WHERE (SUBSTR(VIEW_NAME, 1, 3) NOT IN 'SYS') "+
             " AND (SUBSTR(VIEW_NAME, 1, 4) NOT IN 'ALL_') "+
             " AND (SUBSTR(VIEW_NAME, 1, 5) NOT IN 'USER_') "
           );

           while (srcRsSet.next()) {
             CancelOperation.isSet();

             ctr++;

             // There are 11 quoted source values in select order. No generated id or DB id is
             // added, so these rows are not tied to a catalog.
             srcModelStmt.executeUpdate("INSERT INTO DB2400V4R5_SYSVIEWDEP VALUES " +
                            "( " + _quote(srcRsSet.getString(1)) + ", " + _quote(srcRsSet.getString(2)) + ", " +
                            _quote(srcRsSet.getString(3)) + ", "+
                             " "+ _quote(srcRsSet.getString(4)) + ", " + _quote(srcRsSet.getString(5)) +
                            ", " +_quote(srcRsSet.getString(6)) + ", "+ " " +_quote(srcRsSet.getString(7)) + ", "+
                            _quote(srcRsSet.getString(8))+", " +_quote(srcRsSet.getString(9))+
                            ", " +" " +_quote(srcRsSet.getString(10)) + ", " +_quote(srcRsSet.getString(11))+")");


             // Commits after every dependency row.
             conn.commit();

             _dbAccess.releaseRepositoryConnection(conn);
         }

         stmt.close();
         srcModelStmt.close();
         srcRsSet.close();
     } catch (SQLException e) {
               _writeErrorLog("EXCEPTION : "+
                         "DB2400V4R5SourceModelLoad" +
                         ".createSourceModelViewDependencyDefinitions(): " +
                         "; " + e.getMessage(), Logging.SCHEMA_OBJ_VIEW);

     } finally {
        try {
          if (stmt != null) {
            stmt.close();
          }
        } catch (SQLException ignore) {
        }

        try {
          if (srcModelStmt != null) {
            srcModelStmt.close();
          }
        } catch (SQLException ignore) {}

        try {
          if (srcRsSet != null) {
            srcRsSet.close();
          }
        } catch (SQLException ignore) {}

        _db2400v4r5Service.releaseSourceConnection(srcConn);
        _dbAccess.releaseRepositoryConnection(conn);
     }
    }

  /**
   * Loads user defined type information of the source database into the
   * repository.
   *
   * @param srcConn connection to souredb
   * @param conn connection to repository
   * @param dbId Database id to which the types are associated to.
   */
  public void createSourceModelUDTDefinitions(Connection srcConn,
                                              Connection conn,
                                              int dbId)
                                       throws MigrationStopException
    {
      ResultSet            rs = null;
      Statement            srcStmt = null;
      Statement            stmt = null;
      PreparedStatement    insertStmt = null;

      // Commit interval for UDT rows, used the same way as in the table and column loaders.
      int commitNum = 1000;

      int udtKey = 0;

      try {

      CancelOperation.isSet();

      srcStmt = srcConn.createStatement();
      stmt = conn.createStatement();

      // Reads every type whose METATYPE is not 'S'. Eighteen columns are read by position below.
      rs = srcStmt.executeQuery(" SELECT USER_DEFINED_TYPE_SCHEMA, USER_DEFINED_TYPE_NAME, "+
                             " USER_DEFINED_TYPE_DEFINER, SOURCE_SCHEMA, SOURCE_TYPE, "+
                             " SYSTEM_TYPE_SCHEMA, SYSTEM_TYPE_NAME, METATYPE, NUMERIC_SCALE, "+
                             " CCSID, STORAGE, NUMERIC_PRECISION, CHARACTER_MAXIMUM_LENGTH, "+
                             " CHARACTER_OCTET_LENGTH, ALLOCATE, NUMERIC_PRECISION_RADIX, "+
                             " DATETIME_PRECISION, REMARKS "+
                             " FROM QSYS2.SYSTYPES "+
                             " WHERE METATYPE NOT IN ( 'S' )");

      _writeLoadingLog(res.getString(ResConsts.LOADING_UDTS), Logging.SCHEMA_OBJ_NONE);

      while (rs.next()) {
        CancelOperation.isSet();

        udtKey++;

        _writeLoadingLog(res.getString(ResConsts.LOADING_UDT) + rs.getString(2),
                         Logging.SCHEMA_OBJ_VIEW);

        // There are 20 placeholders. Unlike the other loaders, DB_ID comes first and the generated
        // id second, followed by source columns 1 to 18 in slots 3 to 20.
        String insertSql = "INSERT INTO DB2400V4R5_SYSTYPES VALUES"+ "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

        insertStmt = conn.prepareStatement(insertSql);

        insertStmt.setInt(1, dbId); //DB_ID
        insertStmt.setInt(2, udtKey); //USER_DEFINED_TYPE_ID
        _setPreparedStatementString(insertStmt, rs.getString(1), 3); //USER_DEFINED_TYPE_SCHEMA
        _setPreparedStatementString(insertStmt, rs.getString(2), 4); //USER_DEFINED_TYPE_NAME
        _setPreparedStatementString(insertStmt, rs.getString(3), 5); //USER_DEFINED_TYPE_DEFINER
        _setPreparedStatementString(insertStmt, rs.getString(4), 6); //SOURCE_SCHEMA
        _setPreparedStatementString(insertStmt, rs.getString(5), 7); //SOURCE_TYPE
        _setPreparedStatementString(insertStmt, rs.getString(6), 8); //SYSTEM_TYPE_SCHEMA
        _setPreparedStatementString(insertStmt, rs.getString(7), 9); //SYSTEM_TYPE_NAME
        _setPreparedStatementString(insertStmt, rs.getString(8), 10); //METATYPE
        // Numeric attributes go through getInt, so a NULL in the source, such as a missing
        // NUMERIC_SCALE, is stored as 0.
        insertStmt.setInt(11, rs.getInt(9)); //NUMERIC_SCALE
        insertStmt.setInt(12, rs.getInt(10)); //CCSID
        insertStmt.setInt(13, rs.getInt(11)); //STORAGE
        insertStmt.setInt(14, rs.getInt(12)); //NUMERIC_PRECISION
        insertStmt.setInt(15, rs.getInt(13)); //CHARACTER_MAXIMUM_LENGTH
        insertStmt.setInt(16, rs.getInt(14)); //CHARACTER_OCTET_LENGTH
        insertStmt.setInt(17, rs.getInt(15)); //ALLOCATE
        insertStmt.setInt(18, rs.getInt(16)); //NUMERIC_PRECISION_RADIX
        insertStmt.setInt(19, rs.getInt(17)); //DATETIME_PRECISION
        _setPreparedStatementString(insertStmt, rs.getString(18), 20); //REMARKS

        if (_dbAccess.isRepositoryOLite()) {
          ((OraclePreparedStatement)insertStmt).executeUpdate();
        } else {
          ((oracle.jdbc.driver.OraclePreparedStatement)insertStmt).executeUpdate();
        }

        insertStmt.close();

        // Commits every 1000th type. The commit after the loop covers the rest.
        if (udtKey%commitNum == 0) {
          conn.commit();
        }

        _dbAccess.releaseRepositoryConnection(conn);
      }

      conn.commit();

      _writeLoadingLog(res.getString(ResConsts.LOADED_UDTS), Logging.SCHEMA_OBJ_NONE);
      _writeLoadingLog(res.getString(ResConsts.UDTS_LOADED) + udtKey,
                       Logging.SCHEMA_OBJ_NONE);

      srcStmt.close();
      stmt.close();
      rs.close();
    } catch (SQLException e) {
      _writeErrorLog("EXCEPTION : " +
                     "DB2400V4R5SourceModelLoad" +
                     ".createSourceModelUDTDefinitions(): " +
                     "; " + e.getMessage(), Logging.SCHEMA_OBJ_TABLE);
    } finally {
       try {
         if (srcStmt != null) {
           srcStmt.close();
         }
       } catch (SQLException ignore) {}

       try {
         if (insertStmt != null) {
           insertStmt.close();
         }
       } catch (SQLException ignore) {}

       try {
         if (stmt != null) {
           stmt.close();
         }
        } catch (SQLException ignore) {}

       try {
         if (rs != null) {
           rs.close();
         }
       } catch (SQLException ignore) {}

       _db2400v4r5Service.releaseSourceConnection(srcConn);
       _dbAccess.releaseRepositoryConnection(conn);
    }

  }

  /**
   * FTP addins and initialize objects in library on source.
   *
   */
  public boolean FTPAndInitAddins(FTP ftp, Connection srcModelConn) throws SQLException,
                                                                       AS400SecurityException,
                                                                       ErrorCompletingRequestException,
                                                                       InterruptedException,
                                                          PropertyVetoException {

    // A command connection to the source built from the same data source name, user name and
    // password as the FTP object. Every CL command below runs through it.
    AS400 as400 = new AS400(_db2400v4r5Service.getSourceODBCDataSource(),
                            _db2400v4r5Service.getSourceUsername(),
                            _db2400v4r5Service.getSourcePassword());

    // Becomes false only when an exception is thrown. CL commands that return false are only
    // logged and leave it true, and a failed upload returns false directly.
    boolean goodFlag = true;

    CommandCall cmd1 = new CommandCall(as400);

    try {
      _db2400v4r5Service.getSourceODBCDataSource();

      // Binary transfer, so the save file's bytes reach the source without text conversion.
      ftp.setDataTransferType(FTP.BINARY);

      // Read from a Java system property, not the environment. When the property is unset or
      // empty, the path begins with the separator, for example /Omwb/Addins/AS400/V4R5/ on a
      // system whose separator is '/'.
      String oracleHome = System.getProperty("ORACLE_HOME");

      if (oracleHome == null || oracleHome.length() == 0) {
        oracleHome = "";
      }

      oracleHome += File.separator +
                    "Omwb" + File.separator +
                    "Addins" + File.separator +
                    "AS400" + File.separator +
                    "V4R5" + File.separator;

      _writeLoadingLog(res.getString(ResConsts.CREATE_OMWB_DIR), Logging.SCHEMA_OBJ_NONE);

      // The steps form a chain: create the library, clear it, create the save file, upload into
      // it, restore its objects into the library, build the program, then call it. A failure here,
      // as when the library is left from an earlier run, is only logged, and the next step still
      // runs.
      if (!cmd1.run("CRTLIB OMWB_LIB")) {
                _writeErrorLog(res.getString(ResConsts.CRTLIB_FAIL), Logging.SCHEMA_OBJ_NONE);
      } else {
        _writeLoadingLog(res.getString(ResConsts.CRTLIB_SUCCESS), Logging.SCHEMA_OBJ_NONE);
      }

      _writeLoadingLog("Clearing Library...", Logging.SCHEMA_OBJ_NONE);

      // Empties the library, so a rerun starts with no objects left from a previous install.
      if (!cmd1.run("CLRLIB OMWB_LIB")) {
                _writeErrorLog(res.getString(ResConsts.CLRLIB_COMM_FAIL), Logging.SCHEMA_OBJ_NONE);
      } else {
                _writeLoadingLog(res.getString(ResConsts.CLRLIB_COMM_SUCCESS), Logging.SCHEMA_OBJ_NONE);
      }

      _writeLoadingLog(res.getString(ResConsts.PREPARE_SAVEFILE), Logging.SCHEMA_OBJ_NONE);

      // The save file must exist before the upload below, because put writes into
      // OMWB_LIB/SAVEFILE on the source.
      if (!cmd1.run("CRTSAVF OMWB_LIB/SAVEFILE")) {
        _writeErrorLog(res.getString(ResConsts.CRTSAVF_FAIL), Logging.SCHEMA_OBJ_NONE);
      } else {
        _writeLoadingLog(res.getString(ResConsts.CRTSAVF_SUCCESS), Logging.SCHEMA_OBJ_NONE);
      }

      _writeLoadingLog(res.getString(ResConsts.FTP_SAVEFILE), Logging.SCHEMA_OBJ_NONE);

      // A failed upload returns false at once and skips the restore and program steps.
      // createSourceModelUsersAndPrivileges then loads neither users nor privileges.
      if (!ftp.put(oracleHome + "SAVEFILE", "OMWB_LIB/SAVEFILE")) {
        _writeErrorLog(res.getString(ResConsts.FTP_SAVEFILE_FAIL), Logging.SCHEMA_OBJ_NONE);

        return false;
      }

      _writeLoadingLog(res.getString(ResConsts.FTP_SAVEFILE_SUCCESS), Logging.SCHEMA_OBJ_NONE);

      _writeLoadingLog(res.getString(ResConsts.RESTORE_OBJ), Logging.SCHEMA_OBJ_NONE);

      // Restores all objects of the saved library QTEMP from the save file into OMWB_LIB.
      if (!cmd1.run("RSTOBJ OBJ(*ALL) SAVLIB(QTEMP) DEV(*SAVF) SAVF(OMWB_LIB/SAVEFILE) RSTLIB(OMWB_LIB)")) {
        _writeErrorLog(res.getString(ResConsts.RSTOBJ_COMM_FAIL), Logging.SCHEMA_OBJ_NONE);
      } else {
        _writeLoadingLog(res.getString(ResConsts.RSTOBJ_COMM_SUCCESS), Logging.SCHEMA_OBJ_NONE);
      }

      _writeLoadingLog(res.getString(ResConsts.CREATE_DORST), Logging.SCHEMA_OBJ_NONE);

      // Builds the program from the restored module of the same name. This needs the restore above
      // to have succeeded.
      if (!cmd1.run("CRTPGM PGM(OMWB_LIB/DORST) MODULE(OMWB_LIB/DORST)")) {
        _writeErrorLog(res.getString(ResConsts.DORST_COMM_FAIL), Logging.SCHEMA_OBJ_NONE);
      } else {
        _writeLoadingLog(res.getString(ResConsts.DORST_COMM_SUCCESS), Logging.SCHEMA_OBJ_NONE);
      }

      _writeLoadingLog(res.getString(ResConsts.CALL_DORST), Logging.SCHEMA_OBJ_NONE);

      // Runs the built program with the library name as its one parameter.
      if (!cmd1.run("CALL PGM(OMWB_LIB/DORST) PARM(OMWB_LIB)")) {
        _writeErrorLog(res.getString(ResConsts.DORST_PROG_FAIL), Logging.SCHEMA_OBJ_NONE);
      } else {
        _writeLoadingLog(res.getString(ResConsts.DORST_PROG_SUCCESS), Logging.SCHEMA_OBJ_NONE);
      }

    } catch (Exception e) {

      // Catches IOException from the upload and any other exception, logs it and reports false.
      // The log text names FTPAndInitPrivStoredProcs, not this method's name.
      goodFlag = false;

      _writeErrorLog("EXCEPTION : "+
                     "DB2400V4R5SourceModelLoad" +
                     ".FTPAndInitPrivStoredProcs(): " +
                     "; " + e.getMessage(), Logging.SCHEMA_OBJ_NONE);

    }
    return goodFlag;
  }

     /**
      * Loads users and privilege information of the source system into the
      * repository.
      *
      * @param srcConn source conn that obtain this information
      * @param conn connection to repository
      */
    public void createSourceModelUsersAndPrivileges(Connection srcConn, Connection conn)
    {
      FTP ftp = null;

      try
      {

        // Built from the source service's data source name and credentials. The same values are
        // used for the AS400 command connection inside FTPAndInitAddins.
        ftp =  new FTP(_db2400v4r5Service.getSourceODBCDataSource(),
                     _db2400v4r5Service.getSourceUsername(),
                     _db2400v4r5Service.getSourcePassword());

        // Calling addins and get object priv and user info

        boolean good = FTPAndInitAddins(ftp, srcConn);

        // Users and privileges are loaded only when the helper install reported success. Privilege
        // loading reads table rows already written to DB2400V4R5_SYSTABLES, so table loading must
        // already have run.
        if (good) {
          createSourceModelUserDefinitions(srcConn, conn);
          createSourceModelPrivilegeDefinitions(srcConn, conn);
        }
      }
      catch(SQLException e)
      {

        _writeErrorLog("EXCEPTION : "+
                       "DB2400V4R5SourceModelLoad" +
                       ".createSourceModelUsersAndPrivileges(): " +
                       "; " + e.getMessage(), Logging.SCHEMA_OBJ_USERS);
       }
       catch (Exception e)
       {

        _writeErrorLog("EXCEPTION : "+
                       "DB2400V4R5SourceModelLoad" +
                       ".createSourceModelUsersAndPrivileges(): " +
                       "; " + e.getMessage(), Logging.SCHEMA_OBJ_USERS);
       }
       finally
       {
         _db2400v4r5Service.releaseSourceConnection(srcConn);
         _dbAccess.releaseRepositoryConnection(conn);

       try {
         // A failure to disconnect is logged and not rethrown, so this method never throws to
         // loadSourceModel.
         ftp.disconnect();
       } catch (IOException ex) {
         _writeErrorLog("EXCEPTION : "+
                        "DB2400V4R5SourceModelLoad" +
                        ".createSourceModelUsersAndPrivileges(): " +
                        "; " + ex.getMessage(), Logging.SCHEMA_OBJ_NONE);
       }
      }
   }

     /**
      * Loads user information into the repository.
      *
      * @param srcConn connection to DB2400 system
      * @param conn connection to repository
      */
    public void createSourceModelUserDefinitions(Connection srcConn,
                                                 Connection conn)
    {
      // Statement to execute
      Statement srcModelStmt = null;
      Statement srcStmt = null;
      AS400JDBCCallableStatement call = null;

      try
      {
        ResultSet rs2;
        // Getting all users
        call = (AS400JDBCCallableStatement)
           srcConn.prepareCall("{CALL OMWB_LIB.GETUSERS(?, ?)}");

        call.setString(1, "OMWB_LIB");
        call.setString(2, "USERLIST");

        call.execute();

        String query = " SELECT UPUPRF, UPUID FROM OMWB_LIB.USERLIST ";

        srcStmt = srcConn.createStatement();
        srcModelStmt = conn.createStatement();

        rs2 = srcStmt.executeQuery(query);
        int userKey = 0;

         _writeLoadingLog(res.getString(ResConsts.LOADING_USERS),
                                        Logging.SCHEMA_OBJ_NONE);
        while (rs2.next())
        {
          userKey++;

          // The name is trimmed before it is logged and stored. A null name throws
          // NullPointerException, which the generic catch logs and which ends the user loop.
          String user_name = rs2.getString(1).trim();

          int user_id = rs2.getInt(2);

          _writeLoadingLog(res.getString(ResConsts.LOADING_USER) + user_name,
                     Logging.SCHEMA_OBJ_VIEW);

           // USER_ID is taken from the source's UPUID column, not from userKey, which only counts
           // rows for the log. Duplicate UPUID values are inserted as they come.
           srcModelStmt.executeUpdate("INSERT INTO DB2400V4R5_SYSUSERS VALUES ("+ user_id + ", " +
                      _quote(user_name) + ")");

          // Commits after every user row.
          conn.commit();

          _dbAccess.releaseRepositoryConnection(conn);

        }

         _writeLoadingLog(res.getString(ResConsts.LOADED_USERS),
                                         Logging.SCHEMA_OBJ_NONE);
         _writeLoadingLog(res.getString(ResConsts.USERS_LOADED)+userKey,
                           Logging.SCHEMA_OBJ_NONE);


      srcModelStmt.close();
      srcStmt.close();
      rs2.close();
      }
      catch(SQLException e)
      {
        _writeErrorLog("EXCEPTION : "+
                       "DB2400V4R5SourceModelLoad" +
                       ".createSourceModelUserDefinitions(): " +
                       "; " + e.getMessage(), Logging.SCHEMA_OBJ_USERS);

      }
      catch(Exception e)
      {
          _writeErrorLog("EXCEPTION : "+
                         "DB2400V4R5SourceModelLoad" +
                         ".createSourceModelUserDefinitions(): " +
                         "; " + e.getMessage(), Logging.SCHEMA_OBJ_USERS);
      }
      finally
      {
         try {
           if (srcModelStmt != null) {
             srcModelStmt.close();
            }
          } catch (SQLException ignore) {}

        try {
          if (srcStmt != null) {
            srcStmt.close();
          }
        } catch (SQLException ignore) {}

        try {
          if (call != null) {
            call.close();
          }
        } catch (SQLException ignore) {}
      }
    }

     /**
      * Loads table privilege information into the repository for the tables
      * already stored in the repository.
      *
      * @param srcConn connection to DB2400 system
      * @param conn connection to repository
      */
    public void createSourceModelPrivilegeDefinitions(Connection srcConn, Connection conn)
    {
      // Statement to execute
      Statement srcStmt = null;
      ResultSet rs = null;
      AS400JDBCCallableStatement call = null;

      try
      {
        // Getting all privilege information
        call = (AS400JDBCCallableStatement)
          srcConn.prepareCall("{CALL OMWB_LIB.GETAUTHOBJ(?, ?, ?, ?, ?)}");
        call.setString(3, "*FILE");
        call.registerOutParameter(4, java.sql.Types.VARCHAR);
        call.registerOutParameter(5, java.sql.Types.VARCHAR);

        srcStmt = conn.createStatement();

        // Reads only TABLE_TYPE 'T' rows from the repository, so aliases loaded with type 'A' get
        // no privileges, and nothing happens when table loading stored no rows.
        rs = srcStmt.executeQuery(
         " SELECT TABLE_NAME, TABLE_SCHEMA, TABLE_ID, DB_ID "+
         " FROM DB2400V4R5_SYSTABLES "+
         " WHERE TABLE_TYPE = 'T' ");

        int privKey = 0;

        _writeLoadingLog(res.getString(ResConsts.LOADING_PRIVILEGES),
                                         Logging.SCHEMA_OBJ_NONE);

        while(rs.next())
        {
          // Counts tables examined, not privileges stored, so PRIVILEGES_LOADED reports a table
          // count.
          privKey++;

          String tableName = rs.getString(1);

          String tableSchema = rs.getString(2);

          int tableId = rs.getInt(3); //Table ID

          int dbId = rs.getInt(4); //DB ID

          _writeLoadingLog(res.getString(ResConsts.LOADING_PRIVILEGE)+
                     tableSchema + "/" + tableName, Logging.SCHEMA_OBJ_VIEW);

          // calling the procedure
          call.setString(1, tableSchema);
          call.setString(2, tableName);
          call.execute();

          // The authority string is parsed only when the trimmed status equals "000000", compared
          // case-insensitively. A null status throws NullPointerException, which the generic catch
          // logs and which ends the privilege loop.
          if (call.getString(5).trim().equalsIgnoreCase("000000"))
          {
            // Passes the fixed object type "U" and the repository ids of the table, so each stored
            // privilege points back to its DB2400V4R5_SYSTABLES row.
            _getPrivileges(srcConn, conn, call.getString(4), "U",
                           tableId, dbId);
          }
        }

        _writeLoadingLog(res.getString(ResConsts.LOADED_PRIVILEGES),
                                       Logging.SCHEMA_OBJ_NONE);
        _writeLoadingLog(res.getString(ResConsts.PRIVILEGES_LOADED) + privKey,
                                       Logging.SCHEMA_OBJ_NONE);

    }
    catch(SQLException e)
    {
      _writeErrorLog("EXCEPTION : "+
                     "DB2400V4R5SourceModelLoad" +
                     ".createSourceModelPrivilegeDefinitions(): " +
                     "; " + e.getMessage(), Logging.SCHEMA_OBJ_PRIVILEGE);

    }
    catch(Exception e)
    {
       _writeErrorLog("EXCEPTION : "+
                      "DB2400V4R5SourceModelLoad" +
                      ".createSourceModelPrivilegeDefinitions(): " +
                      "; " + e.getMessage(), Logging.SCHEMA_OBJ_PRIVILEGE);
    }
     finally
     {
         try {
           if (srcStmt != null) {
             srcStmt.close();
           }
         } catch (SQLException ignore) {}

         try {
           if (rs != null) {
             rs.close();
           }
         } catch (SQLException ignore) {}

         try {
           if (call != null) {
             call.close();
           }
         } catch (SQLException ignore) {}

         _dbAccess.releaseRepositoryConnection(conn);
     }
   }

    /**
     * Builds DB2400V4R5_SYSSCHEMA from distinct (schema, owner) pairs in three catalogs, in this
     * order: key constraints, indexes, tables. The first pass inserts directly, and the later two
     * insert a pair only when no row with the same name, owner, DB id and DB name exists.
     * SCHEMA_ID rises across all three passes.
     */
    public void createSourceModelSchemas(Connection srcConn,
                                         Connection conn,
                                         int dbId,
                                         String dbName)
                                  throws MigrationStopException
    {
        // stmts
        Statement  srcModelStmt = null;
        Statement srcStmt = null;
        ResultSet rs=null;
        ResultSet auxRs = null;

        // The first new pair gets 1. Pairs found again in a later pass do not raise it, so the ids
        // stay consecutive.
        int schemaId = 0;

        String srcSchemaName = null;
        String srcSchemaOwner = null;

        try {
          CancelOperation.isSet();

          srcModelStmt = conn.createStatement(); //srcModel
          srcStmt = srcConn.createStatement(); //src

          //get schemas from keyconstraints
          rs = srcStmt.executeQuery(" SELECT DISTINCT CONSTRAINT_SCHEMA, TABLE_OWNER "+
                                    " FROM QSYS2.SYSKEYCST ");

          while (rs.next()) {
            CancelOperation.isSet();

            schemaId++;

            srcModelStmt.executeUpdate(" INSERT INTO DB2400V4R5_SYSSCHEMA VALUES "+
                                       "( " + schemaId + ", " + _quote(rs.getString(1)) +", " +
                                       _quote(rs.getString(2)) + ", " + dbId + ", " +
                                       _quote(dbName) +" )");

            conn.commit();

            _dbAccess.releaseRepositoryConnection(conn);
          }

          // Running a new query on srcStmt closes the previous result set under JDBC, so rs can be
          // reused for the second pass.
          rs = srcStmt.executeQuery(" SELECT DISTINCT INDEX_SCHEMA, TABLE_OWNER "+
                                    " FROM QSYS2.SYSINDEXES ");

          while (rs.next()) {

            CancelOperation.isSet();

            // Existence check on the repository. For example, a pair already added from SYSKEYCST
            // is found here, so nothing is inserted and schemaId does not change.
            auxRs = srcModelStmt.executeQuery(" SELECT SCHEMA_NAME FROM DB2400V4R5_SYSSCHEMA "+
              " WHERE SCHEMA_NAME = " + _quote(rs.getString(1)) + " "+
              " AND SCHEMA_OWNER = " + _quote(rs.getString(2)) + " "+
              " AND DB_ID = " + dbId + " AND DB_NAME = " + _quote(dbName));

            if (auxRs.next()) {
              // schema already exists
              auxRs.close();
            } else {
                schemaId++;

                srcModelStmt.executeUpdate(" INSERT INTO DB2400V4R5_SYSSCHEMA VALUES "+
                                           "( " + schemaId + ", " + _quote(rs.getString(1)) +", " +
                                           _quote(rs.getString(2)) + ", " + dbId + ", " +
                                           _quote(dbName) +" )");

                conn.commit();
                auxRs.close();

                _dbAccess.releaseRepositoryConnection(conn);
            }
          }

          // Third pass over table schemas, using the same existence check as the index pass.
          rs = srcStmt.executeQuery(" SELECT DISTINCT TABLE_SCHEMA, TABLE_OWNER "+
                                    " FROM QSYS2.SYSTABLES ");

          while (rs.next()) {

            CancelOperation.isSet();

            auxRs = srcModelStmt.executeQuery(" SELECT SCHEMA_NAME FROM DB2400V4R5_SYSSCHEMA "+
              " WHERE SCHEMA_NAME = " + _quote(rs.getString(1)) + " "+
              " AND SCHEMA_OWNER = " + _quote(rs.getString(2)) + " "+
              " AND DB_ID = " + dbId + " AND DB_NAME = " + _quote(dbName));

            if (auxRs.next()) {
              // schema already exists
              auxRs.close();
            } else {
                schemaId++;

                srcModelStmt.executeUpdate(" INSERT INTO DB2400V4R5_SYSSCHEMA VALUES "+
                                           "( " + schemaId + ", " + _quote(rs.getString(1)) +", " +
                                           _quote(rs.getString(2)) + ", " + dbId + ", " +
                                           _quote(dbName) +" )");

                conn.commit();

                auxRs.close();

                _dbAccess.releaseRepositoryConnection(conn);
            }
          }

        } catch (SQLException e) {
           _writeErrorLog("EXCEPTION : "+
                          "DB2400V4R5SourceModelLoad" +
                          ".createSourceModelSchemas(): " +
                          "; "+ e.getMessage(), Logging.SCHEMA_OBJ_TABLESPACES);
        } catch (MigrationStopException e) {
          // Rethrown on purpose, because the generic Exception catch below would otherwise log a
          // stop request and swallow it.
          throw e;
        } catch (Exception e) {
           _writeErrorLog("EXCEPTION : "+
                          "DB2400V4R5SourceModelLoad" +
                          ".createSourceModelSchemas(): " +
                          "; "+ e.getMessage(), Logging.SCHEMA_OBJ_TABLESPACES);
        } finally {
          _dbAccess.releaseRepositoryConnection(conn);

          try {
            if (srcModelStmt != null) {
              srcModelStmt.close();
            }
          } catch (SQLException ignore){}

          try {
            if (srcStmt != null) {
              srcStmt.close();
            }
          } catch (SQLException ignore){}

          try {
            if (rs != null) {
              rs.close();
            }
          } catch (SQLException ignore){}
      }

      return;
    }

     /**
      * Parses the authority string returned by GETAUTHOBJ and stores the
      * user privileges it contains in the repository.
      *
      * @param srcConn connection to DB2400 system
      * @param conn connection to repository
      * @param authority authority string to be read
      * @param objectType Char indicating type of object
      *                   to be procesed.
      * @param tableId repository id of the table
      * @param dbId Database id to which the table is associated to.
      */
     public void _getPrivileges(Connection srcConn, Connection conn,
                                String authority, String objectType,
                                int tableId, int dbId)
     {
       String userId = null;

       int i;

       Statement srcModelStmt = null;
       Statement srcStmt = null;

       try {

       srcModelStmt = conn.createStatement();
       srcStmt = srcConn.createStatement();

       // Finds the owner after the OWNR marker. For a segment such as OWNR=ABC, the +5 skips the
       // four marker letters and one following character, giving ABC up to the next comma. A
       // missing marker or comma makes substring throw StringIndexOutOfBoundsException, which this
       // method does not catch.
       int start = authority.indexOf("OWNR");
       int end = 0;

       end = authority.indexOf(',', start);
       String owner = authority.substring(start+5, end);

       // Everything from 9 characters past the AUTHLIST marker up to the next semicolon is the
       // public part. The text after that semicolon holds the per-user entries.
       start = authority.indexOf("AUTHLIST");
       end = authority.indexOf(';', start);

       /*
        * Public authorities, not used further
        */
       String publicAuth = authority.substring(start+9, end);
       /*
        * This is used to obtain private privileges only
        */
       String privAuth = authority.substring(end+1, authority.length());
       // Each semicolon-separated token is one user's entry, parsed on its own in the loop.
       StringTokenizer user = new StringTokenizer(privAuth, ";");
       String onePriv;

       String dataAuth ="";

    while (user.hasMoreTokens())
    {
      onePriv = user.nextToken();
      // The user id starts 5 characters past the User marker (the marker plus one separator) and
      // runs to the next comma. The marker is case-sensitive.
      start = onePriv.indexOf("User");
      end = onePriv.indexOf(',', start);
      userId = onePriv.substring(start+5, end);
      /*
       * Getting the only information needed from the
       * string
       */
      start = onePriv.lastIndexOf("DTAAUTH");
      dataAuth = onePriv.substring(start+8, onePriv.length());

      // Only a data authority of exactly 5 characters is used. Positions 0 to 3 give SELECT,
      // INSERT, UPDATE and DELETE when they hold '1', and position 4 adds nothing. For example,
      // 11010 stores SELECT, INSERT and DELETE, so three rows are written.
      if (dataAuth.length() == 5) {
        /*
         * Each position of the data authority tells whether
         * the user has the matching privilege.
         */
        for(i=0;i<5;i++) {
        String privilege = null;
        char toProcess =  dataAuth.charAt(i);
          /*
           * SELECT PRIVILEGE FOUND
           */
          if(toProcess == '1' && i==0) {
            privilege = "SELECT";
          }
          /*
           * INSERT PRIVILEGE FOUND
           */
          else if( toProcess == '1' && i == 1) {
           privilege = "INSERT";
          }
          /*
           * UPDATE PRIVILEGE FOUND
           */
          else if( toProcess == '1' && i == 2) {
           privilege = "UPDATE";
          }
          /* DELETE PRIVILEGE FOUND */
          else if( toProcess == '1' && i == 3) {
            privilege = "DELETE";
          }
          /* REFERENCE PRIVILEGE FOUND */
          else if( toProcess == '1' && i == 4) {
            continue;
          }
          /*
           * Store the privilege found for this user.
           */
          if ((null != privilege) && (privilege.length() > 0)) {

            // The row holds the owner as grantor, the user, the privilege, the object type, the
            // table id and the DB id. The privilege is one of four fixed words, so it is quoted
            // directly without _quote.
            srcModelStmt.executeUpdate(" INSERT INTO DB2400V4R5_USERPRIV VALUES ( " +
                               _quote(owner) + ", " + _quote(userId) + ", " + "'" + privilege +
                               "', " + _quote(objectType) + ", " + tableId + ", " +
                               dbId + ")");

            // Commits after every privilege row.
            conn.commit();

            _dbAccess.releaseRepositoryConnection(conn);

          }
          } // end for
        }// end if dataAuth lenght
      }//end while


      srcModelStmt.close();
      srcStmt.close();

     } catch (SQLException e) {
       _writeErrorLog("EXCEPTION : "+
                      "DB2400V4R5SourceModelLoad" +
                      "._getPrivileges(): " +
                      "; "+ e.getMessage(), Logging.SCHEMA_OBJ_PRIVILEGE);
     } finally {
         try {
             if (srcModelStmt != null) {
               srcModelStmt.close();
             }
         } catch (SQLException ignore){}

         try {
             if (srcStmt != null) {
               srcStmt.close();
             }
         } catch (SQLException ignore){}

         _db2400v4r5Service.releaseSourceConnection(srcConn);
         _dbAccess.releaseRepositoryConnection(conn);
     }
   }

   /**
    * Copies schema, name and check clause from QSYS2.SYSCHKCST. Here srcStmt is on the repository
    * connection and srcModelStmt on the source connection, the reverse of the other loaders. The
    * rows carry neither a DB id nor a constraint id.
    */
   public void createSourceModelCheckConstraintDefinitions(Connection srcConn,
                                                           Connection conn)
   {
       Statement  srcStmt = null;
       Statement  srcModelStmt = null;
       ResultSet rs=null;

       try {
         srcStmt = conn.createStatement();
         srcModelStmt = srcConn.createStatement();

         // select the constraint schema, constraint name, check clause
         rs = srcModelStmt.executeQuery(" SELECT CONSTRAINT_SCHEMA, CONSTRAINT_NAME, "+
                                        "CHECK_CLAUSE "+
                                        " FROM QSYS2.SYSCHKCST");

         int constraintId = 0;

         while (rs.next()) {
           constraintId++;

           // Three quoted values in select order. A null check clause is stored as NULL through
           // _quote.
           srcStmt.executeUpdate("INSERT INTO DB2400V4R5_SYSCHKCST VALUES "+
                                 "( " + _quote(rs.getString(1)) + ", " +
                                 _quote(rs.getString(2)) + ", " +
                                 _quote(rs.getString(3)) + ")");

           conn.commit();

           _dbAccess.releaseRepositoryConnection(conn);
       }

       srcStmt.close();
       srcModelStmt.close();
       rs.close();
     } catch (SQLException e) {
          _writeErrorLog("EXCEPTION : "+
                         "DB2400V4R5SourceModelLoad" +
                         ".createSourceModelCheckConstraintDefinitions(): " +
                         "; "+ e.getMessage(), Logging.SCHEMA_OBJ_CHECK_CONT);
     } finally {
          _db2400v4r5Service.releaseSourceConnection(srcConn);
          _dbAccess.releaseRepositoryConnection(conn);

          try {
            if (srcStmt != null) {
              srcStmt.close();
            }
          } catch (SQLException ignore) {}

          try {
            if (srcModelStmt != null) {
              srcModelStmt.close();
            }
          } catch (SQLException ignore) {}

          try {
            if (rs != null) {
              rs.close();
            }
          } catch (SQLException ignore) {}
      }
    }


  /**
   * Create indexes on repository for performance improvement
   *
   * @param conn connection to repository
   */
  private void _createSourceModelIndexes(Connection conn)
  {
    Statement stmt = null;

    // Holds the CREATE INDEX texts. The names must match the DROP list in sourceModelIndexDrop one
    // for one, or truncation will leave indexes behind.
    Vector indexes = new Vector();

    try {

      // create indexes

      //SYSDB
      indexes.addElement(" CREATE INDEX DB2400V4R5_DB_DBID ON DB2400V4R5_DATABASE (\"DBID\") ");
      indexes.addElement(" CREATE INDEX DB2400V4R5_DB_DBNAME ON DB2400V4R5_DATABASE (\"DBNAME\") ");

      //SYSTABLES
      indexes.addElement(" CREATE INDEX DB2400V4R5_TBL_ID ON DB2400V4R5_SYSTABLES (\"TABLE_ID\") ");
      indexes.addElement(" CREATE INDEX DB2400V4R5_TBL_NAME ON DB2400V4R5_SYSTABLES (\"TABLE_NAME\") ");
      indexes.addElement(" CREATE INDEX DB2400V4R5_TBL_DBID ON DB2400V4R5_SYSTABLES (\"DB_ID\") ");
      indexes.addElement(" CREATE INDEX DB2400V4R5_TBL_SCHEMA ON DB2400V4R5_SYSTABLES (\"TABLE_SCHEMA\") ");

      //SYSCOLUMNS
      indexes.addElement(" CREATE INDEX DB2400V4R5_COL_ID ON DB2400V4R5_SYSCOLUMNS (\"COLUMN_ID\") ");
      indexes.addElement(" CREATE INDEX DB2400V4R5_COL_NAME ON DB2400V4R5_SYSCOLUMNS (\"COLUMN_NAME\") ");
      indexes.addElement(" CREATE INDEX DB2400V4R5_COL_TBLSCHEMA ON DB2400V4R5_SYSCOLUMNS (\"TABLE_SCHEMA\") ");
      indexes.addElement(" CREATE INDEX DB2400V4R5_COL_DBID ON DB2400V4R5_SYSCOLUMNS (\"DB_ID\") ");

      //SYSKEYS
      indexes.addElement(" CREATE INDEX DB2400V4R5_KEYS_INDEX_ID ON DB2400V4R5_SYSKEYS (\"INDEX_ID\") ");
      indexes.addElement(" CREATE INDEX DB2400V4R5_KEYS_INDEX_NAME ON DB2400V4R5_SYSKEYS (\"INDEX_NAME\") ");
      indexes.addElement(" CREATE INDEX DB2400V4R5_KEYS_INDEX_SCHEMA ON DB2400V4R5_SYSKEYS (\"INDEX_SCHEMA\") ");

      //SYSINDEXES
      indexes.addElement(" CREATE INDEX DB2400V4R5_INDEXES_ID ON DB2400V4R5_SYSINDEXES (\"INDEX_ID\") ");
      indexes.addElement(" CREATE INDEX DB2400V4R5_INDEXES_NAME ON DB2400V4R5_SYSINDEXES (\"INDEX_NAME\") ");
      indexes.addElement(" CREATE INDEX DB2400V4R5_INDEXES_DBID ON DB2400V4R5_SYSINDEXES (\"DB_ID\") ");
      indexes.addElement(" CREATE INDEX DB2400V4R5_INDEXES_TBLSCHEMA ON DB2400V4R5_SYSINDEXES (\"TABLE_SCHEMA\") ");

      //SYSCST
      indexes.addElement(" CREATE INDEX DB2400V4R5_CONSTR_ID ON DB2400V4R5_SYSCST (\"CONSTRAINT_ID\") ");
      indexes.addElement(" CREATE INDEX DB2400V4R5_CONSTR_NAME ON DB2400V4R5_SYSCST (\"CONSTRAINT_NAME\") ");
      indexes.addElement(" CREATE INDEX DB2400V4R5_CONSTR_SCHEMA ON DB2400V4R5_SYSCST (\"CONSTRAINT_SCHEMA\") ");
      indexes.addElement(" CREATE INDEX DB2400V4R5_CONSTR_TYPE ON DB2400V4R5_SYSCST (\"CONSTRAINT_TYPE\") ");
      indexes.addElement(" CREATE INDEX DB2400V4R5_CONSTR_DBID ON DB2400V4R5_SYSCST (\"DB_ID\") ");

      //SYSCSTCOL
      indexes.addElement(" CREATE INDEX DB2400V4R5_CONSTRCOL_ID ON DB2400V4R5_SYSCSTCOL (\"CONSTRAINT_ID\") ");
      indexes.addElement(" CREATE INDEX DB2400V4R5_CONSTRCOL_NAME ON DB2400V4R5_SYSCSTCOL (\"CONSTRAINT_NAME\") ");
      indexes.addElement(" CREATE INDEX DB2400V4R5_CONSTRCOL_SCHEMA ON DB2400V4R5_SYSCSTCOL (\"CONSTRAINT_SCHEMA\") ");
      indexes.addElement(" CREATE INDEX DB2400V4R5_CONSTRCOL_TBLSCHEMA ON DB2400V4R5_SYSCSTCOL (\"TABLE_SCHEMA\") ");
      indexes.addElement(" CREATE INDEX DB2400V4R5_CONSTRCOL_TBLNAME ON DB2400V4R5_SYSCSTCOL (\"TABLE_NAME\") ");

      //SYSCSTDEP
      indexes.addElement(" CREATE INDEX DB2400V4R5_CSTDEP_TBLSCHEMA ON DB2400V4R5_SYSCSTDEP (\"TABLE_SCHEMA\") ");
      indexes.addElement(" CREATE INDEX DB2400V4R5_CSTDEP_CONSTRSCHEMA ON DB2400V4R5_SYSCSTDEP (\"CONSTRAINT_SCHEMA\") ");
      indexes.addElement(" CREATE INDEX DB2400V4R5_CSTDEP_CONSTRNAME ON DB2400V4R5_SYSCSTDEP (\"CONSTRAINT_NAME\") ");

      //SYSKEYCST
      indexes.addElement(" CREATE INDEX DB2400V4R5_KEYCST_CONSTRID ON DB2400V4R5_SYSKEYCST (\"CONSTRAINT_ID\") ");
      indexes.addElement(" CREATE INDEX DB2400V4R5_KEYCST_CONSTRNAME ON DB2400V4R5_SYSKEYCST (\"CONSTRAINT_NAME\") ");
      indexes.addElement(" CREATE INDEX DB2400V4R5_KEYCST_CONSTRSCHEMA ON DB2400V4R5_SYSKEYCST (\"CONSTRAINT_SCHEMA\") ");
      indexes.addElement(" CREATE INDEX DB2400V4R5_KEYCST_DBID ON DB2400V4R5_SYSKEYCST (\"DB_ID\") ");
      indexes.addElement(" CREATE INDEX DB2400V4R5_KEYCST_TBLSCHEMA ON DB2400V4R5_SYSKEYCST (\"TABLE_SCHEMA\") ");

      //SYSREFCST
      indexes.addElement(" CREATE INDEX DB2400V4R5_REFCST_CONSTRSCHEMA ON DB2400V4R5_SYSREFCST (\"CONSTRAINT_SCHEMA\") ");
      indexes.addElement(" CREATE INDEX DB2400V4R5_REFCST_CONSTRNAME ON DB2400V4R5_SYSREFCST (\"CONSTRAINT_NAME\") ");
      indexes.addElement(" CREATE INDEX DB2400V4R5_REFCST_CONSTRID ON DB2400V4R5_SYSREFCST (\"CONSTRAINT_ID\") ");
      indexes.addElement(" CREATE INDEX DB2400V4R5_REFCST_DBID ON DB2400V4R5_SYSREFCST (\"DB_ID\") ");

      //SYSUSERS
      indexes.addElement(" CREATE INDEX DB2400V4R5_USERS_ID ON DB2400V4R5_SYSUSERS (\"USER_ID\") ");
      indexes.addElement(" CREATE INDEX DB2400V4R5_USERS_NAME ON DB2400V4R5_SYSUSERS (\"USER_NAME\") ");

      //SYSSCHEMA
      indexes.addElement(" CREATE INDEX DB2400V4R5_SCHEMA_ID ON DB2400V4R5_SYSSCHEMA (\"SCHEMA_ID\") ");
      indexes.addElement(" CREATE INDEX DB2400V4R5_SCHEMA_NAME ON DB2400V4R5_SYSSCHEMA (\"SCHEMA_NAME\") ");
      indexes.addElement(" CREATE INDEX DB2400V4R5_DBID ON DB2400V4R5_SYSSCHEMA (\"DB_ID\") ");

      //USERPRIV
      indexes.addElement(" CREATE INDEX DB2400V4R5_USERPRIV_GRANTOR ON DB2400V4R5_USERPRIV (\"GRANTOR\") ");
      indexes.addElement(" CREATE INDEX DB2400V4R5_USERPRIV_OBJECTID ON DB2400V4R5_USERPRIV (\"OBJECT_ID\") ");
      indexes.addElement(" CREATE INDEX DB2400V4R5_USERPRIV_DBID ON DB2400V4R5_USERPRIV (\"DB_ID\") ");

      // The statement is created only after the list is built, so an error while building the list
      // cannot leave a statement open.
      stmt = conn.createStatement();

      Enumeration theIndexes = indexes.elements();

      while (theIndexes.hasMoreElements()) {

        String indexSql = (String)theIndexes.nextElement();

        // Each CREATE runs in its own try, so one failing index, for instance one that already
        // exists, is logged and the rest are still created.
        try {
          stmt.execute(indexSql);
        } catch (SQLException e) {
          _writeErrorLog("EXCEPTION : "+
                         "DB2400V4R5SourceModelLoad" +
                         "._createSourceModelIndexes(): " +
                         "; "+ e.getMessage(), Logging.SCHEMA_OBJ_INDEX);
        }
      }

      stmt.close();
      indexes.removeAllElements();

    } catch (SQLException e) {

    } finally {
       try {
         if (stmt != null) {
           stmt.close();
         }
       } catch (SQLException ignore) {}
    }
  }

  /**
   * Drop indexes created on repository
   *
   * @param conn connection to repository
   */
  private void sourceModelIndexDrop(Connection conn)
  {
    Statement stmt = null;

    Vector indexes = new Vector();

    try {

      // One statement runs every DROP. Leading spaces in some entries do not change how they
      // execute.
      stmt = conn.createStatement();

      //SYSDB
      indexes.addElement("DROP INDEX DB2400V4R5_DB_DBID");
      indexes.addElement("DROP INDEX DB2400V4R5_DB_DBNAME");

      //SYSTABLES
      indexes.addElement("DROP INDEX DB2400V4R5_TBL_ID");
      indexes.addElement("DROP INDEX DB2400V4R5_TBL_NAME");
      indexes.addElement("DROP INDEX DB2400V4R5_TBL_DBID");
      indexes.addElement("DROP INDEX DB2400V4R5_TBL_SCHEMA");

      //SYSCOLUMNS
      indexes.addElement("DROP INDEX DB2400V4R5_COL_ID");
      indexes.addElement("DROP INDEX DB2400V4R5_COL_NAME");
      indexes.addElement("DROP INDEX DB2400V4R5_COL_TBLSCHEMA");
      indexes.addElement("DROP INDEX DB2400V4R5_COL_DBID");

      //SYSKEYS
      indexes.addElement(" DROP INDEX DB2400V4R5_KEYS_INDEX_ID");
      indexes.addElement(" DROP INDEX DB2400V4R5_KEYS_INDEX_NAME");
      indexes.addElement(" DROP INDEX DB2400V4R5_KEYS_INDEX_SCHEMA");

      //SYSINDEXES
      indexes.addElement(" DROP INDEX DB2400V4R5_INDEXES_ID");
      indexes.addElement(" DROP INDEX DB2400V4R5_INDEXES_NAME");
      indexes.addElement(" DROP INDEX DB2400V4R5_INDEXES_DBID");
      indexes.addElement(" DROP INDEX DB2400V4R5_INDEXES_TBLSCHEMA");

      //SYSCST
      indexes.addElement(" DROP INDEX DB2400V4R5_CONSTR_ID");
      indexes.addElement(" DROP INDEX DB2400V4R5_CONSTR_NAME");
      indexes.addElement(" DROP INDEX DB2400V4R5_CONSTR_SCHEMA");
      indexes.addElement(" DROP INDEX DB2400V4R5_CONSTR_TYPE");
      indexes.addElement(" DROP INDEX DB2400V4R5_CONSTR_DBID");

      //SYSCSTCOL
      indexes.addElement(" DROP INDEX DB2400V4R5_CONSTRCOL_ID");
      indexes.addElement(" DROP INDEX DB2400V4R5_CONSTRCOL_NAME");
      indexes.addElement(" DROP INDEX DB2400V4R5_CONSTRCOL_SCHEMA");
      indexes.addElement(" DROP INDEX DB2400V4R5_CONSTRCOL_TBLSCHEMA");
      indexes.addElement(" DROP INDEX DB2400V4R5_CONSTRCOL_TBLNAME");

      //SYSCSTDEP
      indexes.addElement(" DROP INDEX DB2400V4R5_CSTDEP_TBLSCHEMA");
      indexes.addElement(" DROP INDEX DB2400V4R5_CSTDEP_CONSTRSCHEMA");
      indexes.addElement(" DROP INDEX DB2400V4R5_CSTDEP_CONSTRNAME");

      //SYSKEYCST
      indexes.addElement(" DROP INDEX DB2400V4R5_KEYCST_CONSTRID");
      indexes.addElement(" DROP INDEX DB2400V4R5_KEYCST_CONSTRNAME");
      indexes.addElement(" DROP INDEX DB2400V4R5_KEYCST_CONSTRSCHEMA");
      indexes.addElement(" DROP INDEX DB2400V4R5_KEYCST_DBID");
      indexes.addElement(" DROP INDEX DB2400V4R5_KEYCST_TBLSCHEMA");

      //SYSREFCST
      indexes.addElement(" DROP INDEX DB2400V4R5_REFCST_CONSTRSCHEMA");
      indexes.addElement(" DROP INDEX DB2400V4R5_REFCST_CONSTRNAME");
      indexes.addElement(" DROP INDEX DB2400V4R5_REFCST_CONSTRID");
      indexes.addElement(" DROP INDEX DB2400V4R5_REFCST_DBID");

      //SYSUSERS
      indexes.addElement(" DROP INDEX DB2400V4R5_USERS_ID");
      indexes.addElement(" DROP INDEX DB2400V4R5_USERS_NAME");

      //SYSSCHEMA
      indexes.addElement(" DROP INDEX DB2400V4R5_SCHEMA_ID");
      indexes.addElement(" DROP INDEX DB2400V4R5_SCHEMA_NAME");
      indexes.addElement(" DROP INDEX DB2400V4R5_DBID");

      //USERPRIV
      indexes.addElement(" DROP INDEX DB2400V4R5_USERPRIV_GRANTOR");
      indexes.addElement(" DROP INDEX DB2400V4R5_USERPRIV_OBJECTID");
      indexes.addElement(" DROP INDEX DB2400V4R5_USERPRIV_DBID");

      Enumeration theIndexes = indexes.elements();

      while (theIndexes.hasMoreElements()) {

        String indexSql = (String)theIndexes.nextElement();

        try {
          // A failing DROP, such as for an index that was never created, is printed to standard
          // output and the loop continues.
          stmt.execute(indexSql);
        } catch (SQLException e) {
          System.out.println(e.toString());
        }
      }
      stmt.close();
      indexes.removeAllElements();

    } catch (SQLException e) {
      System.out.println("EXCEPTION: DB2400V4R5SourceModelLoad._dropSourceModelIndexes, " +
                          e.getMessage());
    } finally {
       try {
         if (stmt != null) {
           stmt.close();
         }
       } catch (SQLException ignore) {}
    }
  }

  /**
   * Truncates the source model contained in the repository.
   *
   * @throws MigrationSourceModelException if model cannot be truncated
   */
  public void truncateSourceModel(Attribute[] filters)
                           throws MigrationSourceModelException
  {
    DB2400V4R5SourceModel srcModel = new DB2400V4R5SourceModel(_logService, _serviceAccess,
                                              _dbAccess.isRepositoryOLite());

    Statement stmt = null;
    Connection conn = null;
    ResultSet rs = null;
    // Reads filters.length before anything else, so a null array throws NullPointerException
    // before the log or any connection.
    int filtersLength = filters.length;

    int projectId = 0;

    try {
      // If the project id cannot be read, projectId stays 0 and the log deletes below run with 0.
      projectId = _projectService.getProjectId();
    } catch (MigrationBadIdException e) {
      System.out.println("EXCEPTION : DB2400V4R5SourceModelLoad."+
                         " truncateSourceModel()" +e.toString());
    }

    // Emptied in this order. The list includes tables such as DB2400V4R5_SYSCSTDEP, SYSPACKAGE,
    // PROCEDURES and SYSPROCS that none of this class's loaders fill, as well as the SYSCHKCST
    // table.
    String[] tableNames = {"DB2400V4R5_DATABASE",
                           "DB2400V4R5_SYSTABLES",
                           "DB2400V4R5_SYSCOLUMNS",
                           "DB2400V4R5_SYSKEYS",
                           "DB2400V4R5_SYSINDEXES",
                           "DB2400V4R5_SYSCHKCST",
                           "DB2400V4R5_SYSCST",
                           "DB2400V4R5_SYSCSTCOL",
                           "DB2400V4R5_SYSCSTDEP",
                           "DB2400V4R5_SYSKEYCST",
                           "DB2400V4R5_SYSPACKAGE",
                           "DB2400V4R5_PROCEDURES",
                           "DB2400V4R5_SYSPROCS",
                           "DB2400V4R5_SYSREFCST",
                           "DB2400V4R5_SYSVIEWS",
                           "DB2400V4R5_SYSVIEWDEP",
                           "DB2400V4R5_SYSUSERS",
                           "DB2400V4R5_SYSSCHEMA",
                           "DB2400V4R5_USERPRIV",
                           "DB2400V4R5_SYSTYPES"};

    _writeLoadingLog(res.getString(oracle.mtg.plugin.server.ResConsts.TRUNCATING_SOURCE_MODEL));

    try {
      conn = _dbAccess.getRepositoryConnection();
      stmt = conn.createStatement();

      // Clears the capture, create and migration phase logs of the project before any table is
      // emptied.
      _logService.deleteCapturePhaseLogs(projectId);
      _logService.deleteCreatePhaseLogs(projectId);
      _logService.deleteMigrationPhaseLogs(projectId);

      // Indexes are dropped before the tables are emptied. _createSourceModelIndexes recreates
      // them on the next load.
      sourceModelIndexDrop(conn);

      String deleteCommand = "truncate table ";

      // TRUNCATE TABLE is used for the full repository and DELETE FROM for the Lite one. The first
      // statement that fails aborts the loop, leaving the later tables untouched, and is rethrown
      // as MigrationSourceModelException.
      if (_dbAccess.isRepositoryOLite()) {
        deleteCommand = "delete from ";
      }

      for(int i = 0; i < tableNames.length; i++) {

        stmt.executeUpdate(deleteCommand + tableNames[i]);
      }

      stmt.close();
      // The commit is needed for the DELETE FROM path. On the TRUNCATE path it has nothing left to
      // commit, since TRUNCATE is DDL and commits on its own in Oracle.
      conn.commit();
      _dbAccess.releaseRepositoryConnection(conn);

      _writeLoadingLog(res.getString(oracle.mtg.plugin.server.ResConsts.SOURCE_MODEL));

    }
    catch (SQLException e)
    {
      System.out.println("EXCEPTION :" +
                         "DB2400V4R5SourceModelLoad.truncateSourceModel " +
                         e.toString());

      // The message is the resource text followed by the SQL error text. The stack trace is only
      // printed to standard output.
      throw new MigrationSourceModelException(
              res.getString(oracle.mtg.plugin.server.ResConsts.FAILED_TO_TRUNCATE) +
              e.getMessage()
             );
    }
    catch (MigrationSQLException e)
    {
      System.out.println("EXCEPTION :" +
                         "DB2400V4R5SourceModelLoad.truncateSourceModel " +
                         e.toString());

      throw new MigrationSourceModelException(
              res.getString(oracle.mtg.plugin.server.ResConsts.FAILED_TO_TRUNCATE) +
              e.getMessage()
             );
    }
    finally
    {
      // Runs after the release on the success path too, so the connection is handed back on every
      // exit.
      _dbAccess.releaseRepositoryConnection(conn);

      try {
        if (stmt != null) {
           stmt.close();
         }
      } catch (SQLException ignore) {}

      try {
         if (rs != null) {
           rs.close();
         }
      } catch (SQLException ignore) {}
    }
  }

  /**
   * The SQL literal of a value, to be embedded in concatenated SQL.
   */
  private static String _quote(String value) {
    // Doubles every single quote inside the '...' literal. For example, A'B becomes 'A''B'. A null
    // argument gives NULL, so a missing catalog value is stored as SQL NULL.
    return value == null ? "NULL" : "'" + value.replace("'", "''") + "'";
  }

  private void _writeErrorLog(String message, String schemaObject) {
    // The numeric arguments are always 0. Only the message and the schema-object category vary
    // between calls.
    _logService.writeErrorLog(message, 0, 0, schemaObject, 0);
  }

  private void _writeInfoLog(String message) {
    // Same call as the one-argument _writeLoadingLog: an info line in the SCHEMA_OBJ_NONE
    // category.
    _logService.writeInfoLog(message, 0, 0, 0, Logging.SCHEMA_OBJ_NONE, 0);
  }

  private void _writeLoadingLog(String message) {
    _logService.writeInfoLog(message, 0, 0, 0, Logging.SCHEMA_OBJ_NONE, 0);
  }

  private void _writeLoadingLog(String message, String schemaObject) {
    // Lets loaders file progress lines under a schema-object category, such as SCHEMA_OBJ_TABLE
    // for each table.
    _logService.writeInfoLog(message, 0, 0, 0, schemaObject, 0);
  }

  private void _setPreparedStatementString(PreparedStatement stmt, String value,
                                          int column) throws SQLException {
        try {
            // A null value becomes a typed VARCHAR NULL, so callers can pass result-set strings
            // straight through without checking them.
            if (value == null)
                stmt.setNull(column, java.sql.Types.VARCHAR);
            else
                stmt.setString(column, value);
        } catch (SQLException e) {
            // Rethrown as a new SQLException built from e.toString(). The original SQLState,
            // vendor code and cause are not carried into the new exception.
            throw new SQLException(e.toString());
        }
    }
}
