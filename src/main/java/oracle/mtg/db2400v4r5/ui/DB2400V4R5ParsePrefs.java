package oracle.mtg.db2400v4r5.ui;

import java.awt.Container;
import java.awt.GridLayout;
import java.util.Hashtable;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import oracle.mtg.migrationServer.PreferenceServiceImpl;
import oracle.mtg.migrationUI.UIIntegration;
import oracle.mtg.plugin.ui.WorkbenchTreeNode;

/**
 * The parse options page of a node: one check box per yes/no option, kept per database and kind
 * of object through the workbench's preference service. Apply stores the boxes; revert and
 * refresh show the stored options again.
 */
public class DB2400V4R5ParsePrefs implements ResConsts {

    static ResourceBundle res = ResourceBundle.getBundle("oracle.mtg.db2400v4r5.ui.DB2400V4R5UIRes");
    /* The options in the order the page shows them; each is kept under its key. */
    private static final String OPTIONS[] = {GENERATE_EXCEPTIONS, GENERATE_DEBUG_INFO,
                                             ADD_PROCEDURE_NAME, GENERATE_COMMENTS,
                                             USE_COLUMN_NAME_ALIASES, APPEND_PROCEDURE_NAME,
                                             GENERATE_O8I_TEMP_TABLES, MORE_RESERVED_WORDS};
    private WorkbenchTreeNode m_node;
    private PreferenceServiceImpl m_prefService;
    private int m_dbId;
    private String m_kind;
    private JPanel m_ui = null;
    private JCheckBox m_boxes[] = null;

    public DB2400V4R5ParsePrefs(WorkbenchTreeNode node, UIIntegration ui, int dbId, String kind) {
        m_node = node;
        m_prefService = ui.getPreferenceService();
        m_dbId = dbId;
        m_kind = kind;
    }

    public Container getUI() {
        if (m_ui == null) {
            m_ui = new JPanel(new GridLayout(OPTIONS.length, 1));
            m_boxes = new JCheckBox[OPTIONS.length];
            for (int ii = 0; ii < OPTIONS.length; ii++) {
                String text = res.getString(OPTIONS[ii]);
                int amp = text.indexOf('&');
                m_boxes[ii] = new JCheckBox(text.replace("&", ""));
                if (amp >= 0) {
                    m_boxes[ii].setMnemonic(text.charAt(amp + 1));
                }
                m_ui.add(m_boxes[ii]);
            }
            refresh();
        }
        return m_ui;
    }

    /* Shows the stored options; without stored preferences for the database it alerts. */
    public void refresh() {
        Hashtable prefs = m_prefService.getPreferences(m_dbId, m_kind);
        if (prefs == null) {
            m_node.issueAlert(res.getString(ERROR_HAS_OCCURED));
            return;
        }
        for (int ii = 0; m_boxes != null && ii < m_boxes.length; ii++) {
            m_boxes[ii].setSelected("true".equals(prefs.get(OPTIONS[ii])));
        }
    }

    public boolean userInterfaceBeingHidden() {
        return true;
    }

    public void apply() {
        if (m_boxes == null) {
            return;
        }
        Hashtable prefs = new Hashtable();
        for (int ii = 0; ii < m_boxes.length; ii++) {
            prefs.put(OPTIONS[ii], String.valueOf(m_boxes[ii].isSelected()));
        }
        m_prefService.setPreferences(m_dbId, m_kind, prefs);
    }

    public void revert() {
        refresh();
    }
}
