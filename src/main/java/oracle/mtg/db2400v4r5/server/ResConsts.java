/*
 * Declares constant string codes and three short kind codes, inheriting further constants from the
 * plugin-level interface it extends. The string codes run from 3501 to 3580 in one consecutive
 * block, with each value used exactly once, so a new code should take the next free value, 3581.
 * Runs of four related codes (LOADING_X, LOADING_Y, LOADED_X, X_LOADED) repeat for indexes,
 * constraints, views, users, privileges and UDTs.
 */
package oracle.mtg.db2400v4r5.server;

/**
 * Constants declared here hide any inherited constant with the same name, so reusing a parent name
 * changes what unqualified references in implementing classes resolve to.
 */
public interface ResConsts extends oracle.mtg.plugin.server.ResConsts
{
    /**
     * Interface fields are implicitly public, static and final, and these are compile-time
     * constants, so classes that use them inline the values and must be recompiled when a value
     * changes.
     */
    static final String PLUGIN_LABEL = "3501";
    static final String PLUGIN_VERSION =  "3502";
    static final String PLUGIN_DESCRIPTION =  "3503";
    static final String MASTER_DATABASE = "3504";
    static final String NOT_V4R3_DATABASE = "3505";
    static final String LOADING_INDEXES = "3506";
    static final String LOADING_INDEX = "3507";
    static final String LOADED_INDEXES = "3508";
    static final String INDEXES_LOADED = "3509";
    static final String LOADING_CONSTRAINTS = "3510";
    static final String LOADING_CONSTRAINT = "3511";
    static final String LOADED_CONSTRAINTS = "3512";
    static final String CONSTRAINTS_LOADED = "3513";
    static final String LOADING_VIEWS = "3514";
    static final String LOADING_VIEW = "3515";
    static final String LOADED_VIEWS = "3516";
    static final String VIEWS_LOADED = "3517";
    static final String LOADING_USERS = "3518";
    static final String LOADING_USER = "3519";
    static final String LOADED_USERS = "3520";
    static final String USERS_LOADED = "3521";
    static final String CRTLIB_FAIL = "3522";
    static final String CRTLIB_SUCCESS = "3523";
    static final String CRTSAVF_FAIL = "3524";
    static final String CRTSAVF_SUCCESS = "3525";
    static final String FTP_SAVEFILE_FAIL = "3526";
    static final String FTP_SAVEFILE_SUCCESS = "3527";
    static final String RSTOBJ_COMM_FAIL = "3528";
    static final String RSTOBJ_COMM_SUCCESS = "3529";
    static final String DORST_COMM_FAIL = "3530";
    static final String DORST_COMM_SUCCESS = "3531";
    static final String DORST_PROG_FAIL = "3532";
    static final String DORST_PROG_SUCCESS = "3533";
    static final String CREATE_OMWB_DIR = "3534";
    static final String PREPARE_SAVEFILE = "3535";
    static final String FTP_SAVEFILE = "3536";
    static final String RESTORE_OBJ = "3537";
    static final String CREATE_DORST = "3538";
    static final String CALL_DORST = "3539";
    static final String LOADING_PRIVILEGES = "3540";
    static final String LOADING_PRIVILEGE = "3541";
    static final String LOADED_PRIVILEGES = "3542";
    static final String PRIVILEGES_LOADED = "3543";
    static final String CLRLIB_COMM_FAIL = "3544";
    static final String CLRLIB_COMM_SUCCESS = "3545";
    static final String CALL_CLRLIB = "3546";
    static final String LOADING_UDTS = "3547";
    static final String LOADING_UDT = "3548";
    static final String LOADED_UDTS = "3549";
    static final String UDTS_LOADED = "3550";
    static final String NO_TABLE_COLS_DEFINED = "3551";
    static final String TABLE_NOT_MAPPED_TO_OM = "3552";
    static final String NO_PK_COLS_DEFINED = "3553";
    static final String PK_NOT_MAPPED_TO_OM = "3554";
    static final String NO_UNIQUE_KEY_COLS_DEFINED = "3555";
    static final String UNIQUE_KEY_NOT_MAPPED_TO_OM = "3556";
    static final String NO_INDEX_COLS_DEFINED = "3557";
    static final String INDEX_NOT_MAPPED_TO_OM = "3558";
    static final String NO_FK_COLS_DEFINED = "3559";
    static final String FK_NOT_MAPPED_TO_OM = "3560";
    static final String FAILED_TO_INSERT_ROW = "3561";
    static final String LOADING = "3562";
    static final String FAILED_TO_MAP_TRIGGER = "3563";
    static final String FAILED_TO_MAP_STORED_PROCEDURE = "3564";
    static final String FAILED_TO_MAP_PRIVILEGE = "3565";
    static final String FAILED_TO_MAP_DEPENDENCIES = "3566";
    static final String FAILED_TO_MAP_VIEW = "3567";
    static final String FAILED_TO_MAP_TABLESPACE = "3568";
    static final String FAILED_TO_MAP_USER = "3569";
    static final String FAILED_TO_MAP_ROLE = "3570";
    static final String FAILED_TO_MAP_TABLE = "3571";
    static final String FAILED_TO_MAP_SYNONYM = "3572";
    static final String FAILED_TO_MAP_CHECK = "3573";
    static final String FAILED_TO_MAP_UNIQUE_CONT = "3574";
    static final String FAILED_TO_MAP_PRIMARY_KEY = "3575";
    static final String FAILED_TO_MAP_FOREIGN_KEY = "3576";
    static final String FAILURE_MAPPING_PRIVILEGES = "3577";
    static final String FAILED_TO_MAP_RULE = "3578";
    static final String FAILED_TO_MAP_UNIQUE_KEY = "3579";
    static final String FAILED_TO_MAP_INDEX = "3580";

    /**
     * These are short values 1, 2 and 3, kept apart from the string codes; each is distinct, so a
     * key kind can be identified by a plain equality test.
     */
    static final short PRIMARY_KEY = 1;
    static final short UNIQUE_KEY = 2;
    static final short INDEX_KEY = 3;
}
