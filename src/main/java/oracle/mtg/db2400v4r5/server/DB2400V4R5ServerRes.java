/*
 * Supplies the DB2400 V4R5 plug-in's user-facing strings. These cover the plug-in label, version
 * and description, and progress messages for loading indexes, constraints, views, users,
 * privileges and types. They also cover the outcome of each source-side library, save file,
 * restore and DORST step, and the messages for objects that fail to map. A lookup checks the
 * contents table first and then falls through to the PlugInServerRes bundle, which the constructor
 * attaches as parent. The setParent override accepts only the first non-null parent, so that link
 * cannot be replaced later.
 */
package oracle.mtg.db2400v4r5.server;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * The key constants used in contents are reached through ResConsts. ResourceBundle.getBundle loads
 * the bundle by this class name and creates it through the public no-argument constructor.
 */
public class DB2400V4R5ServerRes extends ListResourceBundle implements ResConsts
{
    
    /* Bundle of strings for internationalization.
     * The key values used here MUST be unique
     */
    static final Object[][] contents =
    {
        {PLUGIN_LABEL, "DB2400 V4R5"},
        {PLUGIN_VERSION,"DB2400 V4R5 Release 9.2.0.1.0 Production"},
        {PLUGIN_DESCRIPTION, "DB2400 V4R5 to Oracle 8i Plugin developed by MTG Group 2001"}, 
        {MASTER_DATABASE," : DB2400 V4R5 Database"},
        {NOT_V4R3_DATABASE,"Only DB2400 V4R3 and V4R5 databases can be captured."},
        {LOADING_INDEXES,"Loading Indexes"},
        {LOADING_INDEX,"Loading Index "},
        {LOADED_INDEXES, "Loaded Indexes"},
        {INDEXES_LOADED, "Indexes Loaded: "},
        {LOADING_CONSTRAINTS, "Loading Constraints"},
        {LOADING_CONSTRAINT, "Loading Constraint "},
        {LOADED_CONSTRAINTS, "Loaded Constraints"},
        {CONSTRAINTS_LOADED, "Constraints Loaded: "},
        {LOADING_VIEWS,"Loading Views"},
        {LOADING_VIEW,"Loading View "},
        {LOADED_VIEWS, "Loaded Views"},
        {VIEWS_LOADED, "Views Loaded: "},
        {LOADING_USERS,"Loading Users"},
        {LOADING_USER,"Loading User "},
        {LOADED_USERS, "Loaded Users"},
        {USERS_LOADED, "Users Loaded: "},
        {CRTLIB_FAIL, "CRTLIB command did not complete successfully. Library name may already exist"},
        {CRTLIB_SUCCESS, "CRTLIB command completed successfully"},
        {CRTSAVF_FAIL, "CRTSAVF command did not complete successfully. SAVEFILE object may already exist"},
        {CRTSAVF_SUCCESS, "CRTSAVF command completed successfully"},
        {FTP_SAVEFILE_FAIL, "Did not FTP SAVEFILE successfully. Addin functionality cannot complete"},
        {FTP_SAVEFILE_SUCCESS, "FTPed SAVEFILE successfully"},
        {RSTOBJ_COMM_FAIL,"Did not complete RSTOBJ command successfully. RSTOBJ command may have been run previously"},
        {RSTOBJ_COMM_SUCCESS, "Completed RSTOBJ command successfully"},
        {DORST_COMM_FAIL,"Did not complete DORST command successfully. DOSRT command may have been run previously"},
        {DORST_COMM_SUCCESS, "Completed DORST command successfully"},
        {DORST_PROG_FAIL,"Did not execute DORST program successfully. DORST may have been executed previously"},
        {DORST_PROG_SUCCESS, "DORST program executed successfully"},
        {CREATE_OMWB_DIR, "Creating OMWB directory on source system..."},
        {PREPARE_SAVEFILE, "Preparing SAVEFILE..."},
        {FTP_SAVEFILE, "FTPing SAVEFILE to source system (1 MB)..."},
        {RESTORE_OBJ,"Restoring objects from SAVEFILE ..."},
        {CREATE_DORST,"Creating the DORST command ..."},
        {CALL_DORST,"Calling the DORST command ..."},
        {CALL_CLRLIB,"Calling the CLRLIB command ..."},
		{LOADING_PRIVILEGES,"Loading Privileges"},
        {LOADING_PRIVILEGE,"Loading Privileges For : "},
        {LOADED_PRIVILEGES, "Loaded Privileges"},
        {PRIVILEGES_LOADED, "Privileges Loaded: "},
        {CLRLIB_COMM_FAIL, "Did not complete CLRLIB command successfully"},
        {CLRLIB_COMM_SUCCESS, "Completed CLRLIB command successfully"},
        {LOADING_UDTS, "Loading Distinct Types"},
        {LOADING_UDT, "Loading Distinct Type "},
        {LOADED_UDTS, "Loaded Distinct Types"},
        {UDTS_LOADED, "Distinct Types Loaded: "},
        {NO_TABLE_COLS_DEFINED, "No column definitions available for table"},
        {TABLE_NOT_MAPPED_TO_OM, "Table will not be mapped to Oracle Model."},
        {NO_PK_COLS_DEFINED, "No column definitions available for primary key"},
        {PK_NOT_MAPPED_TO_OM, "Primary key will not be mapped to Oracle Model."},
        {NO_UNIQUE_KEY_COLS_DEFINED, "No column definitions available for unique key"},
        {UNIQUE_KEY_NOT_MAPPED_TO_OM, "Unique key will not be mapped to Oracle Model."},
        {NO_INDEX_COLS_DEFINED, "No column definitions available for index"},
        {INDEX_NOT_MAPPED_TO_OM, "index will not be mapped to Oracle Model."},
        {NO_FK_COLS_DEFINED, "No column definitions available for foreign key"},
        {FK_NOT_MAPPED_TO_OM, "Foreign key will not be mapped to Oracle Model."},
        {FAILED_TO_INSERT_ROW, "Failed to insert row into table: "},
        {LOADING, "Loading"},
        {FAILED_TO_MAP_TRIGGER, "Failed to map trigger: "},
        {FAILED_TO_MAP_STORED_PROCEDURE, "Failed to map strored procedure: "},
        {FAILED_TO_MAP_PRIVILEGE, "Failed to map privilege: "},
        {FAILED_TO_MAP_DEPENDENCIES, "Failed to map dependencies: "},
        {FAILED_TO_MAP_VIEW, "Failed to map view: "},
        {FAILED_TO_MAP_TABLESPACE, "Failed to map tablespace: "},
        {FAILED_TO_MAP_USER, "Failed to map user: "},
        {FAILED_TO_MAP_ROLE, "Failed to map role: "},
        {FAILED_TO_MAP_TABLE, "Failed to map table: "},
        {FAILED_TO_MAP_SYNONYM, "Failed to map synonym: "},
        {FAILED_TO_MAP_CHECK, "Failed to map check constraint: "},
        {FAILED_TO_MAP_UNIQUE_CONT, "Failed to map unique constraint: "},
        {FAILED_TO_MAP_PRIMARY_KEY, "Failed to map primary key: "},
        {FAILED_TO_MAP_FOREIGN_KEY, "Failed to map foreign key: "},
        {FAILURE_MAPPING_PRIVILEGES, "Failed to create any privileges: "},
        {FAILED_TO_MAP_RULE, "Failed to map rule: "},
        {FAILED_TO_MAP_UNIQUE_KEY, "Failed to map unique key: "},
        {FAILED_TO_MAP_INDEX, "Failed to map index: "},
    };

    /**
     * Returns the shared static array itself, not a copy. ListResourceBundle reads it when it
     * first builds its key lookup, so each key resolves to the string beside it.
     */
    public Object [][] getContents()
    {
        return contents;
    }
    
    /**
     * Must stay public and argument-free so that ResourceBundle.getBundle can create the bundle
     * reflectively.
     */
    public DB2400V4R5ServerRes() {
        
	// Any key missing from contents resolves through PlugInServerRes. If that bundle cannot be
	// found, getBundle throws MissingResourceException and construction fails.
	setParent(ResourceBundle.getBundle("oracle.mtg.plugin.server.PlugInServerRes"));
	
    }
    
    /**
     * Set the bundle's parent so that any missing
     * resources are delegated to the parent
     */
    protected void setParent(ResourceBundle parent) {
        
        // A null argument is ignored. Once m_parent is set, every later call is ignored, so the
        // PlugInServerRes parent chosen in the constructor stays in place.
        if(parent != null && m_parent == null) {
            m_parent = parent;
            // Lookups follow the superclass's parent link; m_parent only records that a parent has
            // already been chosen.
            super.setParent(parent);
        }
    }
    
    /**
     * A non-null value means the parent is locked. This initializer runs before the constructor
     * body, so it does not clear the parent set there.
     */
    private ResourceBundle m_parent = null;
    
}
