/*
 * Checks the tree built from the plug-in's first tree model after a capture: its printed outline,
 * the texts shown on each object's pages, storing, reverting and parsing a view's text, the parse
 * option check box, which keys are listed as unique constraints, and alerts when repository tables
 * are missing. Helpers walk the tree by label, taking the first child for a null label, show a
 * node the way the workbench does, and flatten the Swing components of a page into a list of
 * texts. Alerts are checked by sending System.out to a buffer and restoring it in a finally block.
 */
package oracle.mtg.db2400v4r5.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import oracle.ewt.tabPanel.TabPanel;
import oracle.mtg.db2400v4r5.Sample;
import oracle.mtg.oracleModel.server.OracleModelImpl;
import oracle.mtg.plugin.ui.Tree;
import oracle.mtg.plugin.ui.TreeItem;
import oracle.mtg.plugin.ui.WorkbenchTreeNode;

/** The source model tree the workbench builds from getTreeModels() after a capture. */
class TreeTest
{
    /**
     * Built again before every test from a new capture.
     */
    private Tree m_tree;

    @BeforeEach
    void captureAndBuild() throws Exception
    {
        Sample.capture();
        m_tree = new Tree(Sample.plugin.getTreeModels()[0], Sample.app);
    }

    @Test
    void listsEachKindOfObjectAndShowsItsDetails() throws Exception
    {
        String nl = System.getProperty("line.separator");
        // Two spaces of indent per level; the final empty string makes the printed text end with a
        // line separator.
        assertEquals(String.join(nl, "DB2/400 V4R5 Source Model", "  DB2 Four Hundred", "    Databases",
            "      SAMPLE", "        Users", "          SALESADM", "          HRADM", "          CLERK",
            "        Tables", "          CUSTOMER", "          ORDERS", "          EMPLOYEE",
            "        Indexes", "          ORDDATEIX", "          EMPNAMEIX", "          EMPHIREIX",
            "        Primary Keys", "          CUSTOMER_PK", "          ORDERS_PK", "          EMPLOYEE_PK",
            "        Unique Constraints", "          CUSTOMER_NAME_UQ", "        Foreign Keys",
            "          ORDERS_CUST_FK", "        Views", "          BIGORDERS", "        Synonyms - Private",
            "          STAFF", "        User Defined Types", "          MONEY", ""), m_tree.print());

        // Table cells are read row by row, so each column gives name, type, length and scale, and
        // an empty cell prints as "null" through String.valueOf.
        assertEquals("[Name:, CUSTOMER, Owner:, SALESADM, CUST_ID, INTEGER, 4, null, NAME, VARCHAR, 40, null, "
                     + "BALANCE, MONEY, 9, 0]", _texts(_node("Tables", "CUSTOMER")).toString());
        assertEquals("[Name:, ORDDATEIX, Table:, ORDERS, 1, ORDER_DATE, 2, CUST_ID]",
                     _texts(_node("Indexes", "ORDDATEIX")).toString());
        assertEquals("[Name:, EMPLOYEE_PK, Table:, EMPLOYEE, 1, EMP_ID]",
                     _texts(_node("Primary Keys", "EMPLOYEE_PK")).toString());
        assertEquals("[Name:, CUSTOMER_NAME_UQ, Table:, CUSTOMER, 1, NAME]",
                     _texts(_node("Unique Constraints", "CUSTOMER_NAME_UQ")).toString());
        assertEquals("[Name:, ORDERS_CUST_FK, Table:, ORDERS, Owner:, SALESADM, Referenced Table:, CUSTOMER, "
                     + "Table:, ORDERS]", _texts(_node("Foreign Keys", "ORDERS_CUST_FK")).toString());
        assertEquals("[Name:, STAFF, Owner:, HRADM, Base Object:, HRADM.EMPLOYEE, Type:, T]",
                     _texts(_node("Synonyms - Private", "STAFF")).toString());
        // Only the presence of these texts is checked, and next only that Precision:, 9,
        // Scale/Length:, 2 appear one right after another.
        assertTrue(_texts(_node("User Defined Types", "MONEY")).containsAll(
            java.util.Arrays.asList("MONEY", "Base Type:", "DECIMAL")));
        assertTrue(java.util.Collections.indexOfSubList(_texts(_node("User Defined Types", "MONEY")),
            java.util.Arrays.asList("Precision:", "9", "Scale/Length:", "2")) >= 0);
        assertTrue(_texts(_node("Views", "BIGORDERS")).contains(
            "SELECT ORDER_ID, TOTAL FROM SALES.ORDERS WHERE TOTAL > 1000"));
    }

    @Test
    void storesAnEditedViewAndRevertsToTheStoredOne() throws Exception
    {
        // Shown first so the view's text area exists before it is edited.
        DB2400V4R5View view = (DB2400V4R5View) _show(_node("Views", "BIGORDERS"));
        view.getTextArea().setText("SELECT ORDER_ID FROM SALES.ORDERS");
        // Editing enables apply; applying stores the text and disables it again.
        assertTrue(view.isApplyEnabled());
        view.apply();
        assertFalse(view.isApplyEnabled());

        // A second tree built from the same model shows the applied text, so apply stored it
        // beyond the first node.
        DB2400V4R5View again = (DB2400V4R5View) _show(
            new Tree(Sample.plugin.getTreeModels()[0], Sample.app).getRoot(), "Views", "BIGORDERS");
        assertEquals("SELECT ORDER_ID FROM SALES.ORDERS", again.getTextArea().getText());
        again.getTextArea().setText("SELECT 1 FROM SALES.ORDERS");
        // Revert brings back the stored text, not the edit.
        again.revert();
        assertEquals("SELECT ORDER_ID FROM SALES.ORDERS", again.getTextArea().getText());
    }

    @Test
    void parsesAViewIntoTheOracleModel() throws Exception
    {
        DB2400V4R5View view = (DB2400V4R5View) _show(_node("Views", "BIGORDERS"));
        view.getTextArea().setText("SELECT ORDER_ID FROM SALES.ORDERS");
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is buffered to catch the parse alert and restored in finally, so a failing
        // parse does not leave later output redirected.
        System.setOut(new PrintStream(printed, true));
        try {
            view.parse();
        } finally {
            System.setOut(out);
        }
        // The Oracle model view must carry the edited SELECT, not the captured one, under owner
        // SALESADM.
        assertEquals("VIW SALESADM.BIGORDERS [] CREATE VIEW SALESADM.BIGORDERS AS SELECT ORDER_ID FROM SALES.ORDERS",
                     Sample.oracleObject(OracleModelImpl.VIEW, "BIGORDERS"));
        assertTrue(printed.toString().contains("ALERT: 'BIGORDERS' was successfully parsed"));
    }

    @Test
    void keepsAppliedParseOptionsAndDropsReverted() throws Exception
    {
        // The first check box on the Views folder's pages; unchecked after a capture.
        JCheckBox box = _exceptionsBox(_folder("Views"));
        assertFalse(box.isSelected());
        box.setSelected(true);
        _folder("Views").apply();

        // Looked up anew, so the box comes from pages built after the apply.
        DB2400V4R5Views views = (DB2400V4R5Views) _folder("Views");
        box = _exceptionsBox(views);
        assertTrue(box.isSelected());
        box.setSelected(false);
        // Revert restores the applied setting, undoing the uncheck.
        views.revert();
        assertTrue(box.isSelected());

        // A database the project does not have has no options to show.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            // refresh must report the missing preferences as an alert on System.out rather than
            // throw.
            new DB2400V4R5ParsePrefs(views, Sample.app, 99, "V").refresh();
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("ALERT: An error has occured, no preferences were found"));
    }

    @Test
    void neverListsPrimaryKeysAsUniqueConstraints() throws Exception
    {
        // Listing the databases starts the key caches afresh; the indexes folder is opened first.
        _item(_item(m_tree.getRoot(), null), null).getNode().getChildren();
        _folder("Indexes").getChildren();
        WorkbenchTreeNode uniques[] = _folder("Unique Constraints").getChildren();
        // Of the four keys only CUSTOMER_NAME_UQ is listed; the three primary keys are left out.
        assertEquals(1, uniques.length);
        assertEquals("CUSTOMER_NAME_UQ", uniques[0].getLabel());
    }

    @Test
    void alertsWhenTheRepositoryFails() throws Exception
    {
        // Shown before the tables are renamed, so only the later apply meets the missing table.
        DB2400V4R5View view = (DB2400V4R5View) _show(_node("Views", "BIGORDERS"));
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            // Renaming makes queries on these repository tables fail; finally renames them back so
            // later tests find them.
            _rename("DB2400V4R5_SYSCST", "SYSCST_AWAY");
            _rename("DB2400V4R5_SYSVIEWS", "SYSVIEWS_AWAY");
            _folder("Unique Constraints").getChildren();
            assertTrue(printed.toString().contains("ALERT:"), "no alert for the unique constraints");
            // Cleared so the next check sees only the alert from apply.
            printed.reset();
            view.getTextArea().setText("SELECT ORDER_ID FROM SALES.ORDERS");
            view.apply();
            assertTrue(printed.toString().contains("ALERT:"), "the view's text shown as stored");
        } finally {
            System.setOut(out);
            _rename("SYSCST_AWAY", "DB2400V4R5_SYSCST");
            _rename("SYSVIEWS_AWAY", "DB2400V4R5_SYSVIEWS");
        }
    }

    private static void _rename(String table, String name) throws Exception
    {
        Sample.app.getDatabaseAccess().getRepositoryConnection().createStatement()
            .execute("ALTER TABLE " + table + " RENAME TO " + name);
    }

    private WorkbenchTreeNode _folder(String folder)
    {
        // Below the root: DB2 Four Hundred, Databases, the first database, then the named folder.
        return _item(_item(_item(_item(m_tree.getRoot(), null), null), null), folder).getNode();
    }

    private WorkbenchTreeNode _node(String folder, String name)
    {
        return _item(_item(_item(_item(_item(m_tree.getRoot(), null), null), null), folder), name).getNode();
    }

    /* The child with the label, or the first child for null. */
    private static TreeItem _item(TreeItem item, String label)
    {
        for (Enumeration e = item.children(); e.hasMoreElements(); ) {
            TreeItem child = (TreeItem) e.nextElement();
            if (label == null || label.equals(child.getNode().getLabel()))
                return child;
        }
        // Also reached with a null label when the item has no children.
        throw new AssertionError(label + " not under " + item);
    }

    private static WorkbenchTreeNode _show(TreeItem root, String folder, String name)
    {
        return _show(_item(_item(_item(_item(_item(root, null), null), null), folder), name).getNode());
    }

    /* Shows the node as the workbench does: its main page, then its other pages. */
    private static WorkbenchTreeNode _show(WorkbenchTreeNode node)
    {
        // The main page first, then the other pages added to a new TabPanel, in the workbench's
        // order.
        node.userInterfaceBeingShown();
        node.addPages(new TabPanel());
        return node;
    }

    private static JCheckBox _exceptionsBox(WorkbenchTreeNode folder)
    {
        TabPanel pages = new TabPanel();
        folder.addPages(pages);
        Vector boxes = new Vector();
        _collect(pages, boxes);
        // firstElement throws NoSuchElementException if the pages hold no check box.
        return (JCheckBox) boxes.firstElement();
    }

    private static Vector _texts(WorkbenchTreeNode node)
    {
        Vector texts = new Vector();
        // The component returned for the main page is the one walked.
        _collect(node.userInterfaceBeingShown(), texts);
        return texts;
    }

    /* The texts shown in a page, in the order of its components; check boxes themselves. */
    private static void _collect(Component c, Vector found)
    {
        // Check boxes are kept as components so a test can read and set their state.
        if (c instanceof JCheckBox)
            found.addElement(c);
        else if (c instanceof JLabel)
            found.addElement(((JLabel) c).getText());
        else if (c instanceof JTextComponent)
            found.addElement(((JTextComponent) c).getText());
        else if (c instanceof JTable) {
            JTable t = (JTable) c;
            // Row by row, then column by column.
            for (int r = 0; r < t.getRowCount(); r++)
                for (int col = 0; col < t.getColumnCount(); col++)
                    found.addElement(String.valueOf(t.getValueAt(r, col)));
        }
        // Tables and text components are not descended into, as their contents were already taken;
        // every other container, check boxes included, is walked depth-first in component order.
        if (c instanceof Container && !(c instanceof JTable) && !(c instanceof JTextComponent))
            for (int i = 0; i < ((Container) c).getComponentCount(); i++)
                _collect(((Container) c).getComponent(i), found);
    }
}
