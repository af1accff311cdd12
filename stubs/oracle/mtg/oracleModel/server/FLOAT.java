/* Stand-in for the workbench's Oracle FLOAT data type. */
package oracle.mtg.oracleModel.server;

public class FLOAT extends OracleDataType
{
  public FLOAT()
  {
    super("FLOAT", 0, -1);
  }

  public FLOAT(int precision)
  {
    super("FLOAT", precision, -1);
  }
}
