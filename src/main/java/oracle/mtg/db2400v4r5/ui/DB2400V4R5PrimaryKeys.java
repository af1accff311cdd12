/*
 * Primary key folder built on the index folder. It passes the kind "PK", fetches the list with
 * getPrimaryKeys instead of getIndices and wraps each entry in a DB2400V4R5PrimaryKey. The
 * inherited getAllChildren, table header and node label stay as they are.
 */
package oracle.mtg.db2400v4r5.ui;

import oracle.mtg.db2400v4r5.server.Index;
import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationUI.MTGAccessibility;
import oracle.mtg.migrationUI.MigrationUI;

/**
 * Folder node that lists the primary keys of the database whose id is m_parentId.
 */
public class DB2400V4R5PrimaryKeys extends DB2400V4R5Indexes implements MTGAccessibility {

    static String m_accessibleName;
    static String m_accessibleDescription;

    public DB2400V4R5PrimaryKeys() {
        super("PK");
        addHelpButton(MigrationUI.ACTIVE_PLUGIN, "sm_primarykeys");
        m_accessibleName = m_res.getString(ResConsts.ACCESSIBILITY_PRIMARY_KEYS_NAME);
        m_accessibleDescription = m_res.getString(ResConsts.ACCESSIBILITY_PRIMARY_KEYS_DESCRIPTION);
    }

    public String getAccessibleName() {
        return m_accessibleName;
    }

    public String getAccessibleDescription() {
        return m_accessibleDescription;
    }

    protected String getAllLabel() {
        return m_res.getString(ResConsts.PRK);
    }

    protected DB2400V4R5Index newNode(Index ind) {
        return new DB2400V4R5PrimaryKey("sm_primarykey", ind, m_parentId);
    }

    /**
     * On a service error it alerts and returns null, and the inherited getAllChildren then keeps
     * the previous children.
     */
    protected Index[] getIndices(int id) {
        Index[] inds = null;
        try {
            inds = m_service.getPrimaryKeys(id);
        } catch (MigrationSQLException e) {
            issueAlert(e.toString());
        }
        return inds;
    }
}
