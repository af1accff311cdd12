/*
 * Tests that the plug-in describes itself from its bundle and brings its repository schema. The
 * schema test checks that each listed table can be queried on the shared repository. It then runs
 * the create and drop statements on a separate in-memory H2 database, counting the DB2400V4R5
 * tables after each.
 */
package oracle.mtg.db2400v4r5;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.jupiter.api.Test;

import oracle.mtg.migrationServer.DatabaseAccess;
import oracle.mtg.plugin.server.PluginNotBackwardCompatibleException;

/** The plug-in describes itself and brings its repository tables. */
class DB2400V4R5Test
{
    @Test
    void describesItselfFromItsBundle() throws Exception
    {
        Sample.load();
        assertEquals("DB2400 V4R5", Sample.plugin.getLabel());
        assertEquals("DB2400 V4R5 Release 9.2.0.1.0 Production", Sample.plugin.getDisplayableVersion());
        assertEquals("DB2400 V4R5 to Oracle 8i Plugin developed by MTG Group 2001",
                     Sample.plugin.getDescription());
    }

    @Test
    void createsItsTablesOnTheRepositoryAndDropsThem() throws Exception
    {
        Sample.load();
        String[] tables = Sample.plugin.getSourceModelTableList();
        // Sample.rows throws on a missing table, so this loop only proves that each listed table
        // exists.
        for (int i = 0; i < tables.length; i++)
            Sample.rows("SELECT COUNT(*) FROM " + tables[i]);

        String url = System.getProperty("repository.url");
        // The connection taken right after this setting opens an empty in-memory H2 database in
        // Oracle mode. The old value, or its absence, is restored at once, so later connections
        // reach the shared repository again.
        System.setProperty("repository.url", "jdbc:h2:mem:droptest;MODE=Oracle;DB_CLOSE_DELAY=-1");
        Connection conn = new DatabaseAccess().getRepositoryConnection();
        if (url == null)
            System.clearProperty("repository.url");
        else
            System.setProperty("repository.url", url);
        Statement stmt = conn.createStatement();
        String[] creates = Sample.plugin.getCreateStatements();
        for (int i = 0; i < creates.length; i++)
            stmt.execute(creates[i]);
        assertEquals(tables.length, _count(stmt));
        String[] drops = Sample.plugin.getDropStatements();
        for (int i = 0; i < drops.length; i++)
            stmt.execute(drops[i]);
        assertEquals(0, _count(stmt));
    }

    @Test
    void acceptsOnlyItsOwnVersion() throws Exception
    {
        DB2400V4R5 plugin = new DB2400V4R5();
        assertNull(plugin.getUpgradeStatements(plugin.getVersion()));
        // Any other version number is expected to be refused with
        // PluginNotBackwardCompatibleException.
        assertThrows(PluginNotBackwardCompatibleException.class,
                     () -> plugin.getUpgradeStatements(14101));
    }

    private static int _count(Statement stmt) throws Exception
    {
        ResultSet rs = stmt.executeQuery("SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLES "
                                         + "WHERE TABLE_NAME LIKE 'DB2400V4R5%'");
        rs.next();
        return rs.getInt(1);
    }
}
