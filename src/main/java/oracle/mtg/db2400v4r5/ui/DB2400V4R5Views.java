/*
 * Folder tree node that lists the views of its parent database. For each View record it builds a
 * DB2400V4R5View child from the record's id, name and owner plus this folder's parent id. It also
 * adds a parse-options tab keyed on the parent id with the type "V". Hiding, apply and revert are
 * handled entirely by that tab.
 */
package oracle.mtg.db2400v4r5.ui;

import oracle.ewt.tabPanel.TabPanel;
import oracle.mtg.db2400v4r5.server.View;
import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationUI.AccessUtils;
import oracle.mtg.migrationUI.MTGAccessibility;
import oracle.mtg.migrationUI.MigrationUI;

/* This is the Data base - Source Model Views node for DB2400. */
public class DB2400V4R5Views extends DB2400V4R5AllTreeNode implements MTGAccessibility {

    /**
     * These are static, so each new instance overwrites the values all instances return.
     */
    static String m_accessibleName;
    static String m_accessibleDescription;
    /**
     * Assigned only in addPages, so userInterfaceBeingHidden, apply and revert assume addPages was
     * called first.
     */
    private DB2400V4R5ParsePrefs m_parseOptions;

    public DB2400V4R5Views() {

        super("V");
        addHelpButton(MigrationUI.ACTIVE_PLUGIN, "sm_views");
        m_accessibleName = m_res.getString(ResConsts.ACCESSIBILITY_VIEWS_NAME);
        m_accessibleDescription = m_res.getString(ResConsts.ACCESSIBILITY_VIEWS_DESCRIPTION);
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
        return (m_res.getString(oracle.mtg.plugin.ui.ResConsts.VIEWS));
    }

    /* We get the information and set an array of child nodes*/
    protected void getAllChildren() {

        try {
            // A MigrationSQLException here skips the loop and leaves m_children as it was, then
            // shows the resource message with the exception text on a new line.
            View views[] = m_service.getViews(m_parentId);

            // The array is sized to the number of views returned, so an empty result leaves an
            // empty children array.
            m_children = new DB2400V4R5View[views.length];
            for (int ii = 0; ii < views.length; ii++) {
                DB2400V4R5View singleNode = new DB2400V4R5View("sm_view",
                                                                views[ii].id,
                                                                views[ii].name,
                                                                views[ii].owner,
                                                                m_parentId);

                // Each view node shares this folder's integration access, which its parse and text
                // lookup later use.
                singleNode.setIntegrationAccess(getIntegrationAccess());
                m_children[ii] = singleNode;
            }
        } catch (MigrationSQLException se) {
            issueAlert(m_res.getString(oracle.mtg.plugin.ui.ResConsts.FAILED_TO_GET_VIEWS) + "\n" + se.toString());
        }
    }

    public void addPages(TabPanel tp) {
        super.addPages(tp);
        // The options are keyed on m_parentId, whereas the single-view node passes its own
        // database id from getDbId.
        m_parseOptions = new DB2400V4R5ParsePrefs(this, getIntegrationAccess(), m_parentId, "V");
        AccessUtils.processMnemonic(tp.addPage(m_res.getString(ResConsts.PARSE_OPTIONS), m_parseOptions.getUI()));
    }

    public boolean userInterfaceBeingHidden() {
        // The answer comes only from the parse options; the superclass is not asked, unlike in
        // DB2400V4R5View.
        return (m_parseOptions.userInterfaceBeingHidden());
    }

    public void apply() {
        // Only the parse options are applied or reverted here; the superclass apply and revert are
        // not called.
        m_parseOptions.apply();
    }

    public void revert() {
        m_parseOptions.revert();
    }
}
