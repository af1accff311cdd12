/*
 * Copies the source schema, which was already captured into repository tables, into the target
 * model service. mapSourceModel drives the run. For each object kind it runs one query over a
 * single repository Statement to collect ids into a shared Vector, passes that Vector to the
 * matching mapper, and then empties it before the next kind. Each mapper loops over its ids. For
 * every id it polls CancelOperation, reads the details on a fresh Statement, calls one insert
 * method on _oracleModel, counts what was inserted and what failed, logs per-object errors, and
 * ends with a summary. A MigrationStopException inside any mapper closes that mapper's statement
 * and propagates out, which ends the whole run. The _projectId field is shared state:
 * mapSourceModel sets it first, and mapViews sets it again from the project service.
 */
package oracle.mtg.db2400v4r5.server;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.mtg.db2400v4r5.parser.DB2400V4R5Parser;
import oracle.mtg.db2400v4r5.parser.ParseException;
import oracle.mtg.migration.CancelOperation;
import oracle.mtg.migration.MigrationBadIdException;
import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migration.MigrationSourceModelMapException;
import oracle.mtg.migration.MigrationStopException;
import oracle.mtg.migrationServer.DatabaseAccess;
import oracle.mtg.migrationServer.Logging;
import oracle.mtg.migrationServer.LoggingImpl;
import oracle.mtg.migrationServer.ServiceAccess;
import oracle.mtg.oracleModel.server.ColumnInfo;
import oracle.mtg.oracleModel.server.ForeignKeyInfo;
import oracle.mtg.oracleModel.server.IndexInfo;
import oracle.mtg.oracleModel.server.KeyColumn;
import oracle.mtg.oracleModel.server.OracleModelImpl;
import oracle.mtg.oracleModel.server.PrimaryKeyInfo;
import oracle.mtg.oracleModel.server.PrivInfo;
import oracle.mtg.oracleModel.server.TypeMappings;

/**
 * Message keys come from two constant sets, this package's ResConsts and the plugin-level
 * ResConsts, but every lookup goes through the single bundle sResBundle. Each key must therefore
 * exist in that one bundle, or getString throws at the point of logging.
 */
public class DB2400V4R5SourceModelMap implements ResConsts
{
  /**
   * Resolves the logging, model and plugin services once and keeps them in fields, because every
   * mapper and logging helper uses them. serviceAccess must supply all of them before any mapping
   * starts.
   */
  public DB2400V4R5SourceModelMap(ServiceAccess serviceAccess)
  {
      _serviceAccess = serviceAccess;
      _logService = _serviceAccess.getLoggingService();
      _oracleModel = _serviceAccess.getOracleModelService();
      // This service is used in only one place, _mapTables, which reads the source data source
      // name from it for each inserted table.
      _db2400v4r5Service = DB2400V4R5ServiceLocator.getServiceInstance(_serviceAccess);
   }

/**
 
  *Map source DB2400V4R5 schema model objects to  OM repository */
public final void mapSourceModel(int projectId) 
        throws MigrationBadIdException,
               MigrationStopException,
               MigrationSourceModelMapException
  {
    // Maps every kind in a fixed order: tablespaces, users, tables, primary keys, unique keys,
    // indices, synonyms, foreign keys, views and privileges. Tables are mapped before the keys,
    // indices and foreign keys that belong to them. One repository connection serves the id
    // queries and all ten mappers. It is released on success and in each of the SQLException,
    // MigrationSQLException and MigrationStopException paths.
    Connection     repositoryConn = null;
    Statement      sqlStmt        = null; 
    String         sSql           = null;
    ResultSet      rs             = null;
    Vector         objList        = null;
    // Stored in the field because every mapper passes _projectId to its model insert calls.
    // mapViews later overwrites it with the id from the project service.
    _projectId = projectId;
    
    // One Vector is reused for every kind. Each block fills it, passes it to a mapper, and empties
    // it, so the next kind starts with no leftover ids.
    objList = new Vector();
         
    DatabaseAccess dbAccess = _serviceAccess.getDatabaseAccess();
    
    // Uses the same message key as the closing log at the end of this method.
    _writeInfoLog(sResBundle.getString(oracle.mtg.plugin.server.ResConsts.SOURCE_MODEL_MAPPED));

    try    
    {            
      // Polls for cancellation before any repository work, so a cancel requested beforehand stops
      // the run before a connection is taken.
      CancelOperation.isSet();   
      // map independent objects:
      // mapTablespaces, mapUsers, mapTables, mapIndices,
      // mapSynonyms, mapPrimaryKeys, mapForeignKeys               

      _serviceAccess.getProjectService();            
      repositoryConn = dbAccess.getRepositoryConnection();
      // This one Statement runs every id query in turn. Each ResultSet is closed before the next
      // executeQuery, and under JDBC rules a new execution would close it anyway.
      sqlStmt = repositoryConn.createStatement();
      // unique / distinct schemas
      sSql =
        "SELECT DISTINCT SCHEMA_NAME, SCHEMA_ID, DB_ID FROM DB2400V4R5_SYSSCHEMA ";
      
      // Each distinct (SCHEMA_NAME, SCHEMA_ID, DB_ID) row becomes an ObjectInfo of schema id and
      // database id. Two rows that differ only in name would give two entries with the same ids.
      rs = sqlStmt.executeQuery(sSql);
      while (rs.next())
          objList.addElement(new ObjectInfo(rs.getInt(2),rs.getInt(3)));
      rs.close();    
      _mapTablespaces(repositoryConn,objList);
      objList.removeAllElements();
         
      // unique/distinct users
      sSql = " SELECT DISTINCT USER_ID FROM DB2400V4R5_SYSUSERS ";

      // Users are listed by id alone. Their ObjectInfo database id is the constant 1, as it also
      // is for tables, keys, synonyms and foreign keys. Only schemas, views and privileges take
      // DB_ID from the row.
      rs = sqlStmt.executeQuery(sSql);
      while (rs.next())
        objList.addElement(new ObjectInfo(rs.getInt(1),1));
      rs.close();
      _mapUsers(repositoryConn,objList);
      objList.removeAllElements();
            
      // tables
      sSql = " SELECT TABLE_ID FROM DB2400V4R5_SYSTABLES WHERE TABLE_TYPE = " +
        "'T' ";

      // Only rows with TABLE_TYPE 'T' are mapped as tables. Rows of type 'A' are collected later
      // for _mapSynonyms.
      rs = sqlStmt.executeQuery(sSql);
      while (rs.next())
        objList.addElement(new ObjectInfo(rs.getInt(1),1));
      rs.close();
       
      _mapTables(repositoryConn, objList);
      objList.removeAllElements();
      
      // primary keys
      sSql = " SELECT CONSTRAINT_ID FROM DB2400V4R5_SYSCST WHERE "+
        "CONSTRAINT_TYPE = 'PRIMARY KEY'";
      
      // Both key queries read constraint ids from DB2400V4R5_SYSCST. The mapper re-reads the key
      // columns for each id.
      rs = sqlStmt.executeQuery(sSql);
      while (rs.next())
        objList.addElement(new ObjectInfo(rs.getInt(1),1));
      rs.close();      
            
      _mapPrimaryKeys(repositoryConn,objList);
      objList.removeAllElements();
      
      // unique keys
      sSql = " SELECT CONSTRAINT_ID FROM DB2400V4R5_SYSCST WHERE "+
        "CONSTRAINT_TYPE = 'UNIQUE'";
      
      rs = sqlStmt.executeQuery(sSql);
      while (rs.next())
        objList.addElement(new ObjectInfo(rs.getInt(1),1));
      rs.close();   
          
      _mapUniqueKeys(repositoryConn,objList);
      objList.removeAllElements();
      
      
      // indices

      sSql = " SELECT A.INDEX_ID, A.INDEX_NAME, B.TABLE_ID, " +
        " A.TABLE_NAME, A.IS_UNIQUE, A.INDEX_SCHEMA, A.INDEX_OWNER " +
        " FROM DB2400V4R5_SYSINDEXES A, DB2400V4R5_SYSTABLES B " +
        " WHERE A.TABLE_NAME = B.TABLE_NAME " +
        " AND A.TABLE_SCHEMA = B.TABLE_SCHEMA " +        
        " AND B.TABLE_TYPE = 'T' ";
        
      // Index rows are joined to their table by name and schema, and only tables of type 'T'
      // qualify. An index on any other object never reaches _mapIndices.
      rs = sqlStmt.executeQuery(sSql);

      while (rs.next())
      {

        // The status of every IndexInfo built here is 1, so status cannot mark uniqueness. The
        // separate isUnique flag carries it.
        int nSrcUid = 0;
        int nTableId = 0;
        String sIndexName = "";
        int     nStatus = 1;              
        String sTableName = null;
        String sIsUnique = null;
        String sOwnerName = null;
        String sIndexSchema = null;
        
        nSrcUid = rs.getInt(1);
        sIndexName = rs.getString(2);
        nTableId = rs.getInt(3);
        sTableName = rs.getString(4);
        sIsUnique = rs.getString(5);
        sIndexSchema = rs.getString(6);
        sOwnerName = rs.getString(7);
        
        int isUnique = 0;
        // IS_UNIQUE must be non-null here. A value of 'U' or 'u' gives isUnique 1, and any other
        // value gives 0.
        if ( sIsUnique.equalsIgnoreCase("U") )
         isUnique = 1;
                
        // Unlike the other kinds, indices are collected as IndexInfo objects rather than
        // ObjectInfo, because _mapIndices casts each element to IndexInfo and reads name, table
        // and owner from it.
        objList.addElement(new IndexInfo(nTableId,nSrcUid,sIndexName,
        nStatus,isUnique, sTableName, sOwnerName, sIndexSchema));           

  
      }
      rs.close();    
      _mapIndices(repositoryConn,objList);
      objList.removeAllElements();
      

      // synonyms
      sSql = " SELECT TABLE_ID FROM DB2400V4R5_SYSTABLES WHERE "+
        "TABLE_TYPE = 'A' ";
      
      // TABLE_TYPE 'A' rows are handed to _mapSynonyms. That method resolves each one to the table
      // named by its BASE_TABLE_SCHEMA and BASE_TABLE_NAME.
      rs = sqlStmt.executeQuery(sSql);
      while (rs.next())
        objList.addElement(new ObjectInfo(rs.getInt(1),1));
      rs.close();         
      _mapSynonyms(repositoryConn, objList);
      objList.removeAllElements();                  
      
      // foreign keys 
      sSql = " SELECT CONSTRAINT_ID FROM DB2400V4R5_SYSCST  "+
        "WHERE CONSTRAINT_TYPE = 'FOREIGN KEY' ";
      
      // Foreign keys are mapped after tables, primary keys and unique keys have been inserted.
      rs = sqlStmt.executeQuery(sSql);
      while (rs.next())
        objList.addElement(new ObjectInfo(rs.getInt(1),1));
      rs.close();     
    
      _mapForeignKeys(repositoryConn, objList);     
      objList.removeAllElements();


      // views
 
      sSql = " SELECT VIEW_ID, DB_ID  FROM DB2400V4R5_SYSVIEWS ";
      // Views carry their own DB_ID. mapViews uses it to join DB2400V4R5_DATABASE.
      rs = sqlStmt.executeQuery(sSql);
      while (rs.next())
         objList.addElement(new ObjectInfo(rs.getInt(1),rs.getInt(2)));
      rs.close();
      
      // Passing false makes mapViews log and count SQLException and MigrationSQLException per view
      // instead of rethrowing them, so one bad view does not abort the run.
      mapViews(repositoryConn, objList, false);
      objList.removeAllElements();
      
  // privileges

      sSql =  " SELECT DISTINCT GRANTEE, DB_ID FROM DB2400V4R5_USERPRIV ";
      
      // Privileges are grouped by grantee name, not by id. The ObjectInfo built from a String
      // carries that name, which _mapUserPrivileges reads back with getSourceObjectName.
      rs = sqlStmt.executeQuery(sSql);
      while (rs.next())
        objList.addElement(new ObjectInfo(rs.getString(1),
                rs.getInt(2)));
      rs.close();
      _mapUserPrivileges(repositoryConn,objList);
      objList.removeAllElements();   
      
 
      // Normal path: the shared statement is closed and the connection handed back before the
      // closing log.
      sqlStmt.close();             
      dbAccess.releaseRepositoryConnection(repositoryConn);                        
    }       
    catch (SQLException SQLe)
    {      
      // An SQLException here comes from an id query or from mapViews' own signature. Its message
      // is appended to the SOURCE_MODEL_NOT_MAPPED text and rethrown as
      // MigrationSourceModelMapException.
      try
      {
        if (sqlStmt != null) sqlStmt.close();
      }    
      catch (SQLException e) {}
      dbAccess.releaseRepositoryConnection(repositoryConn);   
      throw new MigrationSourceModelMapException(
        sResBundle.getString(oracle.mtg.plugin.server.ResConsts.SOURCE_MODEL_NOT_MAPPED) +
        SQLe.getMessage());
    }
    catch (MigrationSQLException me)
    {
      // Same cleanup as the SQLException path. The MigrationSQLException message is wrapped in the
      // same exception type with the same prefix.
      try
      {
        if (sqlStmt != null) sqlStmt.close();
      }    
      catch (SQLException e) {}
      dbAccess.releaseRepositoryConnection(repositoryConn);      
      throw new MigrationSourceModelMapException(
        sResBundle.getString(oracle.mtg.plugin.server.ResConsts.SOURCE_MODEL_NOT_MAPPED) + 
        me.getMessage());
    }  
    catch (MigrationStopException mse)
    {
      // A stop request is not wrapped. The original MigrationStopException is rethrown after the
      // statement is closed and the connection released.
      try
      {
        if (sqlStmt != null) sqlStmt.close();
      }    
      catch (SQLException e) {}
      dbAccess.releaseRepositoryConnection(repositoryConn);      
      throw mse;
    }
    catch (ParseException pe)
    {
    
    }
    
    // Closing progress message, written after all ten kinds have been handled.
    _writeInfoLog(sResBundle.getString(oracle.mtg.plugin.server.ResConsts.SOURCE_MODEL_MAPPED));
  }



 /**
 
  * Map all tablespaces for the DB2400V4R5 database */
private void _mapTablespaces(Connection repositoryConn, Vector objectList)
  throws MigrationStopException
  {

    int        nSrcTspUid = 0;
    int        nDbId = 0;
    
    Statement  sqlStmt      = null;
    ResultSet  rs           = null;
    String     sSql         = null;
    int        nNumInserted = 0;
    int        nNumFailed   = 0;
    ObjectInfo oObjectInfo  = null;
    int        i = 0;
    int        nNumSrcObjects = 0;
    
    // Column 1 of the schema query, SCHEMA_NAME, becomes the tablespace name.
    int        nSrcSchemaNameFldIdx = 1;

    // This fixed type code is passed unchanged to every insertTablespace call.
    int        nSchemaType = 2; 
    
    _writeInfoLog(sResBundle.getString(oracle.mtg.plugin.server.ResConsts.MAPPING_TABLESPACES));

    // Each element is an ObjectInfo of schema id and database id built by mapSourceModel.
    nNumSrcObjects = objectList.size();

    for (i=0; i < nNumSrcObjects; i++) 
    {
      oObjectInfo = (ObjectInfo)objectList.elementAt(i);
    
      nSrcTspUid  = oObjectInfo.getSourceObjectId() ; // get schema id 
      nDbId      = oObjectInfo.getSourceDatabaseId() ;// get database id
      
      try
      {
        CancelOperation.isSet();
        sqlStmt = repositoryConn.createStatement();
   
        // The ids are concatenated into the SQL as ints, so no quoting is needed. Every matching
        // row inserts one tablespace named after the schema, with SCHEMA_OWNER as its owner.
        sSql = " SELECT SCHEMA_NAME, SCHEMA_OWNER, DB_NAME " +
               " FROM DB2400V4R5_SYSSCHEMA " +
               " WHERE SCHEMA_ID = "+ nSrcTspUid +
               " AND DB_ID = " + nDbId;


        rs = sqlStmt.executeQuery(sSql);

        while(rs.next()) 
        {
          _oracleModel.insertTablespace(nDbId,
            rs.getString(nSrcSchemaNameFldIdx),
            nSchemaType, rs.getString(2), _projectId);
        }
        // Counted once per schema id, whatever the number of rows. An id with no matching row, or
        // with two rows, still adds exactly 1 to nNumInserted.
        nNumInserted++;

        rs.close();
        sqlStmt.close();
      }            
      catch(SQLException SQLex)
      {
        // A failed query or read is counted and logged at debug level. The loop then goes on with
        // the next schema id.
        nNumFailed++;
        try
        {
          if (sqlStmt != null) sqlStmt.close();
        }
        catch (SQLException se) {}
        _writeDebugLog("EXCEPTION : " +
          "DB2400V4R5SourceModelMap.mapTablespaces(): "+
          ", " + SQLex.getMessage());       
      }            
      catch(MigrationSQLException mSQLex)
      {
        nNumFailed++;
        try
        {
          if (sqlStmt != null) sqlStmt.close();
        }
        catch (SQLException se) {}       
        // Unlike the other mappers, this failure goes to standard output rather than through the
        // logging service.
        System.out.println("EXCEPTION : " +
          "DB2400V4R5SourceModelMap.mapTablespaces(): " +mSQLex.getMessage());

      }   
      catch (MigrationStopException me)
      {
        // A stop request closes the open statement and rethrows. The remaining ids and the summary
        // are skipped.
        try
        {
          if (sqlStmt != null) sqlStmt.close();
        }    
        catch (SQLException e) {}    
        throw me;
      }
    }

    _writeInfoLog(sResBundle.getString(oracle.mtg.plugin.server.ResConsts.TABLESPACES_MAPPED));  
    // Writes the inserted and failed counts under the tablespace summary keys.
    _oracleModel.logSummary(sResBundle.getString(oracle.mtg.plugin.server.ResConsts.NO_TABLESPACES_MAPPED) ,
    nNumInserted,
    sResBundle.getString(oracle.mtg.plugin.server.ResConsts.NO_TABLESPACES_NOT_MAPPED) ,
    nNumFailed,
    sResBundle.getString(oracle.mtg.plugin.server.ResConsts.TABLESPACES));

  }
  
  /**
 
  * Map all users for the DB2400V4R5 database */
private void _mapUsers(Connection repositoryConn, Vector objectList)
  throws MigrationStopException
  {
    Statement  sqlStmt      = null;
    ResultSet  rs           = null;
    String     sSql         = null;
    String     sUserName = "";
    int        nNumInserted = 0;
    int        nNumFailed   = 0;
    ObjectInfo oObjectInfo  = null;
    int        nNumSrcObjects = 0;
    int        i = 0;
    int        nSrcUsrUid = 0;
    int        nDatabaseId = 0;

    // Holds the name fetched for the current id before insertUser runs, so a failed insert can
    // name the user in its error message.
    String lastUserName = "";
    
    _writeInfoLog(sResBundle.getString(oracle.mtg.plugin.server.ResConsts.MAPPING_USERS));

    nNumSrcObjects = objectList.size();

    for (i=0; i < nNumSrcObjects; i++)
    {
      oObjectInfo = (ObjectInfo)objectList.elementAt(i);
      // Every id here came from DB2400V4R5_SYSUSERS, and its database id is the 1 set by
      // mapSourceModel.
      nSrcUsrUid = oObjectInfo.getSourceObjectId();
      nDatabaseId  = oObjectInfo.getSourceDatabaseId();

      try
      {
        CancelOperation.isSet();
        sqlStmt = repositoryConn.createStatement();

        sSql = " SELECT USER_NAME FROM DB2400V4R5_SYSUSERS " +
               " WHERE USER_ID = " + nSrcUsrUid;

        rs = sqlStmt.executeQuery(sSql);

        // Only the first row is used, so USER_ID is treated as unique.
        if( rs.next() )
        {
          CancelOperation.isSet();
          sUserName= rs.getString(1);
          lastUserName = sUserName;
          // A row with a null USER_NAME is skipped and counted neither as inserted nor as failed.
          if (sUserName != null)
          {
            _oracleModel.insertUser(sUserName, nSrcUsrUid,
            nDatabaseId,_projectId);
            nNumInserted++;
          }
        }
        rs.close();
        sqlStmt.close();
  
      }
      
      catch (SQLException SQLe)
      {
        nNumFailed++;
        try
        {
          if (sqlStmt != null) sqlStmt.close();
        }
        catch (SQLException e) {}
        _writeDebugLog("EXCEPTION : " +
          "SQLServer7SourceModelMap.mapUsers(): " + SQLe.getMessage());
      }
      catch (MigrationSQLException me)
      {
        nNumFailed++;
        try
        {
          if (sqlStmt != null) sqlStmt.close();
        }
        catch (SQLException se) {}
        
         // The message names the user as sourceDatabaseName.userName and is tagged with the user's
         // source id.
         _writeErrorLog(sResBundle.getString(ResConsts.FAILED_TO_MAP_USER) +
       "" + _oracleModel.getSrcDatabaseName(nDatabaseId) + "." +
       lastUserName + "; " +me.toString(),
        Logging.SCHEMA_OBJ_USERS, nSrcUsrUid);
      
      }
      catch (MigrationStopException me)
      {
        try
        {
          if (sqlStmt != null) sqlStmt.close();
        }    
        catch (SQLException e) {}     
        // Rethrowing here also skips the emulation-user step and the summary below.
        throw me;
      }
    }
  
    
    try
    {
      // Runs once per call, after the loop. It uses the database id of the last user processed,
      // which is 1 from mapSourceModel, or 0 when the list was empty. Success adds one to
      // nNumInserted, so three mapped users report four inserted.
      _oracleModel.createEmulationUserAndPackage( _projectId,nDatabaseId);
      nNumInserted++;
    }
    catch (MigrationSQLException me)
    {
      nNumFailed++;
      try
      {
        if (sqlStmt != null) sqlStmt.close();
      }
      catch (SQLException se) {}
      
       // An emulation failure is counted and logged under the fixed name omwb_emulation, with
       // object id 0.
       _writeErrorLog(sResBundle.getString(ResConsts.FAILED_TO_MAP_USER) +
       "" + _oracleModel.getSrcDatabaseName(nDatabaseId) + "." +
       "omwb_emulation" + "; " +me.toString(),
      Logging.SCHEMA_OBJ_USERS, 0);
    
    }
    _writeInfoLog(sResBundle.getString(oracle.mtg.plugin.server.ResConsts.USERS_MAPPED));
    
    _oracleModel.logSummary(sResBundle.getString(oracle.mtg.plugin.server.ResConsts.NO_USERS_MAPPED) ,
      nNumInserted,
      sResBundle.getString(oracle.mtg.plugin.server.ResConsts.NO_USERS_NOT_MAPPED) ,
      nNumFailed,
      sResBundle.getString(oracle.mtg.plugin.server.ResConsts.USERS));
  }
  
  /**
 
  * Map all user tables for the DB2400V4R5 database */
private void _mapTables(Connection repositoryConn, Vector objectList)
  throws MigrationStopException
  {
    Statement  sqlStmt      = null;
    ResultSet  rs           = null;
    
    String     sSql         = null;
    int        nNumInserted = 0;
    int        nNumFailed   = 0;
    ObjectInfo oObjectInfo  = null;
    int        nNumSrcObjects = 0;
    int        i = 0;
    int        nSrcTabUid = 0;
    int        nDatabaseId = 0;
    
    // table vars    
    String     sTabName      = null;
    String     sTabOwner     = null;
    String     sTableSchemaName = null;
    
    String     sColDataType  = null;
    String     tableQualifierName = null;

    _writeInfoLog(sResBundle.getString(oracle.mtg.plugin.server.ResConsts.MAPPING_TABLES));

    nNumSrcObjects = objectList.size();
    for (i=0; i < nNumSrcObjects; i++)
    {
            
      oObjectInfo = (ObjectInfo)objectList.elementAt(i);
      nSrcTabUid = oObjectInfo.getSourceObjectId(); 
      nDatabaseId = oObjectInfo.getSourceDatabaseId();
      // A fresh column list and cleared name fields for each table id. A table whose column query
      // returns no rows therefore leaves sTabName null.
      Vector vTabCols = new Vector();
      sTabName = null;
      sTabOwner = null;
      sTableSchemaName = null;

      try
      {
        CancelOperation.isSet();
        sqlStmt = repositoryConn.createStatement();            
        rs = null;

        // Each row pairs the table with one of its columns, joined by TABLE_NAME and TABLE_SCHEMA.
        // The loop reads columns 1, 3, 4, 5, 6, 9, 10, 11, 12, 13, 14, 15 and 16.
        sSql = " SELECT A.TABLE_NAME, B.COLUMN_NAME, B.DATA_TYPE, " +
          " B.COLUMN_DEFAULT, B.NUMERIC_PRECISION, B.NUMERIC_SCALE, "+
          " B.NUMERIC_PRECISION, B.NUMERIC_SCALE, B.IS_NULLABLE, "+
          " A.TABLE_OWNER, B.COLUMN_NAME, B.ORDINAL_POSITION, "+
          " B.LENGTH, B.HAS_DEFAULT, A.TABLE_SCHEMA, "+
          " B.USER_DEFINED_TYPE_NAME " +
          " FROM DB2400V4R5_SYSTABLES A, DB2400V4R5_SYSCOLUMNS B " +
          " WHERE A.TABLE_NAME = B.TABLE_NAME " +
          " AND A.TABLE_SCHEMA = B.TABLE_SCHEMA " +
          " AND A.TABLE_ID = " + nSrcTabUid;
                  

        rs = sqlStmt.executeQuery(sSql);

        while( rs.next() )
        {
          int nColumnOrder = 0;
          int nColPrecision = 0;
          int nColumnLength = 0;
          int nDecimalDigits = 0;

          ColumnInfo oTabColInfo = new ColumnInfo();

          // Table name and owner are rewritten on every row. All rows share the same table, so the
          // last values equal the first.
          sTabName = rs.getString(1);
          sTabOwner = rs.getString(10);
          sColDataType = rs.getString(3);
          // DATA_TYPE must be non-null, since trim runs before the null test.
          sColDataType = sColDataType.trim();
          // For a DISTINCT (user-defined) column, the type becomes the base type found through
          // USER_DEFINED_TYPE_NAME. If no type row matches, _baseType returns the UDT name itself.
          if (sColDataType != null && sColDataType.equalsIgnoreCase("DISTINCT"))
          {
            // map column using base type
            sColDataType = _baseType(repositoryConn,rs.getString(16),
            nDatabaseId);
          }
          // COLUMN_NAME is read from the second copy in the select list, column 11, and trimmed.
          oTabColInfo.setNativeColumnName(rs.getString(11).trim());
          
          nColumnOrder = rs.getInt(12); // Ordinal Position
          oTabColInfo.setColumnOrder( nColumnOrder);           
          
          oTabColInfo.setNativeColumnType(sColDataType);  
          
          nColumnLength = rs.getInt(13); // length
          oTabColInfo.setNativeColumnLength(nColumnLength);
          
          nColPrecision = rs.getInt(5); // column precision
          oTabColInfo.setNativeColumnPrecision(nColPrecision);            
              
          nDecimalDigits = rs.getInt(6); // number of decimal digits (scale)
          oTabColInfo.setNativeColumnScale(nDecimalDigits);
        
          // IS_NULLABLE must be non-null. 'Y' in either case sets status 1, and any other value
          // sets 0.
          if (rs.getString(9).equalsIgnoreCase("Y"))
            oTabColInfo.setStatus(1);
          else
            oTabColInfo.setStatus(0);

          // Default text is copied only when HAS_DEFAULT is 'Y'. Otherwise COLUMN_DEFAULT is
          // ignored even if it has a value.
          if (rs.getString(14).equalsIgnoreCase("Y"))
            oTabColInfo.setColumnDefaultText(rs.getString(4));

          sTableSchemaName = rs.getString(15);

          vTabCols.addElement(oTabColInfo);
        }
      
        rs.close();
        sqlStmt.close();
        
        // A table is inserted only when at least one column row was read. A table with none is
        // skipped, and nNumInserted and nNumFailed both stay as they were.
        if (!(sTabName == null)) 
        {
            // Schema LIB1 and table ORDERS give the qualified name LIB1.ORDERS.
            tableQualifierName = sTableSchemaName + "." + sTabName;
  
            // The source data source name comes from the plugin service on each insert and is
            // passed along with the columns.
            String sSrcDataSourceName = _db2400v4r5Service.getSourceODBCDataSource();
            _oracleModel.insertTable(vTabCols, nSrcTabUid, nDatabaseId, sTabName,
              tableQualifierName, sTableSchemaName, sTabOwner, sSrcDataSourceName,
              _projectId);
                
            nNumInserted++;
        }          
        else if (vTabCols.isEmpty() && !(sTabName == null))
        {
          _writeErrorLog(sResBundle.getString(ResConsts.NO_TABLE_COLS_DEFINED) +
            ": " + tableQualifierName + " . " +
            sResBundle.getString(ResConsts.TABLE_NOT_MAPPED_TO_OM),
              Logging.SCHEMA_OBJ_TABLE, nSrcTabUid);
          nNumFailed++;
        }
      }
      catch (SQLException SQLe)
      {
        // A SQL failure for this table is counted and logged at debug level. The loop continues
        // with the next table.
        nNumFailed++;
        try
        {
          if (sqlStmt != null) sqlStmt.close();
        }
        catch (SQLException e) {}
        _writeDebugLog("EXCEPTION : " +
           "DB2400V4R5SourceModelMap.mapTables(): " + SQLe.getMessage());         
      }
      catch (MigrationSQLException me)
      {
        nNumFailed++;
        try
        {
          if (sqlStmt != null) sqlStmt.close();
        }
        catch (SQLException se) {}
        
       // The message is the failure prefix, the source database name and then the qualified table
       // name. This overload carries no object type or id.
       _writeErrorLog(sResBundle.getString(ResConsts.FAILED_TO_MAP_TABLE) +
        _oracleModel.getSrcDatabaseName(nDatabaseId) +
        "." + tableQualifierName + "; " + me.toString());
      }
      catch (MigrationStopException me)
      {
        try
        {
          if (sqlStmt != null) sqlStmt.close();
        }    
        catch (SQLException e) {}         
        throw me;
      }
    }

    _writeInfoLog(sResBundle.getString(oracle.mtg.plugin.server.ResConsts.TABLES_MAPPED));  
    _oracleModel.logSummary(sResBundle.getString(oracle.mtg.plugin.server.ResConsts.NO_TABLES_MAPPED) ,
      nNumInserted,
      sResBundle.getString(oracle.mtg.plugin.server.ResConsts.NO_TABLES_NOT_MAPPED) ,
      nNumFailed,
      sResBundle.getString(oracle.mtg.plugin.server.ResConsts.TABLES));   
}
  
  /**
 
  * Map all primary key constraints for the DB2400V4R5 database */
private void _mapPrimaryKeys(Connection repositoryConn, Vector objectList)
  throws MigrationStopException
  {
    Statement  sqlStmt      = null;
    ResultSet  rs           = null;
    String     sSql         = null;
    int        nNumInserted = 0;
    int        nNumFailed   = 0;
    ObjectInfo oObjectInfo  = null;
    int        nNumSrcObjects = 0;
    int        i = 0;
    int        nSrcPkUid = 0;
    int        nDatabaseId = 0;
    int        nTableId = 0;
    int        nIndexId = 0;
    String     sConstraintName = null;
    String     sTableOwner= null;
    Vector     vKeyDesc  = null;

    PrimaryKeyInfo oPkInfo = null;
    
    _writeInfoLog(sResBundle.getString(oracle.mtg.plugin.server.ResConsts.MAPPING_PRIMARY_KEYS));   

    nNumSrcObjects = objectList.size();
    for (i=0; i < nNumSrcObjects; i++)
    {
      sConstraintName = null;
      sTableOwner= null;
      oObjectInfo = (ObjectInfo)objectList.elementAt(i);
      nSrcPkUid = oObjectInfo.getSourceObjectId();
      nDatabaseId = oObjectInfo.getSourceDatabaseId();       
                        
      try
      {
        CancelOperation.isSet();
        sqlStmt = repositoryConn.createStatement();
        // Key columns (A) are matched to their constraint (C) by schema, name and table. The table
        // id comes from SYSTABLES (B), matched on TABLE_NAME and TABLE_OWNER.
        sSql = " SELECT A.CONSTRAINT_NAME, A.TABLE_OWNER, A.COLUMN_POSITION, "+
               " A.COLUMN_NAME, B.TABLE_ID, C.CONSTRAINT_ID " +
               " FROM DB2400V4R5_SYSKEYCST A, DB2400V4R5_SYSTABLES B, DB2400V4R5_SYSCST C " +

               "WHERE C.CONSTRAINT_TYPE = 'PRIMARY KEY' " +            
               " AND A.CONSTRAINT_SCHEMA = C.CONSTRAINT_SCHEMA " +
               " AND A.CONSTRAINT_NAME = C.CONSTRAINT_NAME " +
               " AND A.TABLE_SCHEMA = C.TABLE_SCHEMA " +               
               " AND A.TABLE_NAME = C.TABLE_NAME " +               
               " AND A.TABLE_NAME = B.TABLE_NAME " + 
               " AND A.TABLE_OWNER = B.TABLE_OWNER " +              
               " AND C.CONSTRAINT_ID = " + nSrcPkUid ;


        rs = sqlStmt.executeQuery(sSql);
        // The column list and table id are reset for each key. The index id passed for every
        // primary key is the constant 1.
        vKeyDesc = new Vector();
        nTableId = 0;
        nIndexId = 1;
        while( rs.next() )
        {
          oPkInfo = new PrimaryKeyInfo();
          sConstraintName = rs.getString(1);
          sTableOwner = rs.getString(2); 
          // COLUMN_POSITION gives each column's place in the key. The rows are added in result
          // order, since the query has no ORDER BY.
          oPkInfo.setColumnOrder(rs.getInt(3)); 
          oPkInfo.setColumnName(rs.getString(4)); 
          // Every row of one constraint names the same table, so the last row's TABLE_ID is the
          // key's table.
          nTableId = rs.getInt(5);          
          vKeyDesc.addElement(oPkInfo);
        }
            
        rs.close();
        rs = null;
        sqlStmt.close();
        
        // A key is inserted only when column rows exist. A constraint id with no matching rows is
        // counted neither as inserted nor as failed.
        if (!vKeyDesc.isEmpty())
        {
          _oracleModel.insertPrimaryKey(vKeyDesc,nSrcPkUid,
          nDatabaseId,nTableId,nIndexId,sConstraintName,
          sTableOwner,_projectId);          
          nNumInserted++;
        }
        else if (vKeyDesc.isEmpty() && !(sConstraintName == null))
        {
          _writeErrorLog(sResBundle.getString(ResConsts.NO_PK_COLS_DEFINED)+": " + 
            sConstraintName+". "+
            sResBundle.getString(ResConsts.PK_NOT_MAPPED_TO_OM),
            Logging.SCHEMA_OBJ_PRIMARY_KEY, nSrcPkUid);
          nNumFailed++;
        }
      }
      catch (SQLException SQLe)
      {
        nNumFailed++;
        try
        {
          if (sqlStmt != null) sqlStmt.close();
        }
        catch (SQLException se) {}
        
        _writeDebugLog("EXCEPTION : " +
          "DB2400V4R5SourceModelMap.mapPrimaryKeys(): " + SQLe.getMessage());
      }
      catch (MigrationSQLException me)
      {
        nNumFailed++;
        try
        {
          if (sqlStmt != null) sqlStmt.close();
        }
        catch (SQLException se) {}
        
        // The error names the key as sourceDatabase.owner.constraint, using the values read before
        // the insert failed.
        _writeErrorLog(sResBundle.getString(ResConsts.FAILED_TO_MAP_PRIMARY_KEY)+ 
          _oracleModel.getSrcDatabaseName(nDatabaseId) +
          "." + sTableOwner + "." + sConstraintName + "; " + 
           me.toString(),
          Logging.SCHEMA_OBJ_PRIMARY_KEY, nSrcPkUid);
      }
      catch (MigrationStopException me)
      {
        try
        {
          if (sqlStmt != null) sqlStmt.close();
        }    
        catch (SQLException e) {}       
        throw me;
      }
    }

    _writeInfoLog(sResBundle.getString(oracle.mtg.plugin.server.ResConsts.PRIMARY_KEYS_MAPPED));
    _oracleModel.logSummary(sResBundle.getString(oracle.mtg.plugin.server.ResConsts.NO_PRIMARY_KEYS_MAPPED) ,
      nNumInserted,
      sResBundle.getString(oracle.mtg.plugin.server.ResConsts.NO_PRIMARY_KEYS_NOT_MAPPED) ,
      nNumFailed,
      sResBundle.getString(oracle.mtg.plugin.server.ResConsts.PRIMKEYS));
  }
  
  /**
 
  * Map all unique key constraints for the DB2400V4R5 database */
private void _mapUniqueKeys(Connection repositoryConn, Vector objectList)
  throws MigrationStopException
  {
    Statement  sqlStmt      = null;
    ResultSet  rs           = null;
    String     sSql         = null;
    int        nNumInserted = 0;
    int        nNumFailed   = 0;
    ObjectInfo oObjectInfo  = null;
    int        nNumSrcObjects = 0;
    int        i = 0;
    int        nSrcPkUid = 0;
    int        nDatabaseId = 0;
    int        nTableId = 0;
    int        nIndexId = 0;
    String     sConstraintName = null;
    String     sTableOwner= null;
    Vector     vKeyDesc  = null;

    PrimaryKeyInfo oPkInfo = null;
    
    // The progress and summary messages use the same primary key keys as _mapPrimaryKeys.
    _writeInfoLog(sResBundle.getString(oracle.mtg.plugin.server.ResConsts.MAPPING_PRIMARY_KEYS));   

    nNumSrcObjects = objectList.size();
    for (i=0; i < nNumSrcObjects; i++)
    {
      sConstraintName = null;
      sTableOwner= null;
      oObjectInfo = (ObjectInfo)objectList.elementAt(i);
      nSrcPkUid = oObjectInfo.getSourceObjectId();
      nDatabaseId = oObjectInfo.getSourceDatabaseId();       
                        
      try
      {
        CancelOperation.isSet();
        sqlStmt = repositoryConn.createStatement();
        // Same join as in _mapPrimaryKeys, restricted to CONSTRAINT_TYPE 'UNIQUE'.
        sSql = " SELECT A.CONSTRAINT_NAME, A.TABLE_OWNER, A.COLUMN_POSITION, "+
               " A.COLUMN_NAME, B.TABLE_ID, C.CONSTRAINT_ID " +
               " FROM DB2400V4R5_SYSKEYCST A, DB2400V4R5_SYSTABLES B, DB2400V4R5_SYSCST C " +

               "WHERE C.CONSTRAINT_TYPE = 'UNIQUE' " +            
               " AND A.CONSTRAINT_SCHEMA = C.CONSTRAINT_SCHEMA " +
               " AND A.CONSTRAINT_NAME = C.CONSTRAINT_NAME " +
               " AND A.TABLE_SCHEMA = C.TABLE_SCHEMA " +               
               " AND A.TABLE_NAME = C.TABLE_NAME " +               
               " AND A.TABLE_NAME = B.TABLE_NAME " +             
               " AND A.TABLE_OWNER = B.TABLE_OWNER " +              
               " AND C.CONSTRAINT_ID = " + nSrcPkUid ;

        rs = sqlStmt.executeQuery(sSql);
        vKeyDesc = new Vector();
        nTableId = 0;
        // Column 6 is C.CONSTRAINT_ID, which the WHERE clause fixes to nSrcPkUid. The index id
        // passed to insertPrimaryKey for a unique key is therefore the constraint's own id, for
        // example 57 for constraint 57, not the 1 used for primary keys.
        nIndexId = 0;
        while( rs.next() )
        {
          oPkInfo = new PrimaryKeyInfo();
          sConstraintName = rs.getString(1);
          sTableOwner = rs.getString(2); 
          oPkInfo.setColumnOrder(rs.getInt(3)); // key column order
          oPkInfo.setColumnName(rs.getString(4)); 
          nTableId = rs.getInt(5);          
          nIndexId = rs.getInt(6);
          vKeyDesc.addElement(oPkInfo);
        }            
        rs.close();
        rs = null;
        sqlStmt.close();
                
        if (!vKeyDesc.isEmpty())
        {
          // Unique keys go through insertPrimaryKey with PrimaryKeyInfo column entries. Only the
          // index id argument differs from the primary key path.
          _oracleModel.insertPrimaryKey(vKeyDesc,nSrcPkUid,
          nDatabaseId,nTableId,nIndexId,sConstraintName,
          sTableOwner,_projectId);          
          nNumInserted++;
        }
        else if (vKeyDesc.isEmpty() && !(sConstraintName == null))
        {
          _writeErrorLog(sResBundle.getString(ResConsts.NO_UNIQUE_KEY_COLS_DEFINED)+": " + 
            sConstraintName+". "+
            sResBundle.getString(ResConsts.UNIQUE_KEY_NOT_MAPPED_TO_OM),
            Logging.SCHEMA_OBJ_INDEX, nSrcPkUid);
          nNumFailed++;
        }
      }
      catch (SQLException SQLe)
      {
        nNumFailed++;
        try
        {
          if (sqlStmt != null) sqlStmt.close();
        }
        catch (SQLException se) {}
        
        _writeDebugLog("EXCEPTION : " +
          "DB2400V4R5SourceModelMap.mapUniqueKeys(): " + SQLe.getMessage());
      }
      catch (MigrationSQLException me)
      {
        nNumFailed++;
        try
        {
          if (sqlStmt != null) sqlStmt.close();
        }
        catch (SQLException se) {}
        
        _writeErrorLog(sResBundle.getString(ResConsts.FAILED_TO_MAP_UNIQUE_KEY) + 
          _oracleModel.getSrcDatabaseName(nDatabaseId) +
          "." + sTableOwner + "." + sConstraintName + "; " +
          me.toString(),
          Logging.SCHEMA_OBJ_INDEX, nSrcPkUid);
      }
      catch (MigrationStopException me)
      {
        try
        {
          if (sqlStmt != null) sqlStmt.close();
        }    
        catch (SQLException e) {}     
        throw me;
      }
    }

    _writeInfoLog(sResBundle.getString(oracle.mtg.plugin.server.ResConsts.PRIMARY_KEYS_MAPPED));    
    _oracleModel.logSummary(sResBundle.getString(oracle.mtg.plugin.server.ResConsts.NO_PRIMARY_KEYS_MAPPED) ,
      nNumInserted,
      sResBundle.getString(oracle.mtg.plugin.server.ResConsts.NO_PRIMARY_KEYS_NOT_MAPPED) ,
      nNumFailed,
      sResBundle.getString(oracle.mtg.plugin.server.ResConsts.PRIMKEYS));
  }  


  /**
 
  * Map all DB2400V4R5 user defined synonyms */
private void _mapSynonyms(Connection repositoryConn, Vector objectList)
  throws MigrationStopException
  {
    Statement  sqlStmt              = null;
    ResultSet  rs                   = null;
    ObjectInfo oObjectInfo          = null;
    int        nNumSrcObjects       = 0;
    int        i                    = 0;
    String     sSql                 = null;    
    int        nNumInserted         = 0;
    int        nNumFailed           = 0;

    // For Synonyms    
    int        nSrcSynonymUid       = 0;
    int        nDatabaseId          = 0;
    String     sSynonymName         = null;
    String     sSynonymOwner          = null;
    int        nSynonymIdx          = 0;
    String     sSynonymType         = null; 
    int        nSynonymStatus       = 0;
    int        nTableId             = 0;
    String     sTableName           = null;
    String     sTableOwner          = null;
    String     sTableType           = null; 
    
    _writeInfoLog(sResBundle.getString(oracle.mtg.plugin.server.ResConsts.MAPPING_SYNONYMS));

    nNumSrcObjects = objectList.size();
    for (i=0; i < nNumSrcObjects; i++) 
    {
      oObjectInfo = (ObjectInfo)objectList.elementAt(i);
      nSrcSynonymUid = oObjectInfo.getSourceObjectId();
      nDatabaseId = oObjectInfo.getSourceDatabaseId();  
      sSynonymName = null;
      sSynonymOwner = null;
      // Both values start as the database id but are used only after a match, which sets both to
      // 1.
      nSynonymIdx = nDatabaseId;
      sSynonymType = null; 
      nSynonymStatus = nDatabaseId;
      nTableId = 0;
      sTableName = null;
      sTableOwner = null;
      sTableType = null; 
      
      try
      {
        CancelOperation.isSet();
  
        sqlStmt = repositoryConn.createStatement();
        // A self-join: A is the alias row itself, and B is the object named by A's
        // BASE_TABLE_SCHEMA and BASE_TABLE_NAME. If that object is missing, no row comes back.
        sSql = " SELECT A.TABLE_NAME, A.TABLE_ID, A.TABLE_OWNER, " +
          " B.TABLE_NAME, B.TABLE_ID, B.TABLE_OWNER, B.TABLE_TYPE" +
          " FROM DB2400V4R5_SYSTABLES A, DB2400V4R5_SYSTABLES B " +
          " WHERE A.TABLE_ID = " +  nSrcSynonymUid +
          " AND A.BASE_TABLE_SCHEMA = B.TABLE_SCHEMA " +        
          " AND A.BASE_TABLE_NAME = B.TABLE_NAME ";        

        rs = sqlStmt.executeQuery(sSql);        
        if( rs.next() )
        {
          nSynonymIdx=1;
          sSynonymName = rs.getString(1);
          // Re-read from the row, and equal to the id used in the WHERE clause.
          nSrcSynonymUid = rs.getInt(2);
          sSynonymOwner = rs.getString(3);
          // This fixed type string is passed for every synonym.
          sSynonymType = "PRS";
          sTableName = rs.getString(4);
          nSynonymStatus = 1;
          // The target's own TABLE_ID, name, owner and type are passed so the model can link the
          // synonym to it.
          nTableId = rs.getInt(5); // source table id
          sTableOwner = rs.getString(6);
          sTableType = rs.getString(7);
        }
        rs.close();
        sqlStmt.close();        

        // Without a match, the alias name, owner and target fields stay null, and the alias is
        // counted as not mapped.
        if (sSynonymName == null)
        {
          nNumFailed++;
          continue;
        }
        _oracleModel.insertSynonym(nSynonymIdx, sSynonymOwner, nSrcSynonymUid,
        sSynonymName, sSynonymType,nSynonymStatus, sTableOwner,
        nTableId, sTableName, sTableType,_projectId);
        nNumInserted++;
      }
      catch (SQLException SQLe)
      {
        nNumFailed++;
        try
        {
          if (sqlStmt != null) sqlStmt.close();
        }
        catch (SQLException e) {}
        
        _writeDebugLog("EXCEPTION : " +
          "Informix7SourceModelMap.mapSynonyms(): " + SQLe.getMessage());
      }
      catch (MigrationSQLException me)
      {
        nNumFailed++;
        try
        {
          if (sqlStmt != null) sqlStmt.close();
        }
        catch (SQLException se) {} 
        _writeErrorLog(sResBundle.getString(ResConsts.FAILED_TO_MAP_SYNONYM)+
          _oracleModel.getSrcDatabaseName(nDatabaseId) + "." + 
          sSynonymOwner + "." + sSynonymName + "; " +
          me.toString(),
          Logging.SCHEMA_OBJ_SYNONYM, nSrcSynonymUid);
      }
      catch (MigrationStopException me)
      {
        try
        {
          if (sqlStmt != null) sqlStmt.close();
        }    
        catch (SQLException e) {}        
        // A stop request closes the statement and propagates, skipping the remaining synonyms and
        // the summary.
        throw me;
      }
    }
       
    _writeInfoLog(sResBundle.getString(oracle.mtg.plugin.server.ResConsts.SYNONYMS_MAPPED));    
    _oracleModel.logSummary(sResBundle.getString(oracle.mtg.plugin.server.ResConsts.NO_SYNONYMS_MAPPED) ,
      nNumInserted,
      sResBundle.getString(oracle.mtg.plugin.server.ResConsts.NO_SYNONYMS_NOT_MAPPED) ,
      nNumFailed,
      sResBundle.getString(oracle.mtg.plugin.server.ResConsts.SYNONYMS));    
  }
  

  /**
 
  * Map all indices for the DB2400V4R5 database */

  private void _mapIndices(Connection repositoryConn, Vector objectList)
    throws MigrationStopException
    {
      int    nNumInserted         = 0;
      int    nNumFailed           = 0;
      int    nNumNotSupported     = 0;    
      Vector columnInfo           = null;
      
      
      _writeInfoLog(sResBundle.getString(oracle.mtg.plugin.server.ResConsts.MAPPING_INDICES));
    
      int nNumSrcObjects = objectList.size();

      for (int i = 0; i < nNumSrcObjects; i++) 
      {
        String    sSrcIndexName           = "";
        String    sProperty               = "";
        int       nStatus = 0;
        String    tablespaceName = "";
        String    sLoginName = "";

        int        nSrcIndexId = 0;
        String     sIndexOwner = "";

        // Elements are the IndexInfo objects built in mapSourceModel. Any other element type would
        // fail this cast.
        IndexInfo oIndex = (IndexInfo) objectList.elementAt(i);

        nSrcIndexId     = oIndex.getSourceIndexId();
        nStatus         = oIndex.getStatus();
        sSrcIndexName   = oIndex.getSourceIndexName();
        sProperty       = oIndex.getSourceDatabaseId() + ", " +
                            oIndex.getSourceTableId();                  
        sLoginName      = oIndex.getLoginName();

        	                                   
        // Passed to insertIndex as either an empty string or "UNIQUE".
        String strUniqueness = "";
        // The uniqueness is "UNIQUE" only for an index built with isUnique 1; the status is 1 for
        // every index, so it does not tell.
        if(oIndex.getUnique() == 1)
        {
          strUniqueness = "UNIQUE";
        }

        try
        {
          CancelOperation.isSet();
              
          // The login name stored in the IndexInfo is used both as the index owner for the insert
          // and in the error text.
          sIndexOwner = sLoginName;
          // A SQL failure while reading key columns arrives here as MigrationSQLException and is
          // counted as a failed index.
          columnInfo = _getIndexColumnDetails(repositoryConn,oIndex);          
          Enumeration enumeration = columnInfo.elements();
          while (enumeration.hasMoreElements()) 
          {
            KeyColumn oKeyCol = (KeyColumn)enumeration.nextElement();
	    sProperty += ", " + oKeyCol.getName();
          }   

          tablespaceName = oIndex.getTablespaceName();

          // An index is inserted only when at least one key column was found.
          if(!(columnInfo.isEmpty()))
          {
            _oracleModel.insertIndex(oIndex, columnInfo,
            sIndexOwner,strUniqueness,tablespaceName,_projectId);
            nNumInserted++;
          }
          else if (columnInfo.isEmpty() && !(sSrcIndexName == null))
          {		
            _writeErrorLog(sResBundle.getString(ResConsts.NO_INDEX_COLS_DEFINED)+": " +
              sSrcIndexName +". "+
              sResBundle.getString(ResConsts.INDEX_NOT_MAPPED_TO_OM ),
              Logging.SCHEMA_OBJ_INDEX, nSrcIndexId);          
            nNumFailed++;
          }
        }
        catch (MigrationSQLException me)
        {
          nNumFailed++;
          // The database name is looked up by the index's source id through
          // getSrcDatabaseNameByUniqueId, not by a database id.
          _writeErrorLog(sResBundle.getString(ResConsts.FAILED_TO_MAP_INDEX)+
          _oracleModel.getSrcDatabaseNameByUniqueId(nSrcIndexId)
          + "."+ sIndexOwner+sSrcIndexName +"; "+
          me.toString(),
          Logging.SCHEMA_OBJ_INDEX, nSrcIndexId);
        }
        catch (MigrationStopException me)
        {
          // No statement is open at this level, so a stop request is simply rethrown.
          throw me;
        }
      }

    // write some summary stats

    _writeInfoLog(sResBundle.getString(oracle.mtg.plugin.server.ResConsts.INDICES_MAPPED));
    _oracleModel.logSummary(sResBundle.getString(oracle.mtg.plugin.server.ResConsts.NO_INDICES_MAPPED) ,
                            nNumInserted,
                            sResBundle.getString(oracle.mtg.plugin.server.ResConsts.NO_INDICES_NOT_MAPPED) ,
                            nNumFailed,
                            sResBundle.getString(oracle.mtg.plugin.server.ResConsts.INDICES));
  }

  /**
 
  * Map all foreign key constraints for the DB2400V4R5 database */
private void _mapForeignKeys(Connection repositoryConn, Vector objectList)
  throws MigrationStopException
  {
    int        nNumInserted    = 0;
    int        nNumFailed      = 0;
    // Both column lists are created once and cleared at the start of each key. Holding them across
    // iterations means the clear below is what keeps keys apart.
    Vector vColumns  = new Vector(5,2);
    Vector rColumns  = new Vector(5,2);

    String sSql     = null;
    ResultSet rs    = null;
    Statement sqlStmt = null;

    _writeInfoLog(sResBundle.getString(oracle.mtg.plugin.server.ResConsts.MAPPING_FOREIGN_KEYS));

    int nNumSrcObjects = objectList.size();

    for (int i = 0; i < nNumSrcObjects; i++) 
    {
      String sSrcConstName      = null;
      String sBaseTabOwner = null;
      String sRConstName= null;
      int nReferencedUQTableId  = 0;

      ObjectInfo oObjectInfo = (ObjectInfo)objectList.elementAt(i);

      int nSrcFkUid = oObjectInfo.getSourceObjectId();

      int nDatabaseId = oObjectInfo.getSourceDatabaseId();

      vColumns.clear();
      rColumns.clear();

      try
      {                     
        CancelOperation.isSet();
        sqlStmt = repositoryConn.createStatement();          
        // The first query fetches the constraint's name and schema. The later queries filter on
        // these through escaped string literals.
        sSql = " SELECT CONSTRAINT_NAME, CONSTRAINT_SCHEMA " +
               " FROM DB2400V4R5_SYSCST " +
               " WHERE CONSTRAINT_ID = " + nSrcFkUid;
               
        rs = sqlStmt.executeQuery(sSql);
 
        if( rs.next() ) 
        {
          boolean cascadeDelete = false; // default
          sSrcConstName = rs.getString(1);
          String CONSTRAINT_SCHEMA = rs.getString(2);
          
          // This reuses sqlStmt, which closes rs under JDBC rules. Each result set is fully read
          // before the next query on the same Statement.
          ResultSet rs1 = sqlStmt.executeQuery(" SELECT B.UNIQUE_CONSTRAINT_SCHEMA, B.UNIQUE_CONSTRAINT_NAME, "+
                 " B.UPDATE_RULE, B.DELETE_RULE, C.TABLE_ID, C.TABLE_OWNER " +
                 " FROM DB2400V4R5_SYSKEYCST A, DB2400V4R5_SYSREFCST B, DB2400V4R5_SYSTABLES C " +
                 " WHERE A.CONSTRAINT_ID = " + nSrcFkUid +
                 " AND A.CONSTRAINT_NAME = '" + _escapeQuotes(sSrcConstName) + "' " +
                 " AND A.CONSTRAINT_NAME = B.CONSTRAINT_NAME " +
                 " AND A.CONSTRAINT_SCHEMA = '" + _escapeQuotes(CONSTRAINT_SCHEMA) + "' " +
                 " AND A.CONSTRAINT_SCHEMA = B.CONSTRAINT_SCHEMA " +
                 " AND A.TABLE_SCHEMA = C.TABLE_SCHEMA " +
                 " AND A.TABLE_NAME = C.TABLE_NAME ");

          if (rs1.next())
          {
             String UNIQUE_CONSTRAINT_SCHEMA = rs1.getString(1);
             sRConstName   = rs1.getString(2);
             // Taken from C, which is joined to the table of the key's own columns in A. The value
             // is therefore the child table's id, and it is passed to insertForeignKey in this
             // position.
             nReferencedUQTableId = rs1.getInt(5);
             sBaseTabOwner = rs1.getString(6);
             
            // DELETE_RULE must be non-null. Only CASCADE, in any case, sets cascadeDelete, and
            // UPDATE_RULE is never read.
            if(rs1.getString(4).equalsIgnoreCase("CASCADE")) 
            {
              cascadeDelete = true;
            }
            // These are the foreign key's own column names, ordered by ORDINAL_POSITION so they
            // line up with the referenced columns read below.
            ResultSet rs2 = sqlStmt.executeQuery( " SELECT A.COLUMN_NAME, A.ORDINAL_POSITION, " +
                   " A.COLUMN_NAME, A.ORDINAL_POSITION " +
                   " FROM DB2400V4R5_SYSKEYCST A, DB2400V4R5_SYSREFCST B, DB2400V4R5_SYSTABLES C " +
                   " WHERE A.CONSTRAINT_ID = " + nSrcFkUid +
                   " AND A.CONSTRAINT_NAME = '" + _escapeQuotes(sSrcConstName) + "' " +
                   " AND A.CONSTRAINT_NAME = B.CONSTRAINT_NAME " +
                   " AND A.CONSTRAINT_SCHEMA = '" + _escapeQuotes(CONSTRAINT_SCHEMA) + "' " +
                   " AND A.CONSTRAINT_SCHEMA = B.CONSTRAINT_SCHEMA " +
                   " AND A.TABLE_SCHEMA = C.TABLE_SCHEMA " +
                   " AND A.TABLE_NAME = C.TABLE_NAME " +
                   " ORDER BY A.ORDINAL_POSITION ");         

            int keySequence = 0;

            while (rs2.next())
            {
              // Adding at index keySequence, which counts up from 0, appends in the query's order.
              vColumns.add(keySequence, rs2.getString(1));
              keySequence++;
            }
          
            // Finds the table holding the referenced unique constraint. Only the first row is
            // used.
            ResultSet rs3 = sqlStmt.executeQuery( " SELECT B.TABLE_ID " +
                   " FROM DB2400V4R5_SYSKEYCST A, DB2400V4R5_SYSTABLES B " +
                   " WHERE A.TABLE_NAME = B.TABLE_NAME " +
                   " AND A.TABLE_SCHEMA = B.TABLE_SCHEMA " +
                   " AND A.CONSTRAINT_NAME = '" + _escapeQuotes(sRConstName) + "' "+
                   " AND A.CONSTRAINT_SCHEMA = '" + _escapeQuotes(UNIQUE_CONSTRAINT_SCHEMA) + "' ");

            // When the referenced constraint's table is not found, or rs1 had no row, the key is
            // counted neither as inserted nor as failed.
            if (rs3.next())
            {
              int nRefTabId = rs3.getInt(1);
            
              ResultSet rs4 = sqlStmt.executeQuery( " SELECT A.COLUMN_NAME, A.ORDINAL_POSITION " +
                     " FROM DB2400V4R5_SYSKEYCST A, DB2400V4R5_SYSTABLES B " +
                     " WHERE A.TABLE_NAME = B.TABLE_NAME " +
                     " AND A.TABLE_SCHEMA = B.TABLE_SCHEMA " +
                     " AND A.CONSTRAINT_NAME = '" + _escapeQuotes(sRConstName) + "' " +
                     " AND A.CONSTRAINT_SCHEMA = '" + _escapeQuotes(UNIQUE_CONSTRAINT_SCHEMA) + "' " +
                     " ORDER BY A.ORDINAL_POSITION ");
              int keySequence1 = 0;
              while (rs4.next())
              {
                // The referenced columns are gathered in ORDINAL_POSITION order, matching the
                // ordering of vColumns.
                rColumns.add(keySequence1, rs4.getString(1));
                keySequence1++;
              }

              // Columns pair up by position. For example, a foreign key (CUST_ID, REGION)
              // referencing (ID, REGION) gives the pairs (CUST_ID, ID) and (REGION, REGION). If
              // the counts differ, no pairs are built, and the key is counted as failed below.
              int iBound = vColumns.size();
              Vector vTabCols = new Vector();

              if (iBound == rColumns.size())  
              {
                for (int k = 0; k < iBound; k++) 
                {
                  ForeignKeyInfo fkColIdInfo = new ForeignKeyInfo((String)vColumns.get(k), (String)rColumns.get(k));
                  vTabCols.addElement(fkColIdInfo);
                }
                vColumns.clear();
                rColumns.clear();
              }
              rs4.close();
              rs4 = null;
 
              if (!vTabCols.isEmpty()) 
              {
                // Passes the column pairs, the delete rule, the owner from rs1, the child table id
                // and the referenced table id from rs3.
                _oracleModel.insertForeignKey( vTabCols,nSrcFkUid, sSrcConstName,
                cascadeDelete, sBaseTabOwner, nReferencedUQTableId,
                nRefTabId, nDatabaseId, _projectId);
                nNumInserted++;
              }
              else if (vTabCols.isEmpty() && !(sSrcConstName == null))
              {
                _writeErrorLog(sResBundle.getString(ResConsts.NO_FK_COLS_DEFINED)+": "+sSrcConstName +
                  ". "+
                  sResBundle.getString(ResConsts.FK_NOT_MAPPED_TO_OM),
                  Logging.SCHEMA_OBJ_FOREIGN_KEY, nSrcFkUid); 
                nNumFailed++;
              }
              rs3.close();
            }
            rs1.close();
            rs1 = null;
            rs2.close();
          }
          // Closing the statement also closes any result set still open on it, including rs2 and,
          // when the inner branch was skipped, rs3.
          sqlStmt.close();        
          rs.close();
          rs = null;
        }
      }
      catch (SQLException SQLe)
      {
        // Any SQL failure for this key is counted and logged at debug level, and the loop goes on
        // with the next key.
        nNumFailed++;
        try
        {
          if (sqlStmt != null) sqlStmt.close();
        }
        catch (SQLException e) {}
        _writeDebugLog("EXCEPTION : " +
          "DB2400V4R5SourceModelMap.mapforeignKeys(): " + SQLe.getMessage());
      }
      catch (MigrationSQLException me)
      {
        nNumFailed++;
        try
        {
          if (sqlStmt != null) sqlStmt.close();
        }
        catch (SQLException se) {}
        
        _writeErrorLog(sResBundle.getString(ResConsts.FAILED_TO_MAP_FOREIGN_KEY)+
           _oracleModel.getSrcDatabaseName(nDatabaseId) +
          "." + sBaseTabOwner + "." + sSrcConstName + "; " +
          me.toString(), Logging.SCHEMA_OBJ_FOREIGN_KEY, nSrcFkUid);
            
      }
      catch (MigrationStopException me)
      {
        try
        {
          if (sqlStmt != null) sqlStmt.close();
        }    
        catch (SQLException e) {}               
        throw me;
      }
    }

    _writeInfoLog(sResBundle.getString(oracle.mtg.plugin.server.ResConsts.FOREIGN_KEYS_MAPPED));
    _oracleModel.logSummary(sResBundle.getString(oracle.mtg.plugin.server.ResConsts.NO_FOREIGN_KEYS_MAPPED) ,
      nNumInserted,
      sResBundle.getString(oracle.mtg.plugin.server.ResConsts.NO_FOREIGN_KEYS_NOT_MAPPED) ,
      nNumFailed,
      sResBundle.getString(oracle.mtg.plugin.server.ResConsts.FORNKEYS));   
  }

/**
 
  * Map database schema objects from database objectList */
public void mapViews(Connection repositoryConn, Vector objectList, boolean bThreadOwnsConnection)
    throws MigrationSQLException, ParseException, SQLException,
           MigrationBadIdException, MigrationStopException
  {
    // Public, unlike the other mappers. bThreadOwnsConnection chooses whether per-view SQL and
    // model failures are swallowed (false) or rethrown (true).
    Statement                sqlStmt       = null;
    ResultSet                rs            = null;
    ObjectInfo               oObjectInfo   = null;   
    String           sSql                  = "";
    int              nNumInserted          = 0;
    int              nNumFailed            = 0;
    String           sObjName              = "";
    String           databaseName = "";
    String           schemaName = "";
    String           sViewOwner = "";              
    int nDatabaseId = 0;
    

    // init view vars
    int        nSrcViewUid         = 0;
    int              nNumSrcObjects = 0;
    String           sAppText       = null;
    int              i              = 0;     
    int              nViewIdx       = 0;    


        
    // The project id is reloaded from the project service, so the inserts below get a valid id
    // even when mapViews runs without mapSourceModel.
    _projectId = _serviceAccess.getProjectService().getProjectId();
    
    _writeInfoLog(sResBundle.getString(oracle.mtg.plugin.server.ResConsts.MAPPING_VIEWS));

    nNumSrcObjects = objectList.size();
     
    for (i=0; i < nNumSrcObjects; i++) 
    {
      sViewOwner = null;
      schemaName = null;
      databaseName = null;
      oObjectInfo = (ObjectInfo)objectList.elementAt(i);
      nSrcViewUid = oObjectInfo.getSourceObjectId();
      nDatabaseId = oObjectInfo.getSourceDatabaseId();
      sAppText = null;
      nViewIdx = 0;    
      sSql = null;
      sObjName = "";
      try
      {
        CancelOperation.isSet();
        sqlStmt = repositoryConn.createStatement();        
        // The view text comes from SYSVIEWS, the name, schema and owner from SYSVIEWDEP, and the
        // database name from DB2400V4R5_DATABASE. Only the first joined row is used.
        sSql = " SELECT C.VIEW_NAME, C.VIEW_SCHEMA, C.VIEW_OWNER, B.DBNAME, A.VIEW_DEFINITION " +
               " FROM DB2400V4R5_SYSVIEWS A, DB2400V4R5_DATABASE B, DB2400V4R5_SYSVIEWDEP C " +
               " WHERE B.DBID = " + nDatabaseId +
               " AND A.VIEW_ID = " + nSrcViewUid +
               " AND A.SYSTEM_VIEW_NAME = C.SYSTEM_VIEW_NAME "+
               " AND A.SYSTEM_VIEW_SCHEMA = C.SYSTEM_VIEW_SCHEMA ";

        rs = sqlStmt.executeQuery(sSql);

         if (rs.next())
         {            
            sObjName = rs.getString(1);
            sObjName = sObjName.trim();

            // The schema, database name and definition must be non-null, since each is trimmed as
            // read.
            schemaName= rs.getString(2).trim();
            sViewOwner = rs.getString(3);
            sViewOwner = sViewOwner.trim();
            databaseName = rs.getString(4).trim();
            sAppText  = rs.getString(5).trim();
            // Owner SALES, name V1 and definition SELECT * FROM T give CREATE VIEW SALES.V1 AS
            // SELECT * FROM T.
            String tempView = "CREATE VIEW "  + sViewOwner + "." + sObjName + " AS " + sAppText;
 
            // Each view gets a new id from the model before insertion.
            nViewIdx = _oracleModel.getOracleUID();
            DB2400V4R5Parser parser = new DB2400V4R5Parser(_serviceAccess);
            
            _oracleModel.insertView(nViewIdx, nSrcViewUid, sObjName,
            databaseName, sViewOwner, nDatabaseId,_projectId,
            tempView);
            nNumInserted++;
 
         }
        
        rs.close();
        rs = null;
        sqlStmt.close();        
      }
       catch (SQLException SQLe)
      {
        nNumFailed++;
        try
        {
          if (sqlStmt != null) sqlStmt.close();
        }
        catch (SQLException se) {}
        
        _writeDebugLog("EXCEPTION : " +
          "DB2400V4R5SourceModelMap.mapViews(): " + SQLe.getMessage());
          // With false, the failure stays counted and logged and the loop goes on. With true, it
          // propagates, and the remaining views and the summary are skipped.
          if (bThreadOwnsConnection == false) {}      
        else
          throw SQLe;
      }
      catch (MigrationSQLException me)
      {
        nNumFailed++;
        try
        {
          if (sqlStmt != null) sqlStmt.close();
        }
        catch (SQLException se) {}
        
        _writeErrorLog(sResBundle.getString(ResConsts.FAILED_TO_MAP_VIEW)+
        _oracleModel.getSrcDatabaseName(nDatabaseId) + "." +
        sViewOwner + "." + sObjName + "; " +
        me.toString(), Logging.SCHEMA_OBJ_VIEW, nSrcViewUid);
        // Same choice as for SQLException: swallowed when bThreadOwnsConnection is false and
        // rethrown when it is true.
        if (bThreadOwnsConnection == false){}
        else
        throw me;        
      }
      catch (MigrationStopException me)
      {
        try
        {
          if (sqlStmt != null) sqlStmt.close();
        }    
        catch (SQLException e) {}       
        throw me;
      }
    }
  
    _writeInfoLog(sResBundle.getString(oracle.mtg.plugin.server.ResConsts.VIEWS_MAPPED));
    _oracleModel.logSummary(sResBundle.getString(oracle.mtg.plugin.server.ResConsts.NO_VIEWS_MAPPED) ,
      nNumInserted,
      sResBundle.getString(oracle.mtg.plugin.server.ResConsts.NO_VIEWS_NOT_MAPPED)  ,
      nNumFailed,
      sResBundle.getString(oracle.mtg.plugin.server.ResConsts.VIEWS));    
  }
  
  /**
 
  * Map all user priviliges for the DB2400V4R5 database */
  
private void _mapUserPrivileges(Connection repositoryConn, Vector objectList)
  throws MigrationStopException
  {
    Statement  sqlStmt      = null;
    ResultSet  rs           = null;
    String     sSql         = null;    
    ObjectInfo oObjectInfo  = null;
    int        i            = 0;
    // Every PrivInfo built here is a GRANT.
    String     sGrantType = "GRANT";

    _writeInfoLog(sResBundle.getString(oracle.mtg.plugin.server.ResConsts.MAPPING_USER_PRIVILEGES));   
    
    Vector vPrivs = null;
    int nNumSrcObjects = objectList.size();
    for (i=0; i < nNumSrcObjects; i++)
    {
      String sLogin = null;
      int databaseId = 0;
      oObjectInfo = (ObjectInfo) objectList.elementAt(i);
      sLogin = oObjectInfo.getSourceObjectName();
      databaseId     = oObjectInfo.getSourceDatabaseId();   

      try
      {
        CancelOperation.isSet();
        sqlStmt = repositoryConn.createStatement();

        // The grantee name goes into a quoted literal through _escapeQuotes. The database id is
        // appended as an int.
        sSql = " SELECT GRANTOR, GRANTEE, PRIVTYPE, OBJECT_TYPE, OBJECT_ID, DB_ID " +
               " FROM DB2400V4R5_USERPRIV " +
               " WHERE GRANTEE = '" + _escapeQuotes(sLogin) + "'" +
               " AND DB_ID = " + databaseId;
 
        rs = sqlStmt.executeQuery(sSql);
        vPrivs = new Vector();
        int      columnID = 0;
        String sUserName=null;        
        String grantee = null;
        
        // privileges granted to *PUBLIC are granted to PUBLIC
        while( rs.next() )
        {
          String sPrivGrantor = rs.getString(1);
          sUserName = rs.getString(2);

          if (sUserName.equalsIgnoreCase("*PUBLIC"))
            sUserName = "PUBLIC";

          // All rows share one GRANTEE, so grantee ends as that name, already converted to PUBLIC
          // where needed. It stays null when no row matched.
          grantee = sUserName;
          // PRIVTYPE, OBJECT_ID and OBJECT_TYPE fill the privilege. The flag true, the scope "ALL"
          // and column id 0 are the same for every row.
          vPrivs.addElement(new PrivInfo(sGrantType, rs.getString(3),
          rs.getInt(5), rs.getString(4), databaseId, sUserName,
          sPrivGrantor, true, "ALL", columnID));
        }
        rs.close();
        rs = null;
        sqlStmt.close();
                 
       
        // The model is called only when at least one privilege row was read.
        if ((vPrivs.size() > 0) && (grantee != null))
        {
          _oracleModel.insertUserPrivileges( vPrivs, grantee, _typeMappings, databaseId);
          vPrivs.removeAllElements();
        }
      }     
      catch (SQLException SQLe)
      {
        // SQL failures are logged at debug level but not counted, because the summary takes its
        // counts from the model.
        try
        {
          if (sqlStmt != null) sqlStmt.close();
        }
        catch (SQLException se) {}
        _writeDebugLog(sResBundle.getString(ResConsts.FAILED_TO_MAP_PRIVILEGE)
          + ", " + SQLe.getMessage());
      }
      catch (MigrationSQLException me)
      {
        try
        {
          if (sqlStmt != null) sqlStmt.close();
        }
        catch (SQLException se) {}
        _writeErrorLog(sResBundle.getString(ResConsts.FAILED_TO_MAP_PRIVILEGE)+
        sLogin + "; " + me.toString(), 
        Logging.SCHEMA_OBJ_PRIVILEGE,0);      
      }
      catch (MigrationStopException me)
      {
        try
        {
          if (sqlStmt != null) sqlStmt.close();
        }    
        catch (SQLException e) {}             
        throw me;
      }
    }
    
    _writeInfoLog(sResBundle.getString(oracle.mtg.plugin.server.ResConsts.USER_PRIVILEGES_MAPPED));    
    // The counts come from the model's getprivsGranted and getprivsNotGranted, not from local
    // counters like the other mappers use.
    _oracleModel.logSummary(sResBundle.getString(oracle.mtg.plugin.server.ResConsts.NO_USER_PRIVILEGES_MAPPED) ,
      _oracleModel.getprivsGranted(), 
      sResBundle.getString(oracle.mtg.plugin.server.ResConsts.NO_USER_PRIVILEGES_NOT_MAPPED) ,
      _oracleModel.getprivsNotGranted(),
      sResBundle.getString(oracle.mtg.plugin.server.ResConsts.USERPRIV));
  }


/****************************************************************************/
  // HELPER METHODS
  
  /**
 
   * Get column details for an index on the DB2400V4R5 database */
  
  private Vector _getIndexColumnDetails(Connection repositoryConn, 
  IndexInfo oIndex) throws MigrationSQLException
    {
      // Holds one KeyColumn per index column, in the order the query returns them.
      Vector     vIndexCols   = new Vector(); // holds ordered set of column
      String sIndexName       = null;         // holds the source index name
      int    keySequence      = 0;            // position in a key
      String colName          =  null;        // column name
      int    nIndexId         = 0;


  
            Statement  sqlStmt      = null;
      ResultSet  rs           = null;
      String     sSql         = null;
        
      sIndexName     = oIndex.getSourceIndexName();
      nIndexId = oIndex.getSourceIndexId();


      try
      {
        sqlStmt = repositoryConn.createStatement();

        // get index columns 

        sSql = " SELECT ORDINAL_POSITION, COLUMN_NAME " +
               " FROM DB2400V4R5_SYSKEYS " +
               " WHERE INDEX_ID = " + nIndexId + 
               " AND INDEX_NAME = " +"'" + _escapeQuotes(sIndexName) + "'";
        
        // Rows are matched by index id and escaped index name. With no ORDER BY they keep the
        // database's order, and each KeyColumn carries its ORDINAL_POSITION.
        rs = sqlStmt.executeQuery(sSql);
        while( rs.next() )
        {
          keySequence = rs.getInt(1);
          colName = rs.getString(2);
          vIndexCols.addElement(new KeyColumn(keySequence,colName));
        }
        rs.close();
        rs = null;
        sqlStmt.close();
        sqlStmt = null;
        
      }
      catch (SQLException SQLe)
      {
        try
        {
          if (sqlStmt != null) sqlStmt.close();
        }
        catch (SQLException se) {}
     
        _writeDebugLog("EXCEPTION : " +
          "DB2400V4R5SourceModelMap._getIndexcolumnDetails(): " + SQLe.getMessage());
        // Converting the error to MigrationSQLException lets _mapIndices count it as a failed
        // index without handling SQLException itself.
        throw new MigrationSQLException(SQLe.getMessage());
      }

      return vIndexCols;
    }

  /****************************************************************************/
  

/**
 
  * Get base data type for user defined data type.
 
  * @param udtName - user defined type name
 
  * @param databaseId - source database id
 
  */

private String _baseType(Connection repositoryConn,String udtName, int databaseId)
   throws MigrationSQLException
  {
    String baseTypeName = null;
    Statement stmt = null;

    try
    {
      stmt = repositoryConn.createStatement();
      // Looks up the SOURCE_TYPE of the named user type within the given database.
      ResultSet rs = stmt.executeQuery(" SELECT SOURCE_TYPE " +
      " FROM DB2400V4R5_SYSTYPES " +
      " WHERE UDT_NAME = '" + _escapeQuotes(udtName) + "'" +
      " AND DB_ID = " + databaseId);
         
      // Only the first matching row is used.
      if (rs.next())
            baseTypeName = rs.getString(1);
    
      else
      {
        // assume data type is not user defined data type
        baseTypeName = udtName; 
      }
      rs.close();
      stmt.close();
    }
    catch(SQLException SQLe)
    {
      try
      {
        if (stmt != null) stmt.close();
      }
      catch (SQLException se) {}
      _writeDebugLog("EXCEPTION : " +
      "DB2400V4R5SourceModelMap._baseType() " + SQLe.getMessage());
      // A lookup failure becomes MigrationSQLException, which _mapTables catches as a failed
      // table.
      throw new MigrationSQLException(SQLe.getMessage());
    }
    return baseTypeName;
   }

  /**
 
  * Doubles single quotes so the value can be used inside a SQL string literal */
  private static String _escapeQuotes(String value)
    {
      // Doubles each single quote, so O'NEIL becomes O''NEIL. A null stays null, and concatenated
      // into a query it becomes the text 'null'.
      return value == null ? null : value.replace("'", "''");
    }

/****************************************************************************/
  // HELPER MESSAGE AND LOGGING METHODS
  
  /**
 
  * Convenience method for writing error messages to the repository */
  private void _writeErrorLog(String message, String objectType, int objectId)
    {  
      // Every error entry is written with the same fixed level arguments. objectType and objectId
      // tag it with the failing object.
      _logService.writeErrorLog(message, 1, 0, objectType, objectId);
    }


  /**
 
  * Convenience method for writing error messages to the repository */
  private void _writeErrorLog(String message)
    {  
      // Same as the tagged form, but with no object type and id 0, for errors not tied to one
      // source object.
      _logService.writeErrorLog(message, 1, 0, Logging.SCHEMA_OBJ_NONE, 0);
    }


  /**
 
  * Convenience method for writing log messages to the repository */
  private void _writeInfoLog(String message)
    {  
      // Progress and summary messages are written untagged.
      _logService.writeInfoLog(message, 0, 1, 0, Logging.SCHEMA_OBJ_NONE, 0);
    }


  /**
 
  * Convenience method for writing log messages to the repository */
  private void _writeDebugLog(String message)
    {  
      // Debug entries carry the raw exception text and are not tied to an object.
      _logService.writeDebugLog(message,1,0,Logging.SCHEMA_OBJ_NONE, 0);
    }     

 
/////////////////////////////////////////////////////////////////
//// Define class variables and services:
/////////////////////////////////////////////////////////////////

  
   static
      { 
        // The bundle is loaded once, when the class is initialized. A missing bundle raises
        // MissingResourceException then. The declaration below has no initializer, so it keeps
        // this value.
        sResBundle = ResourceBundle.getBundle("oracle.mtg.db2400v4r5.server.DB2400V4R5ServerRes");
      }
    private static ResourceBundle sResBundle;

  
  /**
   * Used only for the source data source name in _mapTables.
   */
  private  DB2400V4R5ServiceImpl _db2400v4r5Service;  
  private  ServiceAccess         _serviceAccess;  
  private  LoggingImpl           _logService = null;  
  private  OracleModelImpl       _oracleModel = null;
  /**
   * Stays -1 until mapSourceModel or mapViews sets it, and every model insert passes this value.
   */
  private  int                   _projectId = -1; 
  /**
   * This one mapping instance is passed to every insertUserPrivileges call.
   */
  private  TypeMappings          _typeMappings = new TypeMappings("V","U","P");
 

}
