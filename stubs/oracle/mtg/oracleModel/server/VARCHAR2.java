/* Stand-in for the workbench's Oracle VARCHAR2 data type. */
package oracle.mtg.oracleModel.server;

public class VARCHAR2 extends OracleDataType
{
  public VARCHAR2()
  {
    super("VARCHAR2", 0, -1);
  }
}
