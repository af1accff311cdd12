/*
 * Declares the operations the DB2400 V4R5 plug-in uses to read captured source metadata for a
 * database id: tables, views, columns, keys, indexes, foreign keys, synonyms, users and user
 * types. It also declares access to the source login and ODBC data source settings.
 * DB2400V4R5ServiceImpl implements it, and DB2400V4R5ServiceLocator hands out one shared instance.
 */
package oracle.mtg.db2400v4r5.server;

import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationServer.Attribute;

public interface DB2400V4R5Service
{
	/**
	 * Unlike the other lookups, this one works from a connection URL and credentials rather than a
	 * database id.
	 */
	Attribute[] getDatabases(String url, String user, String password) throws MigrationSQLException;
    Attribute[] getDatabasesToMigrate();
	Table[] getTables(int dbId) throws MigrationSQLException;
    View[] getViews(int dbId) throws MigrationSQLException;
    Column[] getTableColumns(int dbId, int tableId) throws MigrationSQLException;
    String getViewSQLText(int dbId, int viewId) throws MigrationSQLException;
    void updateSQLText(int dbId, int viewId, String sql) throws MigrationSQLException;
    Index[] getPrimaryKeys(int database_id) throws MigrationSQLException;
    Index[] getUniqueConstraints(int database_id) throws MigrationSQLException;
    Index[] getIndices(int database_id) throws MigrationSQLException;
    Column[] getIndexColumns(int dbId, int tableID, int indID, short keyType) throws MigrationSQLException;
    ForeignKey[] getForeignKeys(int dbId) throws MigrationSQLException;
    Index getPrimaryKeyForTable(int dbId, int tableId, String tableName) throws MigrationSQLException;
    Synonym[] getSynonymsPublic(int databaseId)throws MigrationSQLException;
    Synonym[] getSynonyms(int databaseId)throws MigrationSQLException;
	User[] getUsers(int databaseId)throws MigrationSQLException;
    UserType[] getUserTypes(int database_id) throws MigrationSQLException;
	/**
	 * Of the source connection settings, only the ODBC data source has a setter here.
	 */
	String getSourceUsername();
	String getSourcePassword();
	String getSourceODBCDataSource();
	void setSourceODBCDataSource(String odbcDataSource);
    String getMappedColumnName(String originalName);
	void removeSchemaObject(int objectId, String type, int dbId, int constraintId);
	void removeSchemaObjects(String type, int dbId);
}
