/* Stand-in for the Oracle Lite JDBC driver's prepared statement type, which the plug-in casts to. */
package oracle.lite.poljdbc;

public interface OraclePreparedStatement extends java.sql.PreparedStatement
{
}
