/*
 * Constant holder giving a master database id, the property keys for the source connection
 * settings, and short type codes for database objects.
 */
package oracle.mtg.db2400v4r5.server;

public final class DB2400V4R5Consts
{
  public static final int		MASTER_DBID		= 1;

	//  Service configuration properties
	public final static String	SHOW_CAPTURE_INTRO_PAGE	= "SHOW_CAPTURE_INTRO_PAGE";
	/**
	 * Each property key's value equals its constant's name, so the same spelling is used wherever
	 * the configuration is read.
	 */
	public final static String	SOURCE_USERNAME			= "SOURCE_USERNAME";
	public final static String	SOURCE_PASSWORD		= "SOURCE_PASSWORD";
	public final static String	SOURCE_ODBC_DSN		= "SOURCE_ODBC_DSN";
	public final static String	SOURCE_DATABASE		= "SOURCE_DATABASE";

  // 2400 object types
  public final static String TABLE                = "T";
  /**
   * Codes are one to four letters. The catalog queries in DB2400V4R5IndexKeyStore filter on 'U'
   * and 'K' literals rather than on these constants.
   */
  public final static String VIEW                 = "V";
  public final static String PROCEDURE            = "P";
  public final static String RULE                 = "R";
  public final static String TRIGGER              = "TR";
  public final static String DATABASE             = "DB";
  public final static String FOREIGN_KEY          = "F";
  public final static String GROUP                = "G";
  public final static String INDEX                = "I";
  public final static String LOGIN                = "L";
  public final static String PRIMARY_KEY          = "PK";
  public final static String UNIQUE_CONSTRAINT    = "UQ";
  /**
   * USER and USER_TYPE are distinct codes, "USER" and "UDT".
   */
  public final static String USER                 = "USER";
  public final static String USER_TYPE            = "UDT";
  public final static String CHECK                = "C";
  /**
   * SYNONYM has separate public and private variants with their own codes.
   */
  public final static String SYNONYM              = "S";
  public final static String SYNONYM_PUBLIC       = "PUS";
  public final static String SYNONYM_PRIVATE      = "PRS";


}
