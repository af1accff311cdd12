package oracle.mtg.db2400v4r5.ui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import oracle.mtg.db2400v4r5.server.DB2400V4R5Service;
import oracle.mtg.db2400v4r5.server.DB2400V4R5ServiceLocator;
import oracle.mtg.migrationUI.UIIntegration;
import oracle.mtg.plugin.ui.Tree;
import oracle.mtg.plugin.ui.TreeItem;
import oracle.mtg.plugin.ui.WorkbenchTreeNode;

/**
 * Folder node that lists the captured objects of one kind in the database whose id is
 * m_parentId. Subclasses fill m_children in getAllChildren; the folder's page lists each child's
 * name and second value under the headers name and secondHeaderName().
 */
public abstract class DB2400V4R5AllTreeNode extends WorkbenchTreeNode implements ResConsts {

    protected static ResourceBundle m_res = ResourceBundle.getBundle("oracle.mtg.db2400v4r5.ui.DB2400V4R5UIRes");
    protected DB2400V4R5Service m_service;
    protected int m_parentId;
    protected WorkbenchTreeNode m_children[];
    protected String m_kind;

    /**
     * @param kind the object type code of the listed objects, as removeSchemaObjects takes it
     */
    public DB2400V4R5AllTreeNode(String kind) {
        m_kind = kind;
    }

    /* The service is the plugin's shared one, located through the integration access. */
    public void setIntegrationAccess(UIIntegration integration) {
        super.setIntegrationAccess(integration);
        m_service = DB2400V4R5ServiceLocator.getClientInstance(integration);
    }

    public void setParentId(int parentId) {
        super.setParentId(parentId);
        m_parentId = parentId;
    }

    public String getLabel() {
        return getAllLabel();
    }

    /* The children are fetched again on every call, so the folder shows the current model. */
    public WorkbenchTreeNode[] getChildren() {
        getAllChildren();
        return m_children;
    }

    public Container userInterfaceBeingShown() {
        Vector rows = new Vector();
        WorkbenchTreeNode children[] = getChildren();
        for (int ii = 0; children != null && ii < children.length; ii++) {
            DB2400V4R5SingleTreeNode child = (DB2400V4R5SingleTreeNode) children[ii];
            rows.addElement(new String[] {child.getLabel(), child.getSecondLabelValue()});
        }
        String headers[] = {m_res.getString(oracle.mtg.plugin.ui.ResConsts.NAME), secondHeaderName()};
        JPanel page = new JPanel(new BorderLayout());
        page.setBorder(BorderFactory.createTitledBorder(getAllLabel()));
        page.add(DB2400V4R5SingleTreeNode.listPanel(headers, rows), BorderLayout.CENTER);
        return page;
    }

    /* Offers to remove every object of the folder's kind in its database. */
    public void popupMenu(Tree tree, TreeItem item, int x, int y) {
        JPopupMenu menu = new JPopupMenu();
        JMenuItem remove = new JMenuItem(m_res.getString(oracle.mtg.plugin.ui.ResConsts.REMOVE_ALL));
        remove.addActionListener(e -> removeObjects(tree, item));
        menu.add(remove);
        tree.showPopupMenu(menu, x, y);
    }

    public void removeObjects(Tree tree, TreeItem item) {
        m_service.removeSchemaObjects(m_kind, m_parentId);
        DB2400V4R5SingleTreeNode.refresh(this, tree, item);
    }

    protected abstract String getAllLabel();

    protected String secondHeaderName() {
        return m_res.getString(oracle.mtg.plugin.ui.ResConsts.OWNER);
    }

    /* Fills m_children with one node per object; on failure it alerts and leaves them. */
    protected abstract void getAllChildren();
}
