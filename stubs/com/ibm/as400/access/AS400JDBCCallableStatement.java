/* Stand-in for the IBM Toolbox callable statement type, which the plug-in casts to. */
package com.ibm.as400.access;

public interface AS400JDBCCallableStatement extends java.sql.CallableStatement
{
}
