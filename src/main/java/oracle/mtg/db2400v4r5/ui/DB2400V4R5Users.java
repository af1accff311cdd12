/*
 * Folder tree node that lists the users of its parent database. When its children are requested,
 * it fetches User records for m_parentId and builds one DB2400V4R5User node per record from its
 * username, type and userid. It also passes m_parentId down, so each user node knows which
 * database it belongs to. The accessibility strings use the login resource keys and are stored in
 * static fields.
 */
package oracle.mtg.db2400v4r5.ui;

import oracle.mtg.db2400v4r5.server.User;
import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationUI.MTGAccessibility;
import oracle.mtg.migrationUI.MigrationUI;

/* folder node that contains the DB2400 users */
public class DB2400V4R5Users extends DB2400V4R5AllTreeNode implements MTGAccessibility {

    /**
     * These are static and reassigned by every constructor call, so all instances report the
     * values loaded by the last one built.
     */
    static String m_accessibleName;
    static String m_accessibleDescription;

    public DB2400V4R5Users() {

        super("USER");
        addHelpButton(MigrationUI.ACTIVE_PLUGIN, "sm_users");
        m_accessibleName = m_res.getString(ResConsts.ACCESSIBILITY_LOGINS_NAME);
        m_accessibleDescription = m_res.getString(ResConsts.ACCESSIBILITY_LOGINS_DESCRIPTION);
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
        return (m_res.getString(ResConsts.USERS));
    }

    protected String secondHeaderName() {
        return (m_res.getString(ResConsts.SYSPRIVS));
    }

    /* Fetches the users from the service and fills the children of this node */
    protected void getAllChildren() {

        try {
            User user[] = m_service.getUsers(m_parentId);

            // The array is sized to the result count, so no users gives an empty array.
            m_children = new DB2400V4R5User[user.length];

            for (int ii = 0; ii < user.length; ii++) {

                DB2400V4R5User singleNode = new DB2400V4R5User("sm_login",
                                                                user[ii].username,
                                                                user[ii].type,
                                                                user[ii].userid,
                                                                m_parentId);

                // Each child shares this folder's integration access so it can reach the same
                // service and frame.
                singleNode.setIntegrationAccess(getIntegrationAccess());
                m_children[ii] = singleNode;
            }

        } catch (MigrationSQLException se) {
            // Only the exception's reason text is shown, with no resource prefix, and m_children
            // is left unchanged.
            issueAlert(se.reason);
        }
    }
}
