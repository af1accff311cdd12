/*
 * Mutable holder of one column's id, length, name, type, validation rule and default value, all
 * public. The empty constructor leaves the strings null and the ints zero.
 */
package oracle.mtg.db2400v4r5.server;

public final class Column
{
  public int id;
  public int length;
  public String name;
  public String type;
  public String validationRule;
  public String defaultValue;

  public Column()
  {
  }

  /**
   * Arguments come name first and id second, unlike the field order.
   */
  public Column( String theName, int theId, String theType, int theLength, String theValidationRule, String theDefault )
  {
    id = theId;
    length = theLength;
    name = theName;
    type = theType;
    validationRule = theValidationRule;
    defaultValue = theDefault;
  }
}
