/*
 * Tests of mapping the captured sample into the Oracle model, after Sample.capture has refilled
 * the repository. Model objects are compared through their toString text. The checks cover tables
 * with mapped column types, tablespaces, users, keys, indexes, a synonym, a foreign key, a view
 * and grants. A last test sets the cancel flag and expects mapping to stop.
 */
package oracle.mtg.db2400v4r5.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import oracle.mtg.db2400v4r5.Sample;
import oracle.mtg.migration.CancelOperation;
import oracle.mtg.migration.MigrationStopException;
import oracle.mtg.oracleModel.server.OracleModelImpl;

/** Mapping the captured sample into the Oracle model. */
class MapTest
{
    @BeforeAll
    static void capture() throws Exception
    {
        // Capturing again gives this class the full sample source model, whatever ran before it.
        Sample.capture();
    }

    @Test
    void givesColumnsTheMappedOracleTypes()
    {
        // INTEGER columns become NUMBER(11,0). BALANCE, of distinct type MONEY over DECIMAL in the
        // catalog, becomes NUMBER(9,2) with its default.
        assertEquals("TBL SALESADM.CUSTOMER [CUST_ID NUMBER(11,0) NOT NULL, NAME VARCHAR2(40) NOT NULL, "
                     + "BALANCE NUMBER(9,2) DEFAULT 0] TABLESPACE SALES",
                     Sample.oracleObject(OracleModelImpl.TABLE, "CUSTOMER"));
        // A double-byte character LOB keeps character semantics.
        assertEquals("TBL SALESADM.ORDERS [ORDER_ID NUMBER(11,0) NOT NULL, CUST_ID NUMBER(11,0) NOT NULL, "
                     + "ORDER_DATE DATE DEFAULT CURRENT_DATE, TOTAL NUMBER(11,2), NOTES CLOB] TABLESPACE SALES",
                     Sample.oracleObject(OracleModelImpl.TABLE, "ORDERS"));
        // LAST_NAME maps to CHAR(30) and HIRED to DATE; EMPLOYEE, owned by HRADM, goes to
        // tablespace HR.
        assertEquals("TBL HRADM.EMPLOYEE [EMP_ID NUMBER(6,0) NOT NULL, LAST_NAME CHAR(30) NOT NULL, "
                     + "HIRED DATE] TABLESPACE HR",
                     Sample.oracleObject(OracleModelImpl.TABLE, "EMPLOYEE"));
    }

    @Test
    void mapsEachSourceObject()
    {
        assertEquals("[TSP HRADM.HR [], TSP HRADM.HRIDX [], TSP SALESADM.SALES []]",
                     Sample.model().getObjects(OracleModelImpl.TABLESPACE).toString());
        // Besides the three captured users, the model holds OMWB_EMULATION with its UTILITIES
        // package.
        assertEquals("[USR SALESADM [], USR HRADM [], USR CLERK [], "
                     + "USR OMWB_EMULATION [] PACKAGE OMWB_EMULATION.UTILITIES]",
                     Sample.model().getObjects(OracleModelImpl.USER).toString());
        // Only CUSTOMER, ORDERS and EMPLOYEE become tables: the view BIGORDERS doesn't, and STAFF
        // becomes a synonym.
        assertEquals(3, Sample.model().getObjects(OracleModelImpl.TABLE).size());
        assertNull(Sample.model().find(OracleModelImpl.TABLE, "BIGORDERS"));
        // The unique constraint CUSTOMER_NAME_UQ is listed among the keys with the same PRK tag,
        // after the three primary keys.
        assertEquals("[PRK SALESADM.CUSTOMER_PK [CUST_ID] ON SALESADM.CUSTOMER, "
                     + "PRK SALESADM.ORDERS_PK [ORDER_ID] ON SALESADM.ORDERS, "
                     + "PRK HRADM.EMPLOYEE_PK [EMP_ID] ON HRADM.EMPLOYEE, "
                     + "PRK SALESADM.CUSTOMER_NAME_UQ [NAME] ON SALESADM.CUSTOMER]",
                     Sample.model().getObjects(OracleModelImpl.KEY).toString());
        assertEquals("IDX SALESADM.ORDDATEIX [ORDER_DATE, CUST_ID] ON SALESADM.ORDERS TABLESPACE SALES",
                     Sample.oracleObject(OracleModelImpl.INDEX, "ORDDATEIX"));
        // IS_UNIQUE U in the catalog gives the UNIQUE keyword; ORDDATEIX, with D, has none.
        assertEquals("IDX HRADM.EMPNAMEIX [LAST_NAME] UNIQUE ON HRADM.EMPLOYEE TABLESPACE HR",
                     Sample.oracleObject(OracleModelImpl.INDEX, "EMPNAMEIX"));
        // An index keeps its keys when it lies in another library than its table.
        assertEquals("IDX HRADM.EMPHIREIX [HIRED] ON HRADM.EMPLOYEE TABLESPACE HRIDX",
                     Sample.oracleObject(OracleModelImpl.INDEX, "EMPHIREIX"));
        // The catalog alias STAFF, of type A with base table EMPLOYEE, becomes a private synonym
        // under the table's owner.
        assertEquals("PRS HRADM.STAFF [] FOR HRADM.EMPLOYEE",
                     Sample.oracleObject(OracleModelImpl.SYNONYM, "STAFF"));
        assertEquals("FRK SALESADM.ORDERS_CUST_FK [CUST_ID] ON SALESADM.ORDERS "
                     + "REFERENCES SALESADM.CUSTOMER (CUST_ID) ON DELETE CASCADE",
                     Sample.oracleObject(OracleModelImpl.FOREIGN_KEY, "ORDERS_CUST_FK"));
        assertEquals("VIW SALESADM.BIGORDERS [] CREATE VIEW SALESADM.BIGORDERS AS "
                     + "SELECT ORDER_ID, TOTAL FROM SALES.ORDERS WHERE TOTAL > 1000",
                     Sample.oracleObject(OracleModelImpl.VIEW, "BIGORDERS"));
        Vector grants = new Vector();
        Vector privileges = Sample.model().getObjects(OracleModelImpl.PRIVILEGE);
        for (int i = 0; i < privileges.size(); i++)
            grants.addElement(((OracleModelImpl.ModelObject)privileges.elementAt(i)).text);
        // *PUBLIC in the catalog becomes PUBLIC. Grants on ORDERS come in SELECT, INSERT, UPDATE,
        // DELETE order, not the alphabetical order of CaptureTest's query.
        assertEquals("[GRANT SELECT ON HRADM.EMPLOYEE TO PUBLIC, GRANT SELECT ON SALESADM.CUSTOMER TO CLERK, "
                     + "GRANT SELECT ON SALESADM.ORDERS TO CLERK, GRANT INSERT ON SALESADM.ORDERS TO CLERK, "
                     + "GRANT UPDATE ON SALESADM.ORDERS TO CLERK, GRANT DELETE ON SALESADM.ORDERS TO CLERK]",
                     grants.toString());
    }

    @Test
    void stopsWhenCancelled() throws Exception
    {
        // CancelOperation.set is static, so finally clears the flag again and it doesn't stay set
        // for tests run after this one.
        CancelOperation.set(true);
        try {
            assertThrows(MigrationStopException.class,
                         () -> new DB2400V4R5SourceModelMap(Sample.app).mapSourceModel(1));
        } finally {
            CancelOperation.set(false);
        }
    }
}
