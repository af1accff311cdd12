package oracle.mtg.db2400v4r5.ui;

import java.util.ResourceBundle;

import oracle.mtg.plugin.ui.WorkbenchTreeNode;

/**
 * Node under the root that holds the DB2/400 components of the source model.
 */
public class DB2400V4R5DatabaseComponents extends WorkbenchTreeNode implements ResConsts {

    static ResourceBundle m_res = ResourceBundle.getBundle("oracle.mtg.db2400v4r5.ui.DB2400V4R5UIRes");

    public String getLabel() {
        return m_res.getString(PLUGIN_NAME_LABEL);
    }
}
