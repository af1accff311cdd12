/*
 * Lazily creates one DB2400V4R5ServiceImpl that UI-side and server-side callers share. Whichever
 * method runs first gives it its access object and calls init. Every later call returns that same
 * instance and ignores its argument.
 */
package oracle.mtg.db2400v4r5.server;

import oracle.mtg.migrationServer.ServiceAccess;
import oracle.mtg.migrationUI.UIIntegration;

public class DB2400V4R5ServiceLocator
{
    /**
     * Private so the class is used only through its static methods.
     */
    private DB2400V4R5ServiceLocator(){}

    public static DB2400V4R5Service getClientInstance(UIIntegration integ)
    {
        if(m_service != null)
        {
            return m_service;
        } else
        {
            m_service = new DB2400V4R5ServiceImpl();
            m_service.setServiceAccess(integ);
            m_service.init();
            return m_service;
        }
    }

    public static DB2400V4R5ServiceImpl getServiceInstance(ServiceAccess integ)
    {
        if(m_service != null)
        {
            return m_service;
        } else
        {
            m_service = new DB2400V4R5ServiceImpl();
            m_service.setServiceAccess(integ);
            m_service.init();
            return m_service;
        }
    }

    /**
     * Null until the first lookup; after that, both methods hand out this one instance.
     */
    private static DB2400V4R5ServiceImpl m_service = null;
}
