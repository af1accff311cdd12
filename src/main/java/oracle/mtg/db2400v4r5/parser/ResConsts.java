/*
 * Parser message codes as strings numbered from 3001 to 3040, each constant naming one condition
 * the parser reports.
 */
package oracle.mtg.db2400v4r5.parser;

/**
 * Interface fields are implicitly public, static and final, so an implementing class can use these
 * codes unqualified. The abstract modifier changes nothing for an interface.
 */
public abstract interface ResConsts
{
  public static final String CONVERTING = "3001";

  public static final String CONVERTING_LINE = "3002";

  public static final String CURSOR_NOT_FOUND = "3003";

  public static final String DEFAULT_CLASH = "3004";

  public static final String EXPLICIT_COLUMNS = "3005";

  public static final String FAIL = "3006";

  public static final String FILE_NOT_FOUND = "3007";

  public static final String FUNCTION_NOT_NUMBER = "3008";

  public static final String GLOB_AS_VAR = "3009";

  public static final String IGNORED_MANUAL_CONV = "3010";

  public static final String INVALID_SWITCH = "3011";

  public static final String IS_NOT_SUPPORTED = "3012";

  public static final String MANUAL_CONVERSION = "3013";

  /**
   * No constant holds 3014; numbering resumes at 3015.
   */
  public static final String MILLISECOND_SUPPORT = "3015";

  public static final String MIMIC_TSQL = "3016";

  public static final String NEAR = "3017";

  public static final String NEW_FUNCTION = "3018";

  public static final String NOT_PARSED = "3019";

  public static final String NOT_RELIABLE = "3020";

  /**
   * NUM_ID and ERROR_NUM_ID hold different codes despite the similar names.
   */
  public static final String NUM_ID = "3021";

  public static final String ONE_OR_MORE = "3022";

  public static final String OOPS = "3023";

  public static final String PARSING = "3024";

  public static final String PASSED_TO_DDL = "3025";

  public static final String SELECT_COND = "3026";

  public static final String STATEMENT_IGNORED = "3027";

  public static final String STATEMENT_PASSED_TO = "3028";

  public static final String SUBQUERY_COMPARE = "3029";

  public static final String SUBQUERY_IN_SELECT = "3030";

  public static final String TEMP_TABLES_SUPPORT = "3031";

  public static final String TO_STR = "3032";

  public static final String USE_DBMS_DDL = "3033";

  public static final String USING_LIKE = "3034";

  public static final String STRINFO = "3035";

  public static final String TRIGGER_ROLLBACK = "3036";

  public static final String MULTIPLE_ROWS_TO_VAR = "3037";

  public static final String FETCH_NEXT_NO_INTO = "3038";

  /**
   * ERROR_RECOVERY and ERROR_NUM_ID carry the same string, so any lookup or comparison by code
   * treats them as one entry.
   */
  public static final String ERROR_RECOVERY = "3039";
  public static final String ERROR_NUM_ID = "3039";
  public static final String MESSAGE_ID = "3040";
}
