/*
 * Tree node for one unique constraint, built from a server-side Index row and shown through the
 * index node it extends, with the type tag "UQ", the key type UNIQUE_KEY and the unique-constraint
 * data label.
 */
package oracle.mtg.db2400v4r5.ui;

import oracle.mtg.db2400v4r5.server.Index;
import oracle.mtg.migrationUI.MTGAccessibility;

public class DB2400V4R5UniqueConstraint extends DB2400V4R5Index
implements MTGAccessibility{

       /**
        * Static, so each construction overwrites the value that all instances share; each reads
        * the same resource key, so every node reports the same text.
        */
       static String m_accessibleName;
       static String m_accessibleDescription;

	public DB2400V4R5UniqueConstraint(String name, Index ind
	                                  ,int parentId) {
		super(name, ind.id, ind.indId, ind.name,
		      ind.owner, ind.unique, parentId,"UQ");

		m_accessibleName = m_res.getString(DB2400V4R5UIRes
		   .ACCESSIBILITY_UNIQUE_CONSTRAINT_NAME);
		m_accessibleDescription = m_res
		.getString(DB2400V4R5UIRes
		   .ACCESSIBILITY_UNIQUE_CONSTRAINT_DESCRIPTION);

	}

	protected String bottomPanelLabel() {
		return m_res.getString(oracle.mtg.plugin.ui.ResConsts.UC_DATA);
	}

	protected short keyType() {
		return oracle.mtg.db2400v4r5.server.ResConsts.UNIQUE_KEY;
	}

	public String getImageFile() {
		return "images/primarykey_B.gif";
	}

	public String getIconFile() {
		return "images/primarykey.gif";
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
