/* Stand-in for the migration workbench application: it does with a plug-in what the workbench
 * does and no more. It loads the plug-in class by name, creates or checks its repository tables,
 * runs its capture wizard and prints the Oracle model. It is also the UI integration that hands
 * the plug-in the workbench's services.
 *   MigrationApp [HOST USER PASSWORD]   (without arguments the login page is shown) */
package oracle.mtg.migrationUI;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.JOptionPane;

import oracle.mtg.migrationServer.DatabaseAccess;
import oracle.mtg.migrationServer.DependencyService;
import oracle.mtg.migrationServer.LoggingImpl;
import oracle.mtg.migrationServer.PreferenceServiceImpl;
import oracle.mtg.migrationServer.ProjectImpl;
import oracle.mtg.oracleModel.server.OracleModelImpl;
import oracle.mtg.plugin.server.PluginIntegration;
import oracle.mtg.plugin.server.PluginNotBackwardCompatibleException;
import oracle.mtg.plugin.ui.PluginCaptureWizard;

public class MigrationApp implements UIIntegration
{
  public static final String PLUGIN_CLASS = "oracle.mtg.db2400v4r5.DB2400V4R5";
  private static final int PROJECT_ID = 1;
  private static final int DB_TYPE_DB2400 = 12;

  private LoggingImpl m_log = new LoggingImpl();
  private DatabaseAccess m_dbAccess = new DatabaseAccess();
  private ProjectImpl m_project = new ProjectImpl(m_dbAccess, PROJECT_ID, DB_TYPE_DB2400);
  private OracleModelImpl m_oracleModel = new OracleModelImpl(m_log, m_project);
  private PreferenceServiceImpl m_prefs = new PreferenceServiceImpl();
  private DependencyService m_dependency = new DependencyService();

  public static void main(String[] args) throws Exception
  {
    MigrationApp app = new MigrationApp();
    PluginIntegration plugin;
    try
    {
      plugin = app.loadPlugin(PLUGIN_CLASS);
    }
    catch (PluginNotBackwardCompatibleException e)
    {
      System.out.println("The repository was made by another version of the plug-in: "
                         + e.getMessage());
      return;
    }
    PluginCaptureWizard wizard = app.startCapture(plugin);
    boolean captured;
    if (args.length >= 3)
      captured = wizard.capture(args[1], args[2], args[0]);
    else
      captured = JOptionPane.showConfirmDialog(null, wizard.getLoginPage(), plugin.getLabel(),
                   JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION
                 && wizard.finish();
    System.out.println(captured ? "Captured." : "Nothing was captured.");
    System.out.println(app.getOracleModelService());
    System.exit(0);
  }

  /** Loads the plug-in, describes it, creates its repository tables the first time and checks
   * its version against the one recorded for them. */
  public PluginIntegration loadPlugin(String className)
    throws Exception
  {
    PluginIntegration plugin = (PluginIntegration)Class.forName(className)
      .getDeclaredConstructor().newInstance();
    System.out.println(plugin.getLabel() + ", " + plugin.getDisplayableVersion());
    System.out.println(plugin.getDescription());
    Connection conn = m_dbAccess.getRepositoryConnection();
    PreparedStatement select = conn.prepareStatement(
      "SELECT VERSION FROM MTG_PLUGINS WHERE PLUGIN_CLASS = ?");
    select.setString(1, className);
    ResultSet rs = select.executeQuery();
    String[] statements;
    if (rs.next())
      statements = plugin.getUpgradeStatements(rs.getInt(1));
    else
      statements = plugin.getCreateStatements();
    select.close();
    Statement stmt = conn.createStatement();
    for (int i = 0; statements != null && i < statements.length; i++)
      stmt.execute(statements[i]);
    stmt.close();
    PreparedStatement record = conn.prepareStatement("DELETE FROM MTG_PLUGINS WHERE PLUGIN_CLASS = ?");
    record.setString(1, className);
    record.executeUpdate();
    record = conn.prepareStatement("INSERT INTO MTG_PLUGINS (PLUGIN_CLASS, VERSION) VALUES (?, ?)");
    record.setString(1, className);
    record.setInt(2, plugin.getVersion());
    record.executeUpdate();
    record.close();
    m_oracleModel.setDataTypeMappings(plugin.getDataTypeMappings());
    return plugin;
  }

  /** An instance of the plug-in's capture class, handed the workbench's services. */
  public PluginCaptureWizard startCapture(PluginIntegration plugin) throws Exception
  {
    PluginCaptureWizard wizard = (PluginCaptureWizard)Class.forName(plugin.getCaptureClass())
      .getDeclaredConstructor().newInstance();
    wizard.setIntegrationAccess(this);
    return wizard;
  }

  /** Runs a plug-in's background worker. */
  public static void setWorker(Thread worker)
  {
    worker.start();
  }

  public LoggingImpl getLoggingService()
  {
    return m_log;
  }

  public DatabaseAccess getDatabaseAccess()
  {
    return m_dbAccess;
  }

  public OracleModelImpl getOracleModelService()
  {
    return m_oracleModel;
  }

  public ProjectImpl getProjectService()
  {
    return m_project;
  }

  public PreferenceServiceImpl getPreferenceService()
  {
    return m_prefs;
  }

  public DependencyService getDependencyService()
  {
    return m_dependency;
  }
}
