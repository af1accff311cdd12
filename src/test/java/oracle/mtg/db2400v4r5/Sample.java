package oracle.mtg.db2400v4r5;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

import oracle.mtg.migrationUI.MigrationApp;
import oracle.mtg.oracleModel.server.OracleModelImpl;
import oracle.mtg.plugin.server.PluginIntegration;
import oracle.mtg.plugin.ui.PluginCaptureWizard;

/**
 * The workbench with the plug-in loaded and the sample system captured, once per test run: the
 * plug-in's service is shared by everything that runs in the JVM.
 */
public final class Sample
{
    public static MigrationApp app;
    public static PluginIntegration plugin;
    public static PluginCaptureWizard wizard;

    public static synchronized void load() throws Exception
    {
        if (app == null) {
            app = new MigrationApp();
            plugin = app.loadPlugin(MigrationApp.PLUGIN_CLASS);
            wizard = app.startCapture(plugin);
        }
    }

    /** Captures the sample system again, so a test starts from its full source model. */
    public static void capture() throws Exception
    {
        load();
        assertTrue(wizard.capture("SALESADM", "secret", "SAMPLE"));
    }

    public static OracleModelImpl model()
    {
        return app.getOracleModelService();
    }

    public static String oracleObject(String kind, String name)
    {
        OracleModelImpl.ModelObject o = model().find(kind, name);
        return o == null ? null : o.toString();
    }

    /** The rows of a repository query, each as its values joined by "|", trimmed. */
    public static Vector rows(String sql) throws Exception
    {
        Connection conn = app.getDatabaseAccess().getRepositoryConnection();
        Statement stmt = conn.createStatement();
        ResultSet rs = stmt.executeQuery(sql);
        Vector rows = new Vector();
        while (rs.next()) {
            String row = "";
            for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++)
                row += (i > 1 ? "|" : "") + (rs.getString(i) == null ? null : rs.getString(i).trim());
            rows.addElement(row);
        }
        stmt.close();
        return rows;
    }
}
