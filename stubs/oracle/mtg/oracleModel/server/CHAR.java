/* Stand-in for the workbench's Oracle CHAR data type. */
package oracle.mtg.oracleModel.server;

public class CHAR extends OracleDataType
{
  public CHAR()
  {
    super("CHAR", 0, -1);
  }

  public CHAR(int size)
  {
    super("CHAR", size, -1);
  }
}
