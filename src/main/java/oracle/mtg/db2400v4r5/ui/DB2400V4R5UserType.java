/*
 * Tree node for one user-defined type, holding its size, precision and scale as strings and its
 * nulls flag as an int. bottomPanel shows the scale, the precision and whether nulls are allowed
 * through textFieldPanel, and the second label uses the base-type text. The accessible name and
 * description come from shared static fields that each construction resets.
 */
package oracle.mtg.db2400v4r5.ui;

import java.util.Hashtable;

import oracle.ewt.EwtComponent;
import oracle.mtg.migrationUI.MTGAccessibility;
import oracle.mtg.plugin.ui.Tree;
import oracle.mtg.plugin.ui.TreeItem;

public class DB2400V4R5UserType extends DB2400V4R5SingleTreeNode
           implements MTGAccessibility{

       static String m_accessibleName;
       static String m_accessibleDescription;

	private String m_size;
	private String m_precision;
	private String m_scale;
	private int m_bNullsAllowed;

	public DB2400V4R5UserType(String name, String db,
	        String owner, int id, int size, int precision, int scale, int bNulls) {
		super(name, db, owner, id, "UDT");
		// The numbers are turned into strings once here, so the getters and the panel never hold
		// null, which Hashtable.put would reject.
		m_size = new Integer(size).toString();
		m_precision = new Integer(precision).toString();
		m_scale = new Integer(scale).toString();
		m_bNullsAllowed = bNulls;
		
		m_accessibleName = m_res.getString(DB2400V4R5UIRes.ACCESSIBILITY_USER_DEF_TYPE_NAME);
		m_accessibleDescription = m_res.getString(DB2400V4R5UIRes.ACCESSIBILITY_USER_DEF_TYPE_DESCRIPTION);
		
	}

	/**
	 * The empty body replaces the inherited popup behaviour, so a popup request on this node does
	 * nothing.
	 */
	public void popupMenu(Tree t, TreeItem i, int x, int y)
	{}
	
	public String getIconFile() {
		return "images/usertype.gif";
	}

	public String getImageFile() {
		return "images/usertype_B.gif";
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
	  

	protected String getSecondLabelName() {
		return m_res.getString(oracle.mtg.plugin.ui.ResConsts.BASETYPE) + ":";
	}

	protected EwtComponent bottomPanel() {
		// Hashtable keeps no insertion order, and if two labels resolved to the same text only the
		// later value would remain.
		Hashtable table = new Hashtable();
		table.put(m_res.getString(oracle.mtg.plugin.ui.ResConsts.SCALE_LENGTH) + ":", getScale());
		table.put(m_res.getString(oracle.mtg.plugin.ui.ResConsts.PRECISION) + ":", getPrecision());
		table.put(m_res.getString(oracle.mtg.plugin.ui.ResConsts.NULLS_ALLOWED), isNullAllowed());
		return textFieldPanel(table);
	}

	protected String bottomPanelLabel() {
		return m_res.getString(oracle.mtg.plugin.ui.ResConsts.TYPE_DATA);
	}

	private String getPrecision() {
		return m_precision;

	}

	private String getScale() {
		return m_scale;
	}

	private String isNullAllowed() {
		// Any non-zero flag counts as allowed: 1 or -1 gives "true", and 0 gives "false".
		return String.valueOf(m_bNullsAllowed != 0);
	}
}
