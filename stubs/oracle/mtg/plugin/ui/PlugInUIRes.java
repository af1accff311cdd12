/* Stand-in for the workbench's plug-in UI resource bundle: a plain text for each key. */
package oracle.mtg.plugin.ui;

import java.util.ListResourceBundle;

public class PlugInUIRes extends ListResourceBundle implements ResConsts
{
  protected Object[][] getContents()
  {
    return new Object[][] {
      {BASETYPE, "Base Type"},
      {FAILED_TO_GET_USERTYPES, "Failed to get the user defined types: "},
      {FAILED_TO_GET_VIEWS, "Failed to get the views: "},
      {NULLS_ALLOWED, "Nulls Allowed"},
      {PRECISION, "Precision"},
      {SCALE_LENGTH, "Scale/Length"},
      {TYPE_DATA, "Type Data"},
      {UC_DATA, "Unique Constraint Data"},
      {USER_DATA, "User Data"},
      {USER_ID, "User Id"},
      {USER_TYPES, "User Defined Types"},
      {VIEWS, "Views"},
      {NAME, "Name"},
      {OWNER, "Owner"},
      {TABLE, "Table"},
      {REFERENCED_TABLE, "Referenced Table"},
      {TABLE_DATA, "Table Data"},
      {INDEX_DATA, "Index Data"},
      {PK_DATA, "Primary Key Data"},
      {FK_DATA, "Foreign Key Data"},
      {COLUMN_LENGTH, "Length"},
      {DEFAULT_VALUE, "Default"},
      {BASE_OBJECT, "Base Object"},
      {DATABASES, "Databases"},
      {HOST_NAME, "Host Name"},
      {SQL_TEXT, "SQL Text"},
      {APPLY, "&Apply"},
      {REVERT, "&Revert"},
      {REMOVE, "Remove"},
      {REMOVE_ALL, "Remove All"}
    };
  }
}
