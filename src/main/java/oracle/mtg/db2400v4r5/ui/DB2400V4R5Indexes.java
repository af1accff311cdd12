/*
 * Lists one database's indexes as folder children and serves as the base for key folders.
 * getAllChildren calls getIndices for the database id and newNode for each entry. A subclass
 * therefore changes both the source list and the node type by overriding those two methods, with
 * the kind it passes to the one-argument constructor. The no-argument constructor uses the kind
 * "I" and adds the index help button and accessible texts.
 */
package oracle.mtg.db2400v4r5.ui;

import oracle.mtg.db2400v4r5.server.Index;
import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationUI.MTGAccessibility;
import oracle.mtg.migrationUI.MigrationUI;

/**
 * Folder node that lists the indexes of the database whose id is m_parentId. Subclasses list
 * keys instead by overriding getIndices.
 */
public class DB2400V4R5Indexes extends DB2400V4R5AllTreeNode implements MTGAccessibility {

    static String m_accessibleName;
    static String m_accessibleDescription;

    public DB2400V4R5Indexes() {
        // Subclasses call the one-argument constructor, so they get none of the help button and
        // texts set below and must add their own.
        this("I");
        addHelpButton(MigrationUI.ACTIVE_PLUGIN, "sm_indexes");
        m_accessibleName = m_res.getString(ResConsts.ACCESSIBILITY_INDEXS_NAME);
        m_accessibleDescription = m_res.getString(ResConsts.ACCESSIBILITY_INDEXS_DESCRIPTION);
    }

    public DB2400V4R5Indexes(String kind) {
        super(kind);
    }

    public String getAccessibleName() {
        return m_accessibleName;
    }

    public String getAccessibleDescription() {
        return m_accessibleDescription;
    }

    public boolean getNodeLabel() {
        return false;
    }

    protected String getAllLabel() {
        return m_res.getString(ResConsts.INDEXES);
    }

    protected String secondHeaderName() {
        return m_res.getString(oracle.mtg.plugin.ui.ResConsts.TABLE);
    }

    protected void getAllChildren() {
        Index inds[] = getIndices(m_parentId);
        // null means getIndices has already alerted; the previous children stay.
        if (inds == null) {
            return;
        }
        m_children = new DB2400V4R5Index[inds.length];
        for (int i = 0; i < inds.length; i++) {
            DB2400V4R5Index node = newNode(inds[i]);
            node.setIntegrationAccess(getIntegrationAccess());
            m_children[i] = node;
        }
    }

    /* The node of one listed index. */
    protected DB2400V4R5Index newNode(Index ind) {
        return new DB2400V4R5Index("sm_index", ind.id, ind.indId, ind.name, ind.owner, ind.unique, m_parentId, "I");
    }

    /**
     * When the service throws MigrationSQLException, an alert is shown and null is returned.
     */
    protected Index[] getIndices(int id) {
        Index[] inds = null;
        try {
            inds = m_service.getIndices(id);
        } catch (MigrationSQLException e) {
            // The alert shows the whole exception text, not just its reason.
            issueAlert(e.toString());
        }
        return inds;
    }
}
