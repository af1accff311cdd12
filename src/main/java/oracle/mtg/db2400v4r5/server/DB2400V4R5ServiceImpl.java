/*
 * Serves a migration workbench with the schema of a DB2400V4R5 source: it opens connections to the
 * live source through the AS400 JDBC driver, and it reads, edits and deletes a captured catalog
 * held in DB2400V4R5_* tables of a repository reached through DatabaseAccess. setServiceAccess and
 * then init must run first, since they fetch the project, logging, repository and model services
 * and build the source ConnectionCache. Read methods borrow a repository connection, run one or
 * two queries, turn rows into model objects and release the connection. Indexes and primary keys
 * per database are kept in two Hashtables that getDatabasesToMigrate resets. Remove methods
 * cascade through dependent catalog rows in a fixed order and tell the model service to drop the
 * matching objects.
 */
package oracle.mtg.db2400v4r5.server;

import com.ibm.as400.access.AS400JDBCDriver;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.mtg.migration.LogViewer;
import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationServer.Attribute;
import oracle.mtg.migrationServer.DatabaseAccess;
import oracle.mtg.migrationServer.LoggingImpl;
import oracle.mtg.migrationServer.PreferenceServiceImpl;
import oracle.mtg.migrationServer.ProjectImpl;
import oracle.mtg.migrationServer.ServiceAccess;
import oracle.mtg.migrationServer.UserDefinedService;
import oracle.mtg.oracleModel.server.OracleModelImpl;
import oracle.mtg.plugin.server.ConnectionCache;

/**
 * Implements the plugin's service interfaces and acts as a log viewer. It inherits message keys
 * and key-type constants from both ResConsts interfaces, so names such as PRIMARY_KEY and
 * UNIQUE_KEY are used unqualified below.
 */
public class DB2400V4R5ServiceImpl implements DB2400V4R5Service, UserDefinedService, LogViewer, ResConsts,oracle.mtg.plugin.server.ResConsts 
{
    /**
     * Returned unchanged by getCorbaName; the same value for every instance.
     */
    private static String m_CORBAname = "DB2400V4R5ServiceImpl";
    /**
     * Message bundle loaded once per class. Its strings prefix the messages of each
     * MigrationSQLException thrown below, and getBundle throws MissingResourceException during
     * class initialization if the bundle cannot be found.
     */
    static ResourceBundle res = ResourceBundle.getBundle(
                                   "oracle.mtg.db2400v4r5.server.DB2400V4R5ServerRes");
    /**
     * Service locator given by setServiceAccess; every other service field is fetched from it.
     */
    private ServiceAccess m_serviceAccess;
    /**
     * Source of project attributes: credentials, data source name and the list of source
     * databases.
     */
    private ProjectImpl m_projectService;
    /**
     * Project whose attributes are read. It stays 0 on a fresh instance if init cannot fetch it,
     * and every attribute lookup then uses 0.
     */
    private int m_projectId;
    private String m_dbOwnerName = null;
    private LoggingImpl m_logService;
    /**
     * Repository access: every catalog read and delete borrows a connection from here and must
     * hand it back through releaseRepositoryConnection.
     */
    private DatabaseAccess m_dbAccess;
    /**
     * Source data source name. Empty or null means getSourceODBCDataSource will try the
     * SOURCE_ODBC_DSN project attribute.
     */
    private String m_odbcDSN = "";
    /**
     * Pool of source connections, created in init and emptied in deinit.
     */
    private ConnectionCache _cache;
    /**
     * Set once _registerDriver succeeds, so later source connections skip registration on this
     * instance.
     */
    private boolean _driverRegistered = false;
    /**
     * Per-database cache of Index objects for indexes that are not primary keys, keyed by
     * hashKey(dbId). getDatabasesToMigrate replaces it with a table holding one empty Vector per
     * listed database.
     */
    private Hashtable m_indices;
    /**
     * Per-database cache of primary key Index objects, with the same keying and lifetime as
     * m_indices.
     */
    private Hashtable m_primKeys;
    /**
     * Model service told to drop objects whenever catalog rows are removed.
     */
    private OracleModelImpl _oraModelService;
    private PreferenceServiceImpl _prefService;
    /**
     * Product version string of the last source probed by getDatabases. Being static, it is shared
     * by every instance, and it is null until a probe has read one.
     */
    public static String m_version = null;
    /**
     * Default and lower bound for the source connection cache size.
     */
    private static int CACHE_SIZE = 10;


    /**
     * Stores the locator and fetches the model service at once. init fetches it again along with
     * the other services, so this call must come before init.
     */
    public void setServiceAccess(ServiceAccess serviceAccess) 
    {
        m_serviceAccess = serviceAccess;
        _oraModelService = m_serviceAccess.getOracleModelService() ;
    }

    public synchronized void init() 
    {
       // The viewer registered here is this object, whose viewLogEntry ignores every entry it
       // receives.
       m_logService = m_serviceAccess.getLoggingService();
       m_logService.registerLogViewer(this);
       m_dbAccess = m_serviceAccess.getDatabaseAccess();
       
       m_projectService =  m_serviceAccess.getProjectService();
       _prefService = m_serviceAccess.getPreferenceService();
       _oraModelService = m_serviceAccess.getOracleModelService();
       
       // The CACHE_SIZE system property may only raise the size: with the property at 4 the size
       // becomes 10, at 25 it stays 25. A missing or empty property keeps 10, and a non-numeric
       // value makes Integer.parseInt throw NumberFormatException out of init before the cache
       // exists.
       String cacheSize = System.getProperty("CACHE_SIZE");
       int size = CACHE_SIZE;
       if(cacheSize!=null && cacheSize.length() !=0) {          
          size = Integer.parseInt(cacheSize); 
          if(size < CACHE_SIZE)
             size = CACHE_SIZE;
       }
       // The cache is created here, so getSourceConnection and deinit both depend on init having
       // run.
       _cache = new ConnectionCache(size, true);
       
       try
       {
             // On failure only a line is printed and m_projectId keeps its previous value, so
             // later attribute lookups silently use that id.
             m_projectId = m_projectService.getProjectId(); 
       }
       catch(Exception e)
       {
             System.out.println("EXCEPTION : DB2400V4R5ServiceImpl.getIDOfDatabaseToMigrate() "+
                                e.toString());                             
       }
    }


    /**
     * Callback from the logging service after init registers this object. The body is empty, so
     * entries are received and dropped.
     */
    public void viewLogEntry(int logType, 
			          int status, 
			          int rowNum, 
			          String object, 
                                  String objectType, 
			          int msgNumber, 
			          int msgType, 
			          String msg, 
			          int timestamp, 
			          Object extraData) 
    {
    }

    /**
     * Closes every connection held by the source cache. It needs init to have created _cache.
     */
    public synchronized void deinit() 
    {
        _cache.closeConnections();
    }
    
    public String getCorbaName() 
    {
        return m_CORBAname;
    }

    /**
     * Registers the driver with DriverManager at most once per instance when registration
     * succeeds. On SQLException the flag stays false, so the next call tries again, and the error
     * is only printed.
     */
    private void _registerDriver()
    {
        if (!_driverRegistered) {
            // only register driver once
            try {
                DriverManager.registerDriver(new AS400JDBCDriver());
                _driverRegistered = true;
            }
            catch (SQLException e) {
                //unable to register driver
                System.out.println("EXCEPTION : DB2400V4R5ServiceImpl._registerDriver() "+e.getMessage());                
            }
        }
    }
 
    public Connection getSourceConnection() throws SQLException 
    { 

        _registerDriver();
        
        // Credentials are read from project attributes on every call, so a changed username or
        // password applies to the next connection the cache is asked for.
        Properties props = new Properties();
        props.put("block size", "512"); 
        props.put("user", getSourceUsername());
        props.put("password", getSourcePassword()); 
        props.put("date format", "ymd");
       
        String url = "jdbc:as400://" + getSourceODBCDataSource() + "/QSYS2;translate binary=true";
          
        Connection conn = _cache.getConnection(url, props);
        return conn;
    }
    
    /**
     * Hands conn to the cache's releaseConnection; closeSourceConnection calls the cache's
     * closeConnection instead.
     */
    public void releaseSourceConnection(Connection conn) 
    {     
        _cache.releaseConnection(conn);
    }
    
    public void closeSourceConnection(Connection conn) 
    {     
        _cache.closeConnection(conn);
    }

    /**
     * Reads SOURCE_USERNAME for the current project. Any exception is swallowed and the empty
     * string returned, so a failed lookup looks the same as a blank username.
     */
    public String getSourceUsername() 
    { 
        String user = "";

        try
        {
            user = m_projectService.getSingleAttribute(m_projectId,
                                                       "SOURCE_USERNAME",0);
        }
        catch(Exception e)
        {}     
        return user;
    }

    /**
     * Same pattern as getSourceUsername for SOURCE_PASSWORD: a failed lookup yields the empty
     * string.
     */
    public String getSourcePassword() 
    { 
        String password = "";

        try
        {
            password = m_projectService.getSingleAttribute(m_projectId,
                                                           "SOURCE_PASSWORD",0);
        }
        catch(Exception e)
        {}       
        return password;
    }

    /**
     * A value set here is kept, because getSourceODBCDataSource consults the project only while
     * the field is null or empty.
     */
    public void setSourceODBCDataSource(String dsn) 
    { 
        m_odbcDSN = dsn;
    }

    /**
     * Loads SOURCE_ODBC_DSN lazily and keeps it in m_odbcDSN. If the lookup fails or yields null
     * or empty, the field stays that way and the next call tries again, so the result may be empty
     * or null.
     */
    public String getSourceODBCDataSource() 
    { 
        if(m_odbcDSN == null || m_odbcDSN.length()==0)
        {
            try
            {
                m_odbcDSN = m_projectService.getSingleAttribute(m_projectId, 
                                                                "SOURCE_ODBC_DSN", 0);
            }
            catch(Exception e)
            {}
        }
        return m_odbcDSN;
    }

    /**
     * Probes a source directly through DriverManager, bypassing _cache, to check its version and
     * name. It returns an array holding one Attribute with id 1 and the connection's catalog name,
     * and it refuses versions that do not start with 04.03 or 04.05.
     */
    public Attribute[] getDatabases(String userName, 
                                    String password, 
                                    String dsn) throws MigrationSQLException 
    {
        Connection conn = null;
        Vector databases = new Vector();
        Statement stmt = null;

        try {
            Properties props = new Properties();
            props.put("block size", "512"); 
            props.put("user", userName);
            props.put("password", password); 
            // This registers a new driver instance on every call, independently of
            // _driverRegistered.
            DriverManager.registerDriver(new AS400JDBCDriver());
            String url = 
                "jdbc:as400://" + dsn + "/QSYS2;translate binary=true";

            conn = DriverManager.getConnection(url, props);
            DatabaseMetaData meta = conn.getMetaData();
            // The version is stored in the static field before the check, so getDB2Version reports
            // it even for a source that is then refused.
            m_version = meta.getDatabaseProductVersion(); 
            // Prefix match on the version string: 04.05.00 passes, 04.04.00 fails. The refusal
            // closes conn first and, being a MigrationSQLException, is not caught by the
            // SQLException handler below.
            if(!m_version.startsWith("04.03") && !m_version.startsWith("04.05")) {
               conn.close();
               throw new MigrationSQLException(res.getString(ResConsts.NOT_V4R3_DATABASE));
            }
            else {
               stmt = conn.createStatement();              
               // Only one database is listed, named by the connection's catalog; the connection is
               // closed right after.
               databases.addElement(new Attribute(1, conn.getCatalog()));
               stmt.close();
               conn.close();
            }
        } 
        catch (SQLException e) 
        {
            // Any JDBC failure closes whatever was opened, ignoring errors while closing, and is
            // rethrown keeping only its message.
            try 
            {
                if (stmt != null)
                    stmt.close();
            } 
            catch (SQLException e2) 
            {
                //We've done what we could to clean up
            }
            try 
            {
                if (conn != null)
                    conn.close();
            } 
            catch (SQLException e3) 
            {
                //We've done what we could to clean up
            }
            
            throw new MigrationSQLException( e.getMessage());
        }

        // Copies the Vector into a typed array in enumeration order; every read method below ends
        // with the same copy-then-clear step.
        Attribute[] theDatabases = new Attribute[databases.size()];
        int i = 0;
        for (Enumeration e = databases.elements(); e.hasMoreElements(); ) 
        {
            theDatabases[i] = (Attribute)e.nextElement();
            i++;
        }

        databases.removeAllElements();

        return theDatabases;
    }

    /**
     * Boxes a database id for use as a Hashtable key. Two Integers holding the same value are
     * equal and hash alike, so a freshly created key finds an entry stored under another.
     */
    private Integer hashKey(int dbId)
    {
      return new Integer(dbId);
    }

    /**
     * Reads the project's SOURCE_DATABASE attributes and, as a side effect, replaces both caches
     * with new Hashtables holding one empty Vector per listed id. On failure it prints the error
     * and returns rc, which is null when the lookup itself failed; the caches have already been
     * replaced by then.
     */
    public Attribute[] getDatabasesToMigrate() 
    {
        m_indices = new Hashtable();
        m_primKeys = new Hashtable();

        Attribute[] rc=null; 

        try
        { 
            rc =   m_projectService.getMultiAttribute(m_projectId,
                                                      "SOURCE_DATABASE"); 

            for(int i=0;i<rc.length;i++)
            {
                // Empty Vectors mark a database as known but not yet loaded; the getters treat an
                // empty entry like a missing one and query.
                m_indices.put(hashKey(rc[i].id),new Vector());
                m_primKeys.put(hashKey(rc[i].id),new Vector());
            }                       

            return rc;
        }
        catch(Exception e)
        {
            System.out.println("EXCEPTION : DB2400V4R5ServiceImpl.getDatabasesToMigrate() "+
                               e.toString());                      
        }

        return rc; 
    }

    /**
     * Looks up the id of the SOURCE_DATABASE attribute whose value equals databaseName exactly,
     * case included. With attributes A id 3 and B id 7, B gives 7; no match or a failed lookup
     * gives -1.
     */
    private int getIDOfDatabaseToMigrate(String databaseName)
    { 

        try
        { 
            Attribute[] result =   m_projectService.getMultiAttribute(m_projectId,
                                                                      "SOURCE_DATABASE"); 

            for(int i=0;i<result.length;i++)
            {
                if(databaseName.compareTo(result[i].value) ==0)
                {
                    return result[i].id;
                }
            } 

            return -1;
        }
        catch(Exception e)
        {
            System.out.println("EXCEPTION : DB2400V4R5ServiceImpl.getIDOfDatabaseToMigrate() "+
                               e.toString());                             
        } 

        return -1;
    }
 
    
    /**
     * Lists every foreign key of the captured catalog. Each foreign key row A is joined to its
     * table B for the owner, to SYSREFCST C for the constraint it references, and to that
     * referenced constraint D, whose table is reported as the referenced table; D must not itself
     * be a foreign key.
     */
    public ForeignKey[] getForeignKeys(int dbId) throws MigrationSQLException 
    { 

        Vector fks = new Vector();
        ForeignKey[] theFKs; 
        ResultSet rs; 
        Statement stmt = null; 
        Connection con = null;
        String sName; 

        try
        {
            // The repository connection is held until the end of the method and released on both
            // the success and failure paths.
            con = m_dbAccess.getRepositoryConnection();
            stmt = con.createStatement(); 

            rs = stmt.executeQuery( 
                                    " SELECT A.CONSTRAINT_ID, A.CONSTRAINT_NAME, A.TABLE_NAME, B.TABLE_OWNER, D.TABLE_NAME  " +
                                    "FROM DB2400V4R5_SYSCST A, DB2400V4R5_SYSTABLES B, DB2400V4R5_SYSREFCST C, DB2400V4R5_SYSCST D  " +
                                    "WHERE A.CONSTRAINT_TYPE = 'FOREIGN KEY'  " +
                                    "AND A.TABLE_NAME = B.TABLE_NAME  " +
                                    "AND A.TABLE_SCHEMA = B.TABLE_SCHEMA  " +
                                    "AND A.CONSTRAINT_NAME = C.CONSTRAINT_NAME  " +
                                    "AND A.CONSTRAINT_SCHEMA = C.CONSTRAINT_SCHEMA  " +
                                    "AND C.UNIQUE_CONSTRAINT_SCHEMA = D.CONSTRAINT_SCHEMA  " +
                                    "AND C.UNIQUE_CONSTRAINT_NAME = D.CONSTRAINT_NAME  " +
                                    "AND D.CONSTRAINT_TYPE NOT IN ('FOREIGN KEY') "); 
  
            while (rs.next()) 
            { 
                // Columns map as constraint id, name, owning table, table owner, referenced table;
                // note that ForeignKey takes the owner before the table.
                int id = rs.getInt(1);
                sName = rs.getString(2);
                String theTable = rs.getString(3);
                String fkOwner = rs.getString(4); 
                String theRefTable = rs.getString(5);

                fks.addElement( new ForeignKey(id, sName, fkOwner, theTable, theRefTable)); 
            } 

            // The statement closes here on success; the connection is released only after the
            // array copy below.
            rs.close();
            rs = null; 
            stmt.close(); 
            stmt = null; 
        } 
        catch (SQLException e) 
        { 
            try 
            {
                if (stmt != null)
                    stmt.close();
            } 
            catch (SQLException ex) 
            {
                //We've done what we could to clean up
            }
            // The connection is released on the failure path as well, before the exception is
            // wrapped with the foreign key message.
            m_dbAccess.releaseRepositoryConnection(con);
            throw new MigrationSQLException(res.getString(oracle.mtg.plugin.server.ResConsts.FAILED_TO_GET_FKS) + e.getMessage()); 
        } 

        theFKs = new ForeignKey[fks.size()];
        int i = 0;
        for (Enumeration e = fks.elements(); e.hasMoreElements(); )
	  {
            theFKs[i] = (ForeignKey)e.nextElement();

            i++;
        }
      fks.removeAllElements();
      
		m_dbAccess.releaseRepositoryConnection(con);
      return theFKs; 
   } 



   /**
    * Reads views joined to their dependency rows. DISTINCT folds the several dependency rows of
    * one view, such as a view over two tables, into a single row, and names are sorted without
    * regard to case.
    */
   public View[] getViews(int dbId) throws MigrationSQLException 
   { 
      Vector views = new Vector(); 
      Statement stmt = null; 
      Connection con = null;
      
      try 
      {
          con = m_dbAccess.getRepositoryConnection(); 
         stmt = con.createStatement(); 

         ResultSet rs = stmt.executeQuery( 
            " SELECT DISTINCT A.VIEW_ID, B.VIEW_NAME, B.VIEW_OWNER  " +
             "FROM DB2400V4R5_SYSVIEWS A, DB2400V4R5_SYSVIEWDEP B " +
             "WHERE DB_ID = " + dbId +
                " AND A.SYSTEM_VIEW_NAME = B.SYSTEM_VIEW_NAME " +
                " AND A.SYSTEM_VIEW_SCHEMA = B.SYSTEM_VIEW_SCHEMA " +
             " ORDER BY UPPER( B.VIEW_NAME )"); 

         while (rs.next()) 
         { 
            // View id comes from SYSVIEWS, while name and owner come from the dependency row.
            int viewId = rs.getInt(1);
            String viewName = rs.getString(2);
            String viewOwner = rs.getString(3);
 
            views.addElement(new View( viewId, viewName,viewOwner)); 
         } 

         rs.close();
         rs = null; 
         stmt.close(); 
         stmt = null; 
      } 
      catch (SQLException e) 
      { 
         try 
         {
             if (stmt != null)
                 stmt.close();
         } 
         catch (SQLException ex) 
         {
            //We've done what we could to clean up
         }
         m_dbAccess.releaseRepositoryConnection(con);
         throw new MigrationSQLException(res.getString(oracle.mtg.plugin.server.ResConsts.FAILED_TO_GET_VIEWS) + e.getMessage()); 
      } 

      View[] theViews = new View[views.size()];
      int i = 0;
      for (Enumeration e = views.elements(); e.hasMoreElements(); ) { 
         theViews[i] = (View)e.nextElement();
         i++;
      }
      views.removeAllElements();
      m_dbAccess.releaseRepositoryConnection(con);
      return theViews; 
   } 

   
   /**
    * Lists alias rows, those with TABLE_TYPE 'A' in SYSTABLES, each joined to the object it is
    * based on and that object's database name, and reports them as synonyms.
    */
   public Synonym[] getSynonyms(int dbId) throws MigrationSQLException 
   { 
      Vector synonyms = new Vector();
      Statement stmt = null; 
      Connection con = null;

      try 
      {
         con = m_dbAccess.getRepositoryConnection(); 
         stmt = con.createStatement(); 

         ResultSet rs = stmt.executeQuery( 
             " SELECT A.TABLE_ID, A.TABLE_NAME, A.TABLE_OWNER,  B.TABLE_ID, B.TABLE_OWNER, B.TABLE_NAME, B.TABLE_TYPE,  C.DBNAME  " +
             "FROM DB2400V4R5_SYSTABLES A, DB2400V4R5_SYSTABLES B, DB2400V4R5_DATABASE C  " +
             "WHERE A.BASE_TABLE_SCHEMA = B.TABLE_SCHEMA  " +
             "AND A.BASE_TABLE_NAME = B.TABLE_NAME  " +
             "AND B.DB_ID = C.DBID  " +
             "AND A.TABLE_TYPE = 'A' "); 

         while (rs.next()) 
         { 
             // Row A is the alias and row B its base object; columns 1 to 3 describe the synonym,
             // 4 to 7 the object it points at.
             int synId = rs.getInt(1);
             String synName = rs.getString(2);
             String synOwner = rs.getString(3); 
             // Every synonym from this method is typed PRS; getSynonymsPublic runs the same query
             // and types each PUS.
             String synType = "PRS";

             int objectId = rs.getInt(4);
             String objectOwner = rs.getString(5);
             String objectName = rs.getString(6);
             String objectType = rs.getString(7);

             // Column 8 is read twice, so the database id and the database name given to Synonym
             // are the same string.
             String dataBaseId = rs.getString(8);
             String dataBName = rs.getString(8);

             synonyms.addElement(new Synonym(synId, 
                                             synName, 
                                             synOwner, 
                                             synType,
                                             objectId, 
                                             dataBaseId, 
                                             dataBName, 
                                             objectOwner,
                                             objectName, 
                                             objectType));
         } 

         rs.close();
         rs = null; 
         stmt.close(); 
         stmt = null; 
      } 
      catch (SQLException e) 
      { 
          try 
          {
              if (stmt != null)
                  stmt.close();
          } 
          catch (SQLException ex) 
          {
              //We've done what we could to clean up
          }
          m_dbAccess.releaseRepositoryConnection(con);
          throw new MigrationSQLException(res.getString(oracle.mtg.plugin.server.ResConsts.FAILED_TO_GET_USERS) + e.getMessage());
      } 

      Synonym[] theSynonyms = new Synonym[synonyms.size()];
      int i = 0;
      for (Enumeration e = synonyms.elements(); e.hasMoreElements(); ) { 
         theSynonyms[i] = (Synonym)e.nextElement();
         i++;
      }
      synonyms.removeAllElements();
      m_dbAccess.releaseRepositoryConnection(con);

      return theSynonyms;
   } 

    /**
     * Same query, row mapping and failure handling as getSynonyms; only the PUS type set on each
     * Synonym differs.
     */
    public Synonym[] getSynonymsPublic(int dbId) throws MigrationSQLException 
    { 
        Vector synonyms = new Vector();
        Statement stmt = null; 
        Connection con = null;
        
        try 
        {
            con = m_dbAccess.getRepositoryConnection(); 
            stmt = con.createStatement(); 
            
            ResultSet rs = stmt.executeQuery( 
                                              " SELECT A.TABLE_ID, A.TABLE_NAME, A.TABLE_OWNER,  B.TABLE_ID, B.TABLE_OWNER, B.TABLE_NAME, B.TABLE_TYPE,  C.DBNAME  " +
                                              "FROM DB2400V4R5_SYSTABLES A, DB2400V4R5_SYSTABLES B, DB2400V4R5_DATABASE C  " +
                                              "WHERE A.BASE_TABLE_SCHEMA = B.TABLE_SCHEMA  " +
                                              "AND A.BASE_TABLE_NAME = B.TABLE_NAME  " +
                                              "AND B.DB_ID = C.DBID  " +
                                              "AND A.TABLE_TYPE = 'A' "); 
            while (rs.next()) 
            { 
                int synId = rs.getInt(1);
                String synName = rs.getString(2);
                String synOwner = rs.getString(3); 
                String synType = "PUS";
                
                int objectId = rs.getInt(4);
                String objectOwner = rs.getString(5);
                String objectName = rs.getString(6);
                String objectType = rs.getString(7);
                
                String dataBaseId = rs.getString(8);
                String dataBName = rs.getString(8);
                //DBNAME is both the id and name of 
                //the database. 
                
                synonyms.addElement(new Synonym(synId, synName, synOwner, 
                                                synType, 
                                                objectId, dataBaseId,dataBName,
                                                objectOwner, objectName,
                                                objectType));
            } 
            
            rs.close();
            rs = null; 
            stmt.close(); 
            stmt = null; 
        } 
        catch (SQLException e) 
        { 
            try 
            {
                if (stmt != null)
                    stmt.close();
            } 
            catch (SQLException ex) 
            {
                //We've done what we could to clean up
            }
            m_dbAccess.releaseRepositoryConnection(con);
            throw new MigrationSQLException(res.getString(oracle.mtg.plugin.server.ResConsts.FAILED_TO_GET_USERS) + e.getMessage());
        } 
        
        Synonym[] theSynonyms = new Synonym[synonyms.size()];
        int i = 0;
        for (Enumeration e = synonyms.elements(); e.hasMoreElements(); ) { 
            theSynonyms[i] = (Synonym)e.nextElement();
            i++;
        }
        synonyms.removeAllElements();
        m_dbAccess.releaseRepositoryConnection(con);

        return theSynonyms;
    } 
 
    /**
     * Returns the non-primary-key indexes of dbId, from m_indices when a non-empty Vector is
     * cached, otherwise from a fresh getIndexAndPKeys run. getDatabasesToMigrate must have created
     * the caches first. On a fresh run the primary keys are stored in m_primKeys when that entry
     * is absent or empty, but the index list itself is not stored.
     */
    public Index[] getIndices(int dbId)throws MigrationSQLException
    {
        Vector indices = (Vector) m_indices.get(hashKey(dbId));

        if(indices==null || indices.isEmpty()) {
           try {
              Vector[] both = getIndexAndPKeys(dbId);
              indices = both[1];           
              Vector primKeys = (Vector) m_primKeys.get(hashKey(dbId));
              if((primKeys == null) || primKeys.isEmpty())  
                  m_primKeys.put(hashKey(dbId),both[0]);
           }
           catch(MigrationSQLException e) 
           {
              String message = res.getString(oracle.mtg.plugin.server.ResConsts.FAILED_TO_GET_INDEXES) + e.toString();
              // Failures are rewrapped with the index message prefix; the earlier message survives
              // through toString.
              throw new MigrationSQLException(message); 
           } 
        }

        Index[] theIndices = new Index[indices.size()];
	int i = 0;
	for (Enumeration e = indices.elements(); e.hasMoreElements(); ) 
        {        
            theIndices[i] = (Index)e.nextElement();
            i++; 
        }
        // Clears the Vector just copied. When it came from m_indices the cached entry is left
        // empty, so the next call for the same dbId queries again.
        indices.removeAllElements();
        return theIndices;
    }   
    
    /**
     * Mirror of getIndices for primary keys: served from m_primKeys when non-empty, else read
     * fresh, storing the index list into m_indices when that entry is absent or empty. For a
     * database that has indexes, getPrimaryKeys(5) followed by getIndices(5) runs the query pair
     * once, the second call reading the cache the first one filled.
     */
    public Index[] getPrimaryKeys(int dbId) throws MigrationSQLException
    {
        Vector keys = (Vector) m_primKeys.get(hashKey(dbId));

        if(keys==null || keys.isEmpty()) 
        {
           try
           {
              Vector[] both = getIndexAndPKeys(dbId);
              keys = both[0];           
              Vector indices = (Vector) m_indices.get(hashKey(dbId));
              if((indices == null) || indices.isEmpty())  
                  m_indices.put(hashKey(dbId),both[1]);
           } 
           catch(MigrationSQLException e) 
           {
                String message = res.getString(oracle.mtg.plugin.server.ResConsts.FAILED_TO_GET_PK) + e.toString();
                throw new MigrationSQLException(message); 
           } 
        } 

        Index[] theKeys = new Index[keys.size()];
	int i = 0;
	for (Enumeration e = keys.elements(); e.hasMoreElements(); ) 
        {        
            theKeys[i] = (Index)e.nextElement();
                i++; 
        }
        // As in getIndices, emptying a cached Vector here forces the next call for this dbId to
        // query again.
        keys.removeAllElements();
        return theKeys;                
    }

    /**
     * Returns the unique constraints of dbId. Because keys starts null the fresh branch is always
     * taken, and like the other two getters it fills m_indices when that entry is absent or empty.
     */
    public Index[] getUniqueConstraints(int dbId) throws MigrationSQLException
    {
        // Unique constraints are not cached, so they are always queried; m_primKeys holds the
        // primary keys.
        Vector keys = null;

        if(keys==null || keys.isEmpty()) {
           try {
              Vector[] all = getIndexAndPKeys(dbId);
              // Slot 2 of the result holds the unique constraints; slots 0 and 1 are the primary
              // keys and the other indexes.
              keys = all[2];           
              Vector indices = (Vector) m_indices.get(hashKey(dbId));
              if((indices == null) || indices.isEmpty())  
                  m_indices.put(hashKey(dbId),all[1]);
           } catch(MigrationSQLException e) {
               String message = res.getString(oracle.mtg.plugin.server.ResConsts.FAILED_TO_GET_PK) + e.toString();
               throw new MigrationSQLException(message); 
           } 
        } 
        
        Index[] theKeys = new Index[keys.size()];
        int i = 0;
        for (Enumeration e = keys.elements(); e.hasMoreElements(); ) 
        {        
            theKeys[i] = (Index)e.nextElement();
            i++;
        }
        
        keys.removeAllElements();
        return theKeys;                
    }

    /**
     * Runs two queries on one repository connection and splits the results three ways: slot 0
     * primary keys, slot 1 indexes whose names match no primary key, slot 2 unique constraints.
     * The connection is released on both the success and failure paths, and the caller decides
     * what to cache.
     */
    private Vector[] getIndexAndPKeys(int dbId)throws MigrationSQLException
    {   
        Vector indices = new Vector();
        Vector keys = new Vector();

        Vector uniqueC = new Vector();

        ResultSet rs;
        PreparedStatement stmtIndices = null; 
        PreparedStatement stmtKeys = null;
        Connection con = null; 
        
        try 
        {
            con = m_dbAccess.getRepositoryConnection(); 
            
            // Only the indexes and keys of the database whose id is given are read.
            stmtIndices = con.prepareStatement( 
                                           " SELECT A.TABLE_ID, B.INDEX_ID, B.INDEX_NAME,  B.TABLE_NAME, B.IS_UNIQUE  " +
                                           "FROM DB2400V4R5_SYSTABLES A, DB2400V4R5_SYSINDEXES B  " +
                                           "WHERE A.TABLE_NAME = B.TABLE_NAME  " +
                                           "AND A.TABLE_SCHEMA = B.TABLE_SCHEMA " +
                                           "AND A.DB_ID = B.DB_ID AND A.DB_ID = ? "); 
            // The database id is bound as a parameter, so only that database's tables and indexes
            // are joined.
            stmtIndices.setInt(1, dbId);
            rs = stmtIndices.executeQuery();
            
            while (rs.next()) 
            { 
                int id = rs.getInt(1);
                int indexId = rs.getInt(2);
                String indexName = rs.getString(3); 
                String tableName = rs.getString(4); 
                String iuniqueness = rs.getString(5); 
                
                boolean uniq = false;
                // IS_UNIQUE D gives a non-unique index and V or U a unique one; any other value
                // also leaves uniq false.
                if(iuniqueness.equalsIgnoreCase("D")) 
                {
                    //We have a non unique index.
                    uniq = false;
                }
                else if(iuniqueness.equalsIgnoreCase("V")) 
                {
                    uniq = true;
                }
                else if(iuniqueness.equalsIgnoreCase("U")) 
                {
                    uniq = true;           
                } 
                indices.addElement(new Index(id, indexId,indexName,tableName, uniq));
            }

            rs.close();
            // The first statement is closed before the second query runs, on the same repository
            // connection.
            stmtIndices.close(); 
            
            // DISTINCT is needed because SYSCSTCOL holds one row per constraint column, so a
            // two-column key would otherwise be listed twice.
            stmtKeys = con.prepareStatement( 
                                        " SELECT DISTINCT A.TABLE_ID, B.CONSTRAINT_ID, B.CONSTRAINT_NAME, B.TABLE_NAME, C.CONSTRAINT_TYPE  " +
                                        "FROM DB2400V4R5_SYSTABLES A, DB2400V4R5_SYSCSTCOL B, DB2400V4R5_SYSCST C  " +
                                        "WHERE C.CONSTRAINT_TYPE IN ('PRIMARY KEY', 'UNIQUE')  " + 
                                        "AND B.CONSTRAINT_SCHEMA = C.CONSTRAINT_SCHEMA  " +
                                        "AND B.CONSTRAINT_NAME = C.CONSTRAINT_NAME  " +
                                        "AND B.TABLE_SCHEMA = C.TABLE_SCHEMA  " +
                                        "AND B.TABLE_NAME = C.TABLE_NAME  " +
                                        "AND B.TABLE_SCHEMA = C.TABLE_SCHEMA  " +
                                        "AND B.TABLE_NAME = A.TABLE_NAME  " +
                                        "AND B.TABLE_SCHEMA = A.TABLE_SCHEMA " +
                                        "AND C.DB_ID = A.DB_ID AND A.DB_ID = ? "); 
            stmtKeys.setInt(1, dbId);
            rs = stmtKeys.executeQuery();
            
            while (rs.next()) 
            {
                int id = rs.getInt(1);
                int indexId = rs.getInt(2);
                String indexName = rs.getString(3);
                String tableName = rs.getString(4);
                String iuniqueness = rs.getString(5);
                
                boolean uniq = true;      
                // Each constraint row builds one Index marked unique; it goes to keys or uniqueC
                // by its type, the two types the WHERE clause allows.
                Index ind = new Index(id, indexId, indexName, tableName, uniq);
                if (iuniqueness.equalsIgnoreCase("PRIMARY KEY")) 
                {
                    keys.addElement(ind);
                } 
                else if(iuniqueness.equalsIgnoreCase("UNIQUE")) 
                {
                    uniqueC.addElement(ind);
                }
            } 
            
            rs.close();
            stmtKeys.close(); 
        } 
        catch (SQLException e) 
        { 
            try 
            {
                // Either statement may still be open, depending on where the failure happened, so
                // each is closed if it was created.
                if (stmtIndices != null)
                    stmtIndices.close(); 
                if (stmtKeys != null)
                    stmtKeys.close(); 
            } 
            catch(SQLException ee) 
            {}
            m_dbAccess.releaseRepositoryConnection(con);
            throw new MigrationSQLException(e.getMessage()); 
        } 

        // From here on only in-memory lists are used, so the connection can go back before the
        // filtering.
        m_dbAccess.releaseRepositoryConnection(con);
        
        //Create a list with indexes that are not primaryKeys.
        Vector tmp  = (Vector)indices.clone();
        // Drops from the copy every index whose name equals a primary key name: indexes IDX_A and
        // PK_T with primary key PK_T leave tmp holding IDX_A. clone is shallow, so tmp holds the
        // same Index objects and removeElement finds each by reference; a second match on an index
        // already removed only prints a line.
        for(Enumeration ex = indices.elements();ex.hasMoreElements();) {
            Index an_index =  (Index)ex.nextElement();
            for(Enumeration pks = keys.elements();pks.hasMoreElements();) {
                Index a_pkey = (Index)pks.nextElement();
                if(an_index.name.equals(a_pkey.name)) {
                    if (!tmp.removeElement(an_index))
                        System.out.println("BOH."+"it was not found there !."+a_pkey.name); 
                } 
            }
        }
        
        Vector[] both = new Vector[3];
        both[0] = keys; //Primary keys.
        both[1] = tmp;//indexes that are not primary keys.
        both[2] = uniqueC; //Unique constraints. 

        return both;
    }

    /**
     * Looks up the primary key of one table, matching both the table name and the table id. It
     * returns an Index marked unique built from the first matching row, or null when the table has
     * no primary key.
     */
    public Index getPrimaryKeyForTable(int dbId, int tableId, String tableName)throws MigrationSQLException
    { 
        Index pk  = null;    
        Statement st = null;
        Connection con = null;

        try 
        {
            con = m_dbAccess.getRepositoryConnection(); 
            // The table name is bound as a parameter. tableId is an int, so concatenating it cannot
            // break the quoting.
            PreparedStatement pst = con.prepareStatement(" SELECT A.CONSTRAINT_ID, A.CONSTRAINT_NAME  " + 
                                           "FROM DB2400V4R5_SYSCST A, DB2400V4R5_SYSTABLES B WHERE A.TABLE_NAME = ?"
                                           + " AND A.TABLE_NAME = B.TABLE_NAME " +
                                           " AND B.TABLE_ID = " + tableId +
                                           " AND A.CONSTRAINT_TYPE = 'PRIMARY KEY'"); 
            st = pst;
            pst.setString(1, tableName);
            
            ResultSet rs = pst.executeQuery(); 
            
            if (rs.next()) 
            {
                int pkid = rs.getInt(1);
                String pkname = rs.getString(2);
                
                // The given tableId and tableName are passed through rather than read back from
                // the row.
                pk = new Index(tableId,pkid,pkname,tableName,true);   
            }
            
            rs.close();
            st.close();
        } 
        catch (SQLException e) 
        {
            try 
            {
                st.close();            
            } 
            catch(SQLException ee) 
            {}
            
            // The connection is released before the failure is rethrown with only its message.
            m_dbAccess.releaseRepositoryConnection(con);
            throw new MigrationSQLException(e.getMessage()); 
        } 
        
        m_dbAccess.releaseRepositoryConnection(con);
        return pk;
    }
    
    /**
     * Lists every captured row of type T as a Table with name, owner and id, in whatever order the
     * repository returns them.
     */
    public Table[] getTables(int dbId) throws MigrationSQLException 
    { 
        Vector tables = new Vector();
        Statement st = null;
        Connection con = null;

        try 
        {
            con = m_dbAccess.getRepositoryConnection(); 
            st = con.createStatement(); 

            ResultSet rs = st.executeQuery(
                    " SELECT TABLE_NAME, TABLE_ID, TABLE_OWNER  " +
                    "FROM DB2400V4R5_SYSTABLES " +
                    " WHERE TABLE_TYPE = 'T' ");
            
            while (rs.next()) 
            {
                String tableName = rs.getString(1);
                int tableId = rs.getInt(2); 
                String tableOwner = rs.getString(3); 
                
                tables.addElement(new Table(tableName,tableOwner ,tableId)); 
            } 

            rs.close();        
            st.close();
        } 
        catch (SQLException e) 
        {
            try 
            {
                st.close();            
            } 
            catch(SQLException ee) {}
            m_dbAccess.releaseRepositoryConnection(con);
            throw new MigrationSQLException(res.getString(oracle.mtg.plugin.server.ResConsts.FAILED_TO_GET_TABLES) + e.getMessage()); 
        } 

        Table[] theTables = new Table[tables.size()];
        int i = 0;
        for (Enumeration e = tables.elements(); e.hasMoreElements(); ) 
        {
            theTables[i] = (Table)e.nextElement();
                        
            i++;
         }
        tables.removeAllElements();
        
        m_dbAccess.releaseRepositoryConnection(con);
        return theTables;
    } 
     
    /**
     * Returns the columns of one primary key, unique constraint or index. Each Column carries only
     * the name and ordinal position; the remaining constructor arguments are null or 0.
     */
    public Column[] getIndexColumns(int dbId,
                                    int tableId, 
                                    int indexId,
                                    short keyType) throws MigrationSQLException 
    { 
        Vector theColumns = new Vector();
        Column[] theIndexCols;
        Statement st = null;
        Connection con = null;
        ResultSet rs;

        try 
        {
           con = m_dbAccess.getRepositoryConnection(); 
           st = con.createStatement(); 

         // PRIMARY_KEY and UNIQUE_KEY run the same constraint column query, ordered by each
         // column's position in the table. Any other key type reads index keys, ordered by
         // position within the key.
         if ( keyType == PRIMARY_KEY )
         {
            // tableId and indexId are ints, so concatenating them into the text yields plain
            // numbers.
            rs = st.executeQuery( 
                    " SELECT DISTINCT D.COLUMN_NAME, A.ORDINAL_POSITION  " +
                    "FROM DB2400V4R5_SYSCOLUMNS A, DB2400V4R5_SYSTABLES B, DB2400V4R5_SYSCST C, DB2400V4R5_SYSCSTCOL D  " +
                    "WHERE B.TABLE_ID = " + tableId +
                    " AND B.TABLE_SCHEMA = A.TABLE_SCHEMA " +
                    " AND B.TABLE_SCHEMA = C.TABLE_SCHEMA " +
                    " AND B.TABLE_NAME = A.TABLE_NAME " +
                    " AND B.TABLE_NAME = C.TABLE_NAME " +
                    " AND A.COLUMN_NAME = D.COLUMN_NAME " +
                    " AND C.CONSTRAINT_ID = " + indexId +
                    " AND C.CONSTRAINT_ID = D.CONSTRAINT_ID " +
                    " ORDER BY A.ORDINAL_POSITION "); 
         }
         else if ( keyType == UNIQUE_KEY )
         {
                rs = st.executeQuery( 
                    " SELECT DISTINCT D.COLUMN_NAME, A.ORDINAL_POSITION  " +
                    "FROM DB2400V4R5_SYSCOLUMNS A, DB2400V4R5_SYSTABLES B, DB2400V4R5_SYSCST C, DB2400V4R5_SYSCSTCOL D  " +
                    "WHERE B.TABLE_ID = " + tableId +
                    " AND B.TABLE_SCHEMA = A.TABLE_SCHEMA " +
                    " AND B.TABLE_SCHEMA = C.TABLE_SCHEMA " +
                    " AND B.TABLE_NAME = A.TABLE_NAME " +
                    " AND B.TABLE_NAME = C.TABLE_NAME " +
                    " AND A.COLUMN_NAME = D.COLUMN_NAME " +
                    " AND C.CONSTRAINT_ID = " + indexId +
                    " AND C.CONSTRAINT_ID = D.CONSTRAINT_ID " +
                    " ORDER BY A.ORDINAL_POSITION "); 
         }                      
         else 
         {
             rs = st.executeQuery( 


                    " SELECT DISTINCT D.COLUMN_NAME, D.ORDINAL_POSITION  " +
                    "FROM DB2400V4R5_SYSCOLUMNS A, DB2400V4R5_SYSTABLES B, DB2400V4R5_SYSINDEXES C, DB2400V4R5_SYSKEYS D  " +
                    "WHERE B.TABLE_ID = " + tableId +
                    " AND B.TABLE_SCHEMA = A.TABLE_SCHEMA " +
                    " AND B.TABLE_SCHEMA = C.TABLE_SCHEMA " +
                    " AND B.TABLE_NAME = A.TABLE_NAME " +
                    " AND B.TABLE_NAME = C.TABLE_NAME " +
                    " AND A.COLUMN_NAME = D.COLUMN_NAME " +
                    " AND C.INDEX_ID = " + indexId +
                    " AND C.INDEX_ID = D.INDEX_ID " +
                    " ORDER BY D.ORDINAL_POSITION "); 
         } 

         while (rs.next()) 
         {
            String columnName = rs.getString(1);
            int ordinalPos = rs.getInt(2);
            // The position goes into the slot that getTableColumns fills with COLUMN_ID.
            theColumns.addElement(new Column(columnName, ordinalPos, null, 0, null, null));
         } 

         rs.close();        
         st.close();
      }
      catch (SQLException e) 
      {
          try 
          {
              st.close();            
          } 
          catch(SQLException ee) {}
          m_dbAccess.releaseRepositoryConnection(con);
          // The connection is released and the failure rethrown with the index column message
          // prefix.
          throw new MigrationSQLException(res.getString(oracle.mtg.plugin.server.ResConsts.FAILED_TO_GET_INDEXCOLS) 
                                          + e.getMessage()); 
      } 

      theIndexCols = new Column[theColumns.size()]; 
      int i = 0;
      for (Enumeration e = theColumns.elements(); e.hasMoreElements(); ) 
      {
         theIndexCols[i] = (Column)e.nextElement();
         i++;
      }
      theColumns.removeAllElements();
      m_dbAccess.releaseRepositoryConnection(con);
      return theIndexCols;
    } 



   
   /**
    * Lists the columns of one table in ordinal order, reporting a distinct type by its own type
    * name.
    */
   public Column[] getTableColumns(int dbId, int tableId) throws MigrationSQLException 
   { 

      Vector tablecolumns = new Vector();
      Statement st = null;
      Connection con = null;
      
      try 
      {
          con = m_dbAccess.getRepositoryConnection(); 
         st = con.createStatement(); 
         ResultSet rs;

         String SQLText = ""; 

         SQLText = SQLText + 
            " SELECT DISTINCT A.COLUMN_NAME, A.COLUMN_ID, A.DATA_TYPE,  A.COLUMN_DEFAULT, A.LENGTH, A.ORDINAL_POSITION,  A.USER_DEFINED_TYPE_NAME  " +
             "FROM DB2400V4R5_SYSCOLUMNS A, DB2400V4R5_SYSTABLES B  " +
             "WHERE A.TABLE_NAME = B.TABLE_NAME  " +
             "AND A.TABLE_SCHEMA = B.TABLE_SCHEMA  " +
             "AND B.TABLE_ID = " + tableId +
             " ORDER BY A.ORDINAL_POSITION "; 

         rs = st.executeQuery(SQLText); 

         while (rs.next()) 
         {
            String columnName = rs.getString(1);
            int colid = rs.getInt(2);
            String dataType; 
            int maxLength; 
            String defaultValue; 

            dataType = rs.getString(3); 

            if (dataType != null) 
            {
               // A DISTINCT data type is replaced by USER_DEFINED_TYPE_NAME from column 7, so a
               // column of DATA_TYPE DISTINCT whose type name is MONEY is reported as MONEY. A
               // null data type passes through as null.
               if(dataType.equalsIgnoreCase("DISTINCT")) 
               {
                   dataType = rs.getString(7);
               }
            } 

            defaultValue = rs.getString(4); 
            maxLength = rs.getInt(5); 

            // The Column gets its id from COLUMN_ID, its length from LENGTH and an empty string in
            // the fifth slot; the ordinal position only drives the ordering.
            tablecolumns.addElement(new Column(columnName,colid,dataType,maxLength, "", defaultValue)); 
         } 

        rs.close();        
        st.close();
     } 
     catch (SQLException e) 
     {
         try 
         {
             st.close();            
         } 
         catch(SQLException ee)
         {
             //We've done what we could to clean up
         }
         m_dbAccess.releaseRepositoryConnection(con);
         throw new MigrationSQLException(res.getString(oracle.mtg.plugin.server.ResConsts.FAILED_TO_GET_TABLECOLS) + 
                                         e.getMessage()); 
      } 

      Column[] theColumns = new Column[tablecolumns.size()]; 
      int i = 0;
      for (Enumeration e = tablecolumns.elements(); e.hasMoreElements(); ) 
      {
         theColumns[i] = (Column)e.nextElement();
          i++;
      }
      tablecolumns.removeAllElements();
      m_dbAccess.releaseRepositoryConnection(con);
      return theColumns;
   } 



   /**
    * Returns the stored definition of one view, the text updateSQLText writes, or the empty string
    * when there is none.
    */
   public String getViewSQLText(int dbId, int viewId) throws MigrationSQLException 
   { 
      ResultSet rs; 

      Statement st = null; 
      Connection con = null;
      String SQLText = ""; 
      
      try 
      {
          con = m_dbAccess.getRepositoryConnection(); 
         st = con.createStatement(); 

         rs = st.executeQuery( 
            " SELECT VIEW_DEFINITION  " +
             "FROM DB2400V4R5_SYSVIEWS  " +
             "WHERE DB_ID = " + dbId +
             " AND VIEW_ID = " + viewId); 

            // When no row matches or its definition is null, the method returns an empty string.
            if (rs.next() && rs.getString(1) != null) 
            {
                SQLText = rs.getString(1); 
            } 

            rs.close();        
            st.close();
        } 
        catch (SQLException e) 
        {
            // The error is printed before the statement is closed and the connection released.
            System.out.println(e.toString());
            try 
            {
                if (st != null)
                    st.close();
            } 
            catch (SQLException ex) 
            {
                //We've done what we could to clean up
            }
            m_dbAccess.releaseRepositoryConnection(con);

            throw new MigrationSQLException(res.getString(oracle.mtg.plugin.server.ResConsts.FAILED_TO_GET_TEXT) + e.getMessage()); 
        } 

        m_dbAccess.releaseRepositoryConnection(con);

        // Carriage returns become spaces, so a definition SELECT *\r\nFROM T comes back as SELECT
        // * \nFROM T.
        SQLText = SQLText.replace('\r', ' ');    
        return SQLText;
    } 
   
    /**
     * Replaces the stored definition of view id in database dbId, in
     * DB2400V4R5_SYSVIEWS.VIEW_DEFINITION, where getViewSQLText reads it.
     */
    public void updateSQLText( int dbId, int id, String sql ) throws MigrationSQLException {

        PreparedStatement pstmt = null;
        Connection conSource = null;

        // Get Connection
        conSource = m_dbAccess.getRepositoryConnection();
        // The update runs on the repository connection and is finished explicitly, by commit on
        // success or rollback on failure, before that connection is released.
        try {
            pstmt = conSource.prepareStatement("UPDATE DB2400V4R5_SYSVIEWS SET VIEW_DEFINITION = ? " +
                                               "WHERE DB_ID = ? AND VIEW_ID = ?");
            pstmt.setString(1, sql);
            pstmt.setInt(2, dbId);
            pstmt.setInt(3, id);
            // Matching no row is not an error here; the commit still runs and nothing changes.
            pstmt.executeUpdate();
            pstmt.close();
            // On a SQLException the catch rolls back instead and throws, so the caller can tell.
            conSource.commit();
        }
        catch( SQLException e ) {
            System.out.println("EXCEPTION : updateSQLText() "+e.toString());        
            try {
                if (pstmt != null)
                    pstmt.close();
                // The rollback sits in the same try as the close, so if closing fails the rollback
                // is not attempted.
                conSource.rollback();
            } 
            catch (SQLException er) {}
            m_dbAccess.releaseRepositoryConnection(conSource);
            throw new MigrationSQLException(e.getMessage());
        }
        // Release Connection
        m_dbAccess.releaseRepositoryConnection(conSource);
    }

    /**
     * Delegates to the dependency service from the locator; this class adds nothing to the
     * mapping.
     */
    public String getMappedColumnName(String columnName)
    
    {
        return m_serviceAccess.getDependencyService().getMappedColumnName(columnName);
    }
    
    

   /**
    * Pairs every user with every database: the FROM clause has no join condition, so 2 users and 3
    * database rows yield 6 User objects, each carrying one database name as its database id.
    */
   public User[] getUsers(int dbId) throws MigrationSQLException 
   { 
      Vector users = new Vector();
      Statement st = null;
      Connection con = null;
      ResultSet rs;
      
      try 
      {
          con = m_dbAccess.getRepositoryConnection(); 

         st = con.createStatement(); 
         rs = st.executeQuery(
             " SELECT A.USER_NAME, A.USER_ID, B.DBNAME  " +
              "FROM DB2400V4R5_SYSUSERS A, DB2400V4R5_DATABASE B"); 

         while (rs.next()) 
         { 
            String userName = rs.getString(1);
            int userId = rs.getInt(2);
            String dataBaseId = rs.getString(3);

               
            users.addElement(new User( userName, dataBaseId,userId)); 
         } 

         rs.close();
         rs = null; 
         st.close(); 
         st = null; 
      } 
      catch (SQLException e) 
      { 
          try 
          {
              if (st != null)
                  st.close();
          } 
          catch (SQLException ex) 
          {
              //We've done what we could to clean up
          }
          m_dbAccess.releaseRepositoryConnection(con);
          throw new MigrationSQLException(res.getString(oracle.mtg.plugin.server.ResConsts.FAILED_TO_GET_USERS) + e.getMessage());
      } 

      User[] theUsers = new User[users.size()];
      int i = 0;
      for (Enumeration e = users.elements(); e.hasMoreElements(); ) { 
          theUsers[i] = (User)e.nextElement();
          i++;
      }
      users.removeAllElements();
      m_dbAccess.releaseRepositoryConnection(con);
      return theUsers;
   } 

   /**
    * Lists every captured distinct type sorted by name, with its source type, storage size,
    * precision and scale; the last constructor argument is always 1.
    */
   public UserType[] getUserTypes(int dbId) throws MigrationSQLException {
      Vector udts = new Vector();
      Statement st = null;
      Connection con = null;
      
      try {
          con = m_dbAccess.getRepositoryConnection(); 

          st = con.createStatement(); 
          ResultSet rs = st.executeQuery( 
             " SELECT UDT_NAME, SOURCE_TYPE, UDT_ID, STORAGE,  NUMERIC_PRECISION, NUMERIC_SCALE  " +
                "FROM DB2400V4R5_SYSTYPES  ORDER BY UDT_NAME "); 

         while (rs.next()) { 
            String udtName = rs.getString(1);
            String srcTypeName = rs.getString(2);             
            int udtId = rs.getInt(3);
            int storageSize = rs.getInt(4);
            int totalDigits = rs.getInt(5);
            int fractionDigits = rs.getInt(6);

            udts.addElement(new UserType(udtName,
                                         srcTypeName,
                                         udtId,
                                         storageSize,
                                         totalDigits, 
                                         fractionDigits,
                                         1));
                              
         } 

         rs.close();        
         st.close();
      }
      catch (SQLException e) 
      {
          System.out.println(e.toString());
          try 
          {
              if (st != null)
                  st.close();
          } 
          catch (SQLException ex) 
          {
              //We've done what we could to clean up
          }

          m_dbAccess.releaseRepositoryConnection(con);
          throw new MigrationSQLException(res.getString(oracle.mtg.plugin.server.ResConsts.FAILED_TO_GET_USERTYPES)+e.getMessage()); 
      } 

      UserType[] theUDTs = new UserType[udts.size()];
      int i = 0;
      for (Enumeration e = udts.elements(); e.hasMoreElements(); ) 
        {
            theUDTs[i] = (UserType)e.nextElement();
            i++;
        }
      udts.removeAllElements();
      m_dbAccess.releaseRepositoryConnection(con);
      return theUDTs;
    } 

    /**
     * Resolves a distinct type to its source type within dbId, falling back to udtName itself when
     * no row matches, so a name with no SYSTYPES row, such as INTEGER, comes back unchanged. It
     * works on the caller's connection and never releases it.
     */
    private String _baseType(Connection con, String udtName, int dbId) 
    throws MigrationSQLException {
        
        String baseType = null;
        ResultSet rs; 
        Statement st = null; 
        try {
            PreparedStatement pst = con.prepareStatement( 
               " SELECT SOURCE_TYPE  " +
                "FROM DB2400V4R5_SYSTYPES  " +
                "WHERE UDT_NAME = ?" +
                " AND DB_ID = " + dbId); 
            st = pst;
            // udtName is bound as a parameter; dbId is an int concatenated into the text.
            pst.setString(1, udtName);

            rs = pst.executeQuery(); 

            if (rs.next()) {
               baseType = rs.getString(1); 
            }
            else
               baseType = udtName; 

            rs.close(); 
            st.close(); 
        }
        catch (SQLException e) {
          try {
              if (st != null)
                  st.close();
          }
          catch (SQLException ex) {
              //We've done what we could to clean up
          }
          System.out.println("EXCEPTION : DB2400V4R5SourceServiceImpl._baseType() "+e.getMessage());
          // A failure is printed and rethrown as MigrationSQLException carrying only the message.
          throw new MigrationSQLException(e.getMessage());
        }                
        return baseType;
    }


  /**
   * removes schema object : Database, User, Table, View,
   * PrimaryKey, Index or ForeignKey
   * @param objectId object id
   * @param type type of object to be removed
   * @param dbId DB ID
   * @param constraintId constraint id = 0 if not of related type
   * @return void
   */
  public final void removeSchemaObject(int objectId, String type, int dbId, int constraintId)
   {
     Connection conn = null;
     Statement stmt = null;
     
      try
      {
          conn = m_dbAccess.getRepositoryConnection(); 

         stmt = conn.createStatement();

      if ( type.compareTo("USER") == 0 )
          removeUser(conn, objectId, dbId);
      else if ( type.compareTo("T") == 0 )
          removeTable(conn, objectId, dbId);
      else if ( type.compareTo("V") == 0 )
          removeView(conn, objectId, dbId);
      else if ( type.compareTo("F") == 0 )
          removeForeignKey(conn, dbId, objectId);
	else if ( type.compareTo("PK") == 0 )
          removePrimaryKey(conn, dbId, constraintId);
	else if ( type.compareTo("UQ") == 0 )
          removeUniqueConstraint(conn, dbId, constraintId);
	else if ( type.compareTo("I") == 0 )
          removeIndex(conn, objectId, dbId, constraintId);
	else if ( type.compareTo("S") == 0 )
          removeSynonymPrivate(conn, objectId, dbId);
	else if ( type.compareTo("DB") == 0 )
          removeDatabase(conn, objectId, dbId);
    
          // The index and key caches start afresh, so they hold nothing removed.
          getDatabasesToMigrate();
          stmt.close();
          // The connection is released only after the caches have been rebuilt.
          m_dbAccess.releaseRepositoryConnection(conn);
         }
         catch (SQLException e)
      {
          // Errors from any remover are printed and swallowed after releasing the connection, so
          // the method returns normally whether or not the deletion happened.
          try
              {
                  if (stmt != null)
                      stmt.close();
              }
              catch (SQLException ex)
              {
                  //We've done what we could to clean up
              }
              m_dbAccess.releaseRepositoryConnection(conn);
              System.out.println("DB2400V4R5ServiceImpl.removeSchemaObject: " + e.toString());
      }
          catch (MigrationSQLException e)
          {
              try
                  {
                      if (stmt != null)
                          stmt.close();
                  }
                  catch (SQLException ex)
                  {
                      //We've done what we could to clean up
                  }
                  m_dbAccess.releaseRepositoryConnection(conn);
                  System.out.println("DB2400V4R5ServiceImpl.removeSchemaObject: " + e.toString());
          }
    }


   /**
    * removes table
    * @param conn Connection
    * @param tableId table id
    * @param dbId DB ID
    * @exception SQLException on any SQL error
    */
   private void removeTable(Connection conn, int tableId, int dbId) 
   throws SQLException
  {
      // Deletes one table with everything hanging on it: its primary keys, unique constraints and
      // foreign keys through their own removers, then its columns, then its SYSTABLES row, and
      // finally the TBL model object.
      Statement stmt = null, stmtSec = null;
      ResultSet rs = null;
      String stmtStrtab = "DELETE FROM DB2400V4R5_SYSTABLES WHERE DB_ID = " 
              + dbId + " AND TABLE_ID = " + tableId + " AND TABLE_TYPE = 'T'";
      String stmtStrcol = "DELETE FROM DB2400V4R5_SYSCOLUMNS WHERE DB_ID = ? AND (TABLE_NAME, TABLE_SCHEMA) IN " +
              "(SELECT TABLE_NAME, TABLE_SCHEMA FROM DB2400V4R5_SYSTABLES WHERE DB_ID = ? AND TABLE_ID = ?)";
      try 
      {                 
         stmt = conn.createStatement();
         stmtSec = conn.createStatement();
     
         //Cancel all matching Table Constraints.
                //Cancel all matching Primary key constraints. 
          rs =  stmtSec.executeQuery(" SELECT A.CONSTRAINT_ID  " +
                "FROM DB2400V4R5_SYSCST A, DB2400V4R5_SYSTABLES B  " +
              " WHERE A.CONSTRAINT_TYPE = 'PRIMARY KEY'  " +
              " AND B.TABLE_ID =  " + tableId + 
              " AND A.TABLE_NAME = B.TABLE_NAME " +
              " AND A.TABLE_SCHEMA = B.TABLE_SCHEMA " +
              " AND B.DB_ID = " + dbId + 
              " AND A.DB_ID = " + dbId);
                                  
          // Each nested remover opens its own statement on the same connection while this
          // ResultSet is still being read.
          while(rs.next()) {
              removePrimaryKey(conn,dbId,rs.getInt(1));
          }
                                  
          //Cancel all matching Unique constraints.                           
                rs =  stmtSec.executeQuery(" SELECT A.CONSTRAINT_ID  " +
                                           "FROM DB2400V4R5_SYSCST A, DB2400V4R5_SYSTABLES B  " +
                                           " WHERE A.CONSTRAINT_TYPE = 'UNIQUE'  " +
                                           " AND B.TABLE_ID =  " + tableId + 
                                           " AND A.TABLE_NAME = B.TABLE_NAME " +
                                           " AND A.TABLE_SCHEMA = B.TABLE_SCHEMA " +
                                           " AND B.DB_ID = " + dbId + 
                                           " AND A.DB_ID = " + dbId); 
                                   
                // Running stmtSec again for the next lookup closes its previous ResultSet, as JDBC
                // does when a Statement executes anew, so each lookup is consumed before the next
                // begins.
                while(rs.next()) {
                    removeUniqueConstraint(conn,dbId, rs.getInt(1));                
                }

          //Cancel all matching Foreign key constraints.
          rs =  stmtSec.executeQuery(" SELECT A.CONSTRAINT_ID  " +
                "FROM DB2400V4R5_SYSCST A, DB2400V4R5_SYSTABLES B  " +
              " WHERE A.CONSTRAINT_TYPE = 'FOREIGN KEY'  " +
              " AND B.TABLE_ID =  " + tableId + 
              " AND A.TABLE_NAME = B.TABLE_NAME " +
              " AND A.TABLE_SCHEMA = B.TABLE_SCHEMA " +
              " AND B.DB_ID = " + dbId + 
              " AND A.DB_ID = " + dbId);
             while(rs.next()) {
                 removeForeignKey(conn,dbId, rs.getInt(1));                
             }
      // The columns and the table row go last, as the lookups above find the table by its row.
      PreparedStatement pstmt = conn.prepareStatement(stmtStrcol);
      // dbId is bound twice, once for the column rows and once for the subquery that finds the
      // table's name and schema.
      pstmt.setInt(1, dbId);
      pstmt.setInt(2, dbId);
      pstmt.setInt(3, tableId);
      pstmt.executeUpdate();
      pstmt.close();
      // The table row is deleted only when its TABLE_TYPE is 'T'.
      stmt.execute(stmtStrtab);
      rs.close();
      stmtSec.close();
      stmt.close();
      //removes objects from Oracle data model
      _oraModelService.removeSchemaObject(tableId, "TBL", dbId);
      }
      catch( SQLException e )
      {
          try {
              if ( stmt!= null )
                      stmt.close();
          }
          catch (SQLException ex)
          {
                  //We've done what we could to clean up
          }

          try
          {
              if ( stmtSec!= null )
                      stmtSec.close();
          }
          catch (SQLException ex)
          {
                  //We've done what we could to clean up
          }
          System.out.println("DB2400V4R5ServiceImpl.removeTable: " + stmtStrtab);
          throw e;
      }                     
  }

  
   /**
    * removes user
    * @param conn Connection
    * @param userId user id
    * @param dbId DB ID
    * @exception SQLException on any SQL error
    */
   private void removeUser(Connection conn, int userId, int dbId) 
   throws SQLException
  {
    // Cascades a user: every T table and every view it owns in dbId go first, then its SYSUSERS
    // row, then the USR model object.
    Statement stmt = null, stmtSec = null;
      ResultSet rs = null;
      // The user row is matched by USER_ID alone.
      String stmtStrtab="DELETE FROM DB2400V4R5_SYSUSERS WHERE USER_ID = " 
              + userId;

      try 
      {
         stmt = conn.createStatement();
         // The tables the user owns go through removeTable, and the views it owns through
         // removeView; the user row is deleted last, as those lookups find the user by its row.
         PreparedStatement pstmt = conn.prepareStatement("SELECT TABLE_ID " +
                                                   "FROM DB2400V4R5_SYSTABLES  " +
                                                   "WHERE TABLE_OWNER IN (SELECT USER_NAME FROM DB2400V4R5_SYSUSERS WHERE USER_ID = ?)" + 
                                                   " AND TABLE_TYPE = 'T' " + 
                                                   " AND DB_ID = ?");
         stmtSec = pstmt;
         pstmt.setInt(1, userId);
         pstmt.setInt(2, dbId);
         // While this ResultSet is open, removeTable runs its own statements on the same
         // connection for each table id.
         rs = pstmt.executeQuery();
         while (rs.next()) 
         {
            removeTable(conn, rs.getInt(1), dbId);
         }
         pstmt.close();
         
         // pstmt is reassigned to the view lookup and tracked in stmtSec so the catch can close
         // whichever statement is current.
         pstmt = conn.prepareStatement("SELECT VIEW_ID " +
                                    "FROM DB2400V4R5_SYSVIEWS  " +
                                    "WHERE VIEW_OWNER IN (SELECT USER_NAME FROM DB2400V4R5_SYSUSERS WHERE USER_ID = ?)" + 
                                    " AND DB_ID = ?");
         stmtSec = pstmt;
         pstmt.setInt(1, userId);
         pstmt.setInt(2, dbId);
         rs = pstmt.executeQuery();
         while (rs.next()) 
         {
            removeView(conn, rs.getInt(1), dbId);
         }
         stmt.execute(stmtStrtab);
         //removes objects from Oracle data model
         _oraModelService.removeSchemaObject(userId, "USR", dbId);

         rs.close();
         stmtSec.close();
         stmt.close();
      }
      catch(SQLException e) 
      {
          try {
              if ( stmt!= null )
                      stmt.close();
          }
          catch (SQLException ex)
          {
                  //We've done what we could to clean up
          }

          try
          {
              if ( stmtSec!= null )
                      stmtSec.close();
          }
          catch (SQLException ex)
          {
                  //We've done what we could to clean up
          }
          System.out.println("DB2400V4R5ServiceImpl.removeUser: " + stmtStrtab);
          throw e;
      }
 }  


  /**
   * removes Foreign key
   * @param conn Connection
   * @param dbId DB ID
   * @param constraintId constraint ID
   * @exception SQLException on any SQL error
   */
   private void removeForeignKey(Connection conn, int dbId, int constraintId) 
   throws SQLException
  {
          // Deletes a foreign key's column rows, then the SYSCST, SYSKEYCST and SYSREFCST rows
          // with this DB_ID and constraint id, then the FRK model object. SQL failures are printed
          // and rethrown to the caller.
          Statement stmt = null;
          ResultSet rs = null;
          String stmtStrtab = "";
          
       
          try 
          {
              stmt = conn.createStatement();       
              // Must come before the SYSCST delete, since CONSTRAINT_COLUMNS finds the column rows
              // through that row.
              _removeDependentRows(conn, CONSTRAINT_COLUMNS, dbId, constraintId);
              stmtStrtab =  " DELETE  FROM DB2400V4R5_SYSCST  " +
                  "WHERE DB_ID = " + dbId + 
                  " AND CONSTRAINT_ID = " + constraintId;
              
              rs = stmt.executeQuery (stmtStrtab);
              
              stmtStrtab = " DELETE  FROM DB2400V4R5_SYSKEYCST  " +
              "WHERE DB_ID = " + dbId + 
                  " AND CONSTRAINT_ID = " + constraintId;
              rs = stmt.executeQuery(stmtStrtab);
              stmtStrtab = " DELETE  FROM DB2400V4R5_SYSREFCST  " +
                  "WHERE DB_ID = " + dbId + 
                  " AND CONSTRAINT_ID = " + constraintId;
              rs = stmt.executeQuery(stmtStrtab);
              stmt.close();
              //remove the MD record
              _oraModelService.removeSchemaObject(constraintId, "FRK", dbId);        
          }
          catch( SQLException e )
          {
              try {
                  if (stmt != null)
                      stmt.close();
              }
              catch (SQLException ex)
              {
                  //We've done what we could to clean up
              }
              System.out.println("DB2400V4R5ServiceImpl.removeForeignKey ");
              throw e;
          }                
  }



  /**
   * removes view
   * @param conn Connection
   * @param viewId view id
   * @param dbId DB ID
   * @exception SQLException on any SQL error
   */
  private void removeView(Connection conn, int viewId, int dbId) 
  throws SQLException
  {
    // Deletes the view's dependency rows, then its SYSVIEWS row, then the VIW model object; a
    // failure is printed with the view delete text and rethrown.
    Statement stmt = null;
      String stmtStrtab = "DELETE FROM DB2400V4R5_SYSVIEWS  " +
                        "WHERE DB_ID = " + dbId + 
                        " AND VIEW_ID = " + viewId;
                                          
      try 
      {                        
         stmt = conn.createStatement();
         _removeDependentRows(conn, VIEW_DEPENDENCIES, dbId, viewId);
         stmt.execute(stmtStrtab); 
         stmt.close();
      //removes objects from Oracle data model
         _oraModelService.removeSchemaObject(viewId, "VIW", dbId);        
      }
      catch(SQLException e) 
      {
          try
              {
                  if ( stmt!= null )
                          stmt.close();
              }
              catch (SQLException ex)
              {
                  //We've done what we could to clean up
              }
                                
          System.out.println("DB2400V4R5ServiceImpl.removeView: " + stmtStrtab);
          throw e;
      }        
  }

  
  /**
   * removes index
   * @param conn Connection
   * @param tableId table id
   * @param dbId DB Id
   * @param indexId index id
   * @exception SQLException on any SQL error
   */
  private void removeIndex(Connection conn, int tableId, int dbId, int indexId) 
  throws SQLException
  {
    // Deletes the index's key rows and then its SYSINDEXES row. The model object is addressed by
    // both table id and index id under IDX, which is why callers must supply the table id.
    Statement stmt = null;
      String stmtStrtab = " DELETE FROM DB2400V4R5_SYSINDEXES  " +
                        "WHERE db_id = " + dbId + 
                        " AND INDEX_ID = " + indexId;
                                          
      try 
      {                        
         stmt = conn.createStatement();
         _removeDependentRows(conn, INDEX_KEYS, dbId, indexId);

         stmt.execute(stmtStrtab); 
         stmt.close();
         //removes objects from Oracle data model
         _oraModelService.removeSchemaObject(tableId, indexId, "IDX", dbId);
      }
      catch(SQLException e) 
      {
          try
              {
                  if ( stmt!= null )
                          stmt.close();
              }
              catch (SQLException ex)
              {
                  //We've done what we could to clean up
              }

          System.out.println("DB2400V4R5ServiceImpl.removeIndex: " + stmtStrtab);
          throw e;
      }        
  }

  /**
   * removes primary key
   * @param conn Connection
   * @param dbId DB ID
   * @param constraintId constraint id
   * @exception SQLException on any SQL error
   */
  private void removePrimaryKey(Connection conn, int dbId, int constraintId) 
  throws SQLException
  {
    // Same cascade as removeForeignKey for a primary key: column rows, then SYSCST, SYSKEYCST and
    // SYSREFCST rows, then the model object.
    Statement stmt = null;
      ResultSet rs = null;
      String stmtStrtab = "";
                
      try 
      {
         stmt = conn.createStatement();
         _removeDependentRows(conn, CONSTRAINT_COLUMNS, dbId, constraintId);
         stmtStrtab = " DELETE  FROM DB2400V4R5_SYSCST  " +
                      "WHERE DB_ID = " + dbId + " AND CONSTRAINT_ID = " + constraintId;

         rs = stmt.executeQuery (stmtStrtab);
         stmtStrtab = " DELETE  FROM DB2400V4R5_SYSKEYCST  " +
                       "WHERE DB_ID = " + dbId + " AND CONSTRAINT_ID = " + constraintId;
         rs = stmt.executeQuery(stmtStrtab );
         stmtStrtab = " DELETE  FROM DB2400V4R5_SYSREFCST  " +
                       "WHERE DB_ID = " + dbId + " AND CONSTRAINT_ID = " + constraintId;
         rs = stmt.executeQuery(stmtStrtab );
         stmt.close();
         //remove the MD record
         _oraModelService.removeSchemaObject(constraintId, "PRK", dbId);
      }
      catch( SQLException e )
      {
          try
              {
                  if (stmt != null)
                      stmt.close();
              }
              catch (SQLException ex)
              {
                  //We've done what we could to clean up
              }
          System.out.println("DB2400V4R5ServiceImpl.removePrimaryKey ");
          throw e;
      }                
  }



  /**
   * removes unique constraint
   * @param conn Connection
   * @param dbId DB ID
   * @param constraintId constraint id
   * @exception SQLException on any SQL error
   */
  private void removeUniqueConstraint(Connection conn, int dbId, int constraintId) 
  throws SQLException
  {
    // Same cascade as removePrimaryKey, applied to a unique constraint id.
    Statement stmt = null;
      ResultSet rs = null;
      String stmtStrtab = "";       
      try 
      {
         stmt = conn.createStatement();
         _removeDependentRows(conn, CONSTRAINT_COLUMNS, dbId, constraintId);
         stmtStrtab = " DELETE  FROM DB2400V4R5_SYSCST  " +
                      "WHERE DB_ID = " + dbId + " AND CONSTRAINT_ID = " + constraintId;

         rs = stmt.executeQuery (stmtStrtab);
         stmtStrtab = " DELETE  FROM DB2400V4R5_SYSKEYCST  " +
                      "WHERE DB_ID = " + dbId + " AND CONSTRAINT_ID = " + constraintId;
         rs = stmt.executeQuery(stmtStrtab);
         stmtStrtab = " DELETE  FROM DB2400V4R5_SYSREFCST  " +
                      "WHERE DB_ID = " + dbId + " AND CONSTRAINT_ID = " + constraintId;        
         rs = stmt.executeQuery(stmtStrtab);
         stmt.close();
         //remove the MD record
         _oraModelService.removeSchemaObject(constraintId, "PRK", dbId);        
      }
      catch( SQLException e )
      {
          try
              {
                  if (stmt != null)
                      stmt.close();
              }
              catch (SQLException ex)
              {
                  //We've done what we could to clean up
              }
          System.out.println("DB2400V4R5ServiceImpl.removeUniqueConstraint ");
          throw e;
      }                
  }


  /**
   * removes database
   * @param conn Connection
   * @param id db id
   * @param dbId db id
   * @exception SQLException on any SQL error
   */
  private void removeDatabase(Connection conn, int id, int dbId) 
  throws SQLException
  {
    // Removes the DB2400V4R5_DATABASE row with this id, together with the project attribute row
    // holding that id and the database's name, then the model tablespace named after it and the
    // USR model object for that id; id is passed as both arguments of that model call.
    Statement stmt = null, stmtSec = null, stmtAux = null;
      ResultSet rs = null;
      String stmtStrtab = "DELETE FROM DB2400V4R5_DATABASE WHERE dbid = " 
              + id;

      try 
      {
         stmt = conn.createStatement();
         stmtSec = conn.createStatement();
                        // The name is looked up by id, and the DB2400V4R5_DATABASE row of that id is
                        // deleted. If no row has that id, nothing is deleted.
                        rs =  stmtSec.executeQuery("SELECT DBNAME FROM DB2400V4R5_DATABASE " +
                        "WHERE DBID = "+id);                        
                        
                        // When the name lookup finds no row, nothing at all is deleted and no
                        // model call is made.
                        if(rs.next()) {
                                String dbName = rs.getString(1);
                                
                                //cascade the deletion to MTG_PROJECT_ATTRIBUTES
                                PreparedStatement pstmt = conn.prepareStatement(" DELETE FROM MTG_PROJECT_ATTRIBUTES WHERE " + 
                                        "PROJECT_ID = ? AND ID = " + id + 
                                        " AND VALUE = ?");
                                stmtAux = pstmt;
                                // The attribute row must match this project, the numeric id and
                                // the name, so rows of another project or with another value stay.
                                pstmt.setInt(1, m_projectId);
                                pstmt.setString(2, dbName);
                                pstmt.execute();
                                pstmt.close();
                                
                                // The database row goes only after its name has been read and used
                                // for the attribute delete.
                                stmt.execute(stmtStrtab);
                                //removes objects from Oracle data model
                                _oraModelService.removeTablespace(dbName);
                                _oraModelService.removeSchemaObject(id, "USR", id);
                        }
                        
                        rs.close();
                        stmtSec.close();
                        stmt.close();
      }
      catch( SQLException e )
      {
          try {
              if(stmt!=null)
                      stmt.close();
          }
          catch (SQLException ex)
          {
                  //We've done what we could to clean up
          }

          try
          {
              if(stmtSec!=null)
                      stmtSec.close();
          }
          catch (SQLException ex)
          {
                  //We've done what we could to clean up
          }

          try {
              if(stmtAux!= null)
                      stmtAux.close();
          }
          catch (SQLException exx)
          {
                  //We've done what we could to clean up
          }

          System.out.println("DB2400V4R5ServiceImpl.removeDatabase: " + stmtStrtab);
          throw e;
      }
      catch (MigrationSQLException e)
      {
          // A MigrationSQLException raised in the try is printed after closing the statements and
          // not rethrown, so removeDatabase returns normally.
          try {
              if(stmt!=null)
                      stmt.close();
          }
          catch (SQLException ex)
          {
                  //We've done what we could to clean up
          }

          try
          {
              if(stmtSec!=null)
                      stmtSec.close();
          }
          catch (SQLException ex)
          {
                  //We've done what we could to clean up
          }

          try
          {
              if(stmtAux!= null)
                      stmtAux.close();
          }
          catch (SQLException exx)
          {
                  //We've done what we could to clean up
          }

          System.out.println("DB2400V4R5ServiceImpl.removeDatabase: " + stmtStrtab + e.toString());
      }
  }

  /**
   * The rows that hang on a constraint, view or index, each found through that object's own row
   * by its DB_ID and id; they are deleted before that row.
   */
  private static final String CONSTRAINT_COLUMNS = "DELETE FROM DB2400V4R5_SYSCSTCOL " +
      "WHERE (CONSTRAINT_ID, CONSTRAINT_NAME) IN (SELECT CONSTRAINT_ID, CONSTRAINT_NAME " +
      "FROM DB2400V4R5_SYSCST WHERE DB_ID = ? AND CONSTRAINT_ID = ?)";
  private static final String VIEW_DEPENDENCIES = "DELETE FROM DB2400V4R5_SYSVIEWDEP " +
      "WHERE (SYSTEM_VIEW_NAME, SYSTEM_VIEW_SCHEMA) IN (SELECT SYSTEM_VIEW_NAME, SYSTEM_VIEW_SCHEMA " +
      "FROM DB2400V4R5_SYSVIEWS WHERE DB_ID = ? AND VIEW_ID = ?)";
  private static final String INDEX_KEYS = "DELETE FROM DB2400V4R5_SYSKEYS " +
      "WHERE (INDEX_ID, INDEX_NAME) IN (SELECT INDEX_ID, INDEX_NAME " +
      "FROM DB2400V4R5_SYSINDEXES WHERE DB_ID = ? AND INDEX_ID = ?)";

  /**
   * Runs one of the three dependent-row deletes with dbId and the object id bound. finally closes
   * the statement even when the update fails, and the SQLException still reaches the caller.
   */
  private void _removeDependentRows(Connection conn, String sql, int dbId, int id)
  throws SQLException
  {
      PreparedStatement pstmt = conn.prepareStatement(sql);
      try
      {
          pstmt.setInt(1, dbId);
          pstmt.setInt(2, id);
          pstmt.executeUpdate();
      }
      finally
      {
          pstmt.close();
      }
  }

 /**
   * removes schema objects: Databases, Users, Tables, Views,
   * PrimaryKeys, Indices or ForeignKeys
   * @param type type of object to be removed
   * @param dbId DB ID
   * @return void
   */
  public final void removeSchemaObjects(String type, int dbId)
   {
     // Bulk form of removeSchemaObject: the code picks which class of objects to delete wholesale,
     // with PRS here standing where S stands in the single form. Unknown codes delete nothing but
     // the caches are still reset, and every failure is printed after releasing the connection,
     // never rethrown.
     Connection conn = null;
     
      try
      {
          conn = m_dbAccess.getRepositoryConnection(); 
        
      if ( type.compareTo("USER") == 0 )
          removeUsers(conn, dbId);
      else if ( type.compareTo("T") == 0 )
          removeTables(conn, dbId);
      else if ( type.compareTo("V") == 0 )
          removeViews(conn, dbId);
      else if ( type.compareTo("F") == 0 )
          removeForeignKeys(conn, dbId);
	else if ( type.compareTo("PK") == 0 )
          removePrimaryKeys(conn, dbId);
	else if ( type.compareTo("UQ") == 0 )
          removeUniqueConstraints(conn, dbId);
	else if ( type.compareTo("PRS") == 0 )
          removeSynonymsPrivate(conn, dbId);
	else if ( type.compareTo("I") == 0 )
          removeIndexes(conn, dbId);
	else if ( type.compareTo("DB") == 0 )
          removeDatabases(conn, dbId);
    
          // The index and key caches start afresh, so they hold nothing removed.
          getDatabasesToMigrate();
          m_dbAccess.releaseRepositoryConnection(conn);
         }
         catch (SQLException e)
      {
              m_dbAccess.releaseRepositoryConnection(conn);
              System.out.println("DB2400V4R5ServiceImpl.removeSchemaObjects: " + e.toString());
      }
          catch (MigrationSQLException e)
          {
                  m_dbAccess.releaseRepositoryConnection(conn);
                  System.out.println("DB2400V4R5ServiceImpl.removeSchemaObjects: " + e.toString());
      }
    }

  /**
   * removes tables
   * @param conn Connection
   * @param dbId DB ID
   * @exception SQLException on any SQL error
   */
   private void removeTables(Connection conn, int dbId) 
      throws SQLException
    {

    Statement stmt = null;
      ResultSet rs = null;

      try 
      {
                        // Every T table of dbId is removed with its full cascade while this
                        // listing ResultSet stays open on stmt.
                        stmt = conn.createStatement();
                        
                        rs =  stmt.executeQuery (
                                " SELECT TABLE_ID  FROM DB2400V4R5_SYSTABLES " +
                                " WHERE TABLE_TYPE = 'T' " + 
                                " AND DB_ID = " + dbId);        
                        while (rs.next()) 
                        {
                            removeTable(conn, rs.getInt(1), dbId);
        }
        stmt.close();
      }
      catch( SQLException e )
      {
          try {
              if(stmt!=null)
                      stmt.close();
          }
          catch (SQLException ex)
          {
                  //We've done what we could to clean up
          }
          System.out.println("DB2400V4R5ServiceImpl.removeTables: " + e.toString());
          throw e;
      }
  }

    /**
   * removes views
   * @param conn Connection
   * @param dbId DB ID
   * @exception SQLException on any SQL error
   */
     private void removeViews(Connection conn, int dbId) 
         throws SQLException
    {

        Statement stmt = null;
        ResultSet rs = null;
      
        try 
        {
            // Each view id of dbId is handed to removeView, which deletes its dependency rows
            // first.
            stmt = conn.createStatement();
            rs =  stmt.executeQuery ("SELECT VIEW_ID  " +
                                     "FROM DB2400V4R5_SYSVIEWS  " +
                                     "WHERE DB_ID = " + dbId);         
            while (rs.next()) 
            {
                removeView(conn, rs.getInt(1), dbId);
                
            }
            stmt.close();
        }
        catch( SQLException e )
        {
            try 
            {
                if(stmt!=null)
                    stmt.close();
            }
            catch (SQLException ex)
            {
                //We've done what we could to clean up
            }
            System.out.println("DB2400V4R5ServiceImpl.removeViews: " + e.toString());
            throw e;
        }
    }

 /**
   * removes foreign keys
   * @param conn Connection
   * @param dbId DB ID
   * @exception SQLException on any SQL error
   */
   private void removeForeignKeys(Connection conn, int dbId) 
       throws SQLException
    {

        Statement stmt = null;
        ResultSet rs = null;
     
        try 
        {
            // Every foreign key of dbId is removed through removeForeignKey, one constraint id at
            // a time.
            stmt = conn.createStatement();
     
     rs =  stmt.executeQuery ("SELECT CONSTRAINT_ID  " +
                  "FROM DB2400V4R5_SYSCST  " +
                  "WHERE CONSTRAINT_TYPE = 'FOREIGN KEY'  " +
                  "AND DB_ID = " + dbId);         

            while (rs.next()) 
            {
                removeForeignKey(conn, dbId, rs.getInt(1));
            }
            stmt.close();
        }
        catch( SQLException e )
        {
            try {
                if(stmt!=null)
                            stmt.close();
            }
            catch (SQLException ex)
            {
                   //We've done what we could to clean up
            }
            System.out.println("DB2400V4R5ServiceImpl.removeForeignKeys: " + e.toString());
            throw e;
        }
    }


   /**
   * removes databases
   * @param conn Connection
   * @param dbId DB ID
   * @exception SQLException on any SQL error
   */
  private void removeDatabases(Connection conn, int dbId)            throws SQLException
  {
    // Walks every DBID in DB2400V4R5_DATABASE, whatever dbId is, and removes each through
    // removeDatabase, which works from the listed id.
    Statement stmt = null;
    ResultSet rs = null; 
    try {
        stmt = conn.createStatement();
        
        rs =  stmt.executeQuery ("SELECT DISTINCT(DBID) FROM DB2400V4R5_DATABASE");
        
        while (rs.next()) {
            removeDatabase(conn, rs.getInt(1), dbId);
        }
        stmt.close();
    }
    catch( SQLException e ) {
        try {
            if(stmt!=null)
                    stmt.close();
        }
        catch (SQLException ex) {
            //We've done what we could to clean up
        }
        System.out.println("DB2400V4R5ServiceImpl.removeDatabases: " + e.toString());
      throw e;
    }
  }


    /**
   * removes primary keys
   * @param conn Connection
   * @param dbId DB ID
   * @exception SQLException on any SQL error
   */
     private void removePrimaryKeys(Connection conn, int dbId) 
    throws SQLException
       {
           Statement stmt = null;
           ResultSet rs = null;
           try 
           {
               // Lists every primary key in SYSCST with its own DB_ID and passes that pair on, so
               // each constraint is removed under the database it belongs to; dbId does not narrow
               // the list.
               stmt = conn.createStatement();
               rs =  stmt.executeQuery 
               (" SELECT  DB_ID, CONSTRAINT_ID   " +
               "FROM DB2400V4R5_SYSCST  " +
               "WHERE CONSTRAINT_TYPE = 'PRIMARY KEY' " );        
         
               while (rs.next()) 
               {
                   removePrimaryKey(conn, rs.getInt(1), rs.getInt(2));
               }
               stmt.close();
           }
           catch( SQLException e )
           {
               try {
                   if(stmt!=null)
                      stmt.close();
               }
               catch (SQLException ex)
               {
                      //We've done what we could to clean up
               }
               System.out.println("DB2400V4R5ServiceImpl.removePrimaryKeys : " + e.toString());
               throw e;
           } 
       }

    /**
   * removes Unique  constraints
   * @param conn Connection
   * @param dbId DB ID
   * @exception SQLException on any SQL error
   */
     private void removeUniqueConstraints(Connection conn, int dbId) 
    throws SQLException
       {
           Statement stmt = null;
           ResultSet rs = null;
           try 
           {
               // Same as removePrimaryKeys for unique constraints: each row's own DB_ID and
               // constraint id go to removeUniqueConstraint.
               stmt = conn.createStatement();
               rs =  stmt.executeQuery 
               (" SELECT  DB_ID, CONSTRAINT_ID   " +
               "FROM DB2400V4R5_SYSCST  " +
               "WHERE CONSTRAINT_TYPE = 'UNIQUE' " );        
               
               while (rs.next()) 
               {
                   removeUniqueConstraint(conn,rs.getInt(1), rs.getInt(2));
               }
               stmt.close();
           }
           catch( SQLException e )
           {
               try 
               {
                   if(stmt!=null)
                      stmt.close();
               }
               catch (SQLException ex)
               {
                      //We've done what we could to clean up
               }
               System.out.println("DB2400V4R5ServiceImpl.removeUniqueConstraints : " + e.toString());
               throw e;
           } 
       }

  
  /**
   * removes users
   * @param conn Connection
   * @param dbId DB ID
   * @exception SQLException on any SQL error
   */
  private void removeUsers(Connection conn, int dbId) 
  throws SQLException
  {
      Statement stmt = null;
      ResultSet rs = null;
        
      try 
      {
          // Lists every distinct USER_ID and removes each user with its cascade of tables and
          // views inside dbId.
          stmt = conn.createStatement(); 
            rs =  stmt.executeQuery 
            ("SELECT DISTINCT(USER_ID)  FROM DB2400V4R5_SYSUSERS ");        
          while (rs.next()) 
          {
              removeUser(conn, rs.getInt(1), dbId);
          }
          stmt.close();
      }
      catch( SQLException e )
      {
          try {
              if(stmt!=null)
                      stmt.close();
          }
          catch (SQLException ex)
          {
                  //We've done what we could to clean up
          }
          System.out.println("DB2400V4R5ServiceImpl.removeUsers : " + e.toString());
      throw e;
    }

 }    


  /**
   * removes indices
   * @param conn Connection
   * @param dbId DB ID
   * @exception SQLException on any SQL error
   */
  private void removeIndexes(Connection conn, int dbId) 
  throws SQLException
  {
    Statement stmt = null;
      ResultSet rs = null;
                
      try 
      {
         //Get index ids together with the ids of their tables
         stmt = conn.createStatement();        
         // Each index is matched to its table by name, owner and schema within dbId so removeIndex
         // gets the table id the model needs; column 1 is the index id and column 2 the table id.
         rs =  stmt.executeQuery (" SELECT A.INDEX_ID, B.TABLE_ID  " +
                                  "FROM DB2400V4R5_SYSINDEXES A, DB2400V4R5_SYSTABLES B " +
                                   "WHERE A.DB_ID = " + dbId +
                                   " AND B.DB_ID = " + dbId +
                                   " AND A.TABLE_NAME = B.TABLE_NAME " +
                                   " AND A.TABLE_OWNER = B.TABLE_OWNER " +
                                   " AND A.TABLE_SCHEMA = B.TABLE_SCHEMA "); 


         while (rs.next()) 
         {
            removeIndex(conn, rs.getInt(2), dbId, rs.getInt(1));
        }

         rs.close();
         stmt.close();
      }
      catch( SQLException e )
      {
          try {
              if(stmt!=null)
                      stmt.close();
          }
          catch (SQLException ex)
          {
                  //We've done what we could to clean up
          }
          System.out.println("DB2400V4R5ServiceImpl.removeIndexes : " + e.toString());
          throw e;
      }        
  }

  /**
   * removes synonymPrivate object
   * @param conn Connection
   * @param tableId table id
   * @param dbId DB ID
   * @exception SQLException on any SQL error
   */
  private void removeSynonymPrivate(Connection conn, int tableId, int dbId) 
  throws SQLException
  {
        // Deletes the SYSTABLES row with this id in dbId, with no type condition, then the PRS
        // model object; tableId is the alias's own id.
        Statement stmt = null;
      String stmtStrtab = "DELETE FROM DB2400V4R5_SYSTABLES  " +
                        "WHERE DB_ID = " + dbId + 
                        " AND TABLE_ID = " + tableId;
   
      try 
      {
         stmt = conn.createStatement();
         stmt.execute(stmtStrtab);

         stmt.close();
         //removes objects from Oracle data model
         _oraModelService.removeSchemaObject(tableId, "PRS", dbId);        
      }
      catch(SQLException e) 
      {
          try {
              if(stmt!=null)
                      stmt.close();
          }
          catch (SQLException ex)
          {
                  //We've done what we could to clean up
          }
          System.out.println("DB2400V4R5ServiceImpl.removeSynonymPrivate: " + stmtStrtab);
          throw e;
      }        
  }

  /**
   * removes synonymPrivate objects
   * @param conn Connection
   * @param dbId DB ID
   * @exception SQLException on any SQL error
   */
  private void removeSynonymsPrivate(Connection conn, int dbId) 
  throws SQLException
  {
      Statement stmt = null;
      ResultSet rs = null;

      try 
      {
                        // Every alias row of dbId, TABLE_TYPE 'A', is removed through
                        // removeSynonymPrivate.
                        stmt = conn.createStatement();
                        
                        rs =  stmt.executeQuery
                                ("SELECT TABLE_ID  FROM DB2400V4R5_SYSTABLES  " +
                                            "WHERE DB_ID = " + dbId + 
                                        " AND TABLE_TYPE = 'A' ");

         while (rs.next()) 
         {
             removeSynonymPrivate(conn, rs.getInt(1), dbId);
         }

         stmt.close();
      }
      catch( SQLException e )
      {
          try {
              if(stmt!=null)
                      stmt.close();
          }
          catch (SQLException ex)
          {
                  //We've done what we could to clean up
          }
          System.out.println("DB2400V4R5ServiceImpl.removeSynonymsPrivate: " + e.toString());
          throw e;
      }        
  }

  /**
   * Returns the version recorded by the last getDatabases probe in any instance, or null if none
   * has read one.
   */
  public String getDB2Version()
  {
    return m_version;
  }
}
