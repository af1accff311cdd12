/*
 * Declares the string identifiers that the DB2/400 V4R5 plugin's UI code names instead of writing
 * digit strings inline. It builds on the general plugin identifiers by extending
 * oracle.mtg.plugin.ui.ResConsts, so any class that implements or references this interface
 * reaches both sets through one type. Every constant is a String of digits in either the 4001 to
 * 4099 range or the 5000 to 5020 range, and no two constants here share a value. The interface has
 * no methods and no state, and each field is a compile-time constant.
 */
package oracle.mtg.db2400v4r5.ui;

/* Resource string identifiers for the DB2/400 V4R5 plugin UI */
public interface ResConsts extends oracle.mtg.plugin.ui.ResConsts
{
    /**
     * Because each value is a compile-time constant, javac copies it into every class that reads
     * it, so a changed number takes effect only after those classes are also recompiled.
     */
    public static final String CAPTURE_VERSION                 = "4001";
    /**
     * CHECKS sits out of numeric order, between 4001 and 4002. Only a constant's value matters,
     * not its position in the interface, so entries can be grouped by purpose rather than by
     * number.
     */
    public static final String CHECKS                          = "4026";
    public static final String DB2_400_V4R3_SOURCE             = "4002";
    public static final String DB2_400_V4R3_SOURCEDESC         = "4003";
    public static final String FUNCTION                        = "4004";
    public static final String RETURN_VALUE                    = "4005";
    public static final String PROCEDURE                       = "4006";
    public static final String GENERATE_EXCEPTIONS             = "4007";
    public static final String GENERATE_DEBUG_INFO             = "4008";
    public static final String ADD_PROCEDURE_NAME              = "4009";
    public static final String GENERATE_COMMENTS               = "4010";
    public static final String USE_COLUMN_NAME_ALIASES         = "4011";
    public static final String APPEND_PROCEDURE_NAME           = "4012";
    public static final String GENERATE_O8I_TEMP_TABLES        = "4013";
    public static final String TYPE_OF_RESULT_SET              = "4014";
    public static final String SINGLE_RESULT_SET               = "4015";
    public static final String POWER_BUILDER                   = "4016";
    public static final String MULTIPLE_OUTPUT_ARGUMENTS       = "4017";
    public static final String PARAMETER_HANDLING              = "4018";
    public static final String DEFAULT                         = "4019";
    public static final String MAKE_VARIABLE_INOUT             = "4020";
    public static final String ADD_INOUT_VARIABLE              = "4021";
    public static final String PARSE_OPTIONS                   = "4022";

    /**
     * The sequence skips 4023, which no constant in this interface takes. Java does not stop two
     * constants from holding the same string, so check the parent interface as well before giving
     * 4023 to a new entry.
     */
    public static final String ERROR_HAS_OCCURED               = "4024";
    public static final String AUTO_SELECT                     = "4025";

    /**
     * INDEXES through UNC take 4027 to 4033 without a break, following on from CHECKS at 4026.
     */
    public static final String INDEXES                         = "4027";
    public static final String FKS                             = "4028";
    public static final String RULES                           = "4029";
    public static final String TYPE                            = "4030";
    public static final String TABLES                          = "4031";
    public static final String PRK                             = "4032";
    public static final String UNC                             = "4033";
    public static final String PARSE_SUCCESSFUL                = "4034";
    public static final String VIEW_LOG                        = "4035";
    public static final String MORE_RESERVED_WORDS             = "4036";
    public static final String REPLICATE_TRANCOUNT             = "4037";

    /**
     * The accessibility block gives each folder or object a NAME id and a DESCRIPTION id on
     * consecutive numbers, usually in groups of four: plural NAME, plural DESCRIPTION, singular
     * NAME, singular DESCRIPTION. For example, the databases folder takes 4038 and 4039, and a
     * single database takes 4040 and 4041.
     */
    public static final String ACCESSIBILITY_DATABASES_NAME            = "4038";
    public static final String ACCESSIBILITY_DATABASES_DESCRIPTION     = "4039";
    public static final String ACCESSIBILITY_DATABASE_NAME             = "4040";
    public static final String ACCESSIBILITY_DATABASE_DESCRIPTION      = "4041";
    public static final String ACCESSIBILITY_LOGINS_NAME               = "4042";
    public static final String ACCESSIBILITY_LOGINS_DESCRIPTION        = "4043";
    public static final String ACCESSIBILITY_LOGIN_NAME                = "4044";
    public static final String ACCESSIBILITY_LOGIN_DESCRIPTION         = "4045";
    public static final String ACCESSIBILITY_CHECKS_NAME               = "4046";
    public static final String ACCESSIBILITY_CHECKS_DESCRIPTION        = "4047";
    public static final String ACCESSIBILITY_CHECK_NAME                = "4048";
    public static final String ACCESSIBILITY_CHECK_DESCRIPTION         = "4049";
    public static final String ACCESSIBILITY_FOREIGN_KEYS_NAME         = "4050";
    public static final String ACCESSIBILITY_FOREIGN_KEYS_DESCRIPTION  = "4051";
    public static final String ACCESSIBILITY_FOREIGN_KEY_NAME          = "4052";
    public static final String ACCESSIBILITY_FOREIGN_KEY_DESCRIPTION   = "4053";
    public static final String ACCESSIBILITY_GROUPS_NAME               = "4054";
    public static final String ACCESSIBILITY_GROUPS_DESCRIPTION        = "4055";
    public static final String ACCESSIBILITY_GROUP_NAME                = "4056";
    public static final String ACCESSIBILITY_GROUP_DESCRIPTION         = "4057";
    public static final String ACCESSIBILITY_INDEXS_NAME               = "4058";
    public static final String ACCESSIBILITY_INDEXS_DESCRIPTION        = "4059";
    public static final String ACCESSIBILITY_INDEX_NAME                = "4060";
    public static final String ACCESSIBILITY_INDEX_DESCRIPTION         = "4061";
    public static final String ACCESSIBILITY_PROCEDURES_NAME           = "4062";
    public static final String ACCESSIBILITY_PROCEDURES_DESCRIPTION    = "4063";
    public static final String ACCESSIBILITY_PROCEDURE_NAME            = "4064";
    public static final String ACCESSIBILITY_PROCEDURE_DESCRIPTION     = "4065";
    public static final String ACCESSIBILITY_RULES_NAME                = "4066";
    public static final String ACCESSIBILITY_RULES_DESCRIPTION         = "4067";
    public static final String ACCESSIBILITY_RULE_NAME                 = "4068";
    public static final String ACCESSIBILITY_RULE_DESCRIPTION          = "4069";
    /**
     * The tables folder pair breaks the 40xx run and takes 5019 and 5020. As a result, the
     * singular table pair below continues at 4070, right after the rules pair ends at 4069.
     */
    public static final String ACCESSIBILITY_TABLES_NAME               = "5019";
    public static final String ACCESSIBILITY_TABLES_DESCRIPTION        = "5020";
    public static final String ACCESSIBILITY_TABLE_NAME                = "4070";
    public static final String ACCESSIBILITY_TABLE_DESCRIPTION         = "4071";
    public static final String ACCESSIBILITY_TRIGGERS_NAME             = "4072";
    public static final String ACCESSIBILITY_TRIGGERS_DESCRIPTION      = "4073";
    public static final String ACCESSIBILITY_TRIGGER_NAME              = "4074";
    public static final String ACCESSIBILITY_TRIGGER_DESCRIPTION       = "4075";
    public static final String ACCESSIBILITY_USER_NAME                 = "4076";
    public static final String ACCESSIBILITY_USER_DESCRIPTION          = "4077";
    public static final String ACCESSIBILITY_USER_DEF_TYPES_NAME       = "4078";
    public static final String ACCESSIBILITY_USER_DEF_TYPES_DESCRIPTION = "4079";
    public static final String ACCESSIBILITY_USER_DEF_TYPE_NAME        = "4080";
    public static final String ACCESSIBILITY_USER_DEF_TYPE_DESCRIPTION = "4081";
    public static final String ACCESSIBILITY_VIEWS_NAME                = "4082";
    public static final String ACCESSIBILITY_VIEWS_DESCRIPTION         = "4083";
    public static final String ACCESSIBILITY_VIEW_NAME                 = "4084";
    public static final String ACCESSIBILITY_VIEW_DESCRIPTION          = "4085";
    public static final String ACCESSIBILITY_PRIMARY_KEYS_NAME         = "4086";
    public static final String ACCESSIBILITY_PRIMARY_KEYS_DESCRIPTION  = "4087";
    public static final String ACCESSIBILITY_PRIMARY_KEY_NAME          = "4088";
    public static final String ACCESSIBILITY_PRIMARY_KEY_DESCRIPTION   = "4089";
    public static final String ACCESSIBILITY_UNIQUE_CONSTRAINTS_NAME  = "4090";
    public static final String ACCESSIBILITY_UNIQUE_CONSTRAINTS_DESCRIPTION = "4091";
    public static final String ACCESSIBILITY_UNIQUE_CONSTRAINT_NAME   = "4092";
    public static final String ACCESSIBILITY_UNIQUE_CONSTRAINT_DESCRIPTION = "4093";

    /**
     * These four ids continue straight on from the last unique-constraint id, 4093, running from
     * 4094 to 4097.
     */
    public static final String ACCESSIBILITY_SS7_FN_RETURN_VALUE    = "4094";
    public static final String ACCESSIBLE_SS7_CHECKBOX_TEXT    = "4095";
    public static final String ACCESSIBLE_SS7_CHOICE_TEXT      = "4096";
    public static final String ENTER_DSN                       = "4097";

    /**
     * The synonym ids skip 4098 and then break the four-step pattern. The plural NAME takes 4099,
     * but its DESCRIPTION comes last at 5003, with the singular DESCRIPTION, singular NAME and
     * ACCESSIBILITY_SYNONYM_DATA placed between them.
     */
    public static final String ACCESSIBILITY_SYNONYMS_NAME                     = "4099";
    public static final String ACCESSIBILITY_SYNONYM_DESCRIPTION               = "5000";
    public static final String ACCESSIBILITY_SYNONYM_NAME                      = "5001";
    public static final String ACCESSIBILITY_SYNONYM_DATA                      = "5002";
    public static final String ACCESSIBILITY_SYNONYMS_DESCRIPTION              = "5003";
    /**
     * SYNONYM_DATA at 5004 is a separate constant from ACCESSIBILITY_SYNONYM_DATA at 5002. From
     * here the values climb by one per line, without gaps, up to 5016.
     */
    public static final String SYNONYM_DATA                                     = "5004";
    public static final String PUBLSYNS                                         = "5005";
    public static final String SYNONYMS                                         = "5006";
    public static final String PRIVSYNS                                         = "5007";
    public static final String SYSPRIVS                                         = "5008";
    public static final String USERS                                            = "5009";
    public static final String DATABASE_NAME                                    = "5010";
    /**
     * The SS2K trio at 5011 to 5013 follows the same naming as the SS7 trio at 4094 to 4096, and
     * it keeps the same order: return value, checkbox text, choice text.
     */
    public static final String ACCESSIBILITY_SS2K_FN_RETURN_VALUE = "5011";
    public static final String ACCESSIBLE_SS2K_CHECKBOX_TEXT = "5012";
    public static final String ACCESSIBLE_SS2K_CHOICE_TEXT      = "5013";
    public static final String USERNAME_DESCRIPTION                             = "5014";
    public static final String PASSWORD_DESCRIPTION                             = "5015";
    public static final String DATASOURCE_DESCRIPTION                           = "5016";

    /**
     * The ids run contiguously from 5000 to 5020, the tables folder's two taking 5019 and 5020.
     * 5020 is the highest value defined in this interface.
     */
    public static final String DB2400V4R5_CAPTUREWIZARD_GROUP_LABEL            = "5017";
    /**
     * A field declared here with the same name as one in oracle.mtg.plugin.ui.ResConsts would hide
     * the inherited field for code that reads it through this interface. New names therefore need
     * checking against the parent, just as new numbers need checking against those already in use.
     */
    public static final String PLUGIN_NAME_LABEL                                = "5018";
}
