/*
 * Tree node for one user, showing the database as its second label and a bottom panel with a
 * single field, the user id taken from getId().
 */
package oracle.mtg.db2400v4r5.ui;

import java.util.Hashtable;

import oracle.ewt.EwtComponent;
import oracle.mtg.migrationUI.MTGAccessibility;

public class DB2400V4R5User extends DB2400V4R5SingleTreeNode
         implements oracle.mtg.db2400v4r5.server.ResConsts, MTGAccessibility{

       /**
        * Static and rewritten by each construction from the same keys, so every user node returns
        * the same text.
        */
       static String m_accessibleName;
       static String m_accessibleDescription;

	public DB2400V4R5User(String name, String db
	                      ,String owner, int id, int parentId) {
		super(name, db, owner, id, parentId, "USER");

		   m_accessibleName = m_res.getString(DB2400V4R5UIRes.ACCESSIBILITY_USER_NAME);
		 	m_accessibleDescription = m_res
		 .getString(DB2400V4R5UIRes.ACCESSIBILITY_USER_DESCRIPTION);
	}

	public String getIconFile() {
		return "images/user.gif";
	}

	public String getImageFile() {
		return "images/user_B.gif";
	}

	protected String getSecondLabelName() {
		// The unqualified ResConsts resolves to this package's interface, not the server one named
		// in the implements clause.
		return m_res.getString(ResConsts.DATABASE_NAME) + ":";
	}

	protected String bottomPanelLabel() {
		return m_res.getString(oracle.mtg.plugin.ui.ResConsts.USER_DATA);
	}

	protected EwtComponent bottomPanel() {
		Hashtable table = new Hashtable();
		table.put(m_res.getString(oracle.mtg.plugin.ui.ResConsts.USER_ID) + ":", String.valueOf(getId()));
		return textFieldPanel(table);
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
