/* Stand-in for the workbench's Oracle model service. It keeps in memory what the plug-in maps
 * into it (tablespaces, users, tables with their columns, keys, indexes, synonyms, foreign keys,
 * views and privileges), drops it again on removal and prints itself. Objects are filed under a
 * kind code and their source id and database id; inserting one with the same codes replaces it. */
package oracle.mtg.oracleModel.server;

import java.util.Enumeration;
import java.util.Vector;

import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationServer.Attribute;
import oracle.mtg.migrationServer.LoggingImpl;
import oracle.mtg.migrationServer.ProjectImpl;
import oracle.mtg.plugin.server.DataTypeMapping;

public class OracleModelImpl
{
  public static final String TABLESPACE = "TSP";
  public static final String USER = "USR";
  public static final String TABLE = "TBL";
  public static final String KEY = "PRK";
  public static final String INDEX = "IDX";
  public static final String SYNONYM = "PRS";
  public static final String FOREIGN_KEY = "FRK";
  public static final String VIEW = "VIW";
  public static final String PRIVILEGE = "PRV";
  private static final String[] KINDS = {TABLESPACE, USER, TABLE, KEY, INDEX, SYNONYM,
                                         FOREIGN_KEY, VIEW, PRIVILEGE};

  /** One object of the Oracle model. */
  public static class ModelObject
  {
    public String kind;
    public int id;
    public int dbId;
    /** The table a key, index or foreign key is on; 0 for other objects. */
    public int tableId;
    public String name;
    public String owner;
    /** The object's definition: a table's columns, a key's or index's columns, and so on. */
    public Vector details = new Vector();
    /** A view's SQL, a synonym's or foreign key's target, a privilege's grant. */
    public String text;

    public String toString()
    {
      return kind + " " + (owner == null ? "" : owner + ".") + name + " " + details
        + (text == null ? "" : " " + text);
    }
  }

  private Vector m_objects = new Vector();
  private DataTypeMapping[] m_mappings = new DataTypeMapping[0];
  private LoggingImpl m_log;
  private ProjectImpl m_project;
  private int m_uid = 0;
  private int m_privsGranted = 0;
  private int m_privsNotGranted = 0;

  public OracleModelImpl(LoggingImpl log, ProjectImpl project)
  {
    m_log = log;
    m_project = project;
  }

  /** The plug-in's type mappings, which give a column its Oracle type. */
  public void setDataTypeMappings(DataTypeMapping[] mappings)
  {
    m_mappings = mappings;
  }

  /** The objects of one kind, in the order they were inserted. */
  public Vector getObjects(String kind)
  {
    Vector result = new Vector();
    for (Enumeration e = m_objects.elements(); e.hasMoreElements(); )
    {
      ModelObject o = (ModelObject)e.nextElement();
      if (o.kind.equals(kind))
        result.addElement(o);
    }
    return result;
  }

  public ModelObject find(String kind, String name)
  {
    for (Enumeration e = getObjects(kind).elements(); e.hasMoreElements(); )
    {
      ModelObject o = (ModelObject)e.nextElement();
      if (name.equals(o.name))
        return o;
    }
    return null;
  }

  public void insertTablespace(int dbId, String name, int type, String owner, int projectId)
    throws MigrationSQLException
  {
    _add(TABLESPACE, 0, dbId, 0, _required(name), owner, null);
  }

  public void insertUser(String name, int userId, int dbId, int projectId)
    throws MigrationSQLException
  {
    _add(USER, userId, dbId, 0, _required(name), null, null);
  }

  /** The user and package that emulate the source's system functions in Oracle. */
  public void createEmulationUserAndPackage(int projectId, int dbId) throws MigrationSQLException
  {
    _add(USER, 0, dbId, 0, "OMWB_EMULATION", null, "PACKAGE OMWB_EMULATION.UTILITIES");
  }

  public void insertTable(Vector columns, int tableId, int dbId, String name,
                          String qualifiedName, String schema, String owner, String dataSource,
                          int projectId) throws MigrationSQLException
  {
    ModelObject table = _add(TABLE, tableId, dbId, tableId, _required(name), owner,
                             "TABLESPACE " + schema);
    for (Enumeration e = columns.elements(); e.hasMoreElements(); )
    {
      ColumnInfo c = (ColumnInfo)e.nextElement();
      table.details.addElement(c.m_name + " " + _oracleType(c)
                               + (c.m_status == 1 ? "" : " NOT NULL")
                               + (c.m_default == null ? "" : " DEFAULT " + c.m_default));
    }
  }

  /** A primary key or unique key of a table. */
  public void insertPrimaryKey(Vector columns, int constraintId, int dbId, int tableId,
                               int indexId, String name, String owner, int projectId)
    throws MigrationSQLException
  {
    ModelObject key = _add(KEY, constraintId, dbId, tableId, _required(name), owner,
                           "ON " + _tableName(tableId, dbId));
    for (Enumeration e = columns.elements(); e.hasMoreElements(); )
      key.details.addElement(((PrimaryKeyInfo)e.nextElement()).m_name);
  }

  public void insertIndex(IndexInfo index, Vector columns, String owner, String uniqueness,
                          String tablespace, int projectId) throws MigrationSQLException
  {
    ModelObject table = _table(index.getSourceTableId(), -1);
    index.m_dbId = table == null ? 0 : table.dbId;
    ModelObject o = _add(INDEX, index.getSourceIndexId(), index.m_dbId,
                         index.getSourceTableId(), _required(index.getSourceIndexName()), owner,
                         (uniqueness.length() > 0 ? uniqueness + " " : "") + "ON "
                         + _tableName(index.getSourceTableId(), index.m_dbId) + " TABLESPACE "
                         + tablespace);
    for (Enumeration e = columns.elements(); e.hasMoreElements(); )
      o.details.addElement(((KeyColumn)e.nextElement()).getName());
  }

  public void insertSynonym(int synonymIdx, String owner, int synonymId, String name, String type,
                            int status, String tableOwner, int tableId, String tableName,
                            String tableType, int projectId) throws MigrationSQLException
  {
    ModelObject table = _table(tableId, -1);
    _add(SYNONYM, synonymId, table == null ? 0 : table.dbId, tableId, _required(name), owner,
         "FOR " + tableOwner + "." + tableName);
  }

  public void insertForeignKey(Vector columns, int fkId, String name, boolean cascadeDelete,
                               String owner, int tableId, int refTableId, int dbId,
                               int projectId) throws MigrationSQLException
  {
    ModelObject o = _add(FOREIGN_KEY, fkId, dbId, tableId, _required(name), owner, null);
    String refColumns = "";
    for (Enumeration e = columns.elements(); e.hasMoreElements(); )
    {
      ForeignKeyInfo c = (ForeignKeyInfo)e.nextElement();
      o.details.addElement(c.m_column);
      refColumns += (refColumns.length() == 0 ? "" : ", ") + c.m_referencedColumn;
    }
    o.text = "ON " + _tableName(tableId, dbId) + " REFERENCES " + _tableName(refTableId, dbId)
      + " (" + refColumns + ")" + (cascadeDelete ? " ON DELETE CASCADE" : "");
  }

  public int getOracleUID() throws MigrationSQLException
  {
    return ++m_uid;
  }

  public void insertView(int oracleUid, int viewId, String name, String dbName, String owner,
                         int dbId, int projectId, String text) throws MigrationSQLException
  {
    _add(VIEW, viewId, dbId, 0, _required(name), owner, text);
  }

  /** Grants each privilege on its table; one whose table is not in the model is not granted. */
  public void insertUserPrivileges(Vector privileges, String grantee, TypeMappings types,
                                   int dbId) throws MigrationSQLException
  {
    for (Enumeration e = privileges.elements(); e.hasMoreElements(); )
    {
      PrivInfo p = (PrivInfo)e.nextElement();
      ModelObject table = types.m_table.equals(p.m_objectType) ? _table(p.m_objectId, dbId) : null;
      if (table == null)
      {
        m_privsNotGranted++;
        continue;
      }
      _add(PRIVILEGE, p.m_objectId, dbId, p.m_objectId, grantee, p.m_grantor, p.m_action + " "
           + p.m_privilege + " ON " + table.owner + "." + table.name + " TO " + grantee);
      m_privsGranted++;
    }
  }

  public int getprivsGranted()
  {
    return m_privsGranted;
  }

  public int getprivsNotGranted()
  {
    return m_privsNotGranted;
  }

  public void logSummary(String mappedLabel, int mapped, String notMappedLabel, int notMapped,
                         String kind)
  {
    m_log.writeInfoLog(kind + ": " + mappedLabel + mapped + ", " + notMappedLabel + notMapped,
                       0, 1, 0, "NONE", 0);
  }

  /** The name of the source database, as the project lists it, or null. */
  public String getSrcDatabaseName(int dbId)
  {
    try
    {
      Attribute[] dbs = m_project.getMultiAttribute(m_project.getProjectId(), "SOURCE_DATABASE");
      for (int i = 0; i < dbs.length; i++)
        if (dbs[i].id == dbId)
          return dbs[i].value;
    }
    catch (Exception e)
    {
    }
    return null;
  }

  /** The name of the source database of the object with this source id. */
  public String getSrcDatabaseNameByUniqueId(int id)
  {
    for (Enumeration e = m_objects.elements(); e.hasMoreElements(); )
    {
      ModelObject o = (ModelObject)e.nextElement();
      if (o.id == id)
        return getSrcDatabaseName(o.dbId);
    }
    return null;
  }

  /** Drops the object, and with a table what lies on it. */
  public void removeSchemaObject(int objectId, String kind, int dbId)
  {
    for (Enumeration e = ((Vector)m_objects.clone()).elements(); e.hasMoreElements(); )
    {
      ModelObject o = (ModelObject)e.nextElement();
      if (o.dbId != dbId)
        continue;
      if ((o.kind.equals(kind) && o.id == objectId)
          || (kind.equals(TABLE) && o.tableId == objectId))
        m_objects.removeElement(o);
    }
  }

  public void removeSchemaObject(int tableId, int indexId, String kind, int dbId)
  {
    for (Enumeration e = ((Vector)m_objects.clone()).elements(); e.hasMoreElements(); )
    {
      ModelObject o = (ModelObject)e.nextElement();
      if (o.kind.equals(kind) && o.id == indexId && o.tableId == tableId && o.dbId == dbId)
        m_objects.removeElement(o);
    }
  }

  public void removeTablespace(String name) throws MigrationSQLException
  {
    ModelObject o = find(TABLESPACE, name);
    if (o != null)
      m_objects.removeElement(o);
  }

  public String toString()
  {
    StringBuffer text = new StringBuffer("Oracle model:");
    for (int k = 0; k < KINDS.length; k++)
      for (Enumeration e = getObjects(KINDS[k]).elements(); e.hasMoreElements(); )
        text.append(System.getProperty("line.separator")).append("  ").append(e.nextElement());
    return text.toString();
  }

  private ModelObject _add(String kind, int id, int dbId, int tableId, String name, String owner,
                           String text)
  {
    ModelObject o = new ModelObject();
    o.kind = kind;
    o.id = id;
    o.dbId = dbId;
    o.tableId = tableId;
    o.name = name;
    o.owner = owner;
    o.text = text;
    for (Enumeration e = ((Vector)m_objects.clone()).elements(); e.hasMoreElements(); )
    {
      ModelObject old = (ModelObject)e.nextElement();
      if (_key(old).equals(_key(o)))
        m_objects.removeElement(old);
    }
    m_objects.addElement(o);
    return o;
  }

  /** What makes an object the same one again: a tablespace's or user's name, a grant's text,
   * else its source ids. */
  private static String _key(ModelObject o)
  {
    if (o.kind.equals(TABLESPACE) || o.kind.equals(USER))
      return o.kind + o.dbId + "|" + o.name;
    if (o.kind.equals(PRIVILEGE))
      return o.kind + o.dbId + "|" + o.text;
    return o.kind + o.dbId + "|" + o.id + "|" + o.tableId;
  }

  private static String _required(String name) throws MigrationSQLException
  {
    if (name == null)
      throw new MigrationSQLException("An Oracle object needs a name");
    return name;
  }

  /** The table with this source id in the database, or in any database for dbId -1. */
  private ModelObject _table(int tableId, int dbId)
  {
    for (Enumeration e = getObjects(TABLE).elements(); e.hasMoreElements(); )
    {
      ModelObject o = (ModelObject)e.nextElement();
      if (o.id == tableId && (dbId == -1 || o.dbId == dbId))
        return o;
    }
    return null;
  }

  private String _tableName(int tableId, int dbId)
  {
    ModelObject table = _table(tableId, dbId);
    return table == null ? "?" : table.owner + "." + table.name;
  }

  private String _oracleType(ColumnInfo c)
  {
    for (int i = 0; i < m_mappings.length; i++)
      if (m_mappings[i].sourceTypeName.equalsIgnoreCase(c.m_type))
        return m_mappings[i].oracleTypes[0].getColumnType(c.m_length, c.m_precision, c.m_scale);
    return c.m_type;
  }
}
