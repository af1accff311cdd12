/*
 * Tests of logging in and capturing, run after Sample.capture has loaded the sample system. One
 * test checks the database list, refusals for a V5R1 release and an unknown host, and that a
 * refused capture leaves the repository unchanged. One compares each repository catalog table with
 * its expected rows. One loads a check-constraint table through populateSourceModel and expects a
 * missing source table to fail the call.
 */
package oracle.mtg.db2400v4r5.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.mtg.db2400v4r5.Sample;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationServer.Attribute;
import oracle.mtg.migrationServer.SourceModelTable;

/** Logging in to an AS/400 system and capturing its catalog into the repository. */
class CaptureTest
{
    @BeforeAll
    static void capture() throws Exception
    {
        // Runs once for the class, so every test reads the repository as this capture of the full
        // sample left it.
        Sample.capture();
    }

    @Test
    void acceptsAV4R5SystemAndRefusesOthers() throws Exception
    {
        DB2400V4R5Service service = DB2400V4R5ServiceLocator.getClientInstance(Sample.app);
        Attribute[] databases = service.getDatabases("SALESADM", "secret", "SAMPLE");
        assertEquals(1, databases.length);
        // The sample system holds one database, id 1 named SAMPLE, joined here as "id|value".
        assertEquals("1|SAMPLE", databases[0].id + "|" + databases[0].value);

        File home = Files.createTempDirectory("as400").toFile();
        // as400.home is pointed at a temp directory whose V5R1.sql sets the release to 05.01.0000.
        // A login to V5R1 is then expected to fail with the bundle's NOT_V4R3_DATABASE text.
        Files.writeString(new File(home, "V5R1.sql").toPath(),
                          "UPDATE QSYS2.RELEASE SET VERSION = '05.01.0000';");
        String sampleHome = System.getProperty("as400.home");
        System.setProperty("as400.home", home.getPath());
        String notV4R5 = ResourceBundle.getBundle("oracle.mtg.db2400v4r5.server.DB2400V4R5ServerRes")
            .getString(ResConsts.NOT_V4R3_DATABASE);
        Vector alerts = new Vector();
        // The viewer keeps only the message argument of each log entry, so the test can check that
        // the refusal also reached the log.
        Sample.app.getLoggingService().registerLogViewer(
            (type, s, r, o, ot, n, mt, msg, t, x) -> alerts.addElement(msg));
        try {
            MigrationSQLException refused = assertThrows(MigrationSQLException.class,
                () -> service.getDatabases("SALESADM", "secret", "V5R1"));
            assertEquals(notV4R5, refused.reason);
            // For NOHOST only the exception is expected; its reason isn't checked.
            assertThrows(MigrationSQLException.class,
                () -> service.getDatabases("SALESADM", "secret", "NOHOST"));

            // A refused login captures nothing: the repository keeps the sample.
            assertFalse(Sample.wizard.capture("SALESADM", "secret", "V5R1"));
            assertTrue(alerts.contains(notV4R5));
            // The four rows are the sample's CUSTOMER, ORDERS, EMPLOYEE and STAFF, the same rows
            // the next test lists, so the refused capture replaced nothing.
            assertEquals(4, Sample.rows("SELECT * FROM DB2400V4R5_SYSTABLES").size());
        } finally {
            // Restored in finally, so later tests see the sample's home even when an assertion
            // above fails.
            System.setProperty("as400.home", sampleHome);
        }
    }

    @Test
    void copiesTheCatalogIntoTheRepository() throws Exception
    {
        _assertRows("SELECT DBID, DBNAME FROM DB2400V4R5_DATABASE", "1|SAMPLE");
        // Sample.rows writes a NULL column as the text null. STAFF, of type A, is the only entry
        // with a base table.
        _assertRows("SELECT TABLE_ID, TABLE_NAME, TABLE_TYPE, BASE_TABLE_NAME FROM DB2400V4R5_SYSTABLES ORDER BY TABLE_ID",
                    "1|CUSTOMER|T|null", "2|ORDERS|T|null", "3|EMPLOYEE|T|null", "4|STAFF|A|EMPLOYEE");
        _assertRows("SELECT COLUMN_ID, COLUMN_NAME, DATA_TYPE, USER_DEFINED_TYPE_NAME FROM DB2400V4R5_SYSCOLUMNS "
                    + "WHERE TABLE_NAME = 'CUSTOMER' ORDER BY ORDINAL_POSITION",
                    "1|CUST_ID|INTEGER|null", "2|NAME|VARCHAR|null", "3|BALANCE|DISTINCT|MONEY");
        _assertRows("SELECT A.CONSTRAINT_NAME, A.CONSTRAINT_TYPE, B.COLUMN_NAME, C.COLUMN_NAME "
                    + "FROM DB2400V4R5_SYSCST A, DB2400V4R5_SYSCSTCOL B, DB2400V4R5_SYSKEYCST C "
                    + "WHERE A.CONSTRAINT_ID = B.CONSTRAINT_ID AND A.CONSTRAINT_ID = C.CONSTRAINT_ID "
                    + "ORDER BY A.CONSTRAINT_ID",
                    "CUSTOMER_PK|PRIMARY KEY|CUST_ID|CUST_ID", "CUSTOMER_NAME_UQ|UNIQUE|NAME|NAME",
                    "ORDERS_PK|PRIMARY KEY|ORDER_ID|ORDER_ID", "ORDERS_CUST_FK|FOREIGN KEY|CUST_ID|CUST_ID",
                    "EMPLOYEE_PK|PRIMARY KEY|EMP_ID|EMP_ID");
        _assertRows("SELECT CONSTRAINT_NAME, UNIQUE_CONSTRAINT_NAME, DELETE_RULE FROM DB2400V4R5_SYSREFCST",
                    "ORDERS_CUST_FK|CUSTOMER_PK|CASCADE");
        // Key rows run by index, then by key position, so ORDDATEIX gives ORDER_DATE before
        // CUST_ID. Of these indexes, IS_UNIQUE is U only for EMPNAMEIX.
        _assertRows("SELECT A.INDEX_NAME, A.IS_UNIQUE, B.COLUMN_NAME FROM DB2400V4R5_SYSINDEXES A, DB2400V4R5_SYSKEYS B "
                    + "WHERE A.INDEX_ID = B.INDEX_ID ORDER BY A.INDEX_ID, B.ORDINAL_POSITION",
                    "ORDDATEIX|D|ORDER_DATE", "ORDDATEIX|D|CUST_ID", "EMPNAMEIX|U|LAST_NAME",
                    "EMPHIREIX|D|HIRED");
        // A catalog value that is NULL stays NULL, not the text null.
        _assertRows("SELECT COUNT(*) FROM DB2400V4R5_SYSINDEXES WHERE LONG_COMMENT IS NULL", "3");
        // DESC order puts SALES before HRIDX before HR. HRIDX is a library of its own, and MapTest
        // expects it as a tablespace.
        _assertRows("SELECT SCHEMA_NAME, SCHEMA_OWNER, DB_NAME FROM DB2400V4R5_SYSSCHEMA ORDER BY SCHEMA_NAME DESC",
                    "SALES|SALESADM|SAMPLE", "HRIDX|HRADM|SAMPLE", "HR|HRADM|SAMPLE");
        _assertRows("SELECT A.TABLE_NAME, A.VIEW_DEFINITION, B.TABLE_NAME FROM DB2400V4R5_SYSVIEWS A, DB2400V4R5_SYSVIEWDEP B "
                    + "WHERE A.SYSTEM_VIEW_NAME = B.SYSTEM_VIEW_NAME",
                    "BIGORDERS|SELECT ORDER_ID, TOTAL FROM SALES.ORDERS WHERE TOTAL > 1000|ORDERS");
        _assertRows("SELECT UDT_NAME, SOURCE_TYPE FROM DB2400V4R5_SYSTYPES", "MONEY|DECIMAL");
        _assertRows("SELECT USER_ID, USER_NAME FROM DB2400V4R5_SYSUSERS ORDER BY USER_ID",
                    "101|SALESADM", "102|HRADM", "103|CLERK");
        // Sorted by object id, then by privilege name, which is why object 2 lists DELETE, INSERT,
        // SELECT, UPDATE.
        _assertRows("SELECT GRANTOR, GRANTEE, PRIVTYPE, OBJECT_ID FROM DB2400V4R5_USERPRIV ORDER BY OBJECT_ID, PRIVTYPE",
                    "SALESADM|CLERK|SELECT|1", "SALESADM|CLERK|DELETE|2", "SALESADM|CLERK|INSERT|2",
                    "SALESADM|CLERK|SELECT|2", "SALESADM|CLERK|UPDATE|2", "HRADM|*PUBLIC|SELECT|3");
    }

    @Test
    void loadsWholeTablesOnWorkerThreads() throws Exception
    {
        DB2400V4R5SourceModel model = new DB2400V4R5SourceModel(Sample.app.getLoggingService(), Sample.app);
        Vector tables = new Vector();
        tables.addElement(new SourceModelTable("QSYS2.SYSCHKCST", "DB2400V4R5_SYSCHKCST"));
        // Loads the one whole catalog table QSYS2.SYSCHKCST into DB2400V4R5_SYSCHKCST, which then
        // holds the sample's single check constraint.
        model.populateSourceModel(null, 12, 1, tables);
        _assertRows("SELECT * FROM DB2400V4R5_SYSCHKCST", "SALES|ORDERS_TOTAL_CK|TOTAL >= 0");

        tables.addElement(new SourceModelTable("QSYS2.NOSUCHTABLE", "DB2400V4R5_SYSCHKCST"));
        // With a second entry naming a source table that doesn't exist, the whole call is expected
        // to throw SQLException.
        assertThrows(java.sql.SQLException.class, () -> model.populateSourceModel(null, 12, 1, tables));
    }

    private static void _assertRows(String sql, String... expected) throws Exception
    {
        // Compares the full ordered list, so an extra, missing or reordered row fails the test.
        assertEquals(Arrays.asList(expected), (List)Sample.rows(sql));
    }
}
