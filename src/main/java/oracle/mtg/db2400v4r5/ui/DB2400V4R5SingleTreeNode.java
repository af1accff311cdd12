package oracle.mtg.db2400v4r5.ui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import oracle.ewt.EwtComponent;
import oracle.mtg.db2400v4r5.server.DB2400V4R5Service;
import oracle.mtg.db2400v4r5.server.DB2400V4R5ServiceLocator;
import oracle.mtg.migrationUI.MigrationUI;
import oracle.mtg.migrationUI.UIIntegration;
import oracle.mtg.plugin.ui.Tree;
import oracle.mtg.plugin.ui.TreeItem;
import oracle.mtg.plugin.ui.WorkbenchTreeNode;

/**
 * Tree node for one captured object. Its page shows the object's name, a second label with its
 * value, and under bottomPanelLabel() the panel that bottomPanel() gives.
 */
public abstract class DB2400V4R5SingleTreeNode extends WorkbenchTreeNode implements ResConsts {

    protected static ResourceBundle m_res = ResourceBundle.getBundle("oracle.mtg.db2400v4r5.ui.DB2400V4R5UIRes");
    protected DB2400V4R5Service m_service;
    protected String m_kind;
    private String m_name;
    private String m_secondValue;
    private int m_id;

    /**
     * @param help the help topic of the node
     * @param name the object's name, the node's label
     * @param secondValue the value shown beside getSecondLabelName()
     * @param id the object's id in the repository
     * @param parentId the id of the object's database
     * @param kind the object type code, as removeSchemaObject takes it
     */
    public DB2400V4R5SingleTreeNode(String help, String name, String secondValue, int id, int parentId, String kind) {
        this(help, name, secondValue, id, kind);
        setParentId(parentId);
    }

    public DB2400V4R5SingleTreeNode(String help, String name, String secondValue, int id, String kind) {
        addHelpButton(MigrationUI.ACTIVE_PLUGIN, help);
        m_name = name;
        m_secondValue = secondValue;
        m_id = id;
        m_kind = kind;
    }

    public void setIntegrationAccess(UIIntegration integration) {
        super.setIntegrationAccess(integration);
        m_service = DB2400V4R5ServiceLocator.getClientInstance(integration);
    }

    public String getLabel() {
        return m_name;
    }

    public String getName() {
        return m_name;
    }

    public int getId() {
        return m_id;
    }

    public String getSecondLabelValue() {
        return m_secondValue;
    }

    public Container userInterfaceBeingShown() {
        JPanel top = new JPanel(new GridLayout(2, 2, 4, 4));
        top.add(new JLabel(m_res.getString(oracle.mtg.plugin.ui.ResConsts.NAME) + ":"));
        top.add(_field(m_name));
        top.add(new JLabel(getSecondLabelName()));
        top.add(_field(m_secondValue));
        JPanel page = new JPanel(new BorderLayout(8, 8));
        page.add(top, BorderLayout.NORTH);
        EwtComponent bottom = bottomPanel();
        if (bottom != null) {
            bottom.setBorder(BorderFactory.createTitledBorder(bottomPanelLabel()));
            page.add(bottom, BorderLayout.CENTER);
        }
        return page;
    }

    /* Offers to remove the object from the source model. */
    public void popupMenu(Tree tree, TreeItem item, int x, int y) {
        JPopupMenu menu = new JPopupMenu();
        JMenuItem remove = new JMenuItem(m_res.getString(oracle.mtg.plugin.ui.ResConsts.REMOVE));
        remove.addActionListener(e -> removeObject(tree, item));
        menu.add(remove);
        tree.showPopupMenu(menu, x, y);
    }

    /**
     * Removes the object from the repository and the Oracle model; the tree then shows the
     * object's folder without it.
     */
    public void removeObject(Tree tree, TreeItem item) {
        removeSchemaObject();
        refresh(this, tree, (TreeItem) item.getParent());
    }

    /* Passes the arguments that removeSchemaObject reads for the object's kind. */
    protected void removeSchemaObject() {
        m_service.removeSchemaObject(getId(), m_kind, getParentId(), 0);
    }

    protected String getSecondLabelName() {
        return m_res.getString(oracle.mtg.plugin.ui.ResConsts.OWNER) + ":";
    }

    protected String bottomPanelLabel() {
        return null;
    }

    /* The object's details, or null when it has none to show. */
    protected EwtComponent bottomPanel() {
        return null;
    }

    /**
     * One read-only field per entry, labelled by its key; the keys are sorted, as a Hashtable
     * keeps no order.
     */
    protected EwtComponent textFieldPanel(Hashtable table) {
        Object keys[] = table.keySet().toArray();
        Arrays.sort(keys);
        EwtComponent panel = new EwtComponent(new GridLayout(keys.length, 2, 4, 4));
        for (int ii = 0; ii < keys.length; ii++) {
            panel.add(new JLabel((String) keys[ii]));
            panel.add(_field((String) table.get(keys[ii])));
        }
        return panel;
    }

    /* Shows the item's children and the Oracle model again after a removal. */
    static void refresh(WorkbenchTreeNode node, Tree tree, TreeItem item) {
        try {
            tree.refresh(item);
        } catch (Exception e) {
            node.issueAlert(e.toString());
        }
        node.getIntegrationAccess().refreshOracleModel();
    }

    /* A read-only table of rows, each a String[] under the headers. */
    static EwtComponent listPanel(String headers[], Vector rows) {
        Object cells[][] = new Object[rows.size()][];
        rows.copyInto(cells);
        JTable list = new JTable(cells, headers);
        list.setEnabled(false);
        EwtComponent panel = new EwtComponent(new BorderLayout());
        panel.add(new JScrollPane(list), BorderLayout.CENTER);
        return panel;
    }

    private static JTextField _field(String value) {
        JTextField field = new JTextField(value);
        field.setEditable(false);
        return field;
    }
}
