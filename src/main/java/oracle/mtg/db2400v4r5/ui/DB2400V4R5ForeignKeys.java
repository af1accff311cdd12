/*
 * Folder node whose children are the foreign keys of the database with id m_parentId.
 * getAllChildren fetches them from the service on each call and wraps each one in a
 * DB2400V4R5ForeignKey with that database as parent. The folder page lists them with the
 * referencing table under a table header, and removing all passes the kind "F".
 */
package oracle.mtg.db2400v4r5.ui;

import oracle.mtg.db2400v4r5.server.ForeignKey;
import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationUI.MTGAccessibility;
import oracle.mtg.migrationUI.MigrationUI;

/* folder node that contains the DB2400 foreign keys */
public class DB2400V4R5ForeignKeys extends DB2400V4R5AllTreeNode implements MTGAccessibility {

    static String m_accessibleName;
    static String m_accessibleDescription;

    public DB2400V4R5ForeignKeys() {
        super("F");
        addHelpButton(MigrationUI.ACTIVE_PLUGIN, "sm_foreignkeys");
        m_accessibleName = m_res.getString(ResConsts.ACCESSIBILITY_FOREIGN_KEYS_NAME);
        m_accessibleDescription = m_res.getString(ResConsts.ACCESSIBILITY_FOREIGN_KEYS_DESCRIPTION);
    }

    public String getAccessibleName() {
        return (m_accessibleName);
    }

    public String getAccessibleDescription() {
        return (m_accessibleDescription);
    }

    public boolean getNodeLabel() {
        return (false);
    }

    protected String getAllLabel() {
        return (m_res.getString(ResConsts.FKS));
    }

    protected String secondHeaderName() {
        return m_res.getString(oracle.mtg.plugin.ui.ResConsts.TABLE);
    }

    protected void getAllChildren() {
        try {
            // If the service throws, m_children keeps its earlier nodes and the reason is shown in
            // an alert.
            ForeignKey fk[] = m_service.getForeignKeys(m_parentId);
            m_children = new DB2400V4R5ForeignKey[fk.length];
            for (int ii = 0; ii < fk.length; ii++) {
                DB2400V4R5ForeignKey singleNode = new DB2400V4R5ForeignKey("sm_foreignkey", fk[ii], m_parentId);
                singleNode.setIntegrationAccess(getIntegrationAccess());
                m_children[ii] = singleNode;
            }
        } catch (MigrationSQLException se) {
            issueAlert(se.reason);
        }
    }
}
