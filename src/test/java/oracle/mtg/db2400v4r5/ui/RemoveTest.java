/*
 * Checks that removing captured objects through the tree nodes' remove actions deletes only the
 * expected repository rows, drops the object from the Oracle model and takes its item out of the
 * tree. Before each removal the sample is captured again and a new Tree is built from the
 * plug-in's first tree model, so m_tree and the items looked up in it belong to that capture.
 * _assertRemoves snapshots every source model table plus MTG_PROJECT_ATTRIBUTES before and after
 * removeObject, then counts per table the rows that went; any added or changed row fails the test.
 * The second test removes whole folders through removeObjects.
 */
package oracle.mtg.db2400v4r5.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Enumeration;
import java.util.TreeMap;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import oracle.mtg.db2400v4r5.Sample;
import oracle.mtg.oracleModel.server.OracleModelImpl;
import oracle.mtg.plugin.ui.Tree;
import oracle.mtg.plugin.ui.TreeItem;

/** Removing captured objects from the tree's popup menus. */
class RemoveTest
{
    /**
     * Replaced by _captureAndBuild before each removal, so items found in it must be looked up
     * again after every capture.
     */
    private Tree m_tree;

    @Test
    void removesOneObjectOfEachKindWithWhatGoesWithIt() throws Exception
    {
        // The expected counts must be written in table name order, because they are compared with
        // the toString of a TreeMap, which prints its keys sorted as {K=V, K=V}.
        _assertRemoves("Users", "HRADM", OracleModelImpl.USER, "DB2400V4R5_SYSCOLUMNS=3, DB2400V4R5_SYSCST=1, "
                       + "DB2400V4R5_SYSCSTCOL=1, DB2400V4R5_SYSKEYCST=1, DB2400V4R5_SYSTABLES=1, DB2400V4R5_SYSUSERS=1");
        assertNull(Sample.model().find(OracleModelImpl.TABLE, "EMPLOYEE"));
        // Removing the user also takes its table's item out of the Tables folder: of CUSTOMER,
        // ORDERS and EMPLOYEE, two remain.
        assertEquals(2, _item(_database(), "Tables").getChildCount(), "the user's table still shown");
        _assertRemoves("Tables", "CUSTOMER", OracleModelImpl.TABLE, "DB2400V4R5_SYSCOLUMNS=3, DB2400V4R5_SYSCST=2, "
                       + "DB2400V4R5_SYSCSTCOL=2, DB2400V4R5_SYSKEYCST=2, DB2400V4R5_SYSTABLES=1");
        // The two SYSCST rows removed with CUSTOMER include its primary key, which is no longer
        // found in the model.
        assertNull(Sample.model().find(OracleModelImpl.KEY, "CUSTOMER_PK"));
        _assertRemoves("Views", "BIGORDERS", OracleModelImpl.VIEW, "DB2400V4R5_SYSVIEWDEP=1, DB2400V4R5_SYSVIEWS=1");
        _assertRemoves("Foreign Keys", "ORDERS_CUST_FK", OracleModelImpl.FOREIGN_KEY, "DB2400V4R5_SYSCST=1, "
                       + "DB2400V4R5_SYSCSTCOL=1, DB2400V4R5_SYSKEYCST=1, DB2400V4R5_SYSREFCST=1");
        _assertRemoves("Primary Keys", "ORDERS_PK", OracleModelImpl.KEY, "DB2400V4R5_SYSCST=1, "
                       + "DB2400V4R5_SYSCSTCOL=1, DB2400V4R5_SYSKEYCST=1");
        _assertRemoves("Unique Constraints", "CUSTOMER_NAME_UQ", OracleModelImpl.KEY, "DB2400V4R5_SYSCST=1, "
                       + "DB2400V4R5_SYSCSTCOL=1, DB2400V4R5_SYSKEYCST=1");
        _assertRemoves("Indexes", "ORDDATEIX", OracleModelImpl.INDEX, "DB2400V4R5_SYSINDEXES=1, DB2400V4R5_SYSKEYS=2");
        _assertRemoves("Synonyms - Private", "STAFF", OracleModelImpl.SYNONYM, "DB2400V4R5_SYSTABLES=1");
        // A null folder means the item sits directly under Databases, and a null kind skips the
        // model lookups, since the database itself is not looked up by kind.
        _assertRemoves(null, "SAMPLE", null, "DB2400V4R5_DATABASE=1, MTG_PROJECT_ATTRIBUTES=1");
    }

    @Test
    void removesAllObjectsOfAKindFromTheirFolder() throws Exception
    {
        String kinds[] = {"Views", "Indexes", "Synonyms - Private"};
        for (int i = 0; i < kinds.length; i++) {
            // Each pass captures again and builds a new tree before removing one kind of object.
            _captureAndBuild();
            DB2400V4R5AllTreeNode folder = (DB2400V4R5AllTreeNode) _item(_database(), kinds[i]).getNode();
            folder.removeObjects(m_tree, _item(_database(), kinds[i]));
            for (Enumeration e = _database().children(); e.hasMoreElements(); ) {
                TreeItem other = (TreeItem) e.nextElement();
                // After the removal only the folder of that kind is empty; every other folder of
                // the database must still have children.
                assertEquals(!other.getNode().getLabel().equals(kinds[i]), other.getChildCount() > 0,
                             kinds[i] + " removed, " + other);
            }
        }

        // The Databases item is the database's parent; removing all its objects must leave no item
        // and no DB2400V4R5_DATABASE row.
        TreeItem databases = (TreeItem) _database().getParent();
        ((DB2400V4R5AllTreeNode) databases.getNode()).removeObjects(m_tree, databases);
        assertEquals(0, databases.getChildCount());
        assertEquals(0, Sample.rows("SELECT * FROM DB2400V4R5_DATABASE").size());
    }

    /* Removes the object from its folder's popup menu action and checks what went. */
    private void _assertRemoves(String folder, String name, String kind, String removedRows) throws Exception
    {
        _captureAndBuild();
        // A null folder takes the Databases item as parent.
        TreeItem parent = folder == null ? (TreeItem) _database().getParent() : _item(_database(), folder);
        if (kind != null)
            assertNotNull(Sample.model().find(kind, name));
        // Taken after the capture and before the removal, so every row difference comes from
        // removeObject.
        TreeMap before = _snapshot();
        TreeItem item = _item(parent, name);
        ((DB2400V4R5SingleTreeNode) item.getNode()).removeObject(m_tree, item);

        TreeMap after = _snapshot();
        TreeMap removed = new TreeMap();
        for (Object table : before.keySet()) {
            // A clone, so removing matched rows does not alter the before snapshot.
            Vector rows = (Vector) ((Vector) before.get(table)).clone();
            for (Object row : (Vector) after.get(table))
                assertTrue(rows.remove(row), "a row was changed or added in " + table + ": " + row);
            // Tables that lost no rows are left out of the count.
            if (!rows.isEmpty())
                removed.put(table, rows.size());
        }
        assertEquals("{" + removedRows + "}", removed.toString(), name);
        if (kind != null)
            assertNull(Sample.model().find(kind, name));
        for (Enumeration e = parent.children(); e.hasMoreElements(); )
            assertTrue(!name.equals(((TreeItem) e.nextElement()).getNode().getLabel()), name + " still shown");
    }

    private TreeMap _snapshot() throws Exception
    {
        TreeMap rows = new TreeMap();
        String tables[] = Sample.plugin.getSourceModelTableList();
        for (int i = 0; i < tables.length; i++)
            rows.put(tables[i], Sample.rows("SELECT * FROM " + tables[i]));
        // Added to the plug-in's own tables because removing the database deletes a row there too.
        rows.put("MTG_PROJECT_ATTRIBUTES", Sample.rows("SELECT * FROM MTG_PROJECT_ATTRIBUTES"));
        return rows;
    }

    private void _captureAndBuild() throws Exception
    {
        Sample.capture();
        m_tree = new Tree(Sample.plugin.getTreeModels()[0], Sample.app);
    }

    private TreeItem _database()
    {
        // Root, then DB2 Four Hundred, Databases, and the first database, SAMPLE.
        return (TreeItem) m_tree.getRoot().getChildAt(0).getChildAt(0).getChildAt(0);
    }

    private static TreeItem _item(TreeItem item, String label)
    {
        for (Enumeration e = item.children(); e.hasMoreElements(); ) {
            TreeItem child = (TreeItem) e.nextElement();
            if (label.equals(child.getNode().getLabel()))
                return child;
        }
        // Thrown as an AssertionError, so a missing label fails the test, naming the label and the
        // item searched.
        throw new AssertionError(label + " not under " + item);
    }
}
