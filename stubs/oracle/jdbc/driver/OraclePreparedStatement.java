/* Stand-in for the Oracle JDBC driver's prepared statement type, which the plug-in casts to. */
package oracle.jdbc.driver;

public interface OraclePreparedStatement extends java.sql.PreparedStatement
{
}
