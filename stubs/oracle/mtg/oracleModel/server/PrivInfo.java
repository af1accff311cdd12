/* Stand-in for the workbench's description of one privilege on a source object. */
package oracle.mtg.oracleModel.server;

public class PrivInfo
{
  String m_action;
  String m_privilege;
  int m_objectId;
  String m_objectType;
  String m_grantee;
  String m_grantor;

  public PrivInfo(String action, String privilege, int objectId, String objectType, int dbId,
                  String grantee, String grantor, boolean grantable, String scope, int columnId)
  {
    m_action = action;
    m_privilege = privilege;
    m_objectId = objectId;
    m_objectType = objectType;
    m_grantee = grantee;
    m_grantor = grantor;
  }
}
