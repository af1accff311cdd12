/*
 * Folder node that lists the tables of one database. getAllChildren fetches the Table records for
 * m_parentId and builds one DB2400V4R5Table per record from its name, owner and id. The folder's
 * m_parentId becomes each child's database id, and each child is given this folder's integration.
 */
package oracle.mtg.db2400v4r5.ui;

import oracle.mtg.db2400v4r5.server.Table;
import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationUI.MTGAccessibility;
import oracle.mtg.migrationUI.MigrationUI;

/* folder node that contains the DB2400 tables */
public class DB2400V4R5Tables extends DB2400V4R5AllTreeNode implements MTGAccessibility {

    static String m_accessibleName;
    static String m_accessibleDescription;

    public DB2400V4R5Tables() {
        super("T");
        addHelpButton(MigrationUI.ACTIVE_PLUGIN, "sm_tables");
        m_accessibleName = m_res.getString(ResConsts.ACCESSIBILITY_TABLES_NAME);
        m_accessibleDescription = m_res.getString(ResConsts.ACCESSIBILITY_TABLES_DESCRIPTION);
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
        return (m_res.getString(ResConsts.TABLES));
    }

    protected void getAllChildren() {
        try {
            Table table[] = m_service.getTables(m_parentId);
            // Sized from the fetched array, so no tables gives an empty folder. On
            // MigrationSQLException only an alert is shown, and the previous children stay.
            m_children = new DB2400V4R5Table[table.length];
            for (int ii = 0; ii < table.length; ii++) {
                DB2400V4R5Table singleNode = new DB2400V4R5Table("sm_table",
                                                                 table[ii].name,
                                                                 table[ii].owner,
                                                                 table[ii].id,
                                                                 m_parentId);
                // The six-argument constructor sets no service. This call gives the child the
                // m_service that its column list and its removal use.
                singleNode.setIntegrationAccess(getIntegrationAccess());
                m_children[ii] = singleNode;
            }
        } catch (MigrationSQLException se) {
            issueAlert(se.reason);
        }
    }
}
