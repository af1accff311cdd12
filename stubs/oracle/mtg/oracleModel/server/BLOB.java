/* Stand-in for the workbench's Oracle BLOB data type. */
package oracle.mtg.oracleModel.server;

public class BLOB extends OracleDataType
{
  public BLOB()
  {
    super("BLOB", 0, -1);
  }
}
