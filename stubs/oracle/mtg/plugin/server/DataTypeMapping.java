/* Stand-in for the workbench's data type mapping: a source type and its Oracle candidates. */
package oracle.mtg.plugin.server;

import oracle.mtg.oracleModel.server.OracleDataType;

public class DataTypeMapping
{
  public String sourceTypeName;
  public OracleDataType[] oracleTypes;

  public DataTypeMapping(String sourceTypeName, OracleDataType[] oracleTypes)
  {
    this.sourceTypeName = sourceTypeName;
    this.oracleTypes = oracleTypes;
  }
}
