/* Stand-in for the workbench's log constants: the kinds of schema object a log entry is about. */
package oracle.mtg.migrationServer;

public interface Logging
{
  String SCHEMA_OBJ_NONE = "NONE";
  String SCHEMA_OBJ_TABLE = "TABLE";
  String SCHEMA_OBJ_INDEX = "INDEX";
  String SCHEMA_OBJ_FOREIGN_KEY = "FOREIGN KEY";
  String SCHEMA_OBJ_PRIMARY_KEY = "PRIMARY KEY";
  String SCHEMA_OBJ_VIEW = "VIEW";
  String SCHEMA_OBJ_USERS = "USERS";
  String SCHEMA_OBJ_PRIVILEGE = "PRIVILEGE";
  String SCHEMA_OBJ_TABLESPACES = "TABLESPACES";
  String SCHEMA_OBJ_CHECK_CONT = "CHECK CONSTRAINT";
  String SCHEMA_OBJ_SYNONYM = "SYNONYM";
}
