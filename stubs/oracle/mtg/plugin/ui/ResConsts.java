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
}
