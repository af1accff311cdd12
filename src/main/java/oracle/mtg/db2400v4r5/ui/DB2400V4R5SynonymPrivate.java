/*
 * Tree node for one captured alias, shown as a private synonym and removed with kind "S". The
 * constructor takes the name, owner and id from the Synonym. bottomPanel builds a two-entry
 * Hashtable, holding the base object as owner.name and its type, and textFieldPanel lays it out as
 * read-only fields sorted by label.
 */
package oracle.mtg.db2400v4r5.ui;

import java.util.Hashtable;

import oracle.ewt.EwtComponent;
import oracle.mtg.db2400v4r5.server.Synonym;
import oracle.mtg.migrationUI.MTGAccessibility;

/**
 * Tree node for one private synonym, tagged "S". The bottom panel shows its base object.
 */
public class DB2400V4R5SynonymPrivate extends DB2400V4R5SingleTreeNode implements MTGAccessibility {

    /**
     * Static, so every synonym node shares it, and each constructor stores the same bundle string
     * again.
     */
    static String m_accessibleName;
    static String m_accessibleDescription;
    private Synonym m_synonym;

    public DB2400V4R5SynonymPrivate(String help, Synonym synonym, int parentId) {
        super(help, synonym.synonymName, synonym.synonymOwner, synonym.synonymId, parentId, "S");
        m_synonym = synonym;
        m_accessibleName = m_res.getString(ResConsts.ACCESSIBILITY_SYNONYM_NAME);
        m_accessibleDescription = m_res.getString(ResConsts.ACCESSIBILITY_SYNONYM_DESCRIPTION);
    }

    public String getIconFile() {
        return "images/synonym.gif";
    }

    public String getImageFile() {
        return "images/synonym_B.gif";
    }

    protected String bottomPanelLabel() {
        return m_res.getString(ResConsts.SYNONYM_DATA);
    }

    protected EwtComponent bottomPanel() {
        Hashtable table = new Hashtable();
        table.put(m_res.getString(oracle.mtg.plugin.ui.ResConsts.BASE_OBJECT) + ":",
                  m_synonym.baseObjectOwner + "." + m_synonym.baseObjectName);
        // TYPE is trimmed before the colon is added, so blanks around the bundle value don't reach
        // the label.
        table.put(m_res.getString(ResConsts.TYPE).trim() + ":", m_synonym.baseObjectType);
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
