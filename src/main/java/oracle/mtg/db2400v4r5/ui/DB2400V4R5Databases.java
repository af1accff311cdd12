/*
 * Lists the databases chosen for migration as children of one folder node. Each call to
 * getAllChildren asks the service for those databases and builds one DB2400V4R5Database per entry.
 * The attribute's value becomes the name, its id the node id and the source data source the host.
 * The folder page shows these names under a host name header, and removing all passes the kind
 * "DB".
 */
package oracle.mtg.db2400v4r5.ui;

import oracle.mtg.migrationServer.Attribute;
import oracle.mtg.migrationUI.MTGAccessibility;
import oracle.mtg.migrationUI.MigrationUI;

/* folder node that contains the DB2400 databases chosen for migration */
public class DB2400V4R5Databases extends DB2400V4R5AllTreeNode implements MTGAccessibility {

    static String m_accessibleName;
    static String m_accessibleDescription;

    public DB2400V4R5Databases() {
        super("DB");
        addHelpButton(MigrationUI.ACTIVE_PLUGIN, "sm_databases");
        m_accessibleName = m_res.getString(ResConsts.ACCESSIBILITY_DATABASES_NAME);
        m_accessibleDescription = m_res.getString(ResConsts.ACCESSIBILITY_DATABASES_DESCRIPTION);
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
        return (m_res.getString(oracle.mtg.plugin.ui.ResConsts.DATABASES));
    }

    protected String secondHeaderName() {
        return (m_res.getString(oracle.mtg.plugin.ui.ResConsts.HOST_NAME));
    }

    /* One child per database chosen for migration, with the host it was captured from. */
    protected void getAllChildren() {
        Attribute dbs[] = m_service.getDatabasesToMigrate();
        // With no list from the service, m_children keeps the nodes of the previous call, or null
        // before any.
        if (dbs == null) {
            return;
        }
        m_children = new DB2400V4R5Database[dbs.length];
        for (int ii = 0; ii < dbs.length; ii++) {
            // getSourceODBCDataSource is read for each database, so every child shows the same
            // current host.
            DB2400V4R5Database singleNode = new DB2400V4R5Database("sm_database",
                                                                   dbs[ii].value,
                                                                   m_service.getSourceODBCDataSource(),
                                                                   dbs[ii].id);
            singleNode.setIntegrationAccess(getIntegrationAccess());
            m_children[ii] = singleNode;
        }
    }
}
