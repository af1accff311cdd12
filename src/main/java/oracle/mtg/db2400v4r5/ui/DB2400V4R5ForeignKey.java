/*
 * Shows one captured foreign key in the tree. The constructor passes the key's name as label, its
 * referencing table as second label value, the key id as node id and the given parent id, with
 * kind "F". The bottom panel of the detail page is a text field panel built from the kept
 * ForeignKey, with its owner, table and referenced table.
 */
package oracle.mtg.db2400v4r5.ui;

import java.util.Hashtable;

import oracle.ewt.EwtComponent;
import oracle.mtg.db2400v4r5.server.ForeignKey;
import oracle.mtg.migrationUI.MTGAccessibility;

/**
 * Tree node for one foreign key, tagged "F". The bottom panel shows the referencing and the
 * referenced table.
 */
public class DB2400V4R5ForeignKey extends DB2400V4R5SingleTreeNode implements MTGAccessibility {

    static String m_accessibleName;
    static String m_accessibleDescription;
    /**
     * Kept whole because the bottom panel needs the owner and the referenced table, which the
     * superclass does not receive.
     */
    private ForeignKey m_fk;

    public DB2400V4R5ForeignKey(String help, ForeignKey fk, int parentId) {
        super(help, fk.name, fk.fkTable, fk.id, parentId, "F");
        m_fk = fk;
        m_accessibleName = m_res.getString(ResConsts.ACCESSIBILITY_FOREIGN_KEY_NAME);
        m_accessibleDescription = m_res.getString(ResConsts.ACCESSIBILITY_FOREIGN_KEY_DESCRIPTION);
    }

    public String getIconFile() {
        return "images/foreignkey.gif";
    }

    public String getImageFile() {
        return "images/foreignkey_B.gif";
    }

    protected String getSecondLabelName() {
        return m_res.getString(oracle.mtg.plugin.ui.ResConsts.TABLE) + ":";
    }

    protected String bottomPanelLabel() {
        return m_res.getString(oracle.mtg.plugin.ui.ResConsts.FK_DATA);
    }

    protected EwtComponent bottomPanel() {
        Hashtable table = new Hashtable();
        // Each caption gets a trailing colon to match the second label name.
        table.put(m_res.getString(oracle.mtg.plugin.ui.ResConsts.OWNER) + ":", m_fk.owner);
        table.put(m_res.getString(oracle.mtg.plugin.ui.ResConsts.TABLE) + ":", m_fk.fkTable);
        table.put(m_res.getString(oracle.mtg.plugin.ui.ResConsts.REFERENCED_TABLE) + ":", m_fk.referencedTable);
        return textFieldPanel(table);
    }

    public String getAccessibleName() {
        return m_accessibleName;
    }

    public String getAccessibleDescription() {
        return m_accessibleDescription;
    }

    public boolean getNodeLabel() {
        return true;
    }
}
