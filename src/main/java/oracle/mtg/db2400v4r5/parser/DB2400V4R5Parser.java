/*
 * Keeps a ServiceAccess and, taken from it once in the constructor, its logging service and
 * database access as fields for the parser's later use.
 */
package oracle.mtg.db2400v4r5.parser;

import oracle.mtg.migrationServer.DatabaseAccess;
import oracle.mtg.migrationServer.LoggingImpl;
import oracle.mtg.migrationServer.ServiceAccess;

public class DB2400V4R5Parser
{
	private ServiceAccess	m_serviceAccess;
	private LoggingImpl		m_logService;
	private DatabaseAccess		m_dbAccess;

	public DB2400V4R5Parser(
		ServiceAccess	serviceAccess )
	{
		m_serviceAccess = serviceAccess;
		// serviceAccess is dereferenced at once, so a null argument fails here with a
		// NullPointerException.
		m_logService = serviceAccess.getLoggingService();
		m_dbAccess = serviceAccess.getDatabaseAccess();
	}


}
