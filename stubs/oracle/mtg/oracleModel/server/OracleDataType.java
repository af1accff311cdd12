/* Stand-in for the workbench's Oracle data type: a type name with an optional size and scale. */
package oracle.mtg.oracleModel.server;

public class OracleDataType
{
  protected String m_name;
  protected int m_size;
  protected int m_scale;

  protected OracleDataType(String name, int size, int scale)
  {
    m_name = name;
    m_size = size;
    m_scale = scale;
  }

  /** The column type for a source column of the given length, precision and scale. A type
   * without its own size takes the column's: a length for character types, a precision and scale
   * for NUMBER. */
  public String getColumnType(int length, int precision, int scale)
  {
    if (m_size > 0)
      return m_name + "(" + m_size + (m_scale >= 0 ? "," + m_scale : "") + ")";
    if ((m_name.equals("CHAR") || m_name.equals("VARCHAR2")) && length > 0)
      return m_name + "(" + length + ")";
    if (m_name.equals("NUMBER") && precision > 0)
      return m_name + "(" + precision + "," + scale + ")";
    return m_name;
  }
}
