package oracle.mtg.db2400v4r5.ui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import oracle.mtg.db2400v4r5.server.DB2400V4R5Consts;
import oracle.mtg.db2400v4r5.server.DB2400V4R5Service;
import oracle.mtg.db2400v4r5.server.DB2400V4R5ServiceLocator;
import oracle.mtg.db2400v4r5.server.DB2400V4R5SourceModelLoad;
import oracle.mtg.db2400v4r5.server.DB2400V4R5SourceModelMap;
import oracle.mtg.migration.MigrationException;
import oracle.mtg.migration.MigrationStopException;
import oracle.mtg.migrationServer.Attribute;
import oracle.mtg.migrationServer.Logging;
import oracle.mtg.migrationServer.ProjectImpl;
import oracle.mtg.migrationUI.UIIntegration;
import oracle.mtg.plugin.ui.PluginCaptureWizard;

/**
 * Capture wizard of the DB2/400 V4R5 plugin. Its login page asks for the user name, password and
 * host name of the AS/400 system; capturing with them checks the system's release, stores the
 * login and the system's databases as project attributes, loads the source model into the
 * repository and maps it into the Oracle model.
 */
public class DB2400V4R5CaptureWizard implements PluginCaptureWizard, ResConsts
{
    static ResourceBundle res = ResourceBundle.getBundle("oracle.mtg.db2400v4r5.ui.DB2400V4R5UIRes");
    private UIIntegration m_integration;
    private JPanel m_loginPage = null;
    private JTextField m_userName;
    private JPasswordField m_password;
    private JTextField m_hostName;

    public DB2400V4R5CaptureWizard()
    {
    }

    public void setIntegrationAccess(UIIntegration integration)
    {
        m_integration = integration;
    }

    /**
     * The page is built on the first call, so a wizard made without a display has none.
     */
    public Container getLoginPage()
    {
        if (m_loginPage == null) {
            m_userName = new JTextField(20);
            m_password = new JPasswordField(20);
            m_hostName = new JTextField(20);
            _describe(m_userName, USERNAME_DESCRIPTION);
            _describe(m_password, PASSWORD_DESCRIPTION);
            _describe(m_hostName, DATASOURCE_DESCRIPTION);
            JPanel fields = new JPanel(new GridLayout(3, 1, 4, 4));
            fields.add(m_userName);
            fields.add(m_password);
            fields.add(m_hostName);
            m_loginPage = new JPanel(new BorderLayout(8, 8));
            m_loginPage.setBorder(BorderFactory.createTitledBorder(
                res.getString(DB2400V4R5_CAPTUREWIZARD_GROUP_LABEL)));
            m_loginPage.add(new JLabel("<html>" + res.getString(ENTER_DSN) + "</html>"), BorderLayout.NORTH);
            m_loginPage.add(fields, BorderLayout.CENTER);
        }
        return m_loginPage;
    }

    public boolean finish()
    {
        getLoginPage();
        return capture(m_userName.getText(), new String(m_password.getPassword()), m_hostName.getText());
    }

    /**
     * Captures the system; a refusal of the login is shown in an alert and nothing is captured.
     */
    public boolean capture(String userName, String password, String hostName)
    {
        DB2400V4R5Service service = DB2400V4R5ServiceLocator.getClientInstance(m_integration);
        ProjectImpl project = m_integration.getProjectService();
        try {
            // The implementation takes the user name, the password and then the host name.
            Attribute[] databases = service.getDatabases(userName, password, hostName);
            int projectId = project.getProjectId();
            project.setSingleAttribute(projectId, DB2400V4R5Consts.SOURCE_USERNAME, userName);
            project.setSingleAttribute(projectId, DB2400V4R5Consts.SOURCE_PASSWORD, password);
            project.setSingleAttribute(projectId, DB2400V4R5Consts.SOURCE_ODBC_DSN, hostName);
            project.setMultiAttribute(projectId, DB2400V4R5Consts.SOURCE_DATABASE, databases);
            service.setSourceODBCDataSource(hostName);

            DB2400V4R5SourceModelLoad load = new DB2400V4R5SourceModelLoad(m_integration);
            load.truncateSourceModel(databases);
            load.loadSourceModel(databases);
            new DB2400V4R5SourceModelMap(m_integration).mapSourceModel(projectId);
            return true;
        } catch (MigrationException e) {
            _issueAlert(e.reason);
        } catch (MigrationStopException e) {
            _issueAlert(e.getMessage());
        }
        return false;
    }

    private void _describe(JTextField field, String key)
    {
        field.setToolTipText(res.getString(key));
        field.getAccessibleContext().setAccessibleDescription(res.getString(key));
    }

    /**
     * The alert goes to the log and, where there is a display, to a message box.
     */
    private void _issueAlert(String message)
    {
        m_integration.getLoggingService().writeErrorLog(message, 1, 0, Logging.SCHEMA_OBJ_NONE, 0);
        if (!GraphicsEnvironment.isHeadless()) {
            JOptionPane.showMessageDialog(null, message);
        }
    }
}
