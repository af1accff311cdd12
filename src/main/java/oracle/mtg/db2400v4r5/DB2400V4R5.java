/*
 * Describes a source-database plugin to the migration workbench through the PluginIntegration
 * queries: it names the classes for capture, data movement and the source-model tree, defines the
 * repository tables the plugin needs, and maps each source column type to one or more Oracle
 * types. Each query answers from constants on every call, so the queries need no particular order
 * and keep no instance state between them. The table-name, create and drop lists all cover the
 * same twenty tables and must be kept in step. Version checking is strict: upgrade statements are
 * available only when the stored version equals the current one, and any other value is refused
 * with an exception. Display text comes from a resource bundle loaded once when the class
 * initializes.
 */
package oracle.mtg.db2400v4r5;

import java.util.ResourceBundle;

import oracle.mtg.db2400v4r5.server.ResConsts;
import oracle.mtg.oracleModel.server.BLOB;
import oracle.mtg.oracleModel.server.CHAR;
import oracle.mtg.oracleModel.server.CLOB;
import oracle.mtg.oracleModel.server.DATE;
import oracle.mtg.oracleModel.server.FLOAT;
import oracle.mtg.oracleModel.server.LONG;
import oracle.mtg.oracleModel.server.NUMBER;
import oracle.mtg.oracleModel.server.OracleDataType;
import oracle.mtg.oracleModel.server.TIMESTAMP;
import oracle.mtg.oracleModel.server.VARCHAR2;
import oracle.mtg.plugin.server.DataTypeMapping;
import oracle.mtg.plugin.server.MenuItemInfo;
import oracle.mtg.plugin.server.PluginIntegration;
import oracle.mtg.plugin.server.PluginNotBackwardCompatibleException;
import oracle.mtg.plugin.server.TableMapping;
import oracle.mtg.plugin.server.TreeModel;
import oracle.mtg.plugin.server.TreeNode;

/**
 * Keeps no instance fields, so one instance can answer any number of queries. Each method that
 * returns an array either returns null or builds a new array per call, so a caller that changes a
 * returned array does not affect the next call.
 */
public class DB2400V4R5 implements PluginIntegration, ResConsts
{

  /**
   * Compared for exact equality in getUpgradeStatements, so raising this value makes that method
   * refuse every repository recorded under the previous number.
   */
  private static final int        VERSION       = 92010;

  private static final int        VERSION_14101  = 14101;
  
  /**
   * Nothing to initialise here, because the only shared data is the static resource bundle, which
   * is ready once the class has loaded.
   */
  public DB2400V4R5()
  {
  }



  /**
   * Reports the numeric plugin version. This constant is the only oldVersion that
   * getUpgradeStatements accepts: 92010 yields null there, while 14101, for example, throws.
   */
  public int getVersion()
  {
    return VERSION;
  }



  /**
   * Human-readable version text, read from the bundle and kept apart from the numeric VERSION, so
   * the two can disagree if only one is edited; getString throws MissingResourceException when the
   * key is absent.
   */
  public String getDisplayableVersion()
  {
    return sResBundle.getString(ResConsts.PLUGIN_VERSION);
  }



  /**
   * Short name shown for the plugin, looked up on each call from the bundle whose locale was fixed
   * when the class loaded.
   */
  public String getLabel()
  {
    return sResBundle.getString(ResConsts.PLUGIN_LABEL);
  }



  /**
   * Longer description text, taken from the same bundle under its own key; it fails with
   * MissingResourceException if that key is missing.
   */
  public String getDescription()
  {
    return sResBundle.getString(ResConsts.PLUGIN_DESCRIPTION);
  }



  /**
   * Returns null rather than an empty array to say there are no preference handlers, so code that
   * iterates the result has to test for null first.
   */
  public String[] getPrefHandlerClasses()
  {
    return null;
  }



  /**
   * Gives the capture wizard as a fully qualified class-name string rather than a Class, so the
   * compiler cannot check it; renaming or moving that class requires changing this literal.
   */
  public String getCaptureClass()
  {
    return "oracle.mtg.db2400v4r5.ui.DB2400V4R5CaptureWizard";
  }



  /**
   * Names the data-move script class the same way, as a literal that must track that class's
   * package and name exactly.
   */
  public String getDataMoveScriptClass()
  {
    return "oracle.mtg.db2400v4r5.server.DB2400V4R5Script";
  }

  public String getWorkbenchEventListenerClass()
  {
    return "oracle.mtg.sqlserver2k.server.WorkbenchEventListener";
  }



  /**
   * Builds one tree model for the source-model browser from eleven nodes, each pairing two keys
   * with the name of the class that presents that branch.
   */
  public TreeModel[] getTreeModels()
  {
    // The size must match the number of slots filled below; an extra slot would stay null inside
    // the array handed to TreeModel.
    TreeNode nodes[] = new TreeNode[11];

    // Nodes chain through their keys. Apart from this node, which starts at ROOT, each node's
    // first string repeats an earlier node's second string, giving ROOT, then DBCOMPONENTS, then
    // DBS, with the remaining nine nodes all under DBS.
    nodes[0] = new TreeNode(
        "ROOT",
        "DBCOMPONENTS",
        "oracle.mtg.db2400v4r5.ui.DB2400V4R5DatabaseComponents");
    nodes[1] = new TreeNode(
        "DBCOMPONENTS",
        "DBS",
        "oracle.mtg.db2400v4r5.ui.DB2400V4R5Databases");
    // From here to the end every node shares DBS as its first key, so these nine are siblings
    // under that one key; adding another object kind means another DBS entry and a larger array.
    nodes[2] = new TreeNode(
        "DBS",
        "USER",
        "oracle.mtg.db2400v4r5.ui.DB2400V4R5Users");
    nodes[3] = new TreeNode(
        "DBS",
        "TABLE",
        "oracle.mtg.db2400v4r5.ui.DB2400V4R5Tables");
    nodes[4] = new TreeNode(
        "DBS",
        "INDEX",
        "oracle.mtg.db2400v4r5.ui.DB2400V4R5Indexes");
    nodes[5] = new TreeNode(
        "DBS",
        "PRIMARYKEY",
        "oracle.mtg.db2400v4r5.ui.DB2400V4R5PrimaryKeys");
    nodes[6] = new TreeNode(
        "DBS",
        "UNIQUECONSTRAINT",
        "oracle.mtg.db2400v4r5.ui.DB2400V4R5UniqueConstraints");
    nodes[7] = new TreeNode(
        "DBS",
        "FOREIGNKEY",
        "oracle.mtg.db2400v4r5.ui.DB2400V4R5ForeignKeys");
    nodes[8] = new TreeNode(
        "DBS",
        "VIEW",
        "oracle.mtg.db2400v4r5.ui.DB2400V4R5Views");
    nodes[9] = new TreeNode(
        "DBS",
        "SYNONYMPPRIVATE",
        "oracle.mtg.db2400v4r5.ui.DB2400V4R5SynonymsPrivate");
    nodes[10] = new TreeNode(
        "DBS",
        "USERTYPE",
        "oracle.mtg.db2400v4r5.ui.DB2400V4R5UserTypes");
    // Only slot zero is used, so the array form here carries exactly one tree.
    TreeModel[] models = new TreeModel[1];

    // Pairs the tree class name with the node array built above.
    models[0] = new TreeModel(
        "oracle.mtg.db2400v4r5.ui.DB2400V4R5SourceModelTree",
        nodes);
    return models;
  }



  /**
   * Lists the twenty repository table names. Each name also appears in getCreateStatements and
   * getDropStatements, so a table added in one place must be added to the other two.
   */
  public String[] getSourceModelTableList()
  {
    return new String[] {
      "DB2400V4R5_DATABASE",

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
      "DB2400V4R5_SYSTYPES"
      
      
    };
  }



  /**
   * Returns twenty Oracle DDL strings, one for each table in getSourceModelTableList. They follow
   * the same order, except that DB2400V4R5_SYSTYPES comes before the users, schema and privilege
   * tables rather than after them.
   */
  public String[] getCreateStatements()
  {
    // Every column is declared NULL, and no table has a key, index or foreign key, so the tables
    // can be created and filled in any order. NUMBER(11, 0) holds up to eleven digits, enough for
    // any 32-bit id such as 2147483647; NUMBER(9, 0) tops out at 999999999 and NUMBER(4, 0) at
    // 9999. Each fragment ends with a comma and a space so that concatenation yields a valid
    // column list, and SYSVIEWS keeps VIEW_DEFINITION as its only LONG column, the most Oracle
    // allows per table.
    return new String[] {
      " CREATE TABLE DB2400V4R5_DATABASE  ("
        +"  DBID                          NUMBER      ( 11, 0 )     NULL, "
        +" DBNAME                        VARCHAR2    (   255 )     NULL) "
      ,
      " CREATE TABLE DB2400V4R5_SYSTABLES  ( "
        +" TABLE_NAME                    VARCHAR2    (   128 )     NULL, "
        +" TABLE_ID                      NUMBER      ( 11, 0 )     NULL, "
        +" DB_ID                         NUMBER      ( 11, 0 )     NULL, "
        +" TABLE_OWNER                   VARCHAR2    (   128 )     NULL, "
        +" TABLE_TYPE                    CHARACTER   (     1 )     NULL, "
        +" COLUMN_COUNT                  NUMBER      (  9, 0 )     NULL, "
        +" ROW_LENGTH                    NUMBER      (  9, 0 )     NULL, "
        +" TABLE_TEXT                    CHARACTER   (    50 )     NULL, "
        +" LONG_COMMENT                  VARCHAR2    (  2000 )     NULL, "
        +" TABLE_SCHEMA                  VARCHAR2    (   128 )     NULL, "
        +" LAST_ALTERED_TIMESTAMP        CHARACTER   (    26 )     NULL, "
        +" SYSTEM_TABLE_NAME             CHARACTER   (    10 )     NULL, "
        +" SYSTEM_TABLE_SCHEMA           CHARACTER   (    10 )     NULL, "
        +" FILE_TYPE                     CHARACTER   (     1 )     NULL, "
        +" BASE_TABLE_SCHEMA             VARCHAR2    (   128 )     NULL, "
        +" BASE_TABLE_NAME               VARCHAR2    (   128 )     NULL, "
        +" BASE_TABLE_MEMBER             VARCHAR     (    10 )     NULL) "
      ,
      
      " CREATE TABLE DB2400V4R5_SYSCOLUMNS ( "
        +" COLUMN_NAME                   VARCHAR2    (   128 )     NULL, "
        +" COLUMN_ID                     NUMBER      ( 11, 0 )     NULL, "
        +" DB_ID                         NUMBER      ( 11, 0 )     NULL, "
        +" TABLE_NAME                    VARCHAR2    (   128 )     NULL, "
        +" TABLE_OWNER                   VARCHAR2    (   128 )     NULL, "
        +" ORDINAL_POSITION              NUMBER      ( 9,  0 )     NULL, "
        +" DATA_TYPE                     CHARACTER   (     8 )     NULL, "
        +" LENGTH                        NUMBER      ( 9,  0 )     NULL, "
        +" NUMERIC_SCALE                 NUMBER      ( 9,  0 )     NULL, "
        +" IS_NULLABLE                   CHARACTER   (     1 )     NULL, "
        +" IS_UPDATABLE                  CHARACTER   (     1 )     NULL, "
        +" LONG_COMMENT                  VARCHAR2    (  2000 )     NULL, "
        +" HAS_DEFAULT                   CHARACTER   (     1 )     NULL, "
        +" COLUMN_HEADING                VARCHAR2    (    60 )     NULL, "
        +" STORAGE                       NUMBER      ( 9,  0 )     NULL, "
        +" NUMERIC_PRECISION             NUMBER      ( 9,  0 )     NULL, "
        +" CCSID                         NUMBER      ( 9,  0 )     NULL, "
        +" TABLE_SCHEMA                  VARCHAR2    (   128 )     NULL, "
        +" COLUMN_DEFAULT                VARCHAR2    (  2000 )     NULL, "
        +" CHARACTER_MAXIMUM             NUMBER      ( 9,  0 )     NULL, "
        +" DATETIME_PRECISION            NUMBER      ( 9,  0 )     NULL, "
        +" COLUMN_TEXT                   VARCHAR2    (    50 )     NULL, "
        +" SYSTEM_COLUMN_NAME            CHARACTER   (    10 )     NULL, "
        +" SYSTEM_TABLE_NAME             CHARACTER   (    10 )     NULL, "
        +" SYSTEM_TABLE_SCHEMA           CHARACTER   (    10 )     NULL, "
        +" USER_DEFINED_TYPE_NAME        VARCHAR2    (   128 )     NULL) "
      ,

      " CREATE TABLE DB2400V4R5_SYSKEYS ( "
        +" INDEX_NAME                    VARCHAR2    (   128 )     NULL, "
        +" INDEX_ID                      NUMBER      ( 11, 0 )     NULL, "
        +" INDEX_OWNER                   VARCHAR2    (   128 )     NULL, "
        +" COLUMN_NAME                   VARCHAR2    (   128 )     NULL, "
        +" COLUMN_POSITION               NUMBER      ( 9,  0 )     NULL, "
        +" ORDINAL_POSITION              NUMBER      ( 9,  0 )     NULL, "
        +" ORDERING                      CHARACTER   (     1 )     NULL, "
        +" INDEX_SCHEMA                  VARCHAR2    (   128 )     NULL, "
        +" SYSTEM_COLUMN_NAME            CHARACTER   (    10 )     NULL, "
        +" SYSTEM_INDEX_NAME             CHARACTER   (    10 )     NULL, "
        +" SYSTEM_INDEX_SCHEMA           CHARACTER   (    10 )     NULL) "
      ,
      " CREATE TABLE DB2400V4R5_SYSINDEXES ( "
        +" INDEX_NAME                    VARCHAR2    (   128 )     NULL, "
        +" INDEX_ID                      NUMBER      ( 11, 0 )     NULL, "
        +" DB_ID                         NUMBER      ( 11, 0 )     NULL, "
        +" INDEX_OWNER                   VARCHAR2    (   128 )     NULL, "
        +" TABLE_NAME                    VARCHAR2    (   128 )     NULL, "
        +" TABLE_OWNER                   VARCHAR2    (   128 )     NULL, "
        +" TABLE_SCHEMA                  VARCHAR2    (   128 )     NULL, "
        +" IS_UNIQUE                     CHARACTER   (     1 )     NULL, "
        +" COLUMN_COUNT                  NUMBER      ( 9,  0 )     NULL, "
        +" INDEX_SCHEMA                  VARCHAR2    (   128 )     NULL, "
        +" SYSTEM_INDEX_NAME             CHARACTER   (    10 )     NULL, "
        +" SYSTEM_INDEX_SCHEMA           CHARACTER   (    10 )     NULL, "
        +" SYSTEM_TABLE_NAME             CHARACTER   (    10 )     NULL, "
        +" SYSTEM_TABLE_SCHEMA           CHARACTER   (    10 )     NULL, "
        +" LONG_COMMENT                  VARCHAR2    (  2000 )     NULL) "
      ,
      " CREATE TABLE DB2400V4R5_SYSCHKCST ( "
        +" CONSTRAINT_SCHEMA             VARCHAR2    (   128 )     NULL, "
        +" CONSTRAINT_NAME               VARCHAR2    (   128 )     NULL, "
        +" CHECK_CLAUSE                  VARCHAR2    (  2000 )     NULL) "
      ,
      " CREATE TABLE DB2400V4R5_SYSCST ( "
        +" CONSTRAINT_SCHEMA             VARCHAR2    (   128 )     NULL, "
        +" CONSTRAINT_NAME               VARCHAR2    (   128 )     NULL, "
        +" CONSTRAINT_ID                 NUMBER      ( 11, 0 )     NULL, "
        +" DB_ID                         NUMBER      ( 11, 0 )     NULL, "
        +" CONSTRAINT_TYPE               VARCHAR2    (    11 )     NULL, "
        +" TABLE_SCHEMA                  VARCHAR2    (   128 )     NULL, "
        +" TABLE_NAME                    VARCHAR2    (   128 )     NULL, "
        +" IS_DEFERRABLE                 VARCHAR2    (     3 )     NULL, "
        +" INITIALLY_DEFERRED            VARCHAR2    (     3 )     NULL, "
        +" SYSTEM_TABLE_NAME             CHARACTER   (    10 )     NULL, "
        +" SYSTEM_TABLE_SCHEMA           CHARACTER   (    10 )     NULL) "
      ,
      " CREATE TABLE DB2400V4R5_SYSCSTCOL ( "
        +" TABLE_SCHEMA                  VARCHAR2    (   128 )     NULL, "
        +" TABLE_NAME                    VARCHAR2    (   128 )     NULL, "
        +" COLUMN_NAME                   VARCHAR2    (   128 )     NULL, "
        +" CONSTRAINT_SCHEMA             VARCHAR2    (   128 )     NULL, "
        +" CONSTRAINT_NAME               VARCHAR2    (   128 )     NULL, "
        +" CONSTRAINT_ID                 NUMBER      ( 11, 0 )     NULL, "
        +" SYSTEM_COLUMN_NAME            CHARACTER   (    10 )     NULL, "
        +" SYSTEM_TABLE_NAME             CHARACTER   (    10 )     NULL, "
        +" SYSTEM_TABLE_SCHEMA           CHARACTER   (    10 )     NULL) "
      ,
      " CREATE TABLE DB2400V4R5_SYSCSTDEP ( "
        +" TABLE_SCHEMA                  VARCHAR2    (   128 )     NULL, "
        +" TABLE_NAME                    VARCHAR2    (   128 )     NULL, "
        +" CONSTRAINT_SCHEMA             VARCHAR2    (   128 )     NULL, "
        +" CONSTRAINT_NAME               VARCHAR2    (   128 )     NULL, "
        +" SYSTEM_TABLE_NAME             CHARACTER   (    10 )     NULL, "
        +" SYSTEM_TABLE_SCHEMA           CHARACTER   (    10 )     NULL) "
      ,
      " CREATE TABLE DB2400V4R5_SYSKEYCST ( "
        +" CONSTRAINT_SCHEMA             VARCHAR2    (   128 )     NULL, "
        +" CONSTRAINT_NAME               VARCHAR2    (   128 )     NULL, "
        +" CONSTRAINT_ID                 NUMBER      ( 11, 0 )     NULL, "
        +" DB_ID                         NUMBER      ( 11, 0 )     NULL, "
        +" TABLE_SCHEMA                  VARCHAR2    (   128 )     NULL, "
        +" TABLE_NAME                    VARCHAR2    (   128 )     NULL, "
        +" COLUMN_NAME                   VARCHAR2    (   128 )     NULL, "
        +" ORDINAL_POSITION              NUMBER      ( 9,  0 )     NULL, "
        +" COLUMN_POSITION               NUMBER      ( 9,  0 )     NULL, "
        +" TABLE_OWNER                   VARCHAR2    (   128 )     NULL, "
        +" SYSTEM_COLUMN_NAME            CHARACTER   (    10 )     NULL, "
        +" SYSTEM_TABLE_NAME             CHARACTER   (    10 )     NULL, "
        +" SYSTEM_TABLE_SCHEMA           CHARACTER   (    10 )     NULL) "
      ,
      " CREATE TABLE DB2400V4R5_SYSPACKAGE ( "
        +" PACKAGE_CATALOG               VARCHAR2    (   128 )     NULL, "
        +" PACKAGE_SCHEMA                VARCHAR2    (   128 )     NULL, "
        +" PACKAGE_NAME                  VARCHAR2    (   128 )     NULL, "
        +" PACKAGE_OWNER                 VARCHAR2    (   128 )     NULL, "
        +" PACKAGE_CREATOR               VARCHAR2    (   128 )     NULL, "
        +" CREATION_TIMESTAMP            CHARACTER   (    26 )     NULL, "
        +" DEFAULT_SCHEMA                VARCHAR2    (   128 )     NULL, "
        +" PROGRAM_NAME                  VARCHAR2    (   128 )     NULL, "
        +" PROGRAM_SCHEMA                VARCHAR2    (   128 )     NULL, "
        +" PROGRAM_CATALOG               VARCHAR2    (   128 )     NULL, "
        +" ISOLATION                     CHARACTER   (     2 )     NULL, "
        +" QUOTE                         CHARACTER   (     1 )     NULL, "
        +" COMMA                         CHARACTER   (     1 )     NULL, "
        +" PACKAGE_TEXT                  VARCHAR2    (    50 )     NULL, "
        +" LONG_COMMENT                  VARCHAR2    (  2000 )     NULL, "
        +" SYSTEM_PACKAGE_NAME           CHARACTER   (    10 )     NULL, "
        +" SYSTEM_PACKAGE_SCHEMA         CHARACTER   (    10 )     NULL, "
        +" SYSTEM_DEFAULT_SCHEMA         CHARACTER   (    10 )     NULL, "
        +" SYSTEM_PROGRAM_NAME           CHARACTER   (    10 )     NULL, "
        +" SYSTEM_PROGRAM_SCHEMA         CHARACTER   (    10 )     NULL) "
      ,
      " CREATE TABLE DB2400V4R5_PROCEDURES ( "
        +" PROCSCHEMA                    VARCHAR2    (    18 )     NULL, "
        +" PROCNAME                      VARCHAR2    (    18 )     NULL, "
        +" DEFINER                       VARCHAR2    (    18 )     NULL, "
        +" PKGSCHEMA                     VARCHAR2    (    18 )     NULL, "
        +" PROC_LOCATION                 VARCHAR2    (   254 )     NULL, "
        +" PARM_STYLE                    CHARACTER   (     1 )     NULL, "
        +" LANGUAGE                      CHARACTER   (     8 )     NULL, "
        +" STAYRESIDENT                  CHARACTER   (     1 )     NULL, "
        +" RUNOPTS                       VARCHAR2    (   254 )     NULL, "
        +" PARM_LIST                     VARCHAR2    (  3000 )     NULL, "
        +" FENCED                        CHARACTER   (     1 )     NULL, "
        +" REMARKS                       VARCHAR2    (   254 )     NULL, "
        +" RESULT_SETS                   NUMBER      ( 4,  0 )     NULL) "
      ,
      " CREATE TABLE DB2400V4R5_SYSPROCS ( "
        +" SPECIFIC_SCHEMA               VARCHAR2    (   128 )     NULL, "
        +" SPECIFIC_NAME                 VARCHAR2    (   128 )     NULL, "
        +" ROUTINE_SCHEMA                VARCHAR2    (   128 )     NULL, "
        +" ROUTINE_NAME                  VARCHAR2    (   128 )     NULL, "
        +" ROUTINE_DEFINER               VARCHAR2    (   128 )     NULL, "
        +" ROUTINE_BODY                  VARCHAR2    (     8 )     NULL, "
        +" EXTERNAL_NAME                 VARCHAR2    (   128 )     NULL, "
        +" EXTERNAL_LANGUAGE             VARCHAR2    (     8 )     NULL, "
        +" PARAMETER_STYLE               VARCHAR2    (     7 )     NULL, "
        +" IS_DETERMINISTIC              VARCHAR2    (     3 )     NULL, "
        +" SQL_DATA_ACCESS               VARCHAR2    (    17 )     NULL, "
        +" RESULT_SETS                   NUMBER      ( 4,  0 )     NULL, "
        +" IN_PARMS                      NUMBER      ( 4,  0 )     NULL, "
        +" OUT_PARMS                     NUMBER      ( 4,  0 )     NULL, "
        +" INOUT_PARMS                   NUMBER      ( 4,  0 )     NULL) "
      ,
      " CREATE TABLE DB2400V4R5_SYSREFCST ( "
        +" CONSTRAINT_SCHEMA             VARCHAR2    (   128 )     NULL, "
        +" CONSTRAINT_NAME               VARCHAR2    (   128 )     NULL, "
        +" CONSTRAINT_ID                 NUMBER      ( 11, 0 )     NULL, "
        +" DB_ID                         NUMBER      ( 11, 0 )     NULL, "
        +" UNIQUE_CONSTRAINT_SCHEMA      VARCHAR2    (   128 )     NULL, "
        +" UNIQUE_CONSTRAINT_NAME        VARCHAR2    (   128 )     NULL, "
        +" MATCH_OPTION                  VARCHAR2    (     7 )     NULL, "
        +" UPDATE_RULE                   VARCHAR2    (    11 )     NULL, "
        +" DELETE_RULE                   VARCHAR2    (    11 )     NULL, "
        +" COLUMN_COUNT                  NUMBER      ( 9,  0 )     NULL) "
      ,
      " CREATE TABLE DB2400V4R5_SYSVIEWS ( "
        +" TABLE_NAME                    VARCHAR2    (   128 )     NULL, "
        +" VIEW_ID                       NUMBER      ( 11, 0 )     NULL, "
        +" DB_ID                         NUMBER      ( 11, 0 )     NULL, "
        +" VIEW_OWNER                    VARCHAR2    (   128 )     NULL, "
        +" SEQNO                         NUMBER      ( 9,  0 )     NULL, "
        +" CHECK_OPTION                  CHARACTER   (     1 )     NULL, "
        +" VIEW_DEFINITION               LONG                      NULL, "
        +" IS_UPDATABLE                  CHARACTER   (     1 )     NULL, "
        +" TABLE_SCHEMA                  VARCHAR2    (   128 )     NULL, "
        +" SYSTEM_VIEW_NAME              CHARACTER   (    10 )     NULL, "
        +" SYSTEM_VIEW_SCHEMA            CHARACTER   (    10 )     NULL) "
      ,
      " CREATE TABLE DB2400V4R5_SYSVIEWDEP ( "
        +" VIEW_NAME                     VARCHAR2    (   128 )     NULL, "
        +" VIEW_OWNER                    VARCHAR2    (   128 )     NULL, "
        +" TABLE_NAME                    VARCHAR2    (   128 )     NULL, "
        +" TABLE_OWNER                   VARCHAR2    (   128 )     NULL, "
        +" TABLE_SCHEMA                  VARCHAR2    (   128 )     NULL, "
        +" TABLE_TYPE                    CHARACTER   (     1 )     NULL, "
        +" VIEW_SCHEMA                   VARCHAR2    (   128 )     NULL, "
        +" SYSTEM_VIEW_NAME              CHARACTER   (    10 )     NULL, "
        +" SYSTEM_VIEW_SCHEMA            CHARACTER   (    10 )     NULL, "
        +" SYSTEM_TABLE_NAME             CHARACTER   (    10 )     NULL, "
        +" SYSTEM_TABLE_SCHEMA           CHARACTER   (    10 )     NULL) "
      ,
      " CREATE TABLE DB2400V4R5_SYSTYPES ( "
        +" DB_ID                         NUMBER      ( 11, 0 )     NULL, "
        +" UDT_ID                        NUMBER      ( 11, 0 )     NULL, "
        +" UDT_SCHEMA                    VARCHAR2    (   128 )     NULL, "
        +" UDT_NAME                      VARCHAR2    (   128 )     NULL, "
        +" UDT_DEFINER                   VARCHAR2    (   128 )     NULL, "
        +" SOURCE_SCHEMA                    VARCHAR2    (   128 )     NULL, "
        +" SOURCE_TYPE                   VARCHAR2    (   128 )     NULL, "
        +" SYSTEM_TYPE_SCHEMA            CHARACTER   (    10 )     NULL, "
        +" SYSTEM_TYPE_NAME              CHARACTER   (    10 )     NULL, "
        +" METATYPE                      CHARACTER   (    1  )     NULL, "
        +" NUMERIC_SCALE                 NUMBER      (  9, 0 )     NULL, "
        +" CCSID                         NUMBER      (  9, 0 )     NULL, "
        +" STORAGE                       NUMBER      (  9, 0 )     NULL, "
        +" NUMERIC_PRECISION             NUMBER      (  9, 0 )     NULL, "
        +" CHARACTER_MAX_LEN             NUMBER      (  9, 0 )     NULL, "
        +" CHARACTER_OCTET_LEN           NUMBER      (  9, 0 )     NULL, "
        +" ALLOCATE                      NUMBER      (  9, 0 )     NULL, "
        +" NUMERIC_PRECISION_RADIX       NUMBER      (  3, 0 )     NULL, "
        +" DATETIME_PRECISION            NUMBER      (  9, 0 )     NULL, "
        +" REMARKS                       VARCHAR2    (  2000 )     NULL) "
      ,
      " CREATE TABLE DB2400V4R5_SYSUSERS  ( " +
        " USER_ID                       NUMBER      ( 11, 0 )     NULL, " +
        " USER_NAME                     VARCHAR2    (   255 )     NULL) "
      ,
      " CREATE TABLE DB2400V4R5_SYSSCHEMA  ( " +
        " SCHEMA_ID                     NUMBER      ( 11, 0 )     NULL, " +
        " SCHEMA_NAME                   VARCHAR2    (   255 )     NULL, " +
        " SCHEMA_OWNER                  VARCHAR2    (   255 )     NULL, " +
        " DB_ID                         NUMBER      ( 11, 0 )     NULL, " +
        " DB_NAME                       VARCHAR2    (   255 )     NULL) "
      ,
      " CREATE TABLE DB2400V4R5_USERPRIV  ( "+
        " GRANTOR                       VARCHAR2    (   255 )     NULL, " +
        " GRANTEE                       VARCHAR2    (   255 )     NULL, " +
        " PRIVTYPE                      VARCHAR2    (   255 )     NULL, " +
        " OBJECT_TYPE                   CHAR        ( 1     )     NULL, " +
        " OBJECT_ID                     NUMBER      ( 11, 0 )     NULL, " +
        " DB_ID                         NUMBER      ( 11, 0 )     NULL) "
    };
    
  }


  /**
   * Drops the same twenty tables in the same order as getSourceModelTableList. CASCADE CONSTRAINTS
   * makes Oracle also drop any referential constraint that points at a table, so no drop is
   * blocked by another table that refers to it.
   */
  public String[] getDropStatements()
  {
    return new String[] {
        "DROP TABLE DB2400V4R5_DATABASE CASCADE CONSTRAINTS",

        "DROP TABLE DB2400V4R5_SYSTABLES CASCADE CONSTRAINTS",
        "DROP TABLE DB2400V4R5_SYSCOLUMNS CASCADE CONSTRAINTS",
        "DROP TABLE DB2400V4R5_SYSKEYS CASCADE CONSTRAINTS",
        "DROP TABLE DB2400V4R5_SYSINDEXES CASCADE CONSTRAINTS",
        
        "DROP TABLE DB2400V4R5_SYSCHKCST CASCADE CONSTRAINTS",
        "DROP TABLE DB2400V4R5_SYSCST CASCADE CONSTRAINTS",
        "DROP TABLE DB2400V4R5_SYSCSTCOL CASCADE CONSTRAINTS",
        "DROP TABLE DB2400V4R5_SYSCSTDEP CASCADE CONSTRAINTS",
        "DROP TABLE DB2400V4R5_SYSKEYCST CASCADE CONSTRAINTS",

        "DROP TABLE DB2400V4R5_SYSPACKAGE CASCADE CONSTRAINTS",

        "DROP TABLE DB2400V4R5_PROCEDURES CASCADE CONSTRAINTS",
        "DROP TABLE DB2400V4R5_SYSPROCS CASCADE CONSTRAINTS",
        "DROP TABLE DB2400V4R5_SYSREFCST CASCADE CONSTRAINTS",
        "DROP TABLE DB2400V4R5_SYSVIEWS CASCADE CONSTRAINTS",
        "DROP TABLE DB2400V4R5_SYSVIEWDEP CASCADE CONSTRAINTS",
        "DROP TABLE DB2400V4R5_SYSUSERS CASCADE CONSTRAINTS",
        "DROP TABLE DB2400V4R5_SYSSCHEMA CASCADE CONSTRAINTS",
        "DROP TABLE DB2400V4R5_USERPRIV CASCADE CONSTRAINTS",
        "DROP TABLE DB2400V4R5_SYSTYPES CASCADE CONSTRAINTS"
       
      };
  }



  /**
   * Accepts only the version this plugin reports. An equal number needs no DDL and gives null; any
   * other number, older or newer, throws PluginNotBackwardCompatibleException, so there is no path
   * that upgrades an older repository in place.
   */
  public String[] getUpgradeStatements(int oldVersion)
  throws PluginNotBackwardCompatibleException
  {
    // Starts as null and is never assigned anything else, so null is the only normal result.
    String[] stmts = null;

    if (oldVersion == VERSION)
    {
      // Workbench has same version as plugin; no upgrades needed
      stmts = null;
    }
    else 
    {
      // Thrown for every mismatch, for example oldVersion 14101 against VERSION 92010; the message
      // is fixed and carries neither number.
      throw new PluginNotBackwardCompatibleException("Not Backward Compatible");
    }
    return stmts;
  }



  /**
   * No seed rows are supplied for the repository tables, and null rather than an empty array
   * signals that.
   */
  public String[] getInsertStatements()
  {
    return null;
  }



  /**
   * Returns null, so no table-level mapping details are given.
   */
  public TableMapping[] getDataDictionaryMappingDetails()
  {
    return null;
  }



  /**
   * Builds thirty mappings from source type names to Oracle types. Where a name gets several
   * Oracle types, the array lists the alternatives; FLOAT, for example, offers FLOAT, FLOAT(24)
   * and FLOAT(53).
   */
  public DataTypeMapping[] getDataTypeMappings()
  {
    // Fixed at thirty, and every index from 0 to 29 is filled below. A new mapping needs both a
    // larger size and the next index; otherwise the array ends with a null slot, or an
    // ArrayIndexOutOfBoundsException is thrown.
    DataTypeMapping[] mappings = new DataTypeMapping[30];

    // A new array is made for every mapping, so no two mappings share one, and filling the next
    // array cannot change an earlier mapping, whatever DataTypeMapping does with the reference.
    OracleDataType[] dataTypes = new OracleDataType[1];
    // SMALLINT ranges from -32768 to 32767, which is five digits, so six digits of precision with
    // scale 0 leaves room.
    dataTypes[0] = new NUMBER(6,0);
    mappings[0] = new DataTypeMapping("SMALLINT", dataTypes);

    dataTypes = new OracleDataType[1];
    // INTEGER's extreme value 2147483647 has ten digits, which NUMBER(11, 0) holds.
    dataTypes[0] = new NUMBER(11, 0);
    mappings[1] = new DataTypeMapping("INTEGER", dataTypes);

    dataTypes = new OracleDataType[1];
    // BIGINT's maximum 9223372036854775807 has nineteen digits, exactly NUMBER(19, 0).
    dataTypes[0] = new NUMBER(19, 0);
    mappings[2] = new DataTypeMapping("BIGINT", dataTypes);

    dataTypes = new OracleDataType[3];
    dataTypes[0] = new FLOAT();
    // Oracle FLOAT precision is counted in binary digits, so FLOAT(24) matches single precision
    // and FLOAT(53) double precision; REAL and DOUBLE below use these same two sizes.
    dataTypes[1] = new FLOAT(24);
    dataTypes[2] = new FLOAT(53);
    mappings[3] = new DataTypeMapping("FLOAT", dataTypes);

    dataTypes = new OracleDataType[1];
    dataTypes[0] = new FLOAT(53);
    mappings[4] = new DataTypeMapping("DOUBLE", dataTypes);

    dataTypes = new OracleDataType[1];
    // NUMBER with no precision or scale takes the column's, so DECIMAL stays exact.
    dataTypes[0] = new NUMBER();
    mappings[5] = new DataTypeMapping("DECIMAL", dataTypes);

    dataTypes = new OracleDataType[1];
    dataTypes[0] = new FLOAT(24);
    mappings[6] = new DataTypeMapping("REAL", dataTypes);

    dataTypes = new OracleDataType[1];
    // NUMERIC gets the same unconstrained NUMBER as DECIMAL.
    dataTypes[0] = new NUMBER();
    mappings[7] = new DataTypeMapping("NUMERIC", dataTypes);

    dataTypes = new OracleDataType[1];
    // CHAR is built here without a length, unlike the CHAR(8) and CHAR(26) given for TIME and
    // TIMESTAMP below.
    dataTypes[0] = new CHAR();
    mappings[8] = new DataTypeMapping("CHAR", dataTypes);

    dataTypes = new OracleDataType[1];
    dataTypes[0] = new CHAR();
    mappings[9] = new DataTypeMapping("CHARACTER", dataTypes);

    dataTypes = new OracleDataType[1];
    dataTypes[0] = new CHAR();
    // The FOR BIT DATA forms get exactly the targets of their plain counterparts: CHAR here, and
    // VARCHAR2 or LONG for the varying forms.
    mappings[10] = new DataTypeMapping("CHAR FOR BIT DATA", dataTypes);

    dataTypes = new OracleDataType[1];
    dataTypes[0] = new CHAR();
    mappings[11] = new DataTypeMapping("CHARACTER FOR BIT DATA", dataTypes);

    dataTypes = new OracleDataType[2];
    // Varying-length types offer VARCHAR2 first and LONG second, the latter able to hold text
    // longer than a VARCHAR2 column allows; the same pair repeats through index 21.
    dataTypes[0] = new VARCHAR2();
    dataTypes[1] = new LONG();
    mappings[12] = new DataTypeMapping("VARCHAR", dataTypes);

    dataTypes = new OracleDataType[2];
    dataTypes[0] = new VARCHAR2();
    dataTypes[1] = new LONG();
    mappings[13] = new DataTypeMapping("CHAR VARYING", dataTypes);

    dataTypes = new OracleDataType[2];
    dataTypes[0] = new VARCHAR2();
    dataTypes[1] = new LONG();
    mappings[14] = new DataTypeMapping("CHARACTER VARYING", dataTypes);

    dataTypes = new OracleDataType[2];
    dataTypes[0] = new VARCHAR2();
    dataTypes[1] = new LONG();
    mappings[15] = new DataTypeMapping("VARCHAR FOR BIT DATA", dataTypes);

    dataTypes = new OracleDataType[2];
    dataTypes[0] = new VARCHAR2();
    dataTypes[1] = new LONG();
    mappings[16] = new DataTypeMapping("CHAR VARYING FOR BIT DATA", dataTypes);

    dataTypes = new OracleDataType[2];
    dataTypes[0] = new VARCHAR2();
    dataTypes[1] = new LONG();
    mappings[17] = new DataTypeMapping("CHARACTER VARYING FOR BIT DATA", dataTypes);

    dataTypes = new OracleDataType[2];
    dataTypes[0] = new VARCHAR2();
    dataTypes[1] = new LONG();
    mappings[18] = new DataTypeMapping("LONG VARCHAR", dataTypes);

    dataTypes = new OracleDataType[2];
    dataTypes[0] = new VARCHAR2();
    dataTypes[1] = new LONG();
    // GRAPHIC is given the varying pair VARCHAR2 or LONG rather than CHAR.
    mappings[19] = new DataTypeMapping("GRAPHIC", dataTypes);
    
    dataTypes = new OracleDataType[2];
    dataTypes[0] = new VARCHAR2();
    dataTypes[1] = new LONG();
    mappings[20] = new DataTypeMapping("VARGRAPHIC", dataTypes);

    dataTypes = new OracleDataType[2];
    dataTypes[0] = new VARCHAR2();
    dataTypes[1] = new LONG();
    // VARG receives the same pair as VARGRAPHIC.
    mappings[21] = new DataTypeMapping("VARG", dataTypes);

    dataTypes = new OracleDataType[1];
    // LONG VARGRAPHIC maps to CLOB alone, unlike LONG VARCHAR above, which keeps the VARCHAR2 or
    // LONG pair.
    dataTypes[0] = new CLOB();
    mappings[22] = new DataTypeMapping("LONG VARGRAPHIC", dataTypes);


    dataTypes = new OracleDataType[1];
    // BLOB is the only source type given a binary Oracle target; CLOB and DBCLOB both go to CLOB.
    dataTypes[0] = new BLOB();
    mappings[23] = new DataTypeMapping("BLOB", dataTypes);

    dataTypes = new OracleDataType[1];
    dataTypes[0] = new CLOB();
    mappings[24] = new DataTypeMapping("CLOB", dataTypes);

    dataTypes = new OracleDataType[1];
    dataTypes[0] = new CLOB();
    mappings[25] = new DataTypeMapping("DBCLOB", dataTypes);

    dataTypes = new OracleDataType[1];
    // Oracle DATE holds a date plus a time to the second, so a date-only value fits without loss.
    dataTypes[0] = new DATE();
    mappings[26] = new DataTypeMapping("DATE", dataTypes);

    dataTypes = new OracleDataType[1];
    // CHAR(8) is the width of a time written as hh.mm.ss or hh:mm:ss (2+1+2+1+2), so TIME is kept
    // as text rather than as a date type.
    dataTypes[0] = new CHAR(8);
    mappings[27] = new DataTypeMapping("TIME", dataTypes);


    dataTypes = new OracleDataType[3];
    dataTypes[0] = new DATE();
    // CHAR(26) is exactly the width of a timestamp written as yyyy-mm-dd-hh.mm.ss.nnnnnn
    // (4+1+2+1+2+1+2+1+2+1+2+1+6 = 26), the same width as the LAST_ALTERED_TIMESTAMP and
    // CREATION_TIMESTAMP repository columns. DATE keeps only whole seconds, so fractional seconds
    // survive only in the text or TIMESTAMP choice.
    dataTypes[1] = new CHAR(26);
    dataTypes[2] = new TIMESTAMP();
    mappings[28] = new DataTypeMapping("TIMESTAMP", dataTypes);

    dataTypes = new OracleDataType[3];
    dataTypes[0] = new DATE();
    dataTypes[1] = new CHAR(26);
    dataTypes[2] = new TIMESTAMP();
    // TIMESTMP is given the same three choices as TIMESTAMP, in the same order.
    mappings[29] = new DataTypeMapping("TIMESTMP", dataTypes);


    // All thirty slots are non-null at this point, in the order they were filled.
    return mappings;
  }
  
  /**
   * There are no menu items available for DB2400V4R5 Plugin
   */
  public MenuItemInfo[] getMenuInformation()
  {
    return null;
  }


  /**
   * Loaded once during class initialization with the default locale. If the bundle cannot be
   * found, getBundle throws MissingResourceException, class initialization fails and the class
   * cannot be used at all. Declaring it last does not matter to the methods above, because they
   * only run after initialization completes.
   */
  private static ResourceBundle sResBundle =
  ResourceBundle.getBundle("oracle.mtg.db2400v4r5.server.DB2400V4R5ServerRes");

}
