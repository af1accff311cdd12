/* Stand-in for the workbench's plug-in UI resource keys (texts in PlugInUIRes). */
package oracle.mtg.plugin.ui;

public interface ResConsts
{
  String BASETYPE                 = "2001";
  String FAILED_TO_GET_USERTYPES  = "2002";
  String FAILED_TO_GET_VIEWS      = "2003";
  String NULLS_ALLOWED            = "2004";
  String PRECISION                = "2005";
  String SCALE_LENGTH             = "2006";
  String TYPE_DATA                = "2007";
  String UC_DATA                  = "2008";
  String USER_DATA                = "2009";
  String USER_ID                  = "2010";
  String USER_TYPES               = "2011";
  String VIEWS                    = "2012";
  String NAME                     = "2013";
  String OWNER                    = "2014";
  String TABLE                    = "2015";
  String REFERENCED_TABLE         = "2016";
  String TABLE_DATA               = "2017";
  String INDEX_DATA               = "2018";
  String PK_DATA                  = "2019";
  String FK_DATA                  = "2020";
  String COLUMN_LENGTH            = "2021";
  String DEFAULT_VALUE            = "2022";
  String BASE_OBJECT              = "2023";
  String DATABASES                = "2024";
  String HOST_NAME                = "2025";
  String SQL_TEXT                 = "2026";
  String APPLY                    = "2027";
  String REVERT                   = "2028";
  String REMOVE                   = "2029";
  String REMOVE_ALL               = "2030";
}
