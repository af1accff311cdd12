package oracle.mtg.db2400v4r5.ui;

import java.util.Vector;

import oracle.ewt.EwtComponent;
import oracle.mtg.db2400v4r5.server.Column;
import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationUI.MTGAccessibility;

/**
 * Tree node for one index, or one key when a subclass gives another keyType(). Its bottom panel
 * lists the key's columns.
 */
public class DB2400V4R5Index extends DB2400V4R5SingleTreeNode implements MTGAccessibility {

    static String m_accessibleName;
    static String m_accessibleDescription;
    private int m_tableId;
    private boolean m_unique;

    /**
     * @param id the id of the indexed table
     * @param indId the id of the index or key
     * @param owner the name of the indexed table
     */
    public DB2400V4R5Index(String help, int id, int indId, String indName, String owner,
                           boolean unique, int parentId, String kind) {
        super(help, indName, owner, indId, parentId, kind);
        m_tableId = id;
        m_unique = unique;
        m_accessibleName = m_res.getString(ResConsts.ACCESSIBILITY_INDEX_NAME);
        m_accessibleDescription = m_res.getString(ResConsts.ACCESSIBILITY_INDEX_DESCRIPTION);
    }

    public int getTableId() {
        return m_tableId;
    }

    /* 1 for a primary key, 2 for a unique constraint and 3 for an index, as server.ResConsts
     * numbers them. */
    protected short keyType() {
        return oracle.mtg.db2400v4r5.server.ResConsts.INDEX_KEY;
    }

    /* An index or key is removed by its table id, with its own id as the constraint id. */
    protected void removeSchemaObject() {
        m_service.removeSchemaObject(m_tableId, m_kind, getParentId(), getId());
    }

    protected String getSecondLabelName() {
        return m_res.getString(oracle.mtg.plugin.ui.ResConsts.TABLE) + ":";
    }

    protected String bottomPanelLabel() {
        return m_res.getString(oracle.mtg.plugin.ui.ResConsts.INDEX_DATA);
    }

    protected EwtComponent bottomPanel() {
        Vector rows = new Vector();
        try {
            Column cols[] = m_service.getIndexColumns(getParentId(), m_tableId, getId(), keyType());
            for (int ii = 0; ii < cols.length; ii++) {
                rows.addElement(new String[] {String.valueOf(ii + 1), cols[ii].name});
            }
        } catch (MigrationSQLException e) {
            issueAlert(e.reason);
        }
        return listPanel(new String[] {"#", m_res.getString(oracle.mtg.plugin.ui.ResConsts.NAME)}, rows);
    }

    public String getIconFile() {
        return "images/index.gif";
    }

    public String getImageFile() {
        return "images/index_B.gif";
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
