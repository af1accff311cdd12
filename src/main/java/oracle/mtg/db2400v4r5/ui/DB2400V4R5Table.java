/*
 * Tree node for one captured table, removed with kind "T". Its bottom panel asks the service for
 * the columns of table getId() in database getParentId(). It lists one row per column (name,
 * trimmed type, length and default value) under matching bundle headers.
 */
package oracle.mtg.db2400v4r5.ui;

import java.util.Vector;

import oracle.ewt.EwtComponent;
import oracle.mtg.db2400v4r5.server.Column;
import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationUI.MTGAccessibility;

/**
 * Tree node for one table, tagged "T". The bottom panel lists its columns.
 */
public class DB2400V4R5Table extends DB2400V4R5SingleTreeNode implements MTGAccessibility {

    /**
     * Static, so every table node shares it, and each constructor sets it again to the same bundle
     * string.
     */
    static String m_accessibleName;
    static String m_accessibleDescription;

    public DB2400V4R5Table(String help, String name, String owner, int id, int parentId) {
        super(help, name, owner, id, parentId, "T");
        m_accessibleName = m_res.getString(ResConsts.ACCESSIBILITY_TABLE_NAME);
        m_accessibleDescription = m_res.getString(ResConsts.ACCESSIBILITY_TABLE_DESCRIPTION);
    }

    public String getIconFile() {
        return "images/table.gif";
    }

    public String getImageFile() {
        return "images/table_B.gif";
    }

    protected String bottomPanelLabel() {
        return m_res.getString(oracle.mtg.plugin.ui.ResConsts.TABLE_DATA);
    }

    protected EwtComponent bottomPanel() {
        Vector rows = new Vector();
        try {
            // If fetching the columns throws MigrationSQLException, an alert is shown and rows
            // stays empty. The panel is still returned, showing the headers only.
            Column cols[] = m_service.getTableColumns(getParentId(), getId());
            for (int ii = 0; ii < cols.length; ii++) {
                // The length goes through String.valueOf because each row is a String[] for
                // listPanel.
                rows.addElement(new String[] {cols[ii].name, cols[ii].type.trim(),
                                              String.valueOf(cols[ii].length), cols[ii].defaultValue});
            }
        } catch (MigrationSQLException e) {
            issueAlert(e.reason);
        }
        return listPanel(new String[] {m_res.getString(oracle.mtg.plugin.ui.ResConsts.NAME),
                                       m_res.getString(ResConsts.TYPE).trim(),
                                       m_res.getString(oracle.mtg.plugin.ui.ResConsts.COLUMN_LENGTH),
                                       m_res.getString(oracle.mtg.plugin.ui.ResConsts.DEFAULT_VALUE)}, rows);
    }

    public String getAccessibleName() {
        return m_accessibleName;
    }

    public String getAccessibleDescription() {
        return m_accessibleDescription;
    }

    public boolean getNodeLabel() {
        return true;
    }
}
