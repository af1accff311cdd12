/*
 * Supplies the DB2/400 V4R5 UI strings as a list resource bundle keyed by ResConsts constants,
 * with the generic bundle PlugInUIRes as its fallback. The constructor links that fallback through
 * the guarded setParent, so a key missing from contents is looked up in PlugInUIRes by the
 * standard ResourceBundle chain. getContents hands ListResourceBundle the static table, which it
 * reads on the first lookup. The guard in setParent keeps the fallback fixed once it is set, so a
 * later parent assignment cannot replace it.
 */
package oracle.mtg.db2400v4r5.ui;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Implements both ResConsts interfaces so the table can name their key constants unqualified; a
 * constant name declared in both would make such a use ambiguous and fail to compile, so that key
 * would have to be written with its interface name, as other classes do with
 * oracle.mtg.plugin.ui.ResConsts.
 */
public class DB2400V4R5UIRes extends ListResourceBundle
        implements ResConsts, oracle.mtg.plugin.ui.ResConsts {

    // Only the first non-null parent is accepted.
    protected void setParent(ResourceBundle parent) {
        // Example: the constructor's call with the PlugInUIRes bundle finds m_parent null and sets
        // both fields. A later call with any other bundle, such as one ResourceBundle.getBundle
        // may make when it links bundles by locale, sees m_parent set and is ignored. A null
        // argument is ignored even before a parent exists, so it never clears the chain.
        if ((parent != null) && (m_parent == null)) {
            // m_parent only records that a parent has been accepted; the lookup chain itself uses
            // the parent kept by ResourceBundle, which the next line sets.
            m_parent = parent;
            // Without this call the superclass would not know the parent, and getObject would
            // throw MissingResourceException for keys defined only in PlugInUIRes instead of
            // falling back to them.
            super.setParent(parent);
        }
    }

    /**
     * The initializer runs before the constructor body, so it cannot wipe the parent the
     * constructor sets; m_parent stays null only until that first accepted call.
     */
    private ResourceBundle m_parent = null;

    /**
     * Each instance loads PlugInUIRes for the default locale; if that bundle cannot be found,
     * getBundle throws MissingResourceException and this constructor fails with it, so this bundle
     * cannot be created without its fallback.
     */
    public DB2400V4R5UIRes() {
        // getBundle caches the bundles it loads, so repeated constructions normally reuse the same
        // PlugInUIRes instance rather than loading it again.
        setParent(ResourceBundle.getBundle("oracle.mtg.plugin.ui.PlugInUIRes"));
    }
    /**
     * Returns the shared static array itself, not a copy. ListResourceBundle builds its lookup
     * table from it on the first key request, so changes made to the array after that first
     * request are not seen by that instance.
     */
    public Object[][] getContents()
    { return contents; }
    /**
     * Each row is a key followed by its string. If a key appears twice, the later row replaces the
     * earlier one. ACCESSIBILITY_SYNONYM_DESCRIPTION appears twice, so the value near the end is
     * the one returned. Several values keep a trailing space, a
     * leading space or a leading newline, such as VIEW_LOG, PARSE_SUCCESSFUL and the descriptions
     * ending in "is ". Trimming them changes the spacing wherever they are joined to other text.
     */
    static final Object[][] contents = new Object[][]
                                                   {
                    
                     {CAPTURE_VERSION, "DB2/400 V4R5 Capture Version 1.3.1.0.0 Production"},

                    {DB2_400_V4R3_SOURCE, "&DB2/400 V4R5 Source Model"},
                    {DB2_400_V4R3_SOURCEDESC, "Source Model of DB2/400 V4R5 data dictionary"},
               
                    {FUNCTION, "&Function"},
                    {RETURN_VALUE, "Return &Value:"},
                    {PROCEDURE, "Pr&ocedure"},
                    {GENERATE_EXCEPTIONS, "Generate &Exceptions"},
                    {GENERATE_DEBUG_INFO, "Generate &Debug Info"},
                    {ADD_PROCEDURE_NAME, "Add procedure &name to local variables"},
                    {GENERATE_COMMENTS, "Generate &Comments"},
                   
                    {USE_COLUMN_NAME_ALIASES, "&Use column name aliases in reference cursor"},
                    {APPEND_PROCEDURE_NAME, "A&ppend procedure name to temp table"},
                    {GENERATE_O8I_TEMP_TABLES, "Generate Oracle&8i temp tables"},
                    {MORE_RESERVED_WORDS, "Allow 'Reserved &Words' in table names"},
                    {TYPE_OF_RESULT_SET, "Type of Result Set:"},
                    {SINGLE_RESULT_SET, "Single Result Set"},
                    {POWER_BUILDER, "Power Builder"},
                    {MULTIPLE_OUTPUT_ARGUMENTS, "Multiple Output Arguments"},
                    {PARAMETER_HANDLING, "Parameter Handling:"},
                    {DEFAULT, "Default"},
                    {MAKE_VARIABLE_INOUT, "Make variable In-Out"},
                    {ADD_INOUT_VARIABLE, "Add In-Out Variable"},
                   
                    {PARSE_OPTIONS, "&Parse Options"},
                    {ERROR_HAS_OCCURED, "An error has occured, no preferences were found in repository"},
                    {AUTO_SELECT, "&Auto Select"},
                    {CHECKS, "Check Constraints"},
                    {FKS, "Foreign Keys"},
                    {INDEXES, "Indexes"},
                    {RULES, "Rules"},
                    {TYPE, "Type "},
                    {TABLES, "Tables"},
                    {PRK, "Primary Keys"},
                    {UNC, "Unique Constraints"},
                    {VIEW_LOG, "\nView Log Window for details."},
                    {PARSE_SUCCESSFUL, " was successfully parsed - you can view the result in the Oracle Model."},
                    {REPLICATE_TRANCOUNT, "Emulate @@TRANCOUNT"},
   
                    {ACCESSIBILITY_DATABASES_NAME, "DB2 four hundred Databases"},
                    {ACCESSIBILITY_DATABASES_DESCRIPTION, "you currently have the databases folder tree item selected"},
                    {ACCESSIBILITY_DATABASE_NAME, "DB2 four hundred Database"},
                    {ACCESSIBILITY_DATABASE_DESCRIPTION, "You are currently in the databases folder. Selected database is "},
                    {ACCESSIBILITY_LOGINS_NAME, "DB2 four hundred Logins"},
                    {ACCESSIBILITY_LOGINS_DESCRIPTION, "you currently have the logins folder tree item selected"},
                    {ACCESSIBILITY_LOGIN_NAME, "DB2 four hundred Login"},
                    {ACCESSIBILITY_LOGIN_DESCRIPTION, "You are currently in the logins folder. Selected login is "},
                    {ACCESSIBILITY_CHECKS_NAME, "DB2 four hundred Check Constraints"},
                    {ACCESSIBILITY_CHECKS_DESCRIPTION, "you currently have the check constraints folder tree item selected"},
                    {ACCESSIBILITY_CHECK_NAME, "DB2 four hundred Check Constraint"},
                    {ACCESSIBILITY_CHECK_DESCRIPTION, "You are currently in the check constraints folder. Selected check constraint is "},
                    {ACCESSIBILITY_FOREIGN_KEYS_NAME, "DB2 four hundred Foreign Keys"},
                    {ACCESSIBILITY_FOREIGN_KEYS_DESCRIPTION, "you currently have the foreign keys folder tree item selected"},
                    {ACCESSIBILITY_FOREIGN_KEY_NAME, "DB2 four hundred Foreign Key"},
                    {ACCESSIBILITY_FOREIGN_KEY_DESCRIPTION, "You are currently in the foreign keys folder. Selected foreign key is "},
                    {ACCESSIBILITY_GROUPS_NAME, "DB2 four hundred Groups"},
                    {ACCESSIBILITY_GROUPS_DESCRIPTION, "you currently have the groups folder tree item selected"},
                    {ACCESSIBILITY_GROUP_NAME, "DB2 four hundred Group"},
                    {ACCESSIBILITY_GROUP_DESCRIPTION, "You are currently in the groups folder. Selected group is "},
                    {ACCESSIBILITY_INDEXS_NAME, "DB2 four hundred Indexes"},
                    {ACCESSIBILITY_INDEXS_DESCRIPTION, "you currently have the indexes folder tree item selected"},
                    {ACCESSIBILITY_INDEX_NAME, "DB2 four hundred Index"},
                    {ACCESSIBILITY_INDEX_DESCRIPTION, "You are currently in the indexes keys folder. Selected index is "},
                    {ACCESSIBILITY_PROCEDURES_NAME, "DB2 four hundred Stored Procedures"},
                    {ACCESSIBILITY_PROCEDURES_DESCRIPTION, "you currently have the stored procedures folder tree item selected"},
                    {ACCESSIBILITY_PROCEDURE_NAME, "DB2 four hundred Stored Procedure"},
                    {ACCESSIBILITY_PROCEDURE_DESCRIPTION, "You are currently in the stored procedures folder. Selected stored procedure is "},
                    {ACCESSIBILITY_RULES_NAME, "DB2 four hundred Rules"},
                    {ACCESSIBILITY_RULES_DESCRIPTION, "you currently have the rules folder tree item selected"},
                    {ACCESSIBILITY_RULE_NAME, "DB2 four hundred Rule"},
                    {ACCESSIBILITY_RULE_DESCRIPTION, "You are currently in the rules folder. Selected rule is "},
                    {ACCESSIBILITY_TABLES_NAME, "DB2 four hundred Tables"},
                    {ACCESSIBILITY_TABLES_DESCRIPTION, "you currently have the tables folder tree item selected"},
                    {ACCESSIBILITY_TABLE_NAME, "DB2 four hundred Table"},
                    {ACCESSIBILITY_TABLE_DESCRIPTION, "You are currently in the tables folder. Selected table is "},
                    {ACCESSIBILITY_TRIGGERS_NAME, "DB2 four hundred Triggers"},
                    {ACCESSIBILITY_TRIGGERS_DESCRIPTION, "you currently have the triggers folder tree item selected"},
                    {ACCESSIBILITY_TRIGGER_NAME, "DB2 four hundred Trigger"},
                    {ACCESSIBILITY_TRIGGER_DESCRIPTION, "You are currently in the triggers folder. Selected trigger is "},
                    {ACCESSIBILITY_USER_NAME, "DB2 four hundred User"},
                    {ACCESSIBILITY_USER_DESCRIPTION, "You are currently in the users folder. Selected user is "},
                    {ACCESSIBILITY_USER_DEF_TYPES_NAME, "DB2 four hundred User Defined Types"},
                    {ACCESSIBILITY_USER_DEF_TYPES_DESCRIPTION, "you currently have the user defined types folder tree item selected"},
                    {ACCESSIBILITY_USER_DEF_TYPE_NAME, "DB2 four hundred User Defined Type"},
                    {ACCESSIBILITY_USER_DEF_TYPE_DESCRIPTION, "You are currently in the user defined types folder. Selected user defined type is "},
                    {ACCESSIBILITY_VIEWS_NAME, "DB2 four hundred Views"},
                    {ACCESSIBILITY_VIEWS_DESCRIPTION, "you currently have the views folder tree item selected"},
                    {ACCESSIBILITY_VIEW_NAME, "DB2 four hundred View"},
                    {ACCESSIBILITY_VIEW_DESCRIPTION, "You are currently in the views folder. Selected view is "},
                    {ACCESSIBILITY_PRIMARY_KEYS_NAME, "DB2 four hundred Primary Keys"},
                    {ACCESSIBILITY_PRIMARY_KEYS_DESCRIPTION, "you currently have the primary keys folder tree item selected"},
                    {ACCESSIBILITY_PRIMARY_KEY_NAME, "DB2 four hundred Primary Key"},
                    {ACCESSIBILITY_PRIMARY_KEY_DESCRIPTION, "You are currently in the primary keys folder. Selected primary key is "},
                    {ACCESSIBILITY_UNIQUE_CONSTRAINTS_NAME, "DB2 four hundred Unique Constraints"},
                    {ACCESSIBILITY_UNIQUE_CONSTRAINTS_DESCRIPTION, "you currently have the unique constraints folder tree item selected"},
                    {ACCESSIBILITY_UNIQUE_CONSTRAINT_NAME, "DB2 four hundred Unique Constraint"},
                    {ACCESSIBILITY_UNIQUE_CONSTRAINT_DESCRIPTION, "You are currently in the unique constraints folder. Selected unique constraint key is "},
                    {ACCESSIBILITY_SS2K_FN_RETURN_VALUE, "You may enter a return value here "},
                    {ACCESSIBLE_SS2K_CHECKBOX_TEXT, "You are on a CheckBox labeled by "},
                    {ACCESSIBLE_SS2K_CHOICE_TEXT, "You are on a pop-up menu containing the following choices,     "},
        {ACCESSIBILITY_SYNONYMS_NAME, "DB2 four hundred Synonyms"},
                    {ACCESSIBILITY_SYNONYMS_DESCRIPTION, "you currently have the synonyms folder tree item selected"},
                    {ACCESSIBILITY_SYNONYM_NAME, "DB2 four hundred Synonym"},
                    {ACCESSIBILITY_SYNONYM_DESCRIPTION, "You are currently in the synonyms folder. Selected synonyms is "},
                    {USERNAME_DESCRIPTION, "this control is used to display the DB2 four hundred system administrator login ID. "},
                    {PASSWORD_DESCRIPTION, "this control enables you to enter the password for the DB2 four hundred system administrator login ID"},
                    {DATASOURCE_DESCRIPTION, "this control enables you to specify the DB2 four hundred Data Source Name"},
                    {DB2400V4R5_CAPTUREWIZARD_GROUP_LABEL, "IBM DB2/400 Login Information"},
                    {PLUGIN_NAME_LABEL, "DB2 Four Hundred"},
                    {ENTER_DSN, "Enter the User Name, Password and Host Name to attach to the AS/400 system on which the DB2 database resides."},
      {SYNONYM_DATA,"Synonym Base Object Details"},
{PUBLSYNS, "Synonyms - Public "},
{PRIVSYNS, "Synonyms - Private "},
{SYNONYMS, "Synonyms"},
{ACCESSIBILITY_SYNONYM_DESCRIPTION,"You are currently in the synonyms folder on synonym "},
{SYSPRIVS, "System Privileges"},
{USERS, "Users"},
{DATABASE_NAME, "Database"},
                 };
}
