/* Stand-in for the migration workbench application: it does with a plug-in what the workbench
 * does and no more. It loads the plug-in class by name, creates or checks its repository tables,
 * runs its capture wizard, then shows the source model tree in a window, the selected node's
 * pages beside it and the Oracle model below; with java.awt.headless=true it prints the tree and
 * the Oracle model instead. It is also the UI integration that hands the plug-in the workbench's
 * services.
 *   MigrationApp [HOST USER PASSWORD]   (without arguments the login page is shown, again after
 *                                        each refused login until a capture or Cancel)
 *   MigrationApp -remove                (removes the plug-in from the workbench) */
package oracle.mtg.migrationUI;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;
import javax.swing.tree.TreePath;

import oracle.ewt.tabPanel.TabPanel;

import oracle.mtg.migrationServer.DatabaseAccess;
import oracle.mtg.migrationServer.DependencyService;
import oracle.mtg.migrationServer.LoggingImpl;
import oracle.mtg.migrationServer.PreferenceServiceImpl;
import oracle.mtg.migrationServer.ProjectImpl;
import oracle.mtg.oracleModel.server.OracleModelImpl;
import oracle.mtg.plugin.server.PluginIntegration;
import oracle.mtg.plugin.server.PluginNotBackwardCompatibleException;
import oracle.mtg.plugin.ui.ParseTreeNode;
import oracle.mtg.plugin.ui.PluginCaptureWizard;
import oracle.mtg.plugin.ui.Tree;
import oracle.mtg.plugin.ui.TreeItem;
import oracle.mtg.plugin.ui.WorkbenchTreeNode;

public class MigrationApp implements UIIntegration
{
  public static final String PLUGIN_CLASS = "oracle.mtg.db2400v4r5.DB2400V4R5";
  private static final int PROJECT_ID = 1;
  private static final int DB_TYPE_DB2400 = 12;

  private LoggingImpl m_log = new LoggingImpl();
  private DatabaseAccess m_dbAccess = new DatabaseAccess();
  private ProjectImpl m_project = new ProjectImpl(m_dbAccess, PROJECT_ID, DB_TYPE_DB2400);
  private OracleModelImpl m_oracleModel = new OracleModelImpl(m_log, m_project);
  private PreferenceServiceImpl m_prefs = new PreferenceServiceImpl(m_project);
  private DependencyService m_dependency = new DependencyService();
  private JFrame m_frame = null;
  private JTextArea m_modelText;
  private JPanel m_pages;
  private WorkbenchTreeNode m_shown = null;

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
    if (args.length == 1 && args[0].equals("-remove"))
    {
      app.removePlugin(plugin);
      System.exit(0);
    }
    PluginCaptureWizard wizard = app.startCapture(plugin);
    boolean captured = false;
    if (args.length >= 3)
      captured = wizard.capture(args[1], args[2], args[0]);
    else
      while (!captured && JOptionPane.showConfirmDialog(null, wizard.getLoginPage(), plugin.getLabel(),
               JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION)
        captured = wizard.finish();
    System.out.println(captured ? "Captured." : "Nothing was captured.");
    Tree tree = new Tree(plugin.getTreeModels()[0], app);
    if (GraphicsEnvironment.isHeadless())
    {
      System.out.println(tree.print());
      System.out.println(app.getOracleModelService());
      System.exit(0);
    }
    app.showWindow(plugin.getLabel(), tree);
  }

  /** The tree on the left; on the right the selected node's pages, with its Apply, Revert, Parse
   * and Help buttons, above the Oracle model. */
  public void showWindow(String title, final Tree tree)
  {
    m_frame = new JFrame(title);
    m_frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
    m_pages = new JPanel(new BorderLayout());
    m_modelText = new JTextArea();
    m_modelText.setEditable(false);
    refreshOracleModel();
    tree.addTreeSelectionListener(e ->
    {
      if (e.getNewLeadSelectionPath() != null)
        _show((TreeItem)e.getNewLeadSelectionPath().getLastPathComponent());
    });
    tree.addMouseListener(new MouseAdapter()
    {
      public void mousePressed(MouseEvent e)
      {
        _popup(e);
      }

      public void mouseReleased(MouseEvent e)
      {
        _popup(e);
      }

      private void _popup(MouseEvent e)
      {
        TreePath path = tree.getPathForLocation(e.getX(), e.getY());
        if (!e.isPopupTrigger() || path == null)
          return;
        tree.setSelectionPath(path);
        TreeItem item = (TreeItem)path.getLastPathComponent();
        item.getNode().popupMenu(tree, item, e.getX(), e.getY());
      }
    });
    JSplitPane right = new JSplitPane(JSplitPane.VERTICAL_SPLIT, m_pages, new JScrollPane(m_modelText));
    right.setResizeWeight(0.7);
    right.setDividerLocation(430);
    JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree), right);
    split.setDividerLocation(260);
    m_frame.getContentPane().add(split);
    m_frame.setSize(1100, 750);
    m_frame.setVisible(true);
  }

  private void _show(TreeItem item)
  {
    if (m_shown != null && !m_shown.userInterfaceBeingHidden())
      return;
    final WorkbenchTreeNode node = item.getNode();
    m_shown = node;
    TabPanel pages = new TabPanel();
    Container page = node.userInterfaceBeingShown();
    if (page != null)
      pages.addPage(node.getLabel(), page);
    node.addPages(pages);
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    JButton apply = new JButton("Apply");
    apply.addActionListener(e -> node.apply());
    buttons.add(apply);
    JButton revert = new JButton("Revert");
    revert.addActionListener(e -> node.revert());
    buttons.add(revert);
    if (node instanceof ParseTreeNode)
    {
      JButton parse = new JButton("Parse");
      parse.addActionListener(e -> ((ParseTreeNode)node).parse());
      buttons.add(parse);
    }
    if (node.getHelpTopic() != null)
    {
      JButton help = new JButton("Help");
      help.addActionListener(e -> node.issueAlert("Help topic " + node.getHelpTopic()));
      buttons.add(help);
    }
    m_pages.removeAll();
    m_pages.add(pages, BorderLayout.CENTER);
    m_pages.add(buttons, BorderLayout.SOUTH);
    m_pages.revalidate();
    m_pages.repaint();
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
    _forgetPlugin(conn, className);
    PreparedStatement record = conn.prepareStatement("INSERT INTO MTG_PLUGINS (PLUGIN_CLASS, VERSION) VALUES (?, ?)");
    record.setString(1, className);
    record.setInt(2, plugin.getVersion());
    record.executeUpdate();
    record.close();
    m_oracleModel.setDataTypeMappings(plugin.getDataTypeMappings());
    MigrationUI.ACTIVE_PLUGIN = plugin.getLabel();
    return plugin;
  }

  /** What the workbench does when the plug-in is removed from it: runs its drop statements on the
   * repository and forgets the version recorded for its tables. */
  public void removePlugin(PluginIntegration plugin) throws Exception
  {
    Connection conn = m_dbAccess.getRepositoryConnection();
    Statement stmt = conn.createStatement();
    String[] statements = plugin.getDropStatements();
    for (int i = 0; statements != null && i < statements.length; i++)
    {
      System.out.println(statements[i]);
      stmt.execute(statements[i]);
    }
    stmt.close();
    _forgetPlugin(conn, plugin.getClass().getName());
    System.out.println("Removed " + plugin.getLabel() + " from the workbench.");
  }

  private static void _forgetPlugin(Connection conn, String className) throws Exception
  {
    PreparedStatement record = conn.prepareStatement("DELETE FROM MTG_PLUGINS WHERE PLUGIN_CLASS = ?");
    record.setString(1, className);
    record.executeUpdate();
    record.close();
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

  public void setCursor(int cursorType, Frame frame)
  {
    if (frame != null)
      frame.setCursor(Cursor.getPredefinedCursor(cursorType));
  }

  public Frame getFrame()
  {
    return m_frame;
  }

  public void refreshOracleModel()
  {
    if (m_modelText != null)
      m_modelText.setText(m_oracleModel.toString());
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
