/*
 * Tree node for a single view whose SQL text can be edited, stored and re-parsed into the Oracle
 * model. The text is fetched from the service only the first time getText finds none cached. parse
 * first saves any pending edit. It then maps just this view through DB2400V4R5SourceModelMap over
 * a repository connection, reports the outcome, releases the connection and refreshes the Oracle
 * model. addPages adds a parse-options tab, and apply, revert and hiding are chained through both
 * that tab and the superclass.
 */
package oracle.mtg.db2400v4r5.ui;

import java.awt.Container;
import java.awt.Frame;
import java.sql.Connection;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.ewt.tabPanel.TabPanel;
import oracle.mtg.db2400v4r5.server.DB2400V4R5SourceModelMap;
import oracle.mtg.db2400v4r5.server.ObjectInfo;
import oracle.mtg.migration.MigrationException;
import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationServer.DatabaseAccess;
import oracle.mtg.migrationUI.AccessUtils;
import oracle.mtg.migrationUI.MTGAccessibility;
import oracle.mtg.migrationUI.UIIntegration;
import oracle.mtg.plugin.ui.ParseTreeNode;

public class DB2400V4R5View extends DB2400V4R5SingleTextTreeNode implements ParseTreeNode, ResConsts, MTGAccessibility {

    /**
     * These are static, so every construction overwrites the values shared by all view nodes.
     */
    static String m_accessibleName;
    static String m_accessibleDescription;
    /**
     * This bundle is separate from the inherited m_res and supplies the parse messages and the
     * parse-options tab title.
     */
    static ResourceBundle res = ResourceBundle.getBundle("oracle.mtg.db2400v4r5.ui.DB2400V4R5UIRes");
    /**
     * Created only in addPages; the hide, apply and revert calls below, and the refresh on a
     * repeat showing, rely on addPages having run first.
     */
    private DB2400V4R5ParsePrefs m_parseOptions;

    /**
     * Builds a node from a listed view's id, name, owner and parent id; the SQL text is left for
     * getText to fetch when it is first needed.
     */
    public DB2400V4R5View(String active, int id, String name, String owner, int parentId) {

        super(active, name, owner, id, parentId, "V");
        m_accessibleName = m_res.getString(ResConsts.ACCESSIBILITY_VIEW_NAME);
        m_accessibleDescription = m_res.getString(ResConsts.ACCESSIBILITY_VIEW_DESCRIPTION);
    }

    /**
     * Builds a node whose query text and service are passed in directly instead of being looked up
     * by id.
     */
    public DB2400V4R5View(int index, String name, String query, int mod, UIIntegration service) {
        super(name, query, index, mod, "V", service);
        m_accessibleName = m_res.getString(ResConsts.ACCESSIBILITY_VIEW_NAME);
        m_accessibleDescription = m_res.getString(ResConsts.ACCESSIBILITY_VIEW_DESCRIPTION);
    }

    public void parse() {
        DatabaseAccess da = null;
        Connection conn = null;

        // The wait cursor is set before any work, and each branch of the try below restores the
        // default cursor before showing its alert.
        getIntegrationAccess().setCursor(Frame.WAIT_CURSOR, getIntegrationAccess().getFrame());

        // When there are unapplied edits, the text area content is stored and sent on first, so
        // the parse works on what the user sees. Both buttons are then disabled because nothing is
        // left to apply or revert.
        if (isApplyEnabled()) {
            String queryText = getTextArea().getText();
            setText(queryText);
            updateSQLServer(queryText);
            enableApplyButton(false);
            enableRevertButton(false);
        }

        try {
            DB2400V4R5SourceModelMap map = new DB2400V4R5SourceModelMap(getIntegrationAccess());
            da = getIntegrationAccess().getDatabaseAccess();
            Vector objectInfo = new Vector();

            // The vector holds a single ObjectInfo built from this view's id and its database id,
            // so only this view is remapped.
            objectInfo.addElement(new ObjectInfo(this.getId(), getDbId()));
            conn = da.getRepositoryConnection();
            // The view is mapped into the Oracle model again; a failure is rethrown to here.
            map.mapViews(conn, objectInfo, true);

            getIntegrationAccess().setCursor(Frame.DEFAULT_CURSOR, getIntegrationAccess().getFrame());
            // On success the alert reads the quoted view name followed by the parse-successful
            // message.
            issueAlert("'" + getName() + "'" + res.getString(ResConsts.PARSE_SUCCESSFUL));
        } catch (MigrationException me) {
            getIntegrationAccess().setCursor(Frame.DEFAULT_CURSOR, getIntegrationAccess().getFrame());
            issueAlert(me.reason + res.getString(ResConsts.VIEW_LOG));
        } catch (Exception e) {
            getIntegrationAccess().setCursor(Frame.DEFAULT_CURSOR, getIntegrationAccess().getFrame());
            issueAlert(e.getMessage() + res.getString(ResConsts.VIEW_LOG));
        }
        // Runs after both success and failure, so the connection is handed back and the Oracle
        // model is refreshed either way.
        da.releaseRepositoryConnection(conn);
        getIntegrationAccess().refreshOracleModel();
    }

    public String getAccessibleName() {
        return (m_accessibleName);
    }

    public String getAccessibleDescription() {
        return (m_accessibleDescription);
    }

    public boolean getNodeLabel() {
        return (true);
    }

    protected String getText() {
        // On a failed fetch an alert is shown and the cached text stays null, so the method
        // returns null and tries again on the next call.
        if (super.getText() == null) {
            try {
                setText(m_service.getViewSQLText(getDbId(), getId()));
            } catch (MigrationSQLException e) {
                issueAlert(e.toString());
            }
        }
        return super.getText();
    }

    public String getIconFile() {
        return("images/view.gif");
    }

    public String getImageFile() {
        return("images/view_B.gif");
    }

    public void addPages(TabPanel tp) {
        super.addPages(tp);
        m_parseOptions = new DB2400V4R5ParsePrefs(this, getIntegrationAccess(), getDbId(), "V");
        AccessUtils.processMnemonic(tp.addPage(res.getString(ResConsts.PARSE_OPTIONS), m_parseOptions.getUI()));
    }

    public Container userInterfaceBeingShown() {

        // A non-null m_ui means the page was shown before, so the parse options reload their
        // state; on the first showing they are still fresh from addPages.
        if (m_ui != null) {
            m_parseOptions.refresh();
        }
        m_ui = super.userInterfaceBeingShown();
        return (m_ui);
    }

    public boolean userInterfaceBeingHidden() {
        // Hiding is refused as soon as the superclass refuses, and the parse options are asked
        // only after the superclass agrees.
        if (!super.userInterfaceBeingHidden()) {
            return (false);
        }
        return (m_parseOptions.userInterfaceBeingHidden());
    }

    public void apply() {
        // The parse options are applied before the superclass applies its own changes, and revert
        // follows the same order.
        m_parseOptions.apply();
        super.apply();
    }

    public void revert() {
        m_parseOptions.revert();
        super.revert();
    }
}
