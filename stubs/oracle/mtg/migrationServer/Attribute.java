/* Stand-in for the workbench's project attribute: one numbered value of a named attribute. */
package oracle.mtg.migrationServer;

public class Attribute
{
  public int id;
  public String value;

  public Attribute(int id, String value)
  {
    this.id = id;
    this.value = value;
  }
}
