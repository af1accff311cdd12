/* Stand-in for the workbench's description of a source column handed to the Oracle model. */
package oracle.mtg.oracleModel.server;

public class ColumnInfo
{
  String m_name;
  int m_order;
  String m_type;
  int m_length;
  int m_precision;
  int m_scale;
  int m_status;
  String m_default;

  public void setNativeColumnName(String name) { m_name = name; }
  public void setColumnOrder(int order) { m_order = order; }
  public void setNativeColumnType(String type) { m_type = type; }
  public void setNativeColumnLength(int length) { m_length = length; }
  public void setNativeColumnPrecision(int precision) { m_precision = precision; }
  public void setNativeColumnScale(int scale) { m_scale = scale; }
  /** 1 when the column allows nulls. */
  public void setStatus(int status) { m_status = status; }
  public void setColumnDefaultText(String text) { m_default = text; }
}
