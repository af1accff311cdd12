/*
 * Folder node listing the unique constraints of the object whose id is m_parentId. getAllChildren
 * asks getIndices for the rows, and getIndices calls the service and turns a MigrationSQLException
 * into an alert and a null result. Each row then becomes a DB2400V4R5UniqueConstraint child that
 * carries this folder's integration access and parent id.
 */
package oracle.mtg.db2400v4r5.ui;

import oracle.mtg.db2400v4r5.server.Index;
import oracle.mtg.migration.MigrationSQLException;
import oracle.mtg.migrationUI.MTGAccessibility;
import oracle.mtg.migrationUI.MigrationUI;
import oracle.mtg.plugin.ui.WorkbenchTreeNode;

public class DB2400V4R5UniqueConstraints extends DB2400V4R5Indexes 
implements MTGAccessibility{
   static String m_accessibleName;
   static String m_accessibleDescription;

	public DB2400V4R5UniqueConstraints() {
		super("UQ");
		addHelpButton(MigrationUI.ACTIVE_PLUGIN, "sm_uniqueconts");
		
		 m_accessibleName = m_res.getString(DB2400V4R5UIRes.ACCESSIBILITY_UNIQUE_CONSTRAINTS_NAME);
		 m_accessibleDescription = m_res.getString(DB2400V4R5UIRes
		        .ACCESSIBILITY_UNIQUE_CONSTRAINTS_DESCRIPTION);
	}
  public String getAccessibleName() {
    return m_accessibleName;
  }
  
  public String getAccessibleDescription() {
    return m_accessibleDescription;
  }
  public boolean getNodeLabel() {
    return false; 
  }
	
	protected String getAllLabel() {
		return m_res.getString(DB2400V4R5UIRes.UNC);
	}

	protected void getAllChildren() {
		Index inds[] = getIndices(m_parentId);
		// A null result, from a failed query or from the service, leaves m_children as it was; an
		// empty array gives no children.
		if (inds == null) {
			return;
		}
		// The array's runtime type is DB2400V4R5Index[], so only that class or its subclasses can
		// be stored in it; storing any other WorkbenchTreeNode would throw ArrayStoreException.
		m_children = new DB2400V4R5Index[inds.length];
		for (int i = 0; i < inds.length; i++) {
			WorkbenchTreeNode node = new DB2400V4R5UniqueConstraint
			            ("sm_uniquecont",inds[i], m_parentId);
			node.setIntegrationAccess(getIntegrationAccess());
			node.setParentId(m_parentId);
			m_children[i] = node;
		}
	}

	protected Index[] getIndices(int id) {
		Index[] inds = null;
		try {
			inds = m_service.getUniqueConstraints(id);
		} catch (MigrationSQLException e) {
			issueAlert(e.toString());
		}
		return inds;
	}

}
