/*
 * Folder node that lists the private synonyms of one database and passes "PRS" to its superclass.
 * getAllChildren asks the service for the synonyms under m_parentId and makes one
 * DB2400V4R5SynonymPrivate per entry. Each child gets this folder's integration, and through it a
 * service of its own.
 */
package oracle.mtg.db2400v4r5.ui;

import oracle.mtg.db2400v4r5.server.Synonym;
import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationUI.MTGAccessibility;
import oracle.mtg.migrationUI.MigrationUI;

/* folder node that contains the DB2400 aliases, as private synonyms */
public class DB2400V4R5SynonymsPrivate extends DB2400V4R5AllTreeNode implements MTGAccessibility {

    static String m_accessibleName;
    static String m_accessibleDescription;

    public DB2400V4R5SynonymsPrivate() {
        super("PRS");
        addHelpButton(MigrationUI.ACTIVE_PLUGIN, "sm_synonyms");
        m_accessibleName = m_res.getString(ResConsts.ACCESSIBILITY_SYNONYMS_NAME);
        m_accessibleDescription = m_res.getString(ResConsts.ACCESSIBILITY_SYNONYMS_DESCRIPTION);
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
        return (m_res.getString(ResConsts.PRIVSYNS).trim());
    }

    protected void getAllChildren() {
        try {
            Synonym syn[] = m_service.getSynonyms(m_parentId);
            // The array is sized from the result, so an empty result gives a folder with no
            // children. If the service throws, an alert is shown and m_children keeps what it held
            // before.
            m_children = new DB2400V4R5SynonymPrivate[syn.length];
            for (int ii = 0; ii < syn.length; ii++) {
                DB2400V4R5SynonymPrivate singleNode = new DB2400V4R5SynonymPrivate("sm_synonym", syn[ii], m_parentId);
                singleNode.setIntegrationAccess(getIntegrationAccess());
                m_children[ii] = singleNode;
            }
        } catch (MigrationSQLException se) {
            issueAlert(se.reason);
        }
    }
}
