/*
 * Primary key node that reuses the index node with the kind "PK". keyType returns the primary key
 * code, so the bottom panel asks the service for the key's columns instead of an index's. It shows
 * them under a primary key caption, with its own icons.
 */
package oracle.mtg.db2400v4r5.ui;

import oracle.mtg.db2400v4r5.server.Index;
import oracle.mtg.migrationUI.MTGAccessibility;

/**
 * Tree node for one primary key, built from a server Index with the kind "PK".
 */
public class DB2400V4R5PrimaryKey extends DB2400V4R5Index implements MTGAccessibility {

    static String m_accessibleName;
    static String m_accessibleDescription;

    public DB2400V4R5PrimaryKey(String name, Index ind, int parentId) {
        // The Index's id is the table id and its indId the key id, in the order the index node's
        // constructor takes them.
        super(name, ind.id, ind.indId, ind.name, ind.owner, ind.unique, parentId, "PK");
        m_accessibleName = m_res.getString(ResConsts.ACCESSIBILITY_PRIMARY_KEY_NAME);
        m_accessibleDescription = m_res.getString(ResConsts.ACCESSIBILITY_PRIMARY_KEY_DESCRIPTION);
    }

    protected short keyType() {
        return oracle.mtg.db2400v4r5.server.ResConsts.PRIMARY_KEY;
    }

    protected String bottomPanelLabel() {
        return m_res.getString(oracle.mtg.plugin.ui.ResConsts.PK_DATA);
    }

    public String getImageFile() {
        return "images/primarykey_B.gif";
    }

    public String getIconFile() {
        return "images/primarykey.gif";
    }

    public String getAccessibleName() {
        return m_accessibleName;
    }

    public String getAccessibleDescription() {
        return m_accessibleDescription;
    }
}
