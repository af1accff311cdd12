/*
 * Folder tree node that lists the user-defined types of its parent database. When its children are
 * requested, it fetches UserType records from the service for the parent id and wraps each one in
 * a DB2400V4R5UserType node with its type, base type, id, size, precision, scale and nulls flag.
 * The constructor loads the accessibility strings into static fields.
 */
package oracle.mtg.db2400v4r5.ui;

import oracle.mtg.db2400v4r5.server.UserType;
import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationUI.MTGAccessibility;
import oracle.mtg.migrationUI.MigrationUI;
import oracle.mtg.plugin.ui.Tree;
import oracle.mtg.plugin.ui.TreeItem;

/* default display node (folder) that contains DB2400 User Defined Types */
public class DB2400V4R5UserTypes extends DB2400V4R5AllTreeNode implements MTGAccessibility {

    /**
     * These are static, so every construction overwrites them and the most recently built instance
     * sets the value that all instances return.
     */
    static String m_accessibleName;
    static String m_accessibleDescription;

    public DB2400V4R5UserTypes() {

        super("UDT");
        addHelpButton(MigrationUI.ACTIVE_PLUGIN, "sm_usertypes");
        m_accessibleName = m_res.getString(ResConsts.ACCESSIBILITY_USER_DEF_TYPES_NAME);
        m_accessibleDescription = m_res.getString(ResConsts.ACCESSIBILITY_USER_DEF_TYPES_DESCRIPTION);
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

    protected String secondHeaderName() {
        return (m_res.getString(oracle.mtg.plugin.ui.ResConsts.BASETYPE));
    }

    protected String getAllLabel() {
        return (m_res.getString(oracle.mtg.plugin.ui.ResConsts.USER_TYPES));
    }

    protected void getAllChildren() {

        try {
            // A MigrationSQLException from this call skips the whole loop, so m_children keeps
            // whatever it held before and no partial array is stored.
            UserType userType[] = m_service.getUserTypes(getParentId());

            // The array is sized to the result count, so an empty result gives an empty children
            // array rather than null.
            m_children = new DB2400V4R5UserType[userType.length];

            for (int ii = 0; ii < userType.length; ii++) {
                DB2400V4R5UserType singleNode = new DB2400V4R5UserType("sm_usertype",
                                                                        userType[ii].type,
                                                                        userType[ii].baseType,
                                                                        userType[ii].id,
                                                                        userType[ii].size,
                                                                        userType[ii].prec,
                                                                        userType[ii].scale,
                                                                        userType[ii].nullsAllowed);
                // Each child gets this folder's integration access, so its own service calls and
                // alerts go through the same access object.
                singleNode.setIntegrationAccess(getIntegrationAccess());
                m_children[ii] = singleNode;
            }
        } catch (MigrationSQLException se) {
            // The alert shows the resource message first, then the exception text on its own line.
            issueAlert(m_res.getString(oracle.mtg.plugin.ui.ResConsts.FAILED_TO_GET_USERTYPES) + "\n" + se.toString());
        }
    }
    /**
     * Left empty, so this folder does nothing when a popup menu is requested.
     */
    public void popupMenu(Tree tree, TreeItem item, int x, int y) {
    }

}
