/* Stand-in for the workbench's Oracle NUMBER data type. */
package oracle.mtg.oracleModel.server;

public class NUMBER extends OracleDataType
{
  public NUMBER()
  {
    super("NUMBER", 0, -1);
  }

  public NUMBER(int precision, int scale)
  {
    super("NUMBER", precision, scale);
  }
}
