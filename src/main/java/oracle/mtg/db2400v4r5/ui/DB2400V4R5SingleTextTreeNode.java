package oracle.mtg.db2400v4r5.ui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationUI.UIIntegration;

/**
 * Tree node for one captured object with SQL text. Below the details its page holds the text in
 * a text area, with apply and revert buttons that an edit enables: apply stores the edited text
 * through updateSQLServer, revert shows the stored text again.
 */
public abstract class DB2400V4R5SingleTextTreeNode extends DB2400V4R5SingleTreeNode {

    protected Container m_ui = null;
    private String m_text = null;
    private JTextArea m_textArea = null;
    private JButton m_applyButton;
    private JButton m_revertButton;

    public DB2400V4R5SingleTextTreeNode(String active, String name, String owner, int id, int parentId, String kind) {
        super(active, name, owner, id, parentId, kind);
    }

    /**
     * A node made with its text; index is the object's id and mod the id of its database.
     */
    public DB2400V4R5SingleTextTreeNode(String name, String query, int index, int mod, String kind, UIIntegration service) {
        super(null, name, null, index, mod, kind);
        m_text = query;
        setIntegrationAccess(service);
    }

    public int getDbId() {
        return getParentId();
    }

    protected String getText() {
        return m_text;
    }

    public void setText(String text) {
        m_text = text;
    }

    public JTextArea getTextArea() {
        return m_textArea;
    }

    public Container userInterfaceBeingShown() {
        Container page = super.userInterfaceBeingShown();
        m_textArea = new JTextArea(getText(), 10, 60);
        m_applyButton = new JButton(_plain(m_res.getString(oracle.mtg.plugin.ui.ResConsts.APPLY)));
        m_revertButton = new JButton(_plain(m_res.getString(oracle.mtg.plugin.ui.ResConsts.REVERT)));
        enableApplyButton(false);
        enableRevertButton(false);
        m_applyButton.addActionListener(e -> apply());
        m_revertButton.addActionListener(e -> revert());
        m_textArea.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) { _edited(); }
            public void removeUpdate(DocumentEvent e) { _edited(); }
            public void changedUpdate(DocumentEvent e) { _edited(); }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(m_applyButton);
        buttons.add(m_revertButton);
        JPanel text = new JPanel(new BorderLayout());
        text.setBorder(BorderFactory.createTitledBorder(m_res.getString(oracle.mtg.plugin.ui.ResConsts.SQL_TEXT)));
        text.add(new JScrollPane(m_textArea), BorderLayout.CENTER);
        text.add(buttons, BorderLayout.SOUTH);
        page.add(text, BorderLayout.CENTER);
        return page;
    }

    public boolean isApplyEnabled() {
        return m_applyButton != null && m_applyButton.isEnabled();
    }

    public void enableApplyButton(boolean enable) {
        if (m_applyButton != null) {
            m_applyButton.setEnabled(enable);
        }
    }

    public void enableRevertButton(boolean enable) {
        if (m_revertButton != null) {
            m_revertButton.setEnabled(enable);
        }
    }

    /* Stores the text as the object's SQL in the repository. */
    public void updateSQLServer(String text) {
        try {
            m_service.updateSQLText(getDbId(), getId(), text);
        } catch (MigrationSQLException e) {
            issueAlert(e.reason);
        }
    }

    public void apply() {
        if (m_textArea != null) {
            String text = m_textArea.getText();
            setText(text);
            updateSQLServer(text);
        }
        enableApplyButton(false);
        enableRevertButton(false);
    }

    /* The held text is dropped, so getText gives the stored one again. */
    public void revert() {
        setText(null);
        if (m_textArea != null) {
            m_textArea.setText(getText());
        }
        enableApplyButton(false);
        enableRevertButton(false);
    }

    private void _edited() {
        enableApplyButton(true);
        enableRevertButton(true);
    }

    private static String _plain(String label) {
        return label.replace("&", "");
    }
}
