/*
 * Represents one captured database in the workbench tree. The host name it was captured from is
 * its second label value, shown under a host name caption. Removal passes its own id both as the
 * object and as the database id.
 */
package oracle.mtg.db2400v4r5.ui;

import oracle.mtg.migrationUI.MTGAccessibility;

/**
 * Tree node for one database, tagged "DB"; the object folders of the database hang below it.
 */
public class DB2400V4R5Database extends DB2400V4R5SingleTreeNode implements MTGAccessibility {

    static String m_accessibleName;
    static String m_accessibleDescription;

    public DB2400V4R5Database(String help, String name, String hostName, int id) {
        super(help, name, hostName, id, "DB");
        m_accessibleName = m_res.getString(ResConsts.ACCESSIBILITY_DATABASE_NAME);
        m_accessibleDescription = m_res.getString(ResConsts.ACCESSIBILITY_DATABASE_DESCRIPTION);
    }

    public String getIconFile() {
        return "images/database.gif";
    }

    public String getImageFile() {
        return "images/database_B.gif";
    }

    /* A database is its own database. */
    protected void removeSchemaObject() {
        // The last argument is the constraint id; an index passes its own id there, and a database
        // passes 0.
        m_service.removeSchemaObject(getId(), m_kind, getId(), 0);
    }

    protected String getSecondLabelName() {
        return m_res.getString(oracle.mtg.plugin.ui.ResConsts.HOST_NAME) + ":";
    }

    public String getAccessibleName() {
        return m_accessibleName;
    }

    public String getAccessibleDescription() {
        return m_accessibleDescription;
    }

    public boolean getNodeLabel() {
        return true;
    }
}
