/* Stand-in for the workbench's Oracle TIMESTAMP data type. */
package oracle.mtg.oracleModel.server;

public class TIMESTAMP extends OracleDataType
{
  public TIMESTAMP()
  {
    super("TIMESTAMP", 0, -1);
  }
}
