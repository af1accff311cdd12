/*
 * Root of the source model tree. Its label is the bundle's source title with each "&" removed, and
 * the same text is its accessible name; getNodeLabel returns false for it.
 */
package oracle.mtg.db2400v4r5.ui;

import java.util.ResourceBundle;

import oracle.mtg.migrationUI.MTGAccessibility;
import oracle.mtg.plugin.ui.WorkbenchTreeNode;

/**
 * Root of the DB2/400 V4R5 source model tree.
 */
public class DB2400V4R5SourceModelTree extends WorkbenchTreeNode implements ResConsts, MTGAccessibility {

    static ResourceBundle m_res = ResourceBundle.getBundle("oracle.mtg.db2400v4r5.ui.DB2400V4R5UIRes");

    public String getLabel() {
        return m_res.getString(DB2_400_V4R3_SOURCE).replace("&", "");
    }

    public String getAccessibleName() {
        return getLabel();
    }

    public String getAccessibleDescription() {
        return m_res.getString(DB2_400_V4R3_SOURCEDESC);
    }

    public boolean getNodeLabel() {
        return false;
    }
}
